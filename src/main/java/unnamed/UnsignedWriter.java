/*
 * JSON value writer that prints byte, short, int and long values as unsigned decimals, wrapped in
 * quotes when quoted is set and written raw otherwise.
 */
package unnamed;

public final class UnsignedWriter extends WriterBase {
    public final boolean quoted;

    public UnsignedWriter(JsonTextWriter jsonTextWriter, boolean quoted) {
        super(jsonTextWriter);
        this.quoted = quoted;
    }

    @Override
    public final void writeByte(byte b) {
        // Masking drops the sign extension; for example, byte -1 prints as 255, short -1 as 65535
        // and int -1 as 4294967295.
        String unsignedString = String.valueOf(b & 0xff);
        if (this.quoted) {
            writeQuotedValue(unsignedString);
        } else {
            this.out.write(unsignedString);
        }
    }

    @Override
    public final void writeInt(int i) {
        String unsignedString = Integer.toUnsignedString(i);
        if (this.quoted) {
            writeQuotedValue(unsignedString);
        } else {
            this.out.write(unsignedString);
        }
    }

    @Override
    public final void writeLong(long j) {
        String unsignedString = Long.toUnsignedString(j);
        if (this.quoted) {
            writeQuotedValue(unsignedString);
        } else {
            this.out.write(unsignedString);
        }
    }

    @Override
    public final void writeShort(short s) {
        String unsignedString = String.valueOf(s & 0xffff);
        if (this.quoted) {
            writeQuotedValue(unsignedString);
        } else {
            this.out.write(unsignedString);
        }
    }
}
