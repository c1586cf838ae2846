package unnamed;

/** Common base of the library's stateless singleton objects; it adds no state. */
public abstract class StatelessSingleton {
}
