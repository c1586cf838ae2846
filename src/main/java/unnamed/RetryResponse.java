package unnamed;

/** Ktor's HttpResponse under the renamed build's names: f = status. */
public abstract class RetryResponse {
    public abstract ResponseStatus getStatus();
}
