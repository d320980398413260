/*
 * Links a countdown timer to the screen's progress ring, countdown text, checkmark and tip, and
 * keeps a running count of finished videos. StatusObserver starts or detaches the timer. Each tick
 * goes to WatchCountdownListener, which updates the views and, at zero, reports finish, raises
 * watchedCount and calls onWatchFinished. The view fields and zalsaViaItem are set from outside
 * and are null-checked wherever they are used. remainingSeconds is shared: the listener writes it
 * on each tick, and StatusObserver restarts the timer from it.
 */
package app.taskcenter;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.BaseNorteRiaActivity;
import com.alnevia.video.norteria.CommonNorteRiaActivity;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.view.CircleProgressView;

import app.account.AccountManager2;
import common.core.event.EventBus;
import app.collage.edit.CountdownTimer;
import app.coroutine.CoroutineProvider;
import app.common.util.DisplayUtils;
import app.alvenia.WatchHistoryStore;
import app.norteria.SlideFeedPresenter;
import app.util.AppUtilsKt;

import java.util.Arrays;

import k1.c0.h;

import kotlinx.coroutines.Job;

/**
 * Runs the per-video watch countdown on a slide video screen and counts finished videos. A
 * CommonNorteRiaActivity gets a toast and hands its task id on. Other activities track watched
 * doc ids, post task progress and show a count tip.
 */
public final class TaskRewardController {
    public CountdownTimer countdownTimer;
    public CircleProgressView progressView;
    public TextView countdownText;
    public ImageView checkmarkView;
    public TextView tipText;
    /**
     * Videos finished on this controller; onTick raises it by one for each countdown that reaches
     * zero.
     */
    public int watchedCount;
    public ZalsaViaItem zalsaViaItem;
    /**
     * Set once the appear event has gone out, so StatusObserver sends it only once.
     */
    public boolean appearReported;
    /**
     * Set by onTick when the third video finishes for a signed-in user.
     */
    public Job job;
    public final BaseNorteRiaActivity activity;
    public final String mDataId;
    /**
     * Length of a full countdown, used as the denominator for the progress ring.
     */
    public int totalSeconds;
    public int remainingSeconds;
    /**
     * One listener is built per controller and reused; StatusObserver attaches it to the timer
     * each time a countdown starts.
     */
    public final CountdownTimer.CountdownListener countdownListener;

    static {
        AppMethodBeat.i(32203);
        AppMethodBeat.o(32203);
    }

    private final class WatchCountdownListener implements CountdownTimer.CountdownListener {
        @Override
        public void onTick(int i) {
            AppMethodBeat.i(32160);
            TaskRewardController taskRewardController = TaskRewardController.this;
            taskRewardController.remainingSeconds = i;
            if (i <= 0) {
                // The finish event carries the count from before it is raised, so the first
                // finished video reports bars 0.
                CountdownStatsReporter.reportCountDown("finish", isCommonSlideActivity(taskRewardController) ? -1 : TaskRewardController.this.watchedCount);
                TaskRewardController taskRewardController2 = TaskRewardController.this;
                int i2 = taskRewardController2.watchedCount + 1;
                taskRewardController2.watchedCount = i2;
                TaskRewardController.onWatchFinished(taskRewardController2, i2);
                // Only non-common activities record watched ids and post task progress. With no
                // zalsaViaItem the count still rises, but nothing is recorded or posted.
                if (!isCommonSlideActivity(TaskRewardController.this)) {
                    WatchHistoryStore watchHistoryStore = WatchHistoryStore.instance;
                    // Read before appending, so the stored list grows by one id for each finished
                    // video.
                    String watchedIds = watchHistoryStore.getWatchedDocIds();
                    ZalsaViaItem item = TaskRewardController.this.zalsaViaItem;
                    if (item != null) {
                        if (TextUtils.isEmpty(watchedIds)) {
                            // The first id is stored alone and later ones are joined with commas,
                            // for example "d1" and then "d1,d2".
                            watchHistoryStore.setWatchedDocIds(item.docId);
                        } else {
                            watchHistoryStore.setWatchedDocIds(new StringBuilder().append(watchedIds).append(",").append(item.docId).toString());
                        }
                        // The posted count is watchedCount after it has been raised.
                        EventBus.getInstance().with("task_center_task_complete").postValue(new TaskCompleteBean("ssss_taskcenter_university", TaskRewardController.this.watchedCount));
                        TaskRewardController taskRewardController3 = TaskRewardController.this;
                        AppMethodBeat.i(32251);
                        AppMethodBeat.i(32196);
                        // the third watched video starts the reward request for signed-in users
                        if (taskRewardController3.watchedCount == 3) {
                            AccountManager2 accountManager = AccountManager2.getInstance();
                            String userId = accountManager.getUserId();
                            // A signed-in user is one with a non-empty id.
                            if (userId.length() > 0) {
                                taskRewardController3.job = AppUtilsKt.launch(CoroutineProvider.instance.getScope(), null, null, new TaskStartRequester(null), 3);
                            }
                        }
                        AppMethodBeat.o(32196);
                        AppMethodBeat.o(32251);
                    }
                }
            } else {
                TextView textView = taskRewardController.countdownText;
                if (textView != null) {
                    textView.setText(String.valueOf(i));
                }
                TaskRewardController taskRewardController4 = TaskRewardController.this;
                CircleProgressView circleProgressView = taskRewardController4.progressView;
                if (circleProgressView != null) {
                    int total = taskRewardController4.totalSeconds;
                    // Integer percent of time elapsed: with 30 seconds in total and 12 left,
                    // (30-12)*100/30 = 60. With 29 left it is 3, rounded down.
                    circleProgressView.setCurrent((total - i) * 100 / total);
                }
            }
            AppMethodBeat.o(32160);
        }
    }

    /**
     * totalSeconds and remainingSeconds both start at 30, so a new controller counts down a full
     * 30 seconds.
     */
    public TaskRewardController(BaseNorteRiaActivity baseNorteRiaActivity, String str) {
        AppMethodBeat.i(32200);
        this.activity = baseNorteRiaActivity;
        this.mDataId = str;
        this.totalSeconds = 30;
        this.remainingSeconds = 30;
        this.countdownListener = new WatchCountdownListener();
        AppMethodBeat.o(32200);
    }

    /**
     * Common slide activities skip the per-item tracking, leave bars out of reports and show a
     * toast instead of the count tip.
     */
    public static final boolean isCommonSlideActivity(TaskRewardController taskRewardController) {
        AppMethodBeat.i(32241);
        boolean z = taskRewardController.activity instanceof CommonNorteRiaActivity;
        AppMethodBeat.o(32241);
        return z;
    }

    /**
     * Shows the finished state: it fills the ring, sets the tip for the activity type, hides the
     * countdown number and shows the yellow checkmark. i2 is the count put into the tip for
     * non-common activities.
     */
    public static final void onWatchFinished(TaskRewardController taskRewardController, int i2) {
        AppMethodBeat.i(32217);
        AppMethodBeat.i(32183);
        CircleProgressView circleProgressView = taskRewardController.progressView;
        if (circleProgressView != null) {
            circleProgressView.setCurrent(100);
        }
        BaseNorteRiaActivity baseNorteRiaActivity = taskRewardController.activity;
        if (baseNorteRiaActivity instanceof CommonNorteRiaActivity) {
            TextView textView = taskRewardController.tipText;
            String str = null;
            if (textView != null) {
                Resources finishedResources;
                String finishedText;
                if (baseNorteRiaActivity != null && (finishedResources = baseNorteRiaActivity.getResources()) != null) {
                    finishedText = finishedResources.getString(R.string.watch_finished);
                } else {
                    finishedText = null;
                }
                textView.setText(finishedText);
            }
            AppCompatActivity context = taskRewardController.activity;
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    String str2 = taskRewardController.mDataId;
                    AppMethodBeat.i(32191);
                    // The effect tip is the default. Only the audio and duet ids pick another, and
                    // an empty or unknown id keeps the default.
                    int tipRes = R.string.task_center_tips_effect;
                    if (TextUtils.isEmpty(str2)) {
                        AppMethodBeat.o(32191);
                    } else {
                        // The hash switch narrows the candidates and equals confirms the match, so
                        // a string that only shares the hash keeps the default.
                        int hashCode = str2.hashCode();
                        if (hashCode != -1133903226) {
                            if (hashCode != -794033392) {
                                if (hashCode == 1255487895) {
                                    // the effect task keeps the default tip
                                    str2.equals("ssss_taskcenter_effect");
                                }
                            } else if (str2.equals("ssss_taskcenter_audio")) {
                                tipRes = R.string.task_center_tips_audio;
                            }
                        } else if (str2.equals("ssss_taskcenter_duet")) {
                            tipRes = R.string.task_center_tips_dust;
                        }
                        AppMethodBeat.o(32191);
                    }
                    str = resources.getString(tipRes);
                }
            }
            // 108 dp is converted to pixels with the application context before it is passed.
            AppUtilsKt.showBottomToast(str, 0, DisplayUtils.dp2px(NewsApplication.ContextHolder.getContext(), 108), 0);
            BaseNorteRiaActivity baseNorteRiaActivity2 = taskRewardController.activity;
            if (baseNorteRiaActivity2 != null) {
                SlideFeedPresenter slideFeedPresenter = baseNorteRiaActivity2.norteRiaPresenter;
                if (slideFeedPresenter != null) {
                    String str3 = taskRewardController.mDataId;
                    AppMethodBeat.i(22537);
                    NorteRiaController norteRiaController = slideFeedPresenter.norteRiaController;
                    if (norteRiaController != null) {
                        // Passes this task's id on to the feed's controller.
                        norteRiaController.setTaskDataId(str3);
                    }
                    AppMethodBeat.o(22537);
                }
            }
        } else if (baseNorteRiaActivity != null) {
            // Three or more finished videos pick the finished text and fewer pick the
            // keep-watching text; both are formatted with i2.
            String string = baseNorteRiaActivity.getString(taskRewardController.watchedCount >= 3 ? R.string.watching_finished : R.string.keep_watching);
            String text = String.format(string, Arrays.copyOf(new Object[]{i2}, 1));
            SpannableString spannableString = new SpannableString(text);
            // Colors only the first character; flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(baseNorteRiaActivity.getResources().getColor(R.color.task_center_yellow)), 0, 1, 18);
            TextView textView2 = taskRewardController.tipText;
            if (textView2 != null) {
                textView2.setText(spannableString);
            }
        }
        TextView textView3 = taskRewardController.countdownText;
        if (textView3 != null) {
            // 8 is View.GONE and the 0 below is View.VISIBLE, which swaps the number for the
            // checkmark.
            textView3.setVisibility(8);
        }
        ImageView imageView = taskRewardController.checkmarkView;
        if (imageView != null) {
            imageView.setVisibility(0);
        }
        ImageView imageView2 = taskRewardController.checkmarkView;
        if (imageView2 != null) {
            imageView2.setImageDrawable(AppCompatResources.getDrawable(NewsApplication.ContextHolder.getContext(), R.drawable.ic_yellow_checkmark));
        }
        AppMethodBeat.o(32183);
        AppMethodBeat.o(32217);
    }

    // true when the item id matches the current item of a non-common slide activity
    public final boolean matchesCurrentItem(String str) {
        AppMethodBeat.i(32176);
        BaseNorteRiaActivity baseNorteRiaActivity = this.activity;
        boolean z = false;
        if (!(baseNorteRiaActivity instanceof CommonNorteRiaActivity)) {
            ZalsaViaItem item = this.zalsaViaItem;
            // With no current item, the id is compared with the text "null"; a common activity
            // always gives false.
            z = h.a(str, String.valueOf(item != null ? item.docId : null), false, 2);
        }
        AppMethodBeat.o(32176);
        return z;
    }
}
