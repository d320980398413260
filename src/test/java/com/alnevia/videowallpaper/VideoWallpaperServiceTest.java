/*
 * Follows setVideoWallpaper through its two results. While the service is not yet the wallpaper,
 * the call returns RESULT_CHANGE_LIVE_WALLPAPER and starts the live-wallpaper chooser for a
 * result, naming VideoWallpaperService. The test then sets that component itself, supplies the
 * path service's binder for bindService, and creates an engine whose onCreate fetches the first
 * path. After that, a second call returns RESULT_WALLPAPER_UPDATED, and the engine takes the new
 * path from a broadcast once the main looper idles.
 */
package com.alnevia.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperServiceTest {

    @Test
    public void aVideoSetAsWallpaperOpensTheChooserAndReachesTheRunningEngine() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName service = new ComponentName(activity, VideoWallpaperService.class);

        assertEquals(VideoWallpaperService.RESULT_CHANGE_LIVE_WALLPAPER,
                VideoWallpaperService.setVideoWallpaper(activity, "/data/first.mp4"));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(service, chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // The system's chooser sets the service (from its manifest entry) and starts an engine,
        // which asks the path service for the video.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // setWallpaperComponent is called only after the SET_WALLPAPER_COMPONENT permission above
        // has been granted.
        WallpaperManager.getInstance(activity).setWallpaperComponent(service);
        // A bindService to the path service is answered with this binder, so the engine's bind
        // reaches the real onBind of VideoWallpaperMediaPathService.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, VideoWallpaperMediaPathService.class),
                Robolectric.buildService(VideoWallpaperMediaPathService.class).create().get().onBind(null));
        VideoWallpaperService.VideoEngine engine = (VideoWallpaperService.VideoEngine)
                Robolectric.buildService(VideoWallpaperService.class).create().get().onCreateEngine();
        // onCreate with a null holder starts the request to the path service; idling the main
        // looper delivers the reply that sets mMediaPath.
        engine.onCreate(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/data/first.mp4", engine.mMediaPath);

        // A further video goes to the running engine by broadcast.
        assertEquals(VideoWallpaperService.RESULT_WALLPAPER_UPDATED,
                VideoWallpaperService.setVideoWallpaper(activity, "/data/second.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/data/second.mp4", engine.mMediaPath);
    }
}
