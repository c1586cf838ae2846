/*
 * Pairs a running transition with its Effect. The Effect's callback is untyped and only set after
 * construction, so it is null until assigned.
 */
package unnamed;

/** A fragment view's running transition: its effect and the callback told when it ends. */
public class TransitionHolder {
    public final Effect effect;

    public TransitionHolder(Effect effect) {
        this.effect = effect;
    }

    /** The special effect of an operation, with its completion callback. */
    public static class Effect {
        public Object callback;
    }
}
