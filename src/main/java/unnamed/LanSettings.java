/*
 * Reads and writes the LAN server settings and the request status in the app's private shared
 * preferences, under fixed keys. Each setter commits with apply, so the new value can be read back
 * at once while the disk write happens in the background. An unset key reads as the getter's
 * default: null for the endpoint and the key, "" for the model and the backend, false for error
 * notices.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The settings of the request path: error notices and the status they leave. */
public final class LanSettings {
    /**
     * Opened once in the constructor, so every getter and setter shares one preferences file.
     */
    public final SharedPreferences sharedPreferences;

    public LanSettings(Context context) {
        this.sharedPreferences = context.getSharedPreferences(SharedPreferencesHelper.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Whether a failed request also shows a notification while the service runs. */
    public boolean isDebugEnabled() {
        // Off until the user turns it on, because the default is false.
        return sharedPreferences.getBoolean("error_notifications_enabled", false);
    }

    /** Keeps the status the last request ended with. */
    public void setStatus(String status) {
        // Overwrites the previous status, so only the latest outcome is kept.
        sharedPreferences.edit().putString("last_status", status).apply();
    }

    /** The LAN server's address as typed (e.g. http://192.168.1.5:11434), or null when none is set. */
    public String getLanEndpoint() {
        return sharedPreferences.getString("lan_endpoint", null);
    }

    /** Stores the address without surrounding spaces; a blank one leaves no endpoint set. */
    public void setLanEndpoint(String endpoint) {
        // A null or all-space argument becomes "" and takes the removing branch, so getLanEndpoint
        // then returns null rather than an empty address.
        String trimmed = endpoint == null ? "" : endpoint.trim();
        if (trimmed.isEmpty()) {
            sharedPreferences.edit().remove("lan_endpoint").apply();
        } else {
            sharedPreferences.edit().putString("lan_endpoint", trimmed).apply();
        }
    }

    /** The key the LAN server wants, or null when none was ever stored. */
    public String getApiKey() {
        return sharedPreferences.getString("lan_api_key", null);
    }

    public void setApiKey(String apiKey) {
        // Stored as given, with no trimming; a null argument goes straight to putString.
        sharedPreferences.edit().putString("lan_api_key", apiKey).apply();
    }

    /** The model named for the LAN server. */
    public String getModelName() {
        // Defaults to "" rather than null, so callers need not check for null.
        return sharedPreferences.getString("lan_model_name", "");
    }

    public void setModelName(String modelName) {
        sharedPreferences.edit().putString("lan_model_name", modelName).apply();
    }

    /** The kind of LAN server (ollama, lm_studio, llama_cpp, mlx_lm, hermes_agent, omlx, nativ), or "" for none. */
    public String getBackend() {
        // Stored under the "lan_provider" key, not "backend".
        return sharedPreferences.getString("lan_provider", "");
    }

    public void setBackend(String backend) {
        sharedPreferences.edit().putString("lan_provider", backend).apply();
    }
}
