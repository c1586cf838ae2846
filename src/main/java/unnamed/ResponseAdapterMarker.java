package unnamed;

/** The type of the response-adapter attribute. */
public interface ResponseAdapterMarker {
}
