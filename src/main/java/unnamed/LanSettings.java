package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The settings of the request path: error notices and the status they leave. */
public final class LanSettings {
    public final SharedPreferences sharedPreferences;

    public LanSettings(Context context) {
        this.sharedPreferences = context.getSharedPreferences(SharedPreferencesHelper.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Whether a failed request also shows a notification while the service runs. */
    public boolean isDebugEnabled() {
        return sharedPreferences.getBoolean("error_notifications_enabled", false);
    }

    /** Keeps the status the last request ended with. */
    public void setStatus(String status) {
        sharedPreferences.edit().putString("last_status", status).apply();
    }
}
