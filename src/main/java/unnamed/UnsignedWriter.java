package unnamed;

/**
 * Writes signed primitives as their unsigned values, wrapped in quotes when quoted is set.
 */
public final class UnsignedWriter extends WriterBase {
    public final boolean quoted;

    public UnsignedWriter(JsonTextWriter jsonTextWriter, boolean z) {
        super(jsonTextWriter);
        this.quoted = z;
    }

    @Override
    public final void writeByte(byte b) {
        boolean z = this.quoted;
        // Masking drops the sign. For example, byte -1 is written as 255.
        String unsignedString = String.valueOf(b & 0xff);
        if (z) {
            writeQuotedValue(unsignedString);
        } else {
            ((JsonTextWriter) this.out).write(unsignedString);
        }
    }

    @Override
    public final void writeInt(int i) {
        boolean z = this.quoted;
        // For example, -1 is written as 4294967295.
        String unsignedString = Integer.toUnsignedString(i);
        if (z) {
            writeQuotedValue(unsignedString);
        } else {
            ((JsonTextWriter) this.out).write(unsignedString);
        }
    }

    @Override
    public final void writeLong(long j) {
        boolean z = this.quoted;
        String unsignedString = Long.toUnsignedString(j);
        if (z) {
            writeQuotedValue(unsignedString);
        } else {
            ((JsonTextWriter) this.out).write(unsignedString);
        }
    }

    @Override
    public final void writeShort(short s) {
        boolean z = this.quoted;
        // For example, short -1 is written as 65535.
        String unsignedString = String.valueOf(s & 0xffff);
        if (z) {
            writeQuotedValue(unsignedString);
        } else {
            ((JsonTextWriter) this.out).write(unsignedString);
        }
    }
}
