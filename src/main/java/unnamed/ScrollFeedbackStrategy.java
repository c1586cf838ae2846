package unnamed;

/** The renamed build's scroll feedback provider. */
public interface ScrollFeedbackStrategy extends ScrollFeedbackListener {
}
