package com.news.app.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Features that want a word before the user leaves the home page (a survey, a retention offer)
 * register here; the first that takes the back press keeps the app open.
 */
public final class ExitInterceptor {
    public interface Handler {
        /** True when the handler showed something and the exit is cancelled. */
        boolean onExit(Activity activity);
    }

    private static final List<Handler> HANDLERS = new ArrayList<>();

    public static void register(Handler handler) {
        HANDLERS.add(handler);
    }

    public static void unregister(Handler handler) {
        HANDLERS.remove(handler);
    }

    public static boolean intercept(Activity activity) {
        for (Handler handler : new ArrayList<>(HANDLERS)) {
            if (handler.onExit(activity)) {
                return true;
            }
        }
        return false;
    }
}
