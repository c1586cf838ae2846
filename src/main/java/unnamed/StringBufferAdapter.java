package unnamed;

/**
 * Any token other than null is read as a string and wrapped in a new StringBuffer.
 */
public class StringBufferAdapter extends ValueAdapter {
    @Override
    public final Object read(TokenReader in) {
        // A null token is consumed and read as null.
        if (in.peekToken() == 9) {
            in.consumeNull();
            return null;
        }
        return new StringBuffer(in.readString());
    }

}
