package unnamed;

/** Tells the size an image request should load at. */
public interface SizeSource {
}
