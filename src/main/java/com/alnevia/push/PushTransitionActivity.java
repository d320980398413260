/*
 * Acts as a short-lived landing screen for push and share entries. Once the privacy state is set,
 * it reads the launch intent and uses the content type to choose between fetching a detail item
 * and opening a web page, vertical video list, topic, deep link or home screen; it then finishes.
 * Fetches go through a ContentDetailPresenter attached to this activity, which answers through
 * setDetailView, showEmptyState or hideLoading. A 3-second timeout runnable on the handler covers
 * the case where no answer comes. Each answer cancels that runnable and reports its outcome with
 * the time elapsed since startTime.
 */
package com.alnevia.push;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.shimmer.ShimmerDrawable;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.privacy.PrivacyBaseActivity;

import app.status.ListenerRegistry;
import app.deeplink.DeepLinkHelper;
import app.detail.request.ContentDetailPresenter;
import app.push2.PushTransitionIntentTask;
import app.push2.PushTransitionPushIdTask;
import app.push2.PushTransitionUpgradeCallback;
import app.push.report.PushReportHelper;
import app.upgrade.UpgradeStatusForwarder;
import app.util.ActivityStack;
import app.util.CoroutineUtils;
import app.download.task.AppUtils;

import java.util.ArrayList;
import java.util.Stack;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/push")
public class PushTransitionActivity extends PrivacyBaseActivity implements ContentDetailPresenter.DetailView {
    public String contentType;
    /**
     * Entry kind taken from the "enter_way" extra, defaulting to 1. Values 1 and 16 set the
     * request channel to "push" and all others to "share"; 16 also starts the push-id task, and 23
     * and 24 override the item's channel.
     */
    public int enterWay;
    /**
     * Created while the activity is constructed on the main thread, so the timeout runs on the
     * main thread.
     */
    public Handler handler;
    public ShimmerFrameLayout loadingView;
    /**
     * Content id used in every request-result report; for "url" pushes it holds the page address.
     */
    public String newsId;
    public ContentDetailPresenter pushHelper;
    public String channelId;
    /**
     * Set at construction and reset by playContent, so reported durations count from the latest
     * fetch start.
     */
    public long startTime;
    public String topicKey;
    public Runnable timeoutRunnable;

    public PushTransitionActivity() {
        AppMethodBeat.i(32496);
        enterWay = 1;
        handler = new Handler();
        // Gives up when the detail request does not answer in time.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(32492);
                // The duration runs from startTime; for example, it is about 3000 ms when the
                // delayed run fires on time after playContent.
                PushReportHelper.reportDetailPageRequestResult(newsId, false, "time_out", SystemClock.elapsedRealtime() - startTime);
                AppMethodBeat.i(32570);
                AppMethodBeat.i(32500);
                AppUtils.navigateToNewHome();
                finish();
                AppMethodBeat.o(32500);
                AppMethodBeat.o(32570);
                AppMethodBeat.o(32492);
            }
        };
        startTime = SystemClock.elapsedRealtime();
        AppMethodBeat.o(32496);
    }

    /** The presenter's failure callback: a failed or empty fetch ends like an error. */
    @Override
    public void hideLoading() {
        showErrorState();
    }

    /**
     * Cancels the pending timeout first so the timeout does not also report. It then reports
     * "detail_page_error" and goes to the new home screen.
     */
    public void showErrorState() {
        AppMethodBeat.i(32554);
        this.handler.removeCallbacks(this.timeoutRunnable);
        PushReportHelper.reportDetailPageRequestResult(this.newsId, false, "detail_page_error", SystemClock.elapsedRealtime() - this.startTime);
        AppMethodBeat.i(32500);
        AppUtils.navigateToNewHome();
        finish();
        AppMethodBeat.o(32500);
        AppMethodBeat.o(32554);
    }

    @Override
    public void showEmptyState() {
        // Unlike the error path, this path shows a video-not-found toast and goes to the default
        // home rather than the new home.
        AppMethodBeat.i(32558);
        this.handler.removeCallbacks(this.timeoutRunnable);
        CoroutineUtils.showToastRes(R.string.video_not_found);
        PushReportHelper.reportDetailPageRequestResult(this.newsId, false, "detail_page_null", SystemClock.elapsedRealtime() - this.startTime);
        AppUtils.navigateToDefaultNewHome();
        finish();
        AppMethodBeat.o(32558);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_transition;
    }

    @Override
    public int getDefaultTheme() {
        return R.style.DetailTheme;
    }

    @Override
    public void setPrivacyState(int state) {
        // All intent handling happens here. The shimmer starts and the presenter is attached
        // before any playContent call can issue a request.
        AppMethodBeat.i(32498);
        this.loadingView = findViewById(R.id.trend_frame);
        this.loadingView.startShimmer();
        this.pushHelper = new ContentDetailPresenter();
        this.pushHelper.attach(this);
        Intent intent = getIntent();
        AppMethodBeat.i(32506);
        // A missing extra keeps the constructor's default of 1.
        this.enterWay = intent.getIntExtra("enter_way", this.enterWay);
        LogRecorder.d(4, "PushTransitionActivity", "PushTransitionActivity start, mEnterWay=" + this.enterWay);
        int way = this.enterWay;
        if (way == 1 || way == 16) {
            this.pushHelper.channelId = "push";
        } else {
            this.pushHelper.channelId = "share";
        }
        // Only push entries that carry a non-empty "push_message" take this branch; every other
        // entry reads plain extras.
        if (way == 1 && !TextUtils.isEmpty(intent.getStringExtra("push_message"))) {
            String msgs = intent.getStringExtra("push_message");
            JSONObject jsonObject = null;
            // Malformed JSON leaves jsonObject null, which sends the user home below; the
            // background task still runs with that null.
            try {
                jsonObject = new JSONObject(msgs);
            } catch (JSONException e) {
                LogRecorder.e(4, "PushTransitionActivity", "handleIntent JSONException.", e);
            }
            final JSONObject finalJsonObject = jsonObject;
            AppMethodBeat.i(32526);
            if (finalJsonObject != null) {
                try {
                    // optString returns "" for absent keys, so a push without "content" ends at
                    // the home screen.
                    this.contentType = finalJsonObject.optString("type");
                    String title = finalJsonObject.optString("title");
                    this.channelId = finalJsonObject.optString("channelId");
                    this.newsId = finalJsonObject.optString("content");
                    if (TextUtils.isEmpty(this.newsId)) {
                        AppUtils.navigateToNewHome();
                        finish();
                    } else if (!TextUtils.isEmpty(this.contentType)) {
                        // Maps push types to presenter item types: video and vertical_video use 0,
                        // gif uses 3 and altas uses 2.
                        switch (this.contentType) {
                            case "video":
                            case "vertical_video":
                                playContent(this.newsId, 0);
                                break;
                            case "gif":
                                playContent(this.newsId, 3);
                                break;
                            case "altas":
                                playContent(this.newsId, 2);
                                break;
                            case "url":
                                AppUtils.navigateToWeb(this.newsId, title, this.channelId);
                                finish();
                                break;
                            case "notification_msg": {
                                // Here "content" is read again, this time as a JSON object. The
                                // message id list is copied entry by entry, and a missing array
                                // gives an empty list.
                                JSONObject jsonObject2 = finalJsonObject.optJSONObject("content");
                                if (jsonObject2 != null) {
                                    JSONArray jsonArray = jsonObject2.optJSONArray("msgIdList");
                                    String msgId = jsonObject2.optString("docId");
                                    int type = jsonObject2.optInt("contentType");
                                    String noticeType = jsonObject2.optString("noticeType");
                                    ArrayList<String> msgIdList = new ArrayList<>();
                                    if (jsonArray != null) {
                                        for (int index = 0; index < jsonArray.length(); index++) {
                                            msgIdList.add(jsonArray.optString(index));
                                        }
                                    }
                                    AppUtils.navigateToVerticalVideo(msgId, msgIdList, type, 1, noticeType, noticeType);
                                    finish();
                                }
                                break;
                            }
                            case "topic": {
                                JSONObject topicObject = finalJsonObject.optJSONObject("content");
                                if (topicObject != null) {
                                    AppUtils.navigateToTopicDetail(null, topicObject.optString("topicKey"), "", topicObject.optString("topicLan"), 1);
                                    finish();
                                }
                                break;
                            }
                            case "schema": {
                                String uri = finalJsonObject.optString("content");
                                if (!TextUtils.isEmpty(uri)) {
                                    // A deep link the helper cannot handle opens the web activity
                                    // with "need_upgrade_app" in the address argument.
                                    if (DeepLinkHelper.handleUrlString(this, uri, "push", 1, null)) {
                                        finish();
                                    } else {
                                        AppUtils.navigateToWeb("need_upgrade_app", title, this.channelId);
                                        finish();
                                    }
                                }
                                break;
                            }
                            default: {
                                // Unknown type: check for an app upgrade.
                                PushTransitionUpgradeCallback upgradeCallback = new PushTransitionUpgradeCallback(this, title);
                                AppMethodBeat.i(32451);
                                // The callback, holding this activity and the title, is wrapped in
                                // a forwarder and registered with the shared listener registry;
                                // this case does not call finish itself.
                                UpgradeStatusForwarder forwarder = new UpgradeStatusForwarder(upgradeCallback);
                                AppMethodBeat.i(50613);
                                ListenerRegistry.INSTANCE.addListener(true, forwarder);
                                AppMethodBeat.o(50613);
                                AppMethodBeat.o(32451);
                                break;
                            }
                        }
                    } else {
                        // An empty type opens the web activity with "not_support" in the address
                        // argument.
                        AppUtils.navigateToWeb("not_support", title, this.channelId);
                        finish();
                    }
                } catch (Exception e3) {
                    // Any exception during dispatch falls back to the new home screen.
                    AppUtils.navigateToNewHome();
                    finish();
                }
            } else {
                AppUtils.navigateToNewHome();
                finish();
            }
            AppMethodBeat.o(32526);
            // Runs after dispatch in every push-message case with the raw intent, even when the
            // JSON could not be parsed.
            CoroutineUtils.runInBackground(new PushTransitionIntentTask(this, finalJsonObject, intent));
        } else {
            this.newsId = intent.getStringExtra("newsId");
            this.contentType = intent.getStringExtra("content_type");
            this.topicKey = intent.getStringExtra("topicKey");
            this.channelId = intent.getStringExtra("channelId");
            String contentId = this.newsId;
            AppMethodBeat.i(32518);
            // A missing content_type becomes "", so the string switch below cannot throw and
            // setDetailView can compare it later.
            String type = this.contentType != null ? this.contentType : "";
            this.contentType = type;
            int kind;
            // Maps the type to an intermediate kind and then to a presenter item type. For
            // example, "vertical_ugc_video" is kind 0 and item type 4, while "vertical_video" and
            // "video" both end at item type 0.
            switch (type) {
                case "vertical_ugc_video":
                    kind = 0;
                    break;
                case "vertical_video":
                    kind = 1;
                    break;
                case "gif":
                    kind = 2;
                    break;
                case "altas":
                    kind = 3;
                    break;
                case "video":
                    kind = 4;
                    break;
                default:
                    kind = -1;
                    break;
            }
            if (kind == 0) {
                playContent(contentId, 4);
            } else if (kind == 1) {
                playContent(contentId, 0);
            } else if (kind == 2) {
                playContent(contentId, 3);
            } else if (kind == 3) {
                playContent(contentId, 2);
            } else if (kind != 4) {
                // Any unmatched type, including the empty one, goes to the default home.
                AppMethodBeat.i(32561);
                AppUtils.navigateToDefaultNewHome();
                AppMethodBeat.o(32561);
                finish();
            } else {
                playContent(contentId, 0);
            }
            AppMethodBeat.o(32518);
            // Only entry way 16 starts the push-id background task.
            if (this.enterWay == 16) {
                CoroutineUtils.runInBackground(new PushTransitionPushIdTask(this, intent));
            }
        }
        AppMethodBeat.o(32506);
        AppMethodBeat.o(32498);
    }

    /**
     * An empty id goes home at once. Otherwise the method restarts the clock, arms the 3000 ms
     * timeout, asks the presenter for the detail and reports the request start. Arming the timeout
     * before the query lets even an immediate callback cancel it.
     */
    public final void playContent(String contentId, int itemType) {
        AppMethodBeat.i(32528);
        if (TextUtils.isEmpty(contentId)) {
            AppUtils.navigateToNewHome();
            finish();
            AppMethodBeat.o(32528);
            return;
        }
        this.startTime = SystemClock.elapsedRealtime();
        this.handler.postDelayed(this.timeoutRunnable, 3000);
        this.pushHelper.queryNewsDetail(contentId, itemType);
        PushReportHelper.reportDetailPageRequestStart(contentId);
        AppMethodBeat.o(32528);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key is ignored while this screen waits.
        AppMethodBeat.i(32537);
        AppMethodBeat.o(32537);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(32533);
        super.onDestroy();
        // Cancelling the timeout here keeps it from navigating after the activity is gone. The
        // presenter is detached and its target is cleared.
        this.handler.removeCallbacks(this.timeoutRunnable);
        ContentDetailPresenter contentDetailPresenter = this.pushHelper;
        if (contentDetailPresenter != null) {
            contentDetailPresenter.detach(this);
            contentDetailPresenter.target = null;
        }
        ShimmerFrameLayout shimmerFrameLayout = this.loadingView;
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.stopShimmer();
        }
        AppMethodBeat.o(32533);
    }

    @Override
    public void setDetailView(ZalsaViaItem newsItem) {
        String target;
        AppMethodBeat.i(32549);
        int way = this.enterWay;
        // Entry ways 23 and 24 overwrite the item's channel before the item is forwarded.
        if (way == 23) {
            newsItem.channelId = "ssss_taskcenter_hot";
        } else if (way == 24) {
            newsItem.channelId = "ssss_taskcenter_university";
        }
        this.handler.removeCallbacks(this.timeoutRunnable);
        String type = this.contentType;
        AppMethodBeat.i(32542);
        // Only the two vertical types go to the moments detail route; every other type, including
        // "gif" and "altas", goes to "/app/web".
        if (!type.equals("vertical_ugc_video") && !type.equals("vertical_video")) {
            target = "/app/web";
        } else {
            target = "/app/moments/detail";
        }
        AppMethodBeat.o(32542);
        PushReportHelper.reportDetailPageRequestResult(this.newsId, true, "", SystemClock.elapsedRealtime() - this.startTime);
        if (TextUtils.equals(target, "/app/moments/detail")) {
            int currentWay = this.enterWay;
            // Push and way-2 entries open the popular-videos screen for a valid item. An invalid
            // item shows a toast and goes home only when this is the sole activity on the stack.
            if (currentWay == 1 || currentWay == 2) {
                if (ZalsaViaItem.isItemValidate(newsItem)) {
                    AppUtils.navigateToPopularVideos(newsItem, null, null);
                } else {
                    CoroutineUtils.showToastRes(R.string.video_removed);
                    Stack<Activity> activities = ActivityStack.INSTANCE.activities;
                    if (activities != null && activities.size() == 1) {
                        AppUtils.navigateToNewHome();
                    }
                }
            } else {
                AppMethodBeat.i(35232);
                // Other entry ways forward the channel, the topic key, the original entry way and
                // the item.
                ARouter.getInstance().build(target).withString("channelId", this.channelId).withString("topicKey", this.topicKey).withInt("enter_way", currentWay).withParcelable("data_item", newsItem).navigation();
                AppMethodBeat.o(35232);
            }
        } else {
            AppMethodBeat.i(35144);
            // The web route always receives enter_way 1, whatever the actual entry way was.
            ARouter.getInstance().build(target).withParcelable("push_news_detail", newsItem).withString("channelId", this.channelId).withInt("enter_way", 1).withString("content_type", this.contentType).navigation();
            AppMethodBeat.o(35144);
        }
        // The activity finishes on every outcome of this method.
        finish();
        AppMethodBeat.o(32549);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
