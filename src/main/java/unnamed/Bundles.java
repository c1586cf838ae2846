/*
 * Copies the pairs into Kotlin Pairs in order for AndroidX bundleOf; an empty array gives an empty
 * bundle, and a repeated key keeps its last value.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/** A bundle made of key-value pairs. */
public final class Bundles {
    private Bundles() {
    }

    public static Bundle bundleOf(KeyValuePair[] pairs) {
        Pair[] entries = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            entries[i] = new Pair(pairs[i].key, pairs[i].value);
        }
        return BundleKt.bundleOf(entries);
    }
}
