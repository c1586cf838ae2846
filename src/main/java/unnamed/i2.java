package unnamed;

/** A supplier of one value (a). */
public interface i2 {
    Object a();
}
