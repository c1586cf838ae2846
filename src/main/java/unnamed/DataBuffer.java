/*
 * Carries only a public size count and has no storage of its own here.
 */
package unnamed;

/** The buffer a body source reads into. */
public class DataBuffer {
    public long size;
}
