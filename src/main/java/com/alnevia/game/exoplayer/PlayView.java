package com.alnevia.game.exoplayer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.R;

import app.video.listener.VideoListener;
import app.video.listener.VideoListenerDispatcher;
import f.o.b.c.a2;
import f.o.b.c.c2;
import f.o.b.c.d1_2;
import f.o.b.c.e1_2;
import f.o.b.c.m1_2;
import f.o.b.c.o1_2;
import f.o.b.c.p1_2;
import f.o.b.c.q1_2;
import f.o.b.c.r0;
import f.o.b.c.r2.e0;
import f.o.b.c.t2.k;
import f.o.b.c.v2.e;
import f.o.b.c.x2.v;
import f.o.b.c.x2.z;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/**
 * Hosts the player surface for one video and maps player state callbacks onto cover visibility,
 * keep-screen-on and VideoListener events. Holds a single player at a time, created lazily by
 * playUrl and discarded by releasePlayer.
 */
public class PlayView extends FrameLayout implements o1_2.e {
    public VideoData videoData;
    public boolean ended;
    public boolean rebuffered;
    public int windowIndex;
    public long resumePosition;
    public a2 player;
    public PlayerView playerView;
    public boolean dataChanged;
    public boolean started;
    public boolean suspended;
    public boolean stopRequested;
    public boolean resumeOnAttach;
    public VideoListener playListener;
    public VideoListenerDispatcher listener = VideoListenerDispatcher.INSTANCE;
    public ImageView coverView;

    public PlayView(Context context) {
        super(context);
        AppMethodBeat.i(58897);
        initView();
        AppMethodBeat.o(58897);
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(58902);
        initView();
        AppMethodBeat.o(58902);
    }

    public PlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(58907);
        initView();
        AppMethodBeat.o(58907);
    }

    /**
     * playerView must be assigned before getCoverView runs, otherwise coverView stays null and
     * setPlayerState later throws.
     */
    public void initView() {
        AppMethodBeat.i(58913);
        AppMethodBeat.i(58919);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_game_video_play_view, this, true);
        AppMethodBeat.o(58919);
        playerView = (PlayerView) v.findViewById(R.id.simple_exo_play_view);
        coverView = getCoverView();
        AppMethodBeat.o(58913);
    }

    private void setViewKeepScreenOn(boolean keep) {
        AppMethodBeat.i(59051);
        try {
            if (keep) {
                ((Activity) getContext()).getWindow().addFlags(128);
            } else {
                ((Activity) getContext()).getWindow().clearFlags(128);
            }
        } catch (Exception e) {
            // ignored when the context is not an Activity
        }
        AppMethodBeat.o(59051);

    }

    /**
     * dataChanged is only ever set here, never cleared, and only when an earlier VideoData was
     * tagged with a different id. The earlier tag's id must be non-null or equals throws.
     */
    public void setVideoData(VideoData videoData) {
        AppMethodBeat.i(58942);
        if (playerView.getTag() != null && !((VideoData) playerView.getTag()).id.equals(videoData.id)) {
            dataChanged = true;
        }
        this.videoData = videoData;
        playerView.setTag(videoData);
        AppMethodBeat.o(58942);
    }

    public VideoData getVideoData() {
        return videoData;
    }

    /**
     * stopRequested is raised before anything else so the state callbacks that follow treat this
     * as a requested stop rather than a plain pause.
     */
    public void pauseAndSave() {
        AppMethodBeat.i(58959);
        stopRequested = true;
        if (player != null) {
            player.t(false);
        }
        if (resumeOnAttach) {
            stopPlayback();
        }
        AppMethodBeat.i(58987);
        if (player == null) {
            AppMethodBeat.o(58987);
        } else {
            // The saved position only moves forward. With 5000 already saved and the player at
            // 3000, 5000 is kept. After a reset to the negative sentinel, the first save takes
            // max(0, current).
            windowIndex = player.r();
            if (resumePosition <= 0) {
                resumePosition = Math.max(0, player.getCurrentPosition());
            } else {
                resumePosition = Math.max(resumePosition, player.getCurrentPosition());
            }
            AppMethodBeat.o(58987);
        }
        AppMethodBeat.o(58959);
    }

    /**
     * Returns null when playerView is not yet set, and also when the layout has no exo_shutter
     * view.
     */
    public ImageView getCoverView() {
        AppMethodBeat.i(58925);
        if (playerView != null) {
            ImageView imageView = playerView.findViewById(R.id.exo_shutter);
            AppMethodBeat.o(58925);
            return imageView;
        }
        AppMethodBeat.o(58925);
        return null;
    }

    /**
     * An empty or null url does nothing. The player is built only once, and later calls just
     * replace the media item on the existing one.
     */
    public final void playUrl(String url) {
        AppMethodBeat.i(58969);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(58969);
            return;
        }
        if (player == null) {
            AppMethodBeat.i(58975);
            // Clears any player still attached to playerView before a new one is bound.
            releasePlayer();
            player = new a2.b(getContext()).a();
            player.h0(0f);
            playerView.setPlayer(player);
            // Registers this view for the W0 state callbacks that drive all listener events.
            player.N(this);
            player.t(true);
            playerView.setUseController(false);
            AppMethodBeat.o(58975);
        }
        d1_2.c builder = new d1_2.c();
        builder.b = url != null ? Uri.parse(url) : null;
        d1_2 mediaItem = builder.a();
        player.c0(Collections.singletonList(mediaItem), true);
        player.h();
        player.t(true);
        AppMethodBeat.o(58969);
    }

    public void stopPlayback() {
        AppMethodBeat.i(59016);
        setViewKeepScreenOn(false);
        listener.onVideoBuffer();
        VideoListener videoListener = playListener;
        if (videoListener != null) {
            videoListener.onVideoBuffer();
        }
        // State 5 shows the cover image.
        setPlayerState(5);
        AppMethodBeat.o(59016);
    }

    @Override
    public void B0(r0 error) {
        AppMethodBeat.i(59038);
        error.printStackTrace();
        setPlayerState(4);
        AppMethodBeat.i(59042);
        setViewKeepScreenOn(false);
        listener.onVideoResume();
        VideoListener videoListener = playListener;
        if (videoListener != null) {
            videoListener.onVideoResume();
        }
        AppMethodBeat.o(59042);
        AppMethodBeat.o(59038);
    }

    @Override
    public void W0(boolean playWhenReady, int state) {
        AppMethodBeat.i(58997);
        // playback states: 1 idle, 2 buffering, 3 ready, 4 ended
        switch (state) {
            // The ended flag limits these notifications to one idle transition. It is cleared
            // again only by case 4 after a started playback.
            case 1:
                AppMethodBeat.i(59034);
                setPlayerState(5);
                AppMethodBeat.o(59034);
                if (!ended) {
                    AppMethodBeat.i(58998);
                    setViewKeepScreenOn(false);
                    listener.onVideoSeek();
                    VideoListener videoListener = playListener;
                    if (videoListener != null) {
                        videoListener.onVideoSeek();
                    }
                    setPlayerState(5);
                    AppMethodBeat.o(58998);
                    ended = true;
                }
                break;
            case 2:
                setPlayerState(3);
                // A pending stop request is consumed here and then cleared below, so it affects
                // only the next buffering or ready callback.
                if (stopRequested) {
                    suspended = true;
                    resumeOnAttach = false;
                    stopPlayback();
                } else if (started) {
                    AppMethodBeat.i(59020);
                    setViewKeepScreenOn(true);
                    listener.onVideoStop();
                    VideoListener videoListener = playListener;
                    if (videoListener != null) {
                        videoListener.onVideoStop();
                    }
                    AppMethodBeat.o(59020);
                } else {
                    AppMethodBeat.i(59000);
                    listener.onVideoPause();
                    VideoListener videoListener = playListener;
                    if (videoListener != null) {
                        videoListener.onVideoPause();
                    }
                    AppMethodBeat.o(59000);
                }
                stopRequested = false;
                break;
            case 3:
                setPlayerState(0);
                if (playWhenReady) {
                    // First ready state with playWhenReady set. The saved window and position are
                    // reset, so a later pauseAndSave starts from a fresh value.
                    if (!started) {
                        started = true;
                        AppMethodBeat.i(59005);
                        setViewKeepScreenOn(true);
                        listener.onVideoPlay();
                        VideoListener videoListener = playListener;
                        if (videoListener != null) {
                            videoListener.onVideoPlay();
                        }
                        setPlayerState(0);
                        AppMethodBeat.o(59005);
                        windowIndex = -1;
                        // -9223372036854775807 is Long.MIN_VALUE + 1, which is at most 0, so
                        // pauseAndSave takes the first branch next time.
                        resumePosition = -9223372036854775807L;
                    } else if (rebuffered) {
                        // A saved window index other than -1 means a position was stored. Seek to
                        // it once, then clear it so it is not reused.
                        if (windowIndex != -1) {
                            player.D(windowIndex, resumePosition);
                            windowIndex = -1;
                            resumePosition = -9223372036854775807L;
                        } else {
                            AppMethodBeat.i(59012);
                            setViewKeepScreenOn(true);
                            listener.onVideoReady();
                            VideoListener videoListener = playListener;
                            if (videoListener != null) {
                                videoListener.onVideoReady();
                            }
                            setPlayerState(0);
                            AppMethodBeat.o(59012);
                        }
                    }
                    resumeOnAttach = false;
                    suspended = false;
                } else {
                    // Ready but not playing. resumeOnAttach is set only when no stop was
                    // requested, which makes the next pauseAndSave call stopPlayback.
                    suspended = true;
                    stopPlayback();
                    resumeOnAttach = !stopRequested;
                }
                stopRequested = false;
                rebuffered = false;
                break;
            case 4:
                // Completion is reported only for a playback that reached the started state. All
                // flags are reset so the same view can play again.
                if (started) {
                    ended = false;
                    started = false;
                    resumeOnAttach = false;
                    suspended = false;
                    stopRequested = false;
                    rebuffered = false;
                    setPlayerState(2);
                    AppMethodBeat.i(59027);
                    setViewKeepScreenOn(false);
                    listener.onVideoComplete();
                    VideoListener videoListener = playListener;
                    if (videoListener != null) {
                        videoListener.onVideoComplete();
                    }
                    setPlayerState(5);
                    AppMethodBeat.o(59027);
                }
                break;
        }
        AppMethodBeat.o(58997);
    }

    @Override
    public void a1(c2 timeline, Object manifest, int reason) {
        p1_2.u(this, timeline, manifest, reason);
    }

    private void releasePlayer() {
        AppMethodBeat.i(58980);
        // The listener is removed first so no state callbacks reach this view while the player is
        // torn down.
        if (player != null) {
            player.n(this);
            e bandwidthh = null;
            e0 mSource = null;
            f.o.b.c.f2.e1_2 analy = null;
            // detach the analytics collector from the bandwidth meter and media source
            a2 exoPlayer = player;
            AppMethodBeat.i(58985);
            // Fields are looked up by name on the player's runtime class. If a name is absent, the
            // exception is caught and the player is still released below.
            try {
                Class c1 = exoPlayer.getClass();
                Field f1 = c1.getDeclaredField("bandwidthMeter");
                f1.setAccessible(true);
                bandwidthh = (e) f1.get(exoPlayer);
                f1 = c1.getDeclaredField("mediaSource");
                f1.setAccessible(true);
                mSource = (e0) f1.get(exoPlayer);
                f1 = c1.getDeclaredField("analyticsCollector");
                f1.setAccessible(true);
                analy = (f.o.b.c.f2.e1_2) f1.get(exoPlayer);
                if (mSource != null) {
                    mSource.c(analy);
                }
                if (bandwidthh != null) {
                    bandwidthh.c(analy);
                }
            } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e2) {
                e2.printStackTrace();
            }
            AppMethodBeat.o(58985);
            player.Z();
            // Cleared so the next playUrl builds a new player.
            player = null;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        AppMethodBeat.o(58980);
    }

    public void setPlayListener(VideoListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Only 5 (show cover) and 0 (hide cover) change anything. Other values such as 2 or 3 leave
     * the cover as it is. coverView must be non-null.
     */
    public void setPlayerState(int state) {
        AppMethodBeat.i(59055);
        if (state == 5) {
            coverView.setVisibility(VISIBLE);
        } else if (state == 0) {
            coverView.setVisibility(INVISIBLE);
        }
        AppMethodBeat.o(59055);
    }

    @Override
    public void q(Metadata metadata) {
        q1_2.j(this, metadata);
    }

    @Override
    public void a() {
        q1_2.q(this);
    }

    @Override
    public void m0(m1_2 error) {
    }

    @Override
    public void F(boolean isLoading) {
        q1_2.s(this, isLoading);
    }

    @Override
    public void d0(TrackGroupArray trackGroups, k trackSelections) {
        q1_2.x(this, trackGroups, trackSelections);
    }

    @Override
    public void l1(boolean playWhenReady, int playbackState) {
        q1_2.k(this, playWhenReady, playbackState);
    }

    @Override
    public void x1(boolean isPlaying) {
        q1_2.g(this, isPlaying);
    }

    @Override
    public void d() {
        p1_2.q(this);
    }

    @Override
    public void m(boolean isLoading) {
        p1_2.e(this, isLoading);
    }

    @Override
    public void h1(d1_2 mediaItem, int reason) {
        q1_2.h(this, mediaItem, reason);
    }

    @Override
    public void u0(int playbackState) {
        p1_2.n(this, playbackState);
    }

    @Override
    public void r(int state, boolean playWhenReady) {
        q1_2.d(this, state, playWhenReady);
    }

    @Override
    public void B(int repeatMode) {
        q1_2.m(this, repeatMode);
    }

    @Override
    public void b(boolean playWhenReady) {
        q1_2.t(this, playWhenReady);
    }

    @Override
    public void C0(boolean enabled) {
        q1_2.f(this, enabled);
    }

    @Override
    public void l(int position) {
        q1_2.n(this, position);
    }

    @Override
    public void X(f.o.b.c.j2.a metadata) {
        q1_2.c(this, metadata);
    }

    @Override
    public void c(z videoSize) {
        q1_2.y(this, videoSize);
    }

    @Override
    public void H(float volume) {
        q1_2.z(this, volume);
    }

    @Override
    public void R0(o1_2 player, o1_2.d events) {
        q1_2.e(this, player, events);
    }

    @Override
    public void c1(int repeatMode) {
        q1_2.r(this, repeatMode);
    }

    @Override
    public void E(e1_2 playbackParameters) {
        q1_2.i(this, playbackParameters);
    }

    @Override
    public void C(int width, int height) {
        q1_2.v(this, width, height);
    }

    @Override
    public void s(o1_2.b availableCommands) {
        q1_2.a(this, availableCommands);
    }

    @Override
    public void onCues(List cues) {
        q1_2.b(this, cues);
    }

    @Override
    public void k(o1_2.f_2 oldPosition, o1_2.f_2 newPosition, int reason) {
        q1_2.p(this, oldPosition, newPosition, reason);
    }

    @Override
    public void w(c2 timeline, int reason) {
        q1_2.w(this, timeline, reason);
    }

    @Override
    public void o(List list) {
        q1_2.u(this, list);
    }

    @Override
    public void K(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        v.c(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }
}
