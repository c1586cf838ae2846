package unnamed;

/** Where the result of an image request goes. */
public interface ImageTarget {
}
