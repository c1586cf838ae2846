/*
 * Keeps the whole preset list as one JSON string in helper.prefs, encoding and decoding it with
 * helper.json through a SerializerWrapper around Preset's serializer. getAll hands back a fresh
 * ArrayList on every call, so a caller may change it and pass it to save, which replaces the
 * stored string. findPreset scans one such fresh read.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The user's presets, kept as JSON under "user_presets". */
public final class PresetStore {
    private static final String KEY = "user_presets";

    private final SharedPreferencesHelper helper;

    public PresetStore(Context context) {
        this.helper = new SharedPreferencesHelper(context);
    }

    /** Every stored preset; none when nothing is stored or the stored text does not parse. */
    public List getAll() {
        String stored = helper.prefs.getString(KEY, null);
        if (stored == null) {
            return new ArrayList();
        }
        try {
            return new ArrayList((List) helper.json.decode(new SerializerWrapper(Preset.Companion.serializer(), (byte) 0), stored));
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    public void save(List presets) {
        String encoded = helper.json.encode(new SerializerWrapper(Preset.Companion.serializer(), (byte) 0), presets);
        helper.prefs.edit().putString(KEY, encoded).apply();
    }

    /** The preset with the id, or null. */
    public Preset findPreset(String id) {
        for (Object element : getAll()) {
            Preset preset = (Preset) element;
            // Matching is exact and case-sensitive, and the first preset with the id wins.
            if (preset.id.equals(id)) {
                return preset;
            }
        }
        return null;
    }
}
