/*
 * Supplies the activity's view model store, creation extras or factory, so view models built
 * through these are shared with the host's activity rather than scoped to the fragment.
 * requireActivity throws IllegalStateException when the fragment is not attached.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SettingsViewModelSource implements Function0 {
  public final byte kind;
  public final SettingsFragment host;

  public SettingsViewModelSource(SettingsFragment host, byte kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final Object invoke() {
    // All three come from the host's activity, so 0 gives the store, 1 the creation extras, and
    // any other kind the factory.
    switch (kind) {
      case 0:
        return host.requireActivity().getViewModelStore();
      case 1:
        return host.requireActivity().getDefaultViewModelCreationExtras();
      default:
        {
          return host.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
  }
}
