/*
 * Declares shared Prop keys for Options, each a single static instance, plus a stream-copy helper.
 */
package unnamed;

/** Render property keys of lists and headings. */
public final class OptionKeys {
    public static final Prop LIST_TYPE = new Prop("list-item-type");
    public static final Prop BULLET_LEVEL = new Prop("bullet-list-item-level");
    public static final Prop ORDINAL = new Prop("ordered-list-item-number");
    public static final Prop HEADING_LEVEL = new Prop("heading-level");
    public static final Prop LINK_DESTINATION = new Prop("link-destination");

    private OptionKeys() {
    }

    /** Copies the whole input to the output (kotlin's InputStream.copyTo) and gives the bytes copied. */
    public static Long copyTo(java.io.InputStream input, java.io.OutputStream output) {
        // Neither stream is closed here, and the copied byte count comes back boxed as a Long.
        return kotlin.io.ByteStreamsKt.copyTo(input, output, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE);
    }
}
