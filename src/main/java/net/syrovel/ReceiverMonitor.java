/*
 * Tracks connectivity through the CONNECTIVITY_CHANGE broadcast and NetworkInfo. Each broadcast
 * schedules updateNetworkInfo. That method reads the active NetworkInfo, maps it to the shared
 * type codes, updates state and notifies the listener on a change. It also posts the NetworkInfo
 * to a main-looper handler, which is the only writer of the cached networkInfo field. getState and
 * isNetworkOk read that cache, falling back to a fresh lookup when it is null or, for isNetworkOk,
 * while needsRefresh is still set.
 */
package net.syrovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util.AppUtilsKt;

import miui.common.log.LogRecorder;

public class ReceiverMonitor extends NetworkMonitor {
    /**
     * Written only by MainHandler on the main thread, so it can lag behind a message already
     * posted. It is null before the first message or when no network is active.
     */
    public NetworkInfo networkInfo;
    public MainHandler handler;
    public Runnable refreshTask;
    public ConnectivityReceiver receiver;

    public ReceiverMonitor(Context c) {
        super(c);
        this.refreshTask = new Runnable() {
            @Override
            public void run() {
                updateNetworkInfo();
            }
        };
        // The handler is created before registerReceiver and scheduleQuery, because
        // updateNetworkInfo posts to it.
        handler = new MainHandler();
        registerReceiver();
        scheduleQuery();
    }

    /**
     * With no cache, looks up the network now and posts the result to fill the cache. The type is
     * read from the fresh info without changing state, giving -1 when no network is active.
     */
    @Override
    public int getState() {
        if (null == networkInfo) {
            NetworkInfo info = AppUtilsKt.getActiveNetworkInfo(context);
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = info;
            handler.sendMessage(msg);
            return getNetworkType(info);
        } else {
            return getNetworkType(networkInfo);
        }
    }

    /**
     * A connected cache answers true at once. Otherwise, the first lookup runs at once; later
     * calls schedule one and answer from the possibly stale cache.
     */
    @Override
    public boolean isNetworkOk() {
        if (null != networkInfo) {
            if (isConnected(networkInfo)) {
                return true;
            }
        } else {
            LogRecorder.d(4, "NetworkReceiverImpl", "isNetworkOk mNetworkInfo null");
        }
        if (needsRefresh.get()) {
            return updateNetworkInfo();
        } else {
            scheduleQuery();
            return isConnected(networkInfo);
        }
    }

    @Override
    public void refresh() {
        registerReceiver();
    }

    /**
     * Returns whether the fresh info is connected. Example: state 1 (wifi) with mobile now active
     * logs both values, sets state to 0 and calls onStateChanged(0).
     */
    public final boolean updateNetworkInfo() {
        NetworkInfo networkInfo = AppUtilsKt.getActiveNetworkInfo(context);
        boolean connected = this.isConnected(networkInfo);
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = networkInfo;
        this.handler.sendMessage(msg);
        int currentNetwork = this.getNetworkType(networkInfo);
        if (this.state != currentNetwork) {
            LogRecorder.d(3, "NetworkReceiverImpl", "updateNetWorkInfo onReceive old: " + this.state + ", new: " + currentNetwork);
            this.state = currentNetwork;
            if (this.listener != null) {
                this.listener.onStateChanged(this.state);
            }
        }

        if (needsRefresh.get()) {
            this.needsRefresh.set(false);
        }
        return connected;
    }

    /**
     * Requires a non-null info that is both available and CONNECTED, so CONNECTING counts as not
     * connected.
     */
    public final boolean isConnected(NetworkInfo info) {
        return null != info && info.isAvailable() && info.getState() == NetworkInfo.State.CONNECTED;
    }

    public final void scheduleQuery() {
        AppUtilsKt.scheduleRunnable(refreshTask);
    }

    /**
     * Dropping the previous receiver keeps refresh from stacking several receivers.
     */
    public final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // Already unregistered elsewhere.
            }
        }
        receiver = new ConnectivityReceiver();
        context.registerReceiver(receiver, intentFilter);
        LogRecorder.d(3, "NetworkReceiverImpl", "registerReceiver...");
    }

    /**
     * Null maps to -1 and any type not listed maps to 6.
     */
    public final int getNetworkType(NetworkInfo networkInfo) {
        if (null == networkInfo) {
            return -1;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return 0;
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_WIMAX:
                return 2;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return 3;
            case ConnectivityManager.TYPE_ETHERNET:
                return 4;
            case ConnectivityManager.TYPE_VPN:
                return 5;
        }

        return 6;
    }


    public final class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ReceiverMonitor.this.scheduleQuery();
        }
    }


    /**
     * Bound to the main looper so every write to networkInfo happens on the main thread. Only
     * messages with what 0 count, and an obj that is not a NetworkInfo clears the cache.
     */
    public final class MainHandler extends Handler {

        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (msg.obj != null && msg.obj instanceof NetworkInfo) {
                    ReceiverMonitor.this.networkInfo = (NetworkInfo) msg.obj;
                } else {
                    ReceiverMonitor.this.networkInfo = null;
                }
            }
        }
    }
}
