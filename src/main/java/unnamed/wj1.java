package unnamed;

/** The renamed build's scroll feedback provider. */
public interface wj1 extends ScrollFeedbackListener {
}
