package unnamed;

/** A shared formatter kept once made. */
public class SharedFormatter {
}
