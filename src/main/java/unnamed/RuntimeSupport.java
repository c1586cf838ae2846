/*
 * Two static helpers: one finds the default CreationExtras for a ViewModel owner, the other reads
 * a positive integer from a system property. Owners without a default factory get
 * CreationExtras.Empty. The property reader returns the default when the property is unset, and
 * throws IllegalStateException for text that is not an integer or is below 1.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/** View model helpers. */
public final class RuntimeSupport {
    private RuntimeSupport() {
    }

    /** The owner's default creation extras, or the empty ones when it has none. */
    public static CreationExtras defaultCreationExtras(ViewModelStoreOwner owner) {
        // Only owners that provide a default factory have default extras; every other owner gets
        // the empty singleton.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * A positive int system property (kotlinx.coroutines' systemProp with its default bounds, the
     * mask telling which were left out): the default when unset, an error when not an int from 1
     * to Int.MAX_VALUE.
     */
    public static int systemProp(String name, int defaultValue, int defaultsMask) {
        String value = System.getProperty(name);
        if (value == null) {
            // The default is returned as given, without the range check that set values get.
            return defaultValue;
        }
        int parsed;
        try {
            // Whitespace is trimmed first, so " 8 " parses as 8; a number beyond int range fails
            // to parse and lands in the catch.
            parsed = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + '\'');
        }
        // Example: 0 or -3 throws here, while any value from 1 up is returned, since parsing
        // already limits it to Int.MAX_VALUE.
        if (parsed < 1) {
            throw new IllegalStateException("System property '" + name + "' should be in range 1.." + Integer.MAX_VALUE + ", but is '" + parsed + '\'');
        }
        return parsed;
    }
}
