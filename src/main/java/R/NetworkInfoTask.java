/*
 * Callable that reads the active network's info through the application context's connectivity
 * service; the result may be null when no network is active.
 */
package R;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.Callable;

public final class NetworkInfoTask implements Callable {
    public final Context context;

    @Override
    public NetworkInfo call() {
        Context appContext = context.getApplicationContext();
        return ((ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public NetworkInfoTask(Context context) {
        this.context = context;
    }
}
