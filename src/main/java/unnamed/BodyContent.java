package unnamed;

/** A request body as its builder holds it. */
public interface BodyContent extends RequestBody {
}
