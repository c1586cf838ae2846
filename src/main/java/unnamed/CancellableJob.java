package unnamed;

/** A job that can be cancelled (Cancellable). */
public interface CancellableJob extends Cancellable {
}
