package unnamed;

/** Something that contributes a component when asked. */
public interface ComponentProvider {
}
