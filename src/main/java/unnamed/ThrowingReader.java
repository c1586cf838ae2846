/*
 * A Reader whose read and close both throw AssertionError, so any use of it fails at once.
 */
package unnamed;

import java.io.Reader;

public final class ThrowingReader extends Reader {

    @Override
    public final void close() {
        throw new AssertionError();
    }

    @Override
    public final int read(char[] chars, int offset, int length) {
        throw new AssertionError();
    }
}
