package unnamed;

/** A receiver of one value (c). */
public interface z21 {
    void c(Object value);
}
