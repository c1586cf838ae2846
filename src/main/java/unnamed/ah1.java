package unnamed;

/** kotlin.Result helpers under the renamed build's name. */
public final class ah1 {
    private ah1() {
    }

    /** Result.exceptionOrNull: the exception of a failed result, else null. */
    public static Throwable a(Object result) {
        return result instanceof zg1 ? ((zg1) result).a : null;
    }
}
