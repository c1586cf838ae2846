package unnamed;

/** Listens for a result. */
public interface ResultListener extends OnResultCallback {
}
