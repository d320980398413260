package app.main.deeplink;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Back from a video page that a push (enter_way 1) or a deep link (enter_way 2) opened on its
 * own: with nothing of the app under it, the user lands on the home page instead of leaving.
 */
public final class DeepLinkBackHandler {
    public static final String HOME_PATH = "/app/newhome";

    private DeepLinkBackHandler() {
    }

    public static void handleBack(Activity activity, int enterWay) {
        if (activity == null || (enterWay != 1 && enterWay != 2)) {
            return;
        }
        if (activity.isTaskRoot()) {
            ARouter.getInstance().build(HOME_PATH).navigation(activity);
        }
    }
}
