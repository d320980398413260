/*
 * Opens the shooting screen through its ARouter path, passing the video data and source as extras,
 * with the slide_in_up enter animation and no exit animation.
 */
package app.core.stat;

import android.app.Activity;
import android.os.Parcelable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;

/**
 * Starts publishing: the shooting screen, entered from the given source.
 */
public final class PublishUtils {
    private PublishUtils() {
    }

    public static void launchMainPublish(Activity activity, Parcelable videoData, String source) {
        ARouter.getInstance().build("/app/videos/super_zoom")
                .withParcelable("extra_video_data", videoData)
                .withString("source", source)
                .withTransition(R.anim.slide_in_up, 0)
                .navigation(activity);
    }
}
