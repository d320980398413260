/*
 * Times how long a video item takes to load and, when a load ends or fails, decides whether to
 * replay the item or remove it so playback can move on. onPreparePlay stores the item and start
 * time, then posts timeoutTask on the main handler with the configured timeout2 delay;
 * onErrorRetry restarts that same timer. checkLoadTimeout compares the elapsed load time with
 * timeout1 and timeout2, checks network state and bandwidth, and calls the listener's replay or
 * remove callback. reset clears the item and the timer. Every decision requires a non-null,
 * enabled strategy; most also require a current item.
 */
package app.video.timeout;

import android.os.SystemClock;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;

import app.ad.anim.AdButtonKt;
import app.abtest2.RemoteConfig;
import app.util.AppUtilsKt;
import app.util.MainHandler;
import app.util.NetCheckUtils;
import ad.media.PlayerManager;

import java.util.ArrayList;
import java.util.List;

import miui.common.log.LogRecorder;

public final class NorteRiaTimeoutManager {
    /**
     * Receives the timeout, replay and remove callbacks; it may be null, and then every callback
     * is skipped.
     */
    public final TimeoutListener listener;
    /**
     * The item whose load is being timed, set only by onPreparePlay and cleared by reset;
     * onErrorRetry, checkLoadTimeout, reset and the replay and remove helpers do nothing while it
     * is null.
     */
    public ZalsaViaItem currentItem;
    /**
     * The SystemClock.elapsedRealtime() value from when the timer was last armed, so the measured
     * load time is unaffected by wall-clock changes; it is 0 after reset.
     */
    public long startTime;
    /**
     * Read once in the constructor from the "video_timeout" key; nothing shown here reloads it.
     */
    public RemoteConfig.VideoTimeoutConfig strategy;
    public final Runnable timeoutTask;

    static {
        AppMethodBeat.i(33139);
        AppMethodBeat.o(33139);
    }

    public interface TimeoutListener {
        void onReplayVideo(ZalsaViaItem zalsaViaItem, boolean z);

        void onRemoveVideo(ZalsaViaItem zalsaViaItem);

        void onTimeout();
    }

    public NorteRiaTimeoutManager(TimeoutListener timeoutListener) {
        AppMethodBeat.i(33137);
        this.listener = timeoutListener;
        AppMethodBeat.i(33082);
        AppMethodBeat.i(30919);
        RemoteConfig.VideoTimeoutConfig videoTimeoutConfig = RemoteConfig.configStore.getConfig("video_timeout", RemoteConfig.VideoTimeoutConfig.class);
        AppMethodBeat.o(30919);
        this.strategy = videoTimeoutConfig;
        LogRecorder.d(4, "NorteRiaTimeoutManager", "updateStrategy enable: " + videoTimeoutConfig.isEnable() + ", timeout1: " + videoTimeoutConfig.getTimeout1() + ", " + "timeout2: " + videoTimeoutConfig.getTimeout2() + ", bitrateFor4G: " + videoTimeoutConfig.getBitrateFor4G() + ", " + "bitrateForWifi: " + videoTimeoutConfig.getBitrateForWifi());
        AppMethodBeat.o(33082);
        // One Runnable is kept for the manager's lifetime so that cancelTimeout removes exactly
        // the callback that was posted; each arm cancels before posting, so at most one timeout is
        // pending.
        this.timeoutTask = new Runnable() {
            @Override
            public final void run() {
                AppMethodBeat.i(33079);
                TimeoutListener timeoutListener = NorteRiaTimeoutManager.this.listener;
                if (timeoutListener != null) {
                    timeoutListener.onTimeout();
                }
                AppMethodBeat.o(33079);
            }
        };
        AppMethodBeat.o(33137);
    }

    /**
     * Called before each new post and whenever a load outcome is handled, so an item that already
     * loaded or failed does not later trigger onTimeout.
     */
    public final void cancelTimeout() {
        AppMethodBeat.i(33115);
        MainHandler.removeCallbacks2(this.timeoutTask);
        AppMethodBeat.o(33115);
    }

    public final boolean isStrategyEnabled() {
        AppMethodBeat.i(33119);
        RemoteConfig.VideoTimeoutConfig videoTimeoutConfig = this.strategy;
        // A missing config counts as disabled, which turns off every method gated on this check.
        boolean enabled = videoTimeoutConfig != null && videoTimeoutConfig.isEnable();
        AppMethodBeat.o(33119);
        return enabled;
    }

    /**
     * A next item exists only when position < size - 1. With size 5, position = 3 removes the current item and position
     * = 4 replays it. An empty list always replays.
     */
    public final void removeCurrentAndRetry(List<? extends BaseFlowItem> items, int position) {
        // In either branch, nothing happens if no item is current or no listener is set.
        AppMethodBeat.i(33104);
        if (position < items.size() - 1) {
            LogRecorder.d(4, "NorteRiaTimeoutManager", "setRetryRemoveCurrentVideo, success");
            ZalsaViaItem zalsaViaItem = this.currentItem;
            if (zalsaViaItem != null) {
                TimeoutListener timeoutListener = this.listener;
                if (timeoutListener != null) {
                    timeoutListener.onRemoveVideo(zalsaViaItem);
                    AppMethodBeat.o(33104);
                    return;
                }
            }
            AppMethodBeat.o(33104);
            return;
        }
        LogRecorder.d(4, "NorteRiaTimeoutManager", "setRetryRemoveCurrentVideo, no next, set replay video");
        ZalsaViaItem zalsaViaItem2 = this.currentItem;
        if (zalsaViaItem2 != null) {
            TimeoutListener timeoutListener2 = this.listener;
            if (timeoutListener2 != null) {
                timeoutListener2.onReplayVideo(zalsaViaItem2, true);
                AppMethodBeat.o(33104);
                return;
            }
        }
        AppMethodBeat.o(33104);
    }

    /**
     * The flag goes straight to the listener: checkLoadTimeout passes false, and the no-next
     * branch of removeCurrentAndRetry passes true.
     */
    public final void replayCurrent(boolean replay) {
        AppMethodBeat.i(33106);
        ZalsaViaItem zalsaViaItem = this.currentItem;
        if (zalsaViaItem != null) {
            TimeoutListener timeoutListener = this.listener;
            if (timeoutListener != null) {
                timeoutListener.onReplayVideo(zalsaViaItem, replay);
            }
        }
        AppMethodBeat.o(33106);
    }

    public final void onErrorRetry() {
        AppMethodBeat.i(33093);
        if (!isStrategyEnabled() || this.currentItem == null) {
            AppMethodBeat.o(33093);
            return;
        }
        RemoteConfig.VideoTimeoutConfig videoTimeoutConfig = this.strategy;
        if (videoTimeoutConfig != null) {
            long e = videoTimeoutConfig.getTimeout2();
            // Restarting the clock makes checkLoadTimeout measure from this retry rather than from
            // the first prepare; the full timeout2 is used again as the delay.
            this.startTime = SystemClock.elapsedRealtime();
            AppMethodBeat.i(33110);
            cancelTimeout();
            MainHandler.postDelayed2(this.timeoutTask, e);
            AppMethodBeat.o(33110);
            AppMethodBeat.o(33093);
            return;
        }
        LogRecorder.d(4, "NorteRiaTimeoutManager", "onErrorRetry, timeout=0, return");
        AppMethodBeat.o(33093);
    }

    public final void onPreparePlay(ZalsaViaItem zalsaViaItem, boolean z) {
        AppMethodBeat.i(33085);
        if (isStrategyEnabled()) {
            AppMethodBeat.i(33125);
            // Items for which AdButtonKt.isCurrentItem returns true, ad items, and calls with z
            // set are not timed, and in those cases currentItem is left unchanged.
            boolean skipTimeout = AdButtonKt.isCurrentItem(zalsaViaItem) || zalsaViaItem.isAd();
            AppMethodBeat.o(33125);
            if (!skipTimeout && !z) {
                RemoteConfig.VideoTimeoutConfig videoTimeoutConfig = this.strategy;
                if (videoTimeoutConfig != null) {
                    long e = videoTimeoutConfig.getTimeout2();
                    // The item is stored only when a timer is actually armed, so later outcome
                    // checks refer to the item being timed.
                    this.currentItem = zalsaViaItem;
                    this.startTime = SystemClock.elapsedRealtime();
                    AppMethodBeat.i(33110);
                    cancelTimeout();
                    MainHandler.postDelayed2(this.timeoutTask, e);
                    AppMethodBeat.o(33110);
                    AppMethodBeat.o(33085);
                    return;
                }
                LogRecorder.d(4, "NorteRiaTimeoutManager", "onPreparePlay, timeout=0, return");
                AppMethodBeat.o(33085);
                return;
            }
        }
        // Reached when the strategy is off or the item is skipped; this cancels any timer left
        // over from a previous item.
        cancelTimeout();
        LogRecorder.d(4, "NorteRiaTimeoutManager", "onPreparePlay, return");
        AppMethodBeat.o(33085);
    }

    /**
     * Returns a report reason only for three outcomes and null otherwise; the toast and listener
     * call still happen on the paths that return null.
     */
    public final String checkLoadTimeout(String message, List<? extends BaseFlowItem> items, int position) {
        AppMethodBeat.i(33098);
        if (!isStrategyEnabled() || this.currentItem == null) {
            AppMethodBeat.o(33098);
            return null;
        }
        // Cancelling first stops onTimeout from also firing after this outcome has been handled.
        cancelTimeout();
        // For example, with timeout1 = 3000 and timeout2 = 8000, an elapsed 1200 takes the
        // quick-failure branch, 5000 takes the bandwidth check, and 9000 takes the timeout2
        // branch.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
        RemoteConfig.VideoTimeoutConfig videoTimeoutConfig = this.strategy;
        if (videoTimeoutConfig == null) {
            AppMethodBeat.o(33098);
            return null;
        }
        long timeout1 = videoTimeoutConfig.getTimeout1();
        RemoteConfig.VideoTimeoutConfig videoTimeoutConfig2 = this.strategy;
        if (videoTimeoutConfig2 == null) {
            AppMethodBeat.o(33098);
            return null;
        }
        long timeout2 = videoTimeoutConfig2.getTimeout2();
        long bandwidthEstimateKbps = PlayerManager.getBandwidthEstimateKbps();
        boolean isNetworkAvailable = NetCheckUtils.isNetworkAvailable();
        boolean isWifi = NetCheckUtils.isWifi();
        RemoteConfig.VideoTimeoutConfig videoTimeoutConfig3 = this.strategy;
        // The threshold depends on the network type: the wifi bitrate on wifi, otherwise the 4G
        // bitrate, and 0 when there is no strategy.
        long targetBitrateKbps = isWifi ? videoTimeoutConfig3 != null ? videoTimeoutConfig3.getBitrateForWifi() : 0 : videoTimeoutConfig3 != null ? videoTimeoutConfig3.getBitrateFor4G() : 0;
        StringBuilder log = new StringBuilder("loadUseTime: ");
        log.append(elapsedRealtime);
        log.append(", timeout1: ");
        log.append(timeout1);
        log.append(", ");
        log.append("timeout2: ");
        log.append(timeout2);
        log.append(", bitrateKbps: ");
        log.append(bandwidthEstimateKbps);
        log.append(", isNetworkOk: ");
        log.append(isNetworkAvailable);
        log.append(", isWifi: ");
        log.append(isWifi);
        log.append(", targetBitrateKbps: ");
        log.append(targetBitrateKbps);
        LogRecorder.d(4, "NorteRiaTimeoutManager", log.toString());
        // A failure before timeout1 counts as quick. Only a message containing "unable to
        // connect", matched case-insensitively, is treated as a network problem and replays the
        // item; a null or any other message removes the item or replays it when it is last.
        if (elapsedRealtime < timeout1) {
            if (message != null) {
                String lowerCase = message.toLowerCase();
                if (lowerCase.contains("unable to connect")) {
                    LogRecorder.d(4, "NorteRiaTimeoutManager", "soon fail, unable to connect");
                    AppUtilsKt.showShortToastRes(R.string.no_network);
                    replayCurrent(false);
                } else {
                    LogRecorder.d(4, "NorteRiaTimeoutManager", "soon fail, other reason");
                    AppUtilsKt.showShortToastRes(R.string.could_not_get_info);
                    removeCurrentAndRetry(items, position);
                }
            } else {
                LogRecorder.d(4, "NorteRiaTimeoutManager", "soon fail, other reason");
                AppUtilsKt.showShortToastRes(R.string.could_not_get_info);
                removeCurrentAndRetry(items, position);
            }
        } else if (timeout1 <= elapsedRealtime && timeout2 > elapsedRealtime) {
            if (!isNetworkAvailable) {
                LogRecorder.d(4, "NorteRiaTimeoutManager", "timeout1, no network");
                AppUtilsKt.showShortToastRes(R.string.no_network);
                replayCurrent(false);
                AppMethodBeat.o(33098);
                return "1load_non_net";
            } else if (bandwidthEstimateKbps >= targetBitrateKbps) {
                LogRecorder.d(4, "NorteRiaTimeoutManager", "timeout1, network is great");
                AppUtilsKt.showShortToastRes(R.string.could_not_get_info);
                removeCurrentAndRetry(items, position);
                AppMethodBeat.o(33098);
                return "1load_net_available";
            } else {
                LogRecorder.d(4, "NorteRiaTimeoutManager", "timeout1, network is not good");
                AppUtilsKt.showShortToastRes(R.string.no_network);
                replayCurrent(false);
            }
        } else if (elapsedRealtime >= timeout2) {
            // After the longer limit the failure is put down to a weak network, so the item is
            // replayed rather than removed.
            LogRecorder.d(4, "NorteRiaTimeoutManager", "timeout2");
            AppUtilsKt.showShortToastRes(R.string.no_network);
            replayCurrent(false);
            AppMethodBeat.o(33098);
            return "2load_net_weak";
        }
        AppMethodBeat.o(33098);
        return null;
    }

    /**
     * Does nothing while the strategy is disabled or no item is set; otherwise it clears the item
     * and start time and cancels the pending timeout, ready for the next onPreparePlay.
     */
    public final void reset() {
        AppMethodBeat.i(33089);
        if (!isStrategyEnabled() || this.currentItem == null) {
            AppMethodBeat.o(33089);
            return;
        }
        this.currentItem = null;
        this.startTime = 0;
        cancelTimeout();
        AppMethodBeat.o(33089);
    }
}
