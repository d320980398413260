package navigation.router.internal.action.common;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

import app.report.ReportEvent;

/**
 * Where the link and share entry (SchemeFilterActivity) sends what it received: a shared video to
 * the home screen, which opens the editor with it, and links that could not be handled, which land
 * on home.
 */
public final class DeepLinkRouter {
    private DeepLinkRouter() {
    }

    /** Opens home with the shared video's extras (extra_edit_video_path and its sender). */
    public static void routeEditVideo(Bundle extras) {
        ARouter.getInstance().build("/app/newhome").with(extras).navigation();
    }

    /**
     * A link no handler accepted, or a route with no screen (DegradeServiceImpl): it is reported
     * and lands on home.
     */
    public static void reportUnhandled() {
        report("deeplink_unhandled");
        ARouter.getInstance().build("/app/newhome").navigation();
    }

    /** A shared video was dropped because storage permission was refused. */
    public static void reportPermissionDenied() {
        report("share_video_permission_denied");
    }

    private static void report(String eventName) {
        new ReportEvent(eventName, new HashMap<>(), null, null, null, null, null, null,
                true, false, true, true, false, false).dispatch();
    }
}
