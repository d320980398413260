/*
 * Holds one VideoPlayerView picked by an integer type code, adds its view at index 0 of the given
 * ViewGroup, and passes most VideoPlayerView calls on to it once it exists. Playback events
 * reported to it become VideoEventDispatcher calls, while the PlaybackTimer is started or stopped
 * and the window's keep-screen-on flag is set or cleared. The prepared, paused and completed flags
 * order those events. Play waits for release to mark the player prepared, a play after pause is
 * reported as a resume, and buffering changes are dropped once completed is set.
 */
package app.player.view;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

import android.app.Activity;
import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.VideoData;
import com.minezo.player.playerimpl.AdmobPicPlayerView;
import com.minezo.player.playerimpl.AdmobVideoPlayerView;
import com.minezo.player.playerimpl.ColumbusPicPlayerView;
import com.minezo.player.playerimpl.ColumbusVideoPlayerView;
import com.minezo.player.playerimpl.EmptyPlayerView;
import com.minezo.player.playerimpl.InmobiPicPlayerView;
import com.minezo.player.playerimpl.InmobiVideoPlayerView;
import com.minezo.player.playerimpl.NativePlayerView;
import com.minezo.player.playerimpl.YoutubePlayerView;

import ad.media.PlaybackTimer;
import ad.media.VideoEventDispatcher;
import ad.media.VideoEventListener;
import ad.media.VideoPlayer;
import ad.media.VideoPlayerView;
import app.trace.util.TraceHelper;
import com.google.android.exoplayer2.video.VideoListener;

public class VideoPlayerContainer implements VideoPlayerView {

    /**
     * Type code of currentPlayer as last passed to switchPlayerType. switchPlayerType compares
     * against it to skip rebuilding.
     */
    public int playerType;
    /**
     * Null until the first switchPlayerType; most forwarding methods check for that and then do
     * nothing.
     */
    public VideoPlayerView currentPlayer;
    /**
     * Receives every playback event this class reports; addListener keeps each listener in it at
     * most once.
     */
    public VideoEventDispatcher listeners = new VideoEventDispatcher();
    public Context context;
    public ViewGroup container;
    /**
     * Started only by play, and stopped by resume, pause, complete, release and onPlayerDetached.
     */
    public PlaybackTimer progressTimer = new PlaybackTimer();


    /**
     * Set by release and cleared by onDestroy. Play does nothing while it is false, and release
     * notifies only once while it is true.
     */
    public boolean prepared;
    /**
     * Set by pause so the next play reports onVideoResume instead of onVideoPlay. Cleared by play,
     * complete, onDestroy, setVideoData and onPlayerDetached.
     */
    public boolean paused;
    /**
     * While true, setBuffering drops buffering changes; requestPlay, play and setVideoData clear
     * it.
     */
    public boolean completed;

    /**
     * The context comes from the container, and setKeepScreenOn only has an effect when that
     * context is an Activity.
     */
    public VideoPlayerContainer(ViewGroup container) {
        AppMethodBeat.i(59511);
        context = container.getContext();
        this.container = container;
        AppMethodBeat.o(59511);
    }

    /**
     * A listener already in the dispatcher is not added a second time.
     */
    public void addListener(VideoEventListener eventListener) {
        AppMethodBeat.i(59595);
        if(listeners.contains(eventListener)) {
            AppMethodBeat.o(59595);
            return;
        }
        listeners.add(eventListener);
        AppMethodBeat.o(59595);
    }

    /**
     * If the dispatcher's onVideoInfo returns true, nothing else changes and true is returned.
     * Otherwise completed is cleared so buffering is reported again, the screen is kept on, and
     * false is returned.
     */
    public boolean requestPlay(int what) {
        AppMethodBeat.i(59654);
        if(listeners.onVideoInfo(what)) {
            AppMethodBeat.o(59654);
            return true;
        }
        completed = false;
        setKeepScreenOn(true);
        AppMethodBeat.o(59654);
        return false;
    }

    /**
     * Reports a start to listeners without checking prepared or touching paused, and it stops
     * rather than starts the progress timer.
     */
    public void resume() {
        AppMethodBeat.i(59694);
        progressTimer.stop();
        setKeepScreenOn(true);
        listeners.onVideoStart();
        AppMethodBeat.o(59694);
    }

    public void setBuffering(boolean buffering) {
        AppMethodBeat.i(59709);
        if(completed) {
            AppMethodBeat.o(59709);
            return;
        }
        listeners.onBufferingChanged(buffering);
        AppMethodBeat.o(59709);
    }

    /**
     * Lets the screen turn off and reports the error; the prepared, paused and completed flags
     * stay as they are.
     */
    public void onError(Throwable error) {
        AppMethodBeat.i(59666);
        setKeepScreenOn(false);
        listeners.onVideoError(error);
        AppMethodBeat.o(59666);
    }

    @Override
    public void attach() {
        AppMethodBeat.i(59537);
        if (null != currentPlayer) {
            currentPlayer.attach();
        }
        AppMethodBeat.o(59537);
    }

    @Override
    public void seekTo(long seekPos) {
        AppMethodBeat.i(59543);
        if(null != currentPlayer) {
            currentPlayer.seekTo(seekPos);
        }
        AppMethodBeat.o(59543);
    }

    /**
     * Has no null check, so switchPlayerType must have run before this is called.
     */
    @Override
    public View getPlayerView() {
        AppMethodBeat.i(59518);
        View playerView = currentPlayer.getPlayerView();
        AppMethodBeat.o(59518);
        return playerView;
    }

    @Override
    public VideoData getVideoData() {
        AppMethodBeat.i(59529);
        if(null != currentPlayer) {
            VideoData videoData = currentPlayer.getVideoData();
            AppMethodBeat.o(59529);
            return videoData;
        }
        AppMethodBeat.o(59529);
        return null;
    }
    /**
     * Setting completed stops buffering reports, and clearing paused makes the next play report
     * onVideoPlay.
     */
    public void complete() {
        AppMethodBeat.i(59700);
        progressTimer.stop();
        completed = true;
        paused = false;
        setKeepScreenOn(false);
        listeners.onVideoComplete();
        AppMethodBeat.o(59700);
    }

    /**
     * Throws when getVideoData returns null, which includes the case where no player has been
     * chosen yet, so video data must be set before detaching.
     */
    @Override
    public void detach() {
        AppMethodBeat.i(59546);
        if(getVideoData() == null) {
            String str = "must set video data first";
            throw TraceHelper.createIllegalStateWithMessage(str, 59546);
        }
        if(null != currentPlayer) {
            currentPlayer.detach();
        }
        AppMethodBeat.o(59546);
    }

    /**
     * Only the first call after construction or onDestroy sets prepared and sends onVideoPrepared;
     * later calls just stop the timer.
     */
    public void release() {
        AppMethodBeat.i(59659);
        progressTimer.stop();
        if(prepared) {
            AppMethodBeat.o(59659);
            return;
        }
        prepared = true;
        setKeepScreenOn(false);
        listeners.onVideoPrepared();
        AppMethodBeat.o(59659);
    }

    public void pause() {
        AppMethodBeat.i(59688);
        progressTimer.stop();
        paused = true;
        setKeepScreenOn(false);
        listeners.onVideoPause();
        AppMethodBeat.o(59688);
    }

    /**
     * For example, release then play sends onVideoPlay, pause then play sends onVideoResume, and
     * play before release sends nothing and leaves the timer stopped.
     */
    public void play() {
        AppMethodBeat.i(59679);
        if(!prepared) {
            AppMethodBeat.o(59679);
            return;
        }
        completed = false;
        progressTimer.start();
        if(paused) {
            // 暂停后恢复播放
            AppMethodBeat.i(59683);
            paused = false;
            setKeepScreenOn(true);
            listeners.onVideoResume();
            AppMethodBeat.o(59683);
        } else {
            setKeepScreenOn(true);
            listeners.onVideoPlay();
        }
        AppMethodBeat.o(59679);
    }

    public void setVolume(float volume) {
        AppMethodBeat.i(59712);
        listeners.onVolumeChanged(volume);
        AppMethodBeat.o(59712);
    }

    /**
     * An existing player of the same type is kept. Otherwise the old view is removed without
     * onDestroy being called on it, and the new view goes in at index 0, so it is drawn beneath
     * the container's other children.
     */
    public void switchPlayerType(int type) {
        AppMethodBeat.i(59648);
        if (null != currentPlayer) {
            if (type == playerType) {
                AppMethodBeat.o(59648);
                return;
            }

            container.removeView(currentPlayer.getPlayerView());
        }

        currentPlayer = getViewByType(type, context, container);
        currentPlayer.setContainer(this);
        container.addView(currentPlayer.getPlayerView(), 0);
        playerType = type;
        AppMethodBeat.o(59648);
    }

    /**
     * 设置屏幕常亮
     */
    public void setKeepScreenOn(boolean keepScreenOn) {
        // The cast needs the context to be an Activity. Any exception, such as a
        // ClassCastException when it is not one, is caught and the flag is left unchanged.
        AppMethodBeat.i(59718);
        try {
            if (keepScreenOn) {
                ((Activity) context).getWindow().addFlags(FLAG_KEEP_SCREEN_ON);
            } else {
                ((Activity) context).getWindow().clearFlags(FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(59718);
    }

    @Override
    public void onDestroy() {
        // The player is hidden, muted and destroyed but stays as currentPlayer. Clearing prepared
        // makes play do nothing until release runs again, and setting completed drops buffering
        // reports.
        AppMethodBeat.i(59557);
        if(null != currentPlayer) {
            currentPlayer.hideController();
            currentPlayer.setMuted(true);
            currentPlayer.onDestroy();
        }
        completed = true;
        prepared = false;
        paused = false;

        // 广告类播放器 (6 - 11)
        boolean isNativeType = playerType == 7
                || playerType == 6
                || playerType == 9
                || playerType == 8
                || playerType == 11
                || playerType == 10;

        // Resetting to -1 makes a later switchPlayerType to the same ad type build a new player
        // instead of returning early.
        if (isNativeType)
            playerType = -1;

        AppMethodBeat.o(59557);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(59550);
        if(null != currentPlayer) {
            currentPlayer.onPause();
        }
        AppMethodBeat.o(59550);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(59552);
        if(null != currentPlayer) {
            currentPlayer.onResume();
        }
        AppMethodBeat.o(59552);
    }

    @Override
    public void showController() {
        AppMethodBeat.i(59561);
        if(null != currentPlayer) {
            currentPlayer.showController();
        }
        AppMethodBeat.o(59561);
    }

    @Override
    public void hideController() {
        AppMethodBeat.i(59641);
        if(null != currentPlayer) {
            currentPlayer.hideController();
        }
        AppMethodBeat.o(59641);
    }

    /**
     * Does nothing here; switchPlayerType is what hands this container to each inner player.
     */
    @Override
    public void setContainer(VideoPlayerContainer container) {

    }

    @Override
    public void setTextureView(TextureView textureView) {
        AppMethodBeat.i(59638);
        if(null != currentPlayer) {
            currentPlayer.setTextureView(textureView);
        }
        AppMethodBeat.o(59638);
    }

    @Override
    public void setLoopPlaying(boolean loopPlaying) {
        AppMethodBeat.i(59586);
        if(null != currentPlayer) {
            currentPlayer.setLoopPlaying(loopPlaying);
        }
        AppMethodBeat.o(59586);
    }

    @Override
    public void setShowProgressBar(boolean showProgressBar) {
        AppMethodBeat.i(59581);
        if(null != currentPlayer) {
            currentPlayer.setShowProgressBar(showProgressBar);
        }
        AppMethodBeat.o(59581);
    }

    @Override
    public void setUseController(boolean useController) {
        AppMethodBeat.i(59575);
        if(null != currentPlayer) {
            currentPlayer.setUseController(useController);
        }
        AppMethodBeat.o(59575);
    }

    @Override
    public void setVideoData(VideoData videoData) {
        AppMethodBeat.i(59524);
        // Both flags are cleared for the new data even when there is no player to pass it to.
        completed = paused = false;
        if(null != currentPlayer) {
            currentPlayer.setVideoData(videoData);
        }
        AppMethodBeat.o(59524);
    }

    @Override
    public void setPlayer(VideoPlayer player) {
        AppMethodBeat.i(59625);
        if(null != currentPlayer) {
            currentPlayer.setPlayer(player);
        }
        AppMethodBeat.o(59625);
    }

    @Override
    public void setMediaSource(VideoListener mediaSource) {
        AppMethodBeat.i(59533);
        if(null != currentPlayer) {
            currentPlayer.setMediaSource(mediaSource);
        }
        AppMethodBeat.o(59533);
    }

    @Override
    public void startPlayback() {
        AppMethodBeat.i(59590);
        if(null != currentPlayer) {
            currentPlayer.startPlayback();
        }
        AppMethodBeat.o(59590);
    }

    @Override
    public void setMuted(boolean muted) {
        AppMethodBeat.i(59630);
        if(null != currentPlayer) {
            currentPlayer.setMuted(muted);
        }
        AppMethodBeat.o(59630);
    }

    /**
     * 根据类型创建播放器
     */
    private static VideoPlayerView getViewByType(int type, Context context, ViewGroup container) {
        AppMethodBeat.i(59836);
        VideoPlayerView player;
        switch (type) {
            case 1:
                player = new YoutubePlayerView(context);
                break;
            case 2:
                player = new NativePlayerView(context);
                break;
            case 3:
                player = new LightPlayerView(container, false);
                break;
            case 4:
                player = new PlainVideoPlayerView(container);
                break;
            case 5:
                player = new LightPlayerView(container, true);
                break;
            case 6:
                player = new ColumbusVideoPlayerView(context);
                break;
            case 7:
                player = new ColumbusPicPlayerView(context);
                break;
            case 8:
                player = new AdmobVideoPlayerView(context);
                break;
            case 9:
                player = new AdmobPicPlayerView(context);
                break;
            case 10:
                player = new InmobiVideoPlayerView(context);
                break;
            case 11:
                player = new InmobiPicPlayerView(context);
                break;
            default:
                player = new EmptyPlayerView(context);
                break;
        }
        AppMethodBeat.o(59836);
        return player;
    }


    /**
     * An action on the player view (its play-now control) is passed on to the listeners as a
     * player event.
     */
    public void onActionClick() {
        listeners.onVideoReset();
    }

    /**
     * The player view let go of its player: the timer stops, the screen may turn off and the
     * listeners get onVideoRelease. completed makes buffering changes be ignored until the next
     * play.
     */
    public void onPlayerDetached() {
        progressTimer.stop();
        completed = true;
        paused = false;
        setKeepScreenOn(false);
        listeners.onVideoRelease();
    }
}
