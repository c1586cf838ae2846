package unnamed;

public final class KotlinChecks {
    private KotlinChecks() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
