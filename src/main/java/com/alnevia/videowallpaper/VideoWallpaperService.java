/*
 * Plays a chosen local video file, muted and looping, as the live wallpaper, and offers static
 * helpers that route a new video path to it. setVideoWallpaper first tries a vendor video-detail
 * activity on API 29 and lower. Otherwise it saves the path and either broadcasts it to a running
 * engine or opens the system live wallpaper preview for this service. Each VideoEngine listens for
 * that broadcast, binds VideoWallpaperMediaPathService and sends it message 256 with its own
 * Messenger as replyTo, taking a path from any 256 message it receives. The engine owns one
 * ExoPlayer tied to its surface: onSurfaceCreated builds it and loads mMediaPath, a path change
 * rebuilds it, onSurfaceDestroyed releases it, and visibility toggles playback. Media sources are
 * built on an RxJava io thread and handed to the player on the main thread.
 */
package com.alnevia.videowallpaper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import app.util.CoroutineUtils;
import androidx.fragment.app.FragmentManager;

import app.cloudconfig.KvPrefs;
import app.util.AppUtilsKt;
import app.util.Prefs;
import app.wallpaper.WallpaperPrefs;

import com.funnypuri.client.R;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.dialog.OriginalDialogFragment;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.util.Util;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.File;
import java.util.Objects;

import miui.common.log.LogRecorder;

public class VideoWallpaperService extends WallpaperService {
    /**
     * Return codes of setVideoWallpaper: 1 when the vendor screen was started, 2 when the system
     * preview was launched, and 3 when a running engine was sent the new path.
     */
    public static final int RESULT_NONE = 0;
    public static final int RESULT_WALLPAPER_CHANGED = 1;
    public static final int RESULT_CHANGE_LIVE_WALLPAPER = 2;
    public static final int RESULT_WALLPAPER_UPDATED = 3;
    private static final String TAG = "VideoWallpaper";
    // Value of Context.RECEIVER_NOT_EXPORTED, honoured from API 33
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;

    /**
     * True only when the active wallpaper is live and its service class name equals this class;
     * getWallpaperInfo returns null for a static wallpaper, which yields false.
     */
    public static boolean isCurrentWallpaper(Activity activity) {
        AppMethodBeat.i(24220);
        final WallpaperInfo wallpaper = WallpaperManager.getInstance(activity).getWallpaperInfo();
        boolean z = wallpaper != null && VideoWallpaperService.class.getName().equals(wallpaper.getServiceName());
        AppMethodBeat.o(24220);
        return z;
    }

    /**
     * The success toast appears on every call, and the live-photo tip dialog at most once, because
     * the flag is written right after show. When the activity is judged invalid, only the toast
     * happens and the flag stays false, so the tip can still appear on a later call.
     */
    public static void showLivePhotoTip(Activity activity, FragmentManager fragmentManager) {
        AppMethodBeat.i(24224);
        AppUtilsKt.showShortToastRes(R.string.video_wallpaper_set_success);
        if (!CoroutineUtils.isContextInvalid(activity)) {
            AppMethodBeat.i(38624);
            Prefs prefs = WallpaperPrefs.prefs;
            boolean tipShown = prefs.getBoolean("pref_live_photo_tip", false);
            AppMethodBeat.o(38624);
            if (!tipShown) {
                OriginalDialogFragment fragment = new OriginalDialogFragment();
                AppMethodBeat.i(26552);
                // The title goes into the fragment's args under "tips" as a string resource id,
                // while the content is passed as an already resolved string.
                fragment.args.putInt("tips", R.string.live_photo_tip_tile);
                AppMethodBeat.o(26552);
                fragment.setContent(activity.getString(R.string.live_photo_tip_content));
                fragment.setConfirm(R.string.live_photo_tip_confirm);
                fragment.show(fragmentManager);
                AppMethodBeat.i(38626);
                prefs.putBoolean("pref_live_photo_tip", true);
                AppMethodBeat.o(38626);
            }
        }
        AppMethodBeat.o(24224);
    }

    /**
     * Example: on API 33 with this service already active, the vendor attempt is skipped, the path
     * is stored, isCurrentWallpaper is true, the broadcast is sent and 3 is returned; with another
     * wallpaper active, the system preview opens instead and 2 is returned.
     */
    public static int setVideoWallpaper(Activity activity, String mediaPath) {
        AppMethodBeat.i(24217);
        if (!(tryMiuiNewWallpaper(activity, mediaPath))) {
            AppMethodBeat.i(24208);
            // The path is saved under pref_wallpaper_video_file_path before branching; the engine
            // code here never reads this key and receives paths only by broadcast or a 256
            // message.
            KvPrefs.putString("pref_wallpaper_video_file_path", mediaPath);
            AppMethodBeat.o(24208);
            if (isCurrentWallpaper(activity)) {
                updateDesktopVideoWallpaper(activity, mediaPath);
                AppMethodBeat.o(24217);
                return RESULT_WALLPAPER_UPDATED;
            }
            startOriginalNewWallpaper(activity);
            AppMethodBeat.o(24217);
            return RESULT_CHANGE_LIVE_WALLPAPER;
        }
        AppMethodBeat.o(24217);
        return RESULT_WALLPAPER_CHANGED;
    }

    // On API 29 and lower the MIUI video wallpaper screen is tried first
    private static boolean tryMiuiNewWallpaper(Activity context, String mediaPath) {
        // On newer releases the vendor activity is never attempted, and false sends the caller
        // down the stored-path route.
        AppMethodBeat.i(24229);
        boolean startMiuiNewWallpaper = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q ? startMiuiNewWallpaper(context, mediaPath) : false;
        AppMethodBeat.o(24229);
        return startMiuiNewWallpaper;
    }

    /**
     * Returns true as soon as startActivity does not throw; a device with no handler for the
     * action throws ActivityNotFoundException, which is logged and turned into false so the
     * fallback runs.
     */
    private static boolean startMiuiNewWallpaper(Context context, String mediaPath) {
        try {
            Intent intent = new Intent("miui.intent.action.START_VIDEO_DETAIL");
            intent.putExtra("path", mediaPath);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogRecorder.e(6, TAG, "startMiuiNewWallpaper", e);
            return false;
        }
        return true;
    }

    private static void updateDesktopVideoWallpaper(Activity context, String mediaPath) {
        AppMethodBeat.i(24239);
        // setPackage limits delivery to this app, matching the receiver a running engine registers
        // in onCreate; the path rides in extra_string_video_file_path, the same key the receiver
        // and the 256 handler read.
        Intent intent = new Intent();
        intent.setAction("com.alnevia.UPDATE_DESKTOP_VIDEO_WALLPAPER");
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_string_video_file_path", mediaPath);
        context.sendBroadcast(intent);
        AppMethodBeat.o(24239);
    }

    /**
     * Opens the system live wallpaper preview preselected on this service, using request code 2,
     * the same value as RESULT_CHANGE_LIVE_WALLPAPER; a missing preview activity is only logged,
     * and the caller still returns 2.
     */
    private static void startOriginalNewWallpaper(Activity context) {
        AppMethodBeat.i(24234);
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaperService.class));
            context.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            LogRecorder.e(6, TAG, "startOriginalNewWallpaper:", e);
        }
        AppMethodBeat.o(24234);
    }

    @Override
    public Engine onCreateEngine() {
        AppMethodBeat.i(24214);
        // Each call yields a separate engine with its own player, receiver registration and
        // service binding.
        VideoEngine videoEngine = new VideoEngine();
        AppMethodBeat.o(24214);
        return videoEngine;
    }

    public class VideoEngine extends Engine {
        /**
         * Null except between createPlayer and releasePlayer; loadVideo and its async consumer
         * both test it, so a release while a source is being built drops that source.
         */
        public SimpleExoPlayer mPlayer;
        /**
         * Handle of the latest asynchronous load, disposed in onDestroy.
         */
        public io.reactivex.disposables.Disposable mDisposable;
        /**
         * Last visibility reported by onVisibilityChanged; the load consumer starts playback only
         * when it is true.
         */
        public boolean mVisible;
        /**
         * Guards onCreate and onDestroy so the receiver is registered and the service bound at
         * most once per engine, and undone only if done.
         */
        public boolean mRegistered;
        /**
         * Current video file path, set by the broadcast or a 256 message and read on the io thread
         * when a source is built.
         */
        public String mMediaPath;
        public Messenger mMessenger;
        /**
         * Non-null only between onSurfaceCreated and onSurfaceDestroyed; a path change rebuilds
         * the player only while it is set.
         */
        public SurfaceHolder mSurfaceHolder;
        public BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppMethodBeat.i(24209);
                // Other actions pass through untouched; the filter registered in onCreate admits
                // only this one.
                if ("com.alnevia.UPDATE_DESKTOP_VIDEO_WALLPAPER".equals(intent.getAction())) {
                    VideoEngine videoEngine = VideoEngine.this;
                    videoEngine.mMediaPath = intent.getStringExtra("extra_string_video_file_path");
                    // A missing or empty extra is logged and ignored, with no player rebuild and
                    // no load.
                    if (TextUtils.isEmpty(VideoEngine.this.mMediaPath)) {
                        LogRecorder.d(6, VideoWallpaperService.TAG, "path is null");
                        AppMethodBeat.o(24209);
                        return;
                    }
                    LogRecorder.logFormatted(3, VideoWallpaperService.TAG, "change desktop video wallpaper, media path %s", VideoEngine.this.mMediaPath);
                    // With a live surface the player is torn down and rebuilt, so the new file
                    // starts on a fresh instance. Without one, mPlayer is already null (before the
                    // first surface or after onSurfaceDestroyed), loadVideo does nothing, and
                    // onSurfaceCreated later loads the stored path.
                    if (VideoEngine.this.mSurfaceHolder != null) {
                        VideoEngine videoEngine2 = VideoEngine.this;
                        AppMethodBeat.i(24271);
                        videoEngine2.releasePlayer(videoEngine2.mSurfaceHolder);
                        AppMethodBeat.o(24271);
                        videoEngine2 = VideoEngine.this;
                        AppMethodBeat.i(24274);
                        videoEngine2.createPlayer(videoEngine2.mSurfaceHolder);
                        AppMethodBeat.o(24274);
                    }
                    AppMethodBeat.i(24276);
                    VideoEngine.this.loadVideo();
                    AppMethodBeat.o(24276);
                }
                AppMethodBeat.o(24209);
            }
        };
        public ServiceConnection mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                AppMethodBeat.i(24250);
                // Wraps the bound service's binder and sends message 256 whose replyTo is this
                // engine's Messenger, so any 256 message sent back lands in the handler built in
                // the constructor; a RemoteException is swallowed, and then no path arrives by
                // this route.
                Messenger messenger = new Messenger(service);
                Message msg = Message.obtain(null, 256);
                msg.replyTo = VideoEngine.this.mMessenger;
                try {
                    messenger.send(msg);
                } catch (RemoteException e) {
                }
                AppMethodBeat.o(24250);
            }

            // Nothing is reset on disconnect; mMediaPath and the player keep their state.
            @Override
            public void onServiceDisconnected(ComponentName arg0) {
            }
        };

        public VideoEngine() {
            AppMethodBeat.i(24223);
            // The no-argument Handler binds to the looper of the thread that constructs the
            // engine, so 256 messages are handled on that thread.
            this.mMessenger = new Messenger(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    AppMethodBeat.i(24252);
                    // Same steps as the broadcast receiver, but the path comes from the message's
                    // data bundle; other message codes go straight to the superclass.
                    if (msg.what == 256) {
                        Bundle data = msg.getData();
                        VideoEngine videoEngine = VideoEngine.this;
                        videoEngine.mMediaPath = data.getString("extra_string_video_file_path");
                        if (TextUtils.isEmpty(VideoEngine.this.mMediaPath)) {
                            LogRecorder.d(6, VideoWallpaperService.TAG, "path is null");
                            AppMethodBeat.o(24252);
                            return;
                        }
                        LogRecorder.logFormatted(3, VideoWallpaperService.TAG, "change desktop video wallpaper, media path %s", VideoEngine.this.mMediaPath);
                        if (VideoEngine.this.mSurfaceHolder != null) {
                            VideoEngine videoEngine2 = VideoEngine.this;
                            AppMethodBeat.i(24271);
                            videoEngine2.releasePlayer(videoEngine2.mSurfaceHolder);
                            AppMethodBeat.o(24271);
                            videoEngine2 = VideoEngine.this;
                            AppMethodBeat.i(24274);
                            videoEngine2.createPlayer(videoEngine2.mSurfaceHolder);
                            AppMethodBeat.o(24274);
                        }
                        AppMethodBeat.i(24276);
                        VideoEngine.this.loadVideo();
                        AppMethodBeat.o(24276);
                    }
                    super.handleMessage(msg);
                    AppMethodBeat.o(24252);
                }
            });
            AppMethodBeat.o(24223);
        }

        public final void createPlayer(SurfaceHolder holder) {
            AppMethodBeat.i(24247);
            // Does nothing when a player exists, so repeated calls keep the first instance and
            // ignore the new holder.
            if (mPlayer == null) {
                LogRecorder.d(3, VideoWallpaperService.TAG, "create player");
                // Adaptive track selection with a bandwidth meter, each built on the application
                // context rather than on the engine.
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(getApplicationContext()).build();
                AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(getApplicationContext(), trackSelectionFactory);
                SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(getApplicationContext());
                builder.setTrackSelector(trackSelector);
                builder.setBandwidthMeter(bandwidthMeter);
                mPlayer = builder.build();
                mPlayer.setVideoSurfaceHolder(holder);
                SimpleExoPlayer player = mPlayer;
                // video scaling mode 2, also passed on to the renderers
                player.setVideoScalingMode(2);
            }
            AppMethodBeat.o(24247);
        }

        public final void releasePlayer(SurfaceHolder holder) {
            AppMethodBeat.i(24251);
            // A second call is a no-op; nulling mPlayer lets createPlayer build a new instance and
            // makes pending loads drop their source.
            if (mPlayer != null) {
                LogRecorder.d(3, VideoWallpaperService.TAG, "destroy player");
                mPlayer.release();
                SimpleExoPlayer player = mPlayer;
                player.clearVideoSurfaceHolder(holder);
                mPlayer = null;
            }
            AppMethodBeat.o(24251);
        }

        public final void loadVideo() {
            AppMethodBeat.i(24255);
            // Needs both a player and a path and otherwise returns without work; the next
            // onSurfaceCreated or path change tries again.
            if (mPlayer != null && mMediaPath != null) {
                // Building the source is wrapped in an Observable subscribed on the io scheduler
                // and observed on the main thread, so file access stays off the main thread while
                // player calls stay on it; the Disposable is kept in mDisposable.
                ObservableOnSubscribe<MediaSource> mediaSourceOnSubscribe = new ObservableOnSubscribe<MediaSource>() {
                    @Override
                    public void subscribe(ObservableEmitter<MediaSource> emitter) throws Exception {
                        AppMethodBeat.i(24219);
                        // mMediaPath is read here, on the io thread at subscribe time, so a path
                        // changed after loadVideo was called is the one used.
                        File file = new File(mMediaPath);
                        FileDataSource.Factory dataSourceFactory = new FileDataSource.Factory();
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        DefaultDrmSessionManagerProvider sessionManagerProvider = new DefaultDrmSessionManagerProvider();
                        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                        Uri uri = Uri.fromFile(file);
                        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
                        mediaItemBuilder.setUri(uri);
                        MediaItem mediaItem = mediaItemBuilder.build();
                        // The drm session manager comes from the provider (none for a plain file).
                        ProgressiveMediaSource fileSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                                .setDrmSessionManagerProvider(sessionManagerProvider)
                                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                                .setContinueLoadingCheckIntervalBytes(1048576)
                                .createMediaSource(mediaItem);
                        // The progressive source checks whether to keep loading every 1048576
                        // bytes (1 MiB), and LoopingMediaSource replays it without end so the
                        // wallpaper loops.
                        LoopingMediaSource mediaSource = new LoopingMediaSource(fileSource);
                        emitter.onNext(mediaSource);
                        emitter.onComplete();
                        AppMethodBeat.o(24219);
                    }
                };
                io.reactivex.functions.Consumer onMediaSource = new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        AppMethodBeat.i(24236);
                        // Runs on the main thread. A null source, or a player released while the
                        // source was built, is dropped. Otherwise the source replaces any current
                        // one with its position reset, volume 0 keeps the wallpaper silent, and
                        // playback starts now only if visible; if not, onVisibilityChanged starts
                        // it later.
                        MediaSource mediaSource = (MediaSource) obj;
                        AppMethodBeat.i(24231);
                        if (mediaSource == null) {
                            AppMethodBeat.o(24231);
                        } else if (mPlayer == null) {
                            AppMethodBeat.o(24231);
                        } else {
                            mPlayer.setMediaSource(mediaSource, true);
                            mPlayer.setVolume(0.0f);
                            if (mVisible) {
                                mPlayer.setPlayWhenReady(true);
                            }
                            AppMethodBeat.o(24231);
                        }
                        AppMethodBeat.o(24236);
                    }
                };
                // prepare the media source asynchronously and hand it to the player
                mDisposable = new ObservableCreate<>(mediaSourceOnSubscribe).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(onMediaSource, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            }
            AppMethodBeat.o(24255);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            AppMethodBeat.i(24232);
            LogRecorder.d(3, VideoWallpaperService.TAG, "onCreate");
            super.onCreate(surfaceHolder);
            // Registration and binding run once per engine; the broadcast sender also limits
            // itself to this package.
            if (!mRegistered) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.alnevia.UPDATE_DESKTOP_VIDEO_WALLPAPER");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED_FLAG);
                } else {
                    registerReceiver(mReceiver, filter);
                }
                AppMethodBeat.i(24227);
                Intent intent = new Intent(VideoWallpaperService.this, VideoWallpaperMediaPathService.class);
                // BIND_AUTO_CREATE creates VideoWallpaperMediaPathService if it is not running;
                // onServiceConnected then sends the 256 message.
                VideoWallpaperService.this.bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
                AppMethodBeat.o(24227);
                mRegistered = true;
            }
            AppMethodBeat.o(24232);
        }

        @Override
        public void onDestroy() {
            AppMethodBeat.i(24244);
            super.onDestroy();
            // Mirrors onCreate. Disposing stops a pending load so its consumer is not called after
            // the engine is gone. The player itself is released in onSurfaceDestroyed.
            if (mRegistered) {
                unregisterReceiver(mReceiver);
                unbindService(mServiceConnection);
                mRegistered = false;
            }
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            AppMethodBeat.o(24244);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            AppMethodBeat.i(24237);
            LogRecorder.d(3, VideoWallpaperService.TAG, "onSurfaceCreated");
            super.onSurfaceCreated(holder);
            // The holder is kept so a later path change can rebuild the player on it; loadVideo
            // then plays whatever path is already stored.
            mSurfaceHolder = holder;
            createPlayer(holder);
            loadVideo();
            AppMethodBeat.o(24237);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            AppMethodBeat.i(24241);
            super.onSurfaceDestroyed(surfaceHolder);
            // Clearing the holder before the release means a path change arriving afterwards skips
            // the rebuild and leaves mPlayer null.
            mSurfaceHolder = null;
            releasePlayer(surfaceHolder);
            AppMethodBeat.o(24241);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            AppMethodBeat.i(24257);
            super.onVisibilityChanged(visible);
            LogRecorder.d(4, VideoWallpaperService.TAG, "onVisibilityChanged: " + visible);
            // Stored even with no player, so a later load consumer honours it; with a player,
            // playback pauses or resumes in place without releasing anything.
            mVisible = visible;
            if (mPlayer == null) {
                AppMethodBeat.o(24257);
                return;
            }
            if (visible) {
                mPlayer.setPlayWhenReady(true);
            } else {
                mPlayer.setPlayWhenReady(false);
            }
            AppMethodBeat.o(24257);
        }
    }
}
