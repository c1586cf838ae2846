/*
 * Implementations receive each piece of JSON text, in order, through write.
 */
package unnamed;

/** Where JSON text goes. */
public interface JsonTextWriter {
    void write(String text);
}
