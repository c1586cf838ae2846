package unnamed;

/** A scroll feedback provider. */
public interface ScrollFeedbackStrategy extends ScrollFeedbackListener {
}
