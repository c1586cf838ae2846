/*
 * Extends PhaseSequence with a marker array passed to its constructor and a stored kind byte, and
 * exposes a set of named markers as shared static constants. getDevelopmentMode always returns
 * true for every instance, whatever array or kind it was built with.
 */
package unnamed;

/**
 * Holds named phase markers. Several labels repeat ("Before", "State", "Transform", "After",
 * "Receive"), so constants with equal labels are still separate objects.
 */
public final class StepKind extends PhaseSequence {
    /**
     * Every constant here is built with the same byte 2, so only its label and its object identity
     * tell it apart from the others. Constants are therefore compared by reference, not by label.
     */
    public static final NamedMarker BEFORE_PRIMARY = new NamedMarker("Before", (byte) 2);

    public static final NamedMarker STATE_PRIMARY = new NamedMarker("State", (byte) 2);

    public static final NamedMarker AFTER_PRIMARY = new NamedMarker("After", (byte) 2);

    public static final NamedMarker BEFORE_SECONDARY = new NamedMarker("Before", (byte) 2);

    public static final NamedMarker STATE_SECONDARY = new NamedMarker("State", (byte) 2);

    public static final NamedMarker TRANSFORM_PRIMARY = new NamedMarker("Transform", (byte) 2);

    public static final NamedMarker RENDER = new NamedMarker("Render", (byte) 2);

    public static final NamedMarker SEND = new NamedMarker("Send", (byte) 2);

    public static final NamedMarker RECEIVE_PRIMARY = new NamedMarker("Receive", (byte) 2);

    public static final NamedMarker PARSE = new NamedMarker("Parse", (byte) 2);

    public static final NamedMarker TRANSFORM_SECONDARY = new NamedMarker("Transform", (byte) 2);

    public static final NamedMarker STATE_TERTIARY = new NamedMarker("State", (byte) 2);

    public static final NamedMarker AFTER_SECONDARY = new NamedMarker("After", (byte) 2);

    public static final NamedMarker BEFORE_TERTIARY = new NamedMarker("Before", (byte) 2);

    public static final NamedMarker STATE_QUATERNARY = new NamedMarker("State", (byte) 2);

    public static final NamedMarker MONITORING = new NamedMarker("Monitoring", (byte) 2);

    public static final NamedMarker ENGINE = new NamedMarker("Engine", (byte) 2);

    public static final NamedMarker RECEIVE_SECONDARY = new NamedMarker("Receive", (byte) 2);
    public final byte kind;
    /**
     * The marker array goes to PhaseSequence, and the kind byte is only stored.
     */
    public StepKind(NamedMarker[] a, byte i) {
        super(a);
        this.kind=i;
    }
    @Override
    public final boolean getDevelopmentMode(){
        return true;
    }
}
