package unnamed;

/** The marker the client set-up hands its first interceptor. */
public final class zk0 {
    public static final zk0 h = new zk0();
}
