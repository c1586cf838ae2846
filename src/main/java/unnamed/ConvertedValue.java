package unnamed;

/** The result of a Converter. */
public interface ConvertedValue {
}
