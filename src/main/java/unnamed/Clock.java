package unnamed;

/** The dispatchers' holder under the renamed build's name: its default dispatcher. */
public final class Clock {
    public static final SchedulerDispatcher INSTANCE = DispatcherSource.DEFAULT;

    private Clock() {
    }
}
