/*
 * Caches whether the device's active network offers internet; the value changes only when refresh
 * is called.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Whether the device has internet now; refresh reads it anew. */
public final class ConnectivityMonitor {
    public final Context context;
    /**
     * Starts true, so before the first refresh the device counts as online.
     */
    public boolean online = true;

    public ConnectivityMonitor(Context context) {
        this.context = context;
    }

    public void refresh() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // With no connectivity service available, the monitor treats the device as online.
            online = true;
            return;
        }
        Network network = manager.getActiveNetwork();
        // The active network can vanish between the two calls, so null capabilities count as
        // offline, as does having no active network.
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        // NET_CAPABILITY_INTERNET says the network offers internet access; it does not prove that
        // a connection works.
        online = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
