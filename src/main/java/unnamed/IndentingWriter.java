/*
 * A pretty-printing JSON writer. It tracks the nesting depth and, after each line break, writes
 * the configured indent string once per level. indent and maybeNewline share the writingFirst
 * flag, so the first item at a new depth is not preceded by a line break.
 */
package unnamed;

public final class IndentingWriter extends WriterBase {

    public final JsonFormat config;
    public int indentLevel;

    public IndentingWriter(IndentedJsonSink dest, JsonFormat config) {
        super(dest);
        this.config = config;
    }

    @Override
    public final void indent() {
        // Set before the depth grows so that the next maybeNewline call is skipped exactly once.
        this.writingFirst = true;
        this.indentLevel++;
    }

    @Override
    public final void outdent() {
        // Only the depth changes here. The new level takes effect at the next newline.
        this.indentLevel--;
    }

    @Override
    public final void newline() {
        this.writingFirst = false;
        this.writer.write("\n");

        // With indentLevel 2 and a four-space indent, each newline is followed by eight spaces.
        for (int i = 0; i < this.indentLevel; i++) {
            this.writer.write(this.config.configuration.prettyPrintIndent);
        }

    }

    // The first item after an indent needs no extra line break
    @Override
    public final void maybeNewline() {
        if (this.writingFirst) {
            this.writingFirst = false;
        } else {
            this.newline();
        }

    }

    @Override
    public final void space() {
        print(' ');
    }
}
