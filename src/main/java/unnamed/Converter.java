/*
 * Declares one conversion from a raw value to a converted value.
 */
package unnamed;

public interface Converter {
   ConvertedValue convert(RawValue raw);
}
