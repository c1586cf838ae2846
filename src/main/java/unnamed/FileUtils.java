package unnamed;

public final class FileUtils {
    private FileUtils() {
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }
}
