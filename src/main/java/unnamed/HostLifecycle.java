package unnamed;

/** The lifecycle an owner hands out (HostLifecycleRegistry implements it). */
public interface HostLifecycle {
}
