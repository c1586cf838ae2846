package unnamed;

/** Small helpers shared by the screens. */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** The builder's text followed by the two parts. */
    public static String buildMessage(StringBuilder builder, String middle, String end) {
        builder.append(middle);
        builder.append(end);
        return builder.toString();
    }

    /** Same as buildMessage. */
    public static String n(StringBuilder builder, String middle, String end) {
        return buildMessage(builder, middle, end);
    }
}
