/*
 * Checks that network changes reach AppStateTracker listeners through two paths. In the first test
 * the NetworkStatusMonitor singleton registers a ConnectivityManager.NetworkCallback; the test
 * finds that callback in the shadow and calls it by hand. In the second,
 * ConnectivityReceiver.onReceive is called directly with a connectivity broadcast. The callback
 * path delivers through the main looper, while the receiver path reports before the method
 * returns.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkStatusMonitorTest {

    @Test
    public void lostAndRegainedNetworkReachesListenersOnTheUiThread() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so the monitor may register its network callback.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<Boolean> seen = new ArrayList<>();
        // Only onNetworkChanged is overridden; the other callbacks keep the interface's own
        // behaviour.
        AppStateTracker.ForegroundCallback listener = new AppStateTracker.ForegroundCallback() {
            @Override
            public void onNetworkChanged(boolean isNetworkAvailable) {
                seen.add(isNetworkAvailable);
            }
        };

        AppStateTracker monitor = NetworkStatusMonitor.getInstance();
        monitor.init(app);
        monitor.addListener(listener);
        // The monitor's own callback: other start-up work registers callbacks of its own.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().stream()
                .filter(registered -> registered.getClass().getEnclosingClass() == NetworkStatusMonitor.class).findFirst().get();
        // Passing a null Network is enough here.
        callback.onLost(null);
        callback.onAvailable(null);
        // Listener calls are posted to the main looper, so nothing is seen until it idles.
        ShadowLooper.idleMainLooper();

        // Both changes arrive, in the order they happened.
        assertEquals(List.of(false, true), seen);
        // The monitor is a singleton, so the listener is taken off before the test ends.
        monitor.removeListener(listener);
    }

    @Test
    public void connectivityBroadcastReReadsTheNetworkState() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: a fresh read of the state must report it as unavailable.
        shadowOf(cm).setActiveNetworkInfo(null);
        List<Boolean> seen = new ArrayList<>();

        new ConnectivityReceiver(seen::add).onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // onReceive reports exactly once, and before it returns, since no looper is idled here.
        assertEquals(1, seen.size());
        assertFalse(seen.get(0));
    }
}
