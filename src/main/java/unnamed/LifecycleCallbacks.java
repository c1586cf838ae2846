package unnamed;

/** Told when its lifecycle owner starts and stops. */
public interface LifecycleCallbacks {
    void onStart(cv0 owner);

    void onStop(cv0 owner);
}
