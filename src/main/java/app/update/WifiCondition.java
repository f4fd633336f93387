/*
 * Passes only when a context is set and the first entry of the network-type info for that context
 * equals "Wi-Fi"; without a context it fails, and the force flag is ignored.
 */
package app.update;

import android.content.Context;

public final class WifiCondition extends UpdateCondition {

    public Context context;

    @Override
    public boolean check(boolean force) {

        if (context == null) {
            return false;
        }
        final String[] networkInfoStrings = getNetworkType(context);
        return "Wi-Fi".equals(networkInfoStrings[0]);
    }
}
