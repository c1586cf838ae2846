package unnamed;

/** The input of a Converter. */
public interface RawValue {
}
