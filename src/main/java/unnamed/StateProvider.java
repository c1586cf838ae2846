/*
 * A single-method interface that returns the implementer's state as an Android Bundle.
 */
package unnamed;

import android.os.Bundle;

/** A component that writes its state into a bundle when the registry saves. */
public interface StateProvider {
    Bundle saveState();
}
