package unnamed;

public abstract class RestrictedSuspendContinuation extends aa {
    public RestrictedSuspendContinuation(lu completion) {
        super(completion);
        // A non-null completion must carry exactly p40.c. A null completion passes.
        if (completion != null && completion.e() != p40.c) {
            g.h("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    /**
     * Always p40.c, whatever completion was given.
     */
    @Override
    public final lv e() {
        return p40.c;
    }
}
