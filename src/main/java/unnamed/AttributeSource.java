package unnamed;

/** A request's attributes. */
public interface AttributeSource {
}
