package unnamed;

/**
 * Holds named phase markers. Several labels repeat ("Before", "State", "Transform", "After",
 * "Receive"), so constants with equal labels are still separate objects.
 */
public final class StepKind extends n81 {
    public static final nt BEFORE_PRIMARY = new nt("Before", (byte) 2);

    public static final nt STATE_PRIMARY = new nt("State", (byte) 2);

    public static final nt AFTER_PRIMARY = new nt("After", (byte) 2);

    public static final nt BEFORE_SECONDARY = new nt("Before", (byte) 2);

    public static final nt STATE_SECONDARY = new nt("State", (byte) 2);

    public static final nt TRANSFORM_PRIMARY = new nt("Transform", (byte) 2);

    public static final nt RENDER = new nt("Render", (byte) 2);

    public static final nt SEND = new nt("Send", (byte) 2);

    public static final nt RECEIVE_PRIMARY = new nt("Receive", (byte) 2);

    public static final nt PARSE = new nt("Parse", (byte) 2);

    public static final nt TRANSFORM_SECONDARY = new nt("Transform", (byte) 2);

    public static final nt STATE_TERTIARY = new nt("State", (byte) 2);

    public static final nt AFTER_SECONDARY = new nt("After", (byte) 2);

    public static final nt BEFORE_TERTIARY = new nt("Before", (byte) 2);

    public static final nt STATE_QUATERNARY = new nt("State", (byte) 2);

    public static final nt MONITORING = new nt("Monitoring", (byte) 2);

    public static final nt ENGINE = new nt("Engine", (byte) 2);

    public static final nt RECEIVE_SECONDARY = new nt("Receive", (byte) 2);
    public final byte kind;
    public StepKind(nt[] a, byte i) {
        super(a);
        this.kind=i;
    }
    /**
     * Always returns true, whatever kind holds.
     */
    @Override
    public final boolean d(){
        return true;
    }
}
