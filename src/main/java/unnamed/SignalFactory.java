/*
 * Creates a fresh Android CancellationSignal on each call; the private constructor keeps the class
 * static-only.
 */
package unnamed;

import android.os.CancellationSignal;

/** Makes the signal that cancels a prompt. */
public final class SignalFactory {
    private SignalFactory() {
    }

    public static CancellationSignal createSignal() {
        return new CancellationSignal();
    }
}
