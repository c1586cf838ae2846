package unnamed;

/** Ktor's HttpResponse under the renamed build's names: f = status. */
public abstract class dl0 {
    public abstract ResponseStatus f();
}
