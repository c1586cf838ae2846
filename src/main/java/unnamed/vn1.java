package unnamed;

/** String building helpers of the renamed build. */
public final class vn1 {
    private vn1() {
    }

    /** The three texts joined. */
    public static String q(String first, String second, String third) {
        return first + second + third;
    }
}
