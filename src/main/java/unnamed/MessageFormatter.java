package unnamed;

/** Builds the messages of range checks. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /** The prefix, the allowed bound, the middle text and the value met: "... 1 and 5, was 7". */
    public static String format(int bound, int value, String prefix, String middle) {
        return prefix + bound + middle + value;
    }
}
