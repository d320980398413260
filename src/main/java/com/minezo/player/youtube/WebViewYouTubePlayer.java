/*
 * A WebView that implements the YouTube player interface. Play and pause are JavaScript calls
 * posted to the main thread, and listeners passed to addListener are kept in a set. destroy clears
 * the listeners and drops queued calls before tearing down the WebView.
 */
package com.minezo.player.youtube;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.media.core.youtube.BlacklistAdapterView;
import app.media.core.youtube.YouTubePlayer;
import app.media.core.youtube.player.YouTubePlayerController;
import app.media.core.youtube.player.YouTubePlayerListener;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 继承WebView以获得YouTube Player的功能。
 */

public class WebViewYouTubePlayer extends WebView implements YouTubePlayer, BlacklistAdapterView.Callback {

    /**
     * A HashSet, so adding the same listener twice does nothing and addListener then returns
     * false; iteration order is undefined.
     */
    public final Set<YouTubePlayerListener> listeners = new HashSet<>();

    /**
     * Bound to the main looper, so the posted loadUrl calls run on the UI thread whichever thread
     * calls play or pause.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerController controller;

    public WebViewYouTubePlayer(Context context) {
        super(context, null, 0);
        AppMethodBeat.i(62484);
        AppMethodBeat.o(62484);
    }

    //region getter & setter
    @Override
    public Collection<YouTubePlayerListener> getListeners() {
        AppMethodBeat.i(62525);
        // Returns a read-only snapshot copy, so later adds or clears do not change a collection
        // that a caller is iterating.
        Collection<YouTubePlayerListener> collection = Collections.unmodifiableCollection(new HashSet<>(listeners));
        AppMethodBeat.o(62525);
        return collection;
    }

    @Override
    public boolean addListener(@NonNull YouTubePlayerListener listener) {
        AppMethodBeat.i(62530);
        boolean added = listeners.add(listener);
        AppMethodBeat.o(62530);
        return added;
    }

    //endregion

    @Override
    public void playVideo2() {
        AppMethodBeat.i(62500);
        // The javascript: URL runs the page's playVideo function, and the same URL is also passed
        // to SensorsDataAutoTrackHelper.loadUrl2.
        handler.post(() -> {
            AppMethodBeat.i(62479);
            loadUrl("javascript:playVideo()");
            SensorsDataAutoTrackHelper.loadUrl2(this, "javascript:playVideo()");
            AppMethodBeat.o(62479);
        });
        AppMethodBeat.o(62500);
    }

    @Override
    public void pauseVideo2() {
        AppMethodBeat.i(62504);
        handler.post(() -> {
            AppMethodBeat.i(62422);
            loadUrl("javascript:pauseVideo()");
            SensorsDataAutoTrackHelper.loadUrl2(this, "javascript:pauseVideo()");
            AppMethodBeat.o(62422);
        });
        AppMethodBeat.o(62504);
    }

    @Override
    public void destroy() {
        AppMethodBeat.i(62519);
        listeners.clear();
        // Pending posted play and pause calls are removed before super.destroy, so none of them
        // can run loadUrl on a destroyed WebView.
        handler.removeCallbacksAndMessages(null);
        super.destroy();
        AppMethodBeat.o(62519);
    }
}
