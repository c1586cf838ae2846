package unnamed;

/** The content a request sends. */
public interface RequestBody extends RequestContent {
}
