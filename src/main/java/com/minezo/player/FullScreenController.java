package com.minezo.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Takes a feed player into full screen and back: the activity turns to landscape with the system
 * bars hidden, and every listener hears of the change. While in full screen the bars are hidden
 * again a moment after they come back.
 */
public class FullScreenController {
    public static final long HIDE_DELAY_MS = 3000L;

    public interface Listener {
        /** true on entering full screen, false on leaving it. */
        void onFullScreenChanged(boolean fullScreen);
    }

    public Activity activity;
    public final List<Listener> listeners = new ArrayList<>();
    public boolean fullScreen;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** A running watch that belongs to the full-screen session, disposed when it ends. */
    public Disposable disposable;
    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hideSystemBars();
        }
    };

    public FullScreenController(Activity activity) {
        this.activity = activity;
    }

    public void enterFullScreen() {
        if (fullScreen || activity == null) {
            return;
        }
        fullScreen = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        hideSystemBars();
        notifyListeners();
    }

    public void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        fullScreen = false;
        handler.removeCallbacks(hideTask);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        notifyListeners();
    }

    public void toggle() {
        if (fullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    /** The system bars came back: they are hidden again after a moment. */
    public void onSystemBarsShown() {
        if (fullScreen) {
            handler.removeCallbacks(hideTask);
            handler.postDelayed(hideTask, HIDE_DELAY_MS);
        }
    }

    private void hideSystemBars() {
        if (activity == null || !fullScreen) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void notifyListeners() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onFullScreenChanged(fullScreen);
        }
    }
}
