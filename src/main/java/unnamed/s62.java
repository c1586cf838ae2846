package unnamed;

/** Visits markdown document nodes. */
public interface s62 {
    void visitText(TextElement text);
}
