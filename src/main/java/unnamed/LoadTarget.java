package unnamed;

/** Where a loaded image goes. */
public class LoadTarget {
}
