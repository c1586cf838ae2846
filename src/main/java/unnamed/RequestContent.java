package unnamed;

/**
 * The headers or content of a request part.
 */
public interface RequestContent {
}
