package app.ad;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.media.codec.ProxyRendererFactory;
import app.media.CodecUtils;
import e.n.b.c.a2;
import e.n.b.c.m1;
import e.n.b.c.o0;
import e.n.b.c.v2.p_2;
import e.n.b.c.w2.d0_2;
import e.n.b.c.w2.l0;

import java.util.Objects;

/**
 * Wraps one a2. It borrows the single SharedPlayer when free; otherwise it owns a private player
 * from createExoPlayer.
 */
public class VideoPlayer {
    public a2 player;

    public boolean usingSharedPlayer = false;

    public static String mediaTag;
    public static int bufferingCount = 0;
    public static int errorCount = 0;

    public void init(Context context) {
        AppMethodBeat.i(62497);
        // Repeated init calls keep the existing player.
        if (player != null) {
            AppMethodBeat.o(62497);
            return;
        }
        SharedPlayer shared = SharedPlayer.getInstance();
        // Only one VideoPlayer holds the shared player at a time. inUse is set here and cleared in
        // releasePlayer.
        if (shared.inUse) {
            usingSharedPlayer = false;
            player = createExoPlayer(context);
        } else {
            // The shared player is created with the application context, not the caller's.
            Context applicationContext = context.getApplicationContext();
            AppMethodBeat.i(61898);
            shared.inUse = true;
            if (shared.player == null) {
                shared.createPlayer(applicationContext);
            }
            a2 sharedPlayer = shared.player;
            AppMethodBeat.o(61898);
            player = sharedPlayer;
            usingSharedPlayer = true;
        }
        setPlaybackSpeed(1.0f);
        AppMethodBeat.o(62497);
    }

    public void release() {
        AppMethodBeat.i(62501);
        releasePlayer(false);
        AppMethodBeat.o(62501);
    }

    /**
     * For the shared player, false only returns it for reuse. True also calls Z() and drops it, so
     * the next init creates a new one. A private player always gets Z() whatever the flag.
     */
    public void releasePlayer(boolean releaseShared) {
        AppMethodBeat.i(62502);
        if (usingSharedPlayer) {
            SharedPlayer shared = SharedPlayer.getInstance();
            AppMethodBeat.i(61902);
            shared.inUse = false;
            if (releaseShared) {
                shared.player.Z();
                shared.player = null;
            }
            AppMethodBeat.o(61902);
            player = null;
            usingSharedPlayer = false;
            AppMethodBeat.o(62502);
            return;
        }
        if (player != null) {
            player.Z();
            player = null;
        }
        AppMethodBeat.o(62502);
    }

    public void pause() {
        AppMethodBeat.i(62506);
        if (player != null) {
            player.t(false);
        }
        AppMethodBeat.o(62506);
    }

    public void stop() {
        AppMethodBeat.i(62508);
        if (player != null) {
            player.H(false);
        }
        AppMethodBeat.o(62508);
    }

    public void seekTo(long time) {
        AppMethodBeat.i(62509);
        // Accepts times from 0 up to the duration. A negative (unknown) duration allows any
        // non-negative time.
        if (player != null && (player.getDuration() < 0 || time <= player.getDuration()) && time >= 0) {
            player.D(player.r(), time);
        }
        AppMethodBeat.o(62509);
    }

    public void setPlaybackSpeed(float speed) {
        AppMethodBeat.i(62514);
        if (player != null) {
            m1 parameters = new m1(speed, 1f);
            player.j0();
            player.e_4.e(parameters);
        }
        AppMethodBeat.o(62514);
    }

    public boolean isPlaying() {
        AppMethodBeat.i(62512);
        boolean isPlaying = player != null && player.F();
        AppMethodBeat.o(62512);
        return isPlaying;
    }

    public long getCurrentPosition() {
        AppMethodBeat.i(62528);
        long position = player == null ? 0 : (player.getCurrentPosition());
        AppMethodBeat.o(62528);
        return position;
    }

    public long getDuration() {
        long duration;
        AppMethodBeat.i(62518);
        // Reports 0 for a missing player or a non-positive duration.
        if (player == null || (duration = player.getDuration()) <= 0) {
            AppMethodBeat.o(62518);
            return 0;
        }
        AppMethodBeat.o(62518);
        return duration;
    }

    public int getVideoWidth() {
        AppMethodBeat.i(62521);
        if (player == null || player.t == null) {
            AppMethodBeat.o(62521);
            return 0;
        }
        int width = player.t.r;
        AppMethodBeat.o(62521);
        return width;
    }

    public int getVideoHeight() {
        AppMethodBeat.i(62524);
        if (player == null || player.t == null) {
            AppMethodBeat.o(62524);
            return 0;
        }
        int height = player.t.s;
        AppMethodBeat.o(62524);
        return height;
    }

    /**
     * Each call builds a new player. releasePlayer calls Z() on players obtained from here.
     */
    public static a2 createExoPlayer(Context context) {
        AppMethodBeat.i(62531);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, new e.n.b.c.t2.d.b());
        j.a.a.a.a.b.F(true);
        // These checks use the values passed to the o0 constructor below: 50 * 1000 = 50000, 1000
        // and 2000.
        o0.a(1000, 0, "bufferForPlaybackMs", "0");
        o0.a(2000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        o0.a(50000, 1000, "minBufferMs", "bufferForPlaybackMs");
        o0.a(50000, 2000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        o0.a(50000, 50000, "maxBufferMs", "minBufferMs");
        j.a.a.a.a.b.F(true);
        o0 loadControl = new o0(
                new p_2(true, 64 * 1024),
                50 * 1000,
                50 * 1000,
                1000,
                2000,
                -1,
                false,
                0,
                false
        );
        a2.b builder = new a2.b(context, new ProxyRendererFactory(context), new e.n.b.c.m2.f());
        builder.b(PlayerSources.loadControl);
        j.a.a.a.a.b.F(!builder.q);
        // builder.f receives the local o0 after builder.b was called with
        // PlayerSources.loadControl.
        builder.f = loadControl;
        j.a.a.a.a.b.F(!builder.q);
        builder.d = trackSelector;
        a2 player = builder.a();
        player.k(2);

        // register the shared session with the player
        d0_2 session = PlayerSources.playbackSession;
        player.j0();
        // Acts only when the session differs from L. The previous session gets c(0) if M is set. M
        // records whether a(0) ran on the new session, so the next swap can undo it.
        if (!l0.a(player.L, session)) {
            if (player.M) {
                d0_2 previousSession = player.L;
                Objects.requireNonNull(previousSession);
                previousSession.c(0);
            }
            if (session != null) {
                player.j0();
                if (player.e_4.B.g) {
                    session.a(0);
                    player.M = true;
                } else {
                    player.M = false;
                }
            } else {
                player.M = false;
            }
            player.L = session;
        }
        AppMethodBeat.o(62531);
        return player;
    }

    public static String getMediaTag() {
        AppMethodBeat.i(62540);
        String codecType = CodecUtils.INSTANCE.getCodecType(mediaTag);
        AppMethodBeat.o(62540);
        return codecType;
    }
}
