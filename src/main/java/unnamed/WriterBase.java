/*
 * Writes JSON tokens to a JsonTextWriter as strings: numbers go through String.valueOf, a single
 * character as a one-character string, and text through the serialization library's quoting
 * routine. The layout hooks here write nothing and only set or clear writingFirst, so a subclass
 * that overrides them decides where breaks and spaces go.
 */
package unnamed;

import kotlinx.serialization.json.internal.StringOpsKt;

/**
 * Writes JSON tokens to a text sink. This plain form writes everything on one line; subclasses
 * add line breaks and indentation or change how numbers are written.
 */
public abstract class WriterBase {
    // One sink, under both names the subclasses read it by.
    public final JsonTextWriter writer;
    public final JsonTextWriter out;

    /** True right after an indent, while the first item of the new level is still to come. */
    public boolean writingFirst = true;

    public WriterBase(JsonTextWriter writer) {
        this.writer = writer;
        this.out = writer;
    }

    /**
     * Opening a level marks the next item as the first; newline and maybeNewline clear that mark
     * once output moves on.
     */
    public void indent() {
        this.writingFirst = true;
    }

    public void outdent() {
    }

    public void newline() {
        this.writingFirst = false;
    }

    public void maybeNewline() {
        this.writingFirst = false;
    }

    public void space() {
    }

    public void print(char c) {
        this.writer.write(String.valueOf(c));
    }

    public void writeByte(byte value) {
        this.writer.write(String.valueOf(value));
    }

    public void writeShort(short value) {
        this.writer.write(String.valueOf(value));
    }

    public void writeInt(int value) {
        this.writer.write(String.valueOf(value));
    }

    public void writeLong(long value) {
        this.writer.write(String.valueOf(value));
    }

    /** Writes the text as a JSON string: in double quotes, with special characters escaped. */
    public void writeQuotedValue(String value) {
        // Quotes into a scratch buffer first, so the sink gets the finished quoted string in a
        // single write call.
        StringBuilder quoted = new StringBuilder();
        StringOpsKt.printQuoted(quoted, value);
        this.writer.write(quoted.toString());
    }
}
