package unnamed;

/** The retained view model made when no other kind is asked for. */
public final class FallbackViewModel extends ViewModelRoot {
}
