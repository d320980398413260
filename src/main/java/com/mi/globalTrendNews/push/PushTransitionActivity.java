/*
 * Routes a push tap or a detail intent to the right screen, then finishes. If enter_way is not 1
 * or there is no push_message extra, it reads the newsId and content_type extras and starts a
 * presenter load guarded by a 3-second timeout; the presenter answers through setDetailView or
 * onVideoNotFound. Otherwise it parses push_message as JSON, dispatches on its type to a web page,
 * topic, notification list, ARouter schema or video load, and then sends push click and open
 * analytics. Any step that cannot proceed falls back to the main screen or to home.
 */
package com.mi.globalTrendNews.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.funnypuri.client.R;
import com.mi.globalTrendNews.BaseActivity;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;
import com.mi.globalTrendNews.topic.model.data.Topic;

import common.stats.event.track.request.RequestUtils;
import common.trend.core.router.ArouterNavigator;
import common.trend.core.router.PermissionUtils;
import common.trend.core.callback.ResultCallback;
import common.trend.core.lifecycle.ActivityStack;
import common.trend.core.account.AccountHelper;
import common.trend.core.feed.presenter.VideoDetailPresenter;
import common.trend.core.push.PushFallbackCallback;
import common.trend.core.push.PushReporter;
import common.trend.core.push.PushUtils;
import common.trend.core.push.TimeoutRunnable;

import logging.core.output.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushTransitionActivity extends BaseActivity implements VideoDetailPresenter.Callback {

    public String newsId;
    public String contentType;
    /**
     * Stays 1 when the enter_way extra is absent, which is the value that selects the push_message
     * path; it is forwarded to moments detail and to push-open reporting.
     */
    public int mEnterWay = 1;
    public String channelId; // 记录栏目id
    public String topicKey;

    public VideoDetailPresenter newsPresenter;
    public ShimmerFrameLayout loadingView;

    /**
     * While false, onBackPressed ignores back presses; nothing in this class sets it.
     */
    public boolean canGoBack = false;
    public Handler timeoutHandler = new Handler();
    /**
     * Posted with a 3000 ms delay before every presenter load, and removed in setDetailView and
     * onDestroy.
     */
    public Runnable timeoutRunnable = new TimeoutRunnable(this);

    /**
     * Static accessors that let other classes reach fallbackAndFinish and channelId.
     */
    public static void callFallback(PushTransitionActivity activity) {
        activity.fallbackAndFinish();
    }

    public static String getChannelId(PushTransitionActivity activity) {
        return activity.channelId;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_push_transition);

        loadingView = findViewById(R.id.trend_frame);
        loadingView.i();

        // The presenter's view is wired to this activity before handleIntent runs, because
        // handleIntent may start loadDetail at once.
        newsPresenter = new VideoDetailPresenter();
        newsPresenter.view = this;
        newsPresenter.disposables = new e.b.b.a_2();

        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        mEnterWay = intent.getIntExtra("enter_way", mEnterWay);
        Logger.info("PushTransitionActivity", "PushTransitionActivity start, mEnterWay=" + mEnterWay);
        // The push_message path is taken only when enter_way is 1 and that extra is non-empty;
        // every other launch uses the plain extras.
        if (mEnterWay != 1 ||
                TextUtils.isEmpty(intent.getStringExtra("push_message"))) {
            newsId = intent.getStringExtra("newsId");
            contentType = intent.getStringExtra("content_type");
            topicKey = intent.getStringExtra("topicKey");

            // 这里保存栏目id.
            channelId = intent.getStringExtra("channelId");

            String newsId = this.newsId;
            String type = this.contentType;
            // A null type becomes "" because a switch on a null String throws
            // NullPointerException, and setDetailView later hashes contentType.
            if (type == null) {
                type = "";
            }
            this.contentType = type;
            int detailType;
            // detailType is an intermediate code that the branches below remap: video and
            // vertical_video load with 0, vertical_ugc_video with 4, gif with 3 and altas with 2.
            // For example, "gif" gives detailType 3 and then loadDetail(newsId, 3).
            switch (type) {
                case "vertical_ugc_video":
                    detailType = 2;
                    break;
                case "vertical_video":
                    detailType = 1;
                    break;
                case "gif":
                    detailType = 3;
                    break;
                case "altas":
                    detailType = 4;
                    break;
                case "video":
                    detailType = 0;
                    break;
                default:
                    detailType = -1;
                    break;
            }
            if (detailType != 0 && detailType != 1) {
                if (detailType != 2) {
                    if (detailType != 3) {
                        if (detailType != 4) {
                            // Any other type, including "", goes home and finishes without
                            // loading.
                            handleUnknownType();
                            finish();
                        } else {
                            timeoutHandler.postDelayed(timeoutRunnable, 3000L);
                            newsPresenter.loadDetail(newsId, 2);
                        }
                    } else {
                        timeoutHandler.postDelayed(timeoutRunnable, 3000L);
                        newsPresenter.loadDetail(newsId, 3);
                    }
                } else {
                    timeoutHandler.postDelayed(timeoutRunnable, 3000L);
                    newsPresenter.loadDetail(newsId, 4);
                }
            } else {
                timeoutHandler.postDelayed(timeoutRunnable, 3000L);
                newsPresenter.loadDetail(newsId, 0);
            }

        } else {
            String pushMessage = intent.getStringExtra("push_message");
            JSONObject messageJson = null;

            try {
                messageJson = new JSONObject(pushMessage);
            } catch (JSONException e) {
                Logger.infoWithError("PushTransitionActivity", "handleIntent JSONException.", e);
            }

            if (messageJson != null) {
                try {
                    contentType = messageJson.optString("type");
                    String title = messageJson.optString("title");
                    // 这里保存栏目id
                    channelId = messageJson.optString("channelId");
                    // content holds the id for video-like types, the URL for url, or an object for
                    // topic and notification_msg; Android's org.json optString turns an object
                    // into its JSON text, so newsId is non-empty in those cases as well.
                    newsId = messageJson.optString("content");

                    // Parse push content into different types.
                    if (TextUtils.isEmpty(newsId)) {
                        // Without content there is nothing to open, so the main screen is shown.
                        PermissionUtils.launchMain(null);
                        finish();
                    } else if (!TextUtils.isEmpty(contentType)) {

                        switch (contentType) {
                            case "url":
                                PermissionUtils.openWebPage(newsId, title, channelId);
                                finish();
                                break;
                            // vertical_ugc_video is not listed here, so on this path it falls to
                            // the default branch.
                            case "video":
                            case "vertical_video":
                                requestVideo(newsId, 0);
                                break;
                            case "altas":
                                requestVideo(newsId, 2);
                                break;
                            case "gif":
                                requestVideo(newsId, 3);
                                break;
                            case "topic":
                                JSONObject comStrObj = messageJson.optJSONObject("content");
                                if (comStrObj != null) {
                                    PermissionUtils.openTopic((Topic) null, comStrObj.optString("topicKey"), "", comStrObj.optString("topicLan"));
                                    finish();
                                }
                                break;
                            case "notification_msg":
                                //通知消息
                                JSONObject notificationMsgObj = messageJson.optJSONObject("content");
                                if (notificationMsgObj != null) {
                                    JSONArray jsonArray = notificationMsgObj.optJSONArray("msgIdList");
                                    String docId = notificationMsgObj.optString("docId");
                                    int msgContentType = notificationMsgObj.optInt("contentType");
                                    ArrayList<String> list = new ArrayList<>();
                                    // A missing msgIdList gives an empty list, not null.
                                    if (jsonArray != null) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            list.add(jsonArray.optString(i));
                                        }
                                    }
                                    PermissionUtils.openNotificationMessage(docId, list, msgContentType, 1, null);
                                    finish();
                                }
                                break;
                            case "schema":
                                String schema = messageJson.optString("content");
                                if (!TextUtils.isEmpty(schema)) {
                                    // navigate is tagged with source "push"; when it returns
                                    // false, the web page is opened with the "need_upgrade_app"
                                    // marker instead.
                                    if (ArouterNavigator.navigate(PushTransitionActivity.this, Uri.parse(schema), "push", 1)) {
                                        finish();
                                    } else {
                                        PermissionUtils.openWebPage("need_upgrade_app", title, channelId);
                                        finish();
                                    }
                                }
                                break;


                            default:
                                // non-support content type.
                                PushFallbackCallback fallbackCallback = new PushFallbackCallback(this, title);
                                AccountHelper.fetchProfile(true, new ResultCallback(fallbackCallback));
                                break;
                        }
                    } else {
                        PermissionUtils.openWebPage("not_support", title, channelId);
                        finish();
                    }
                } catch (Exception e) {
                    PermissionUtils.launchMain(null);
                    finish();
                }
            } else {
                PermissionUtils.launchMain(null);
                finish();
            }

            // Send push analytics after parsed.
            if (messageJson != null) {
                String messageId = intent.getStringExtra("push_message_id");
                Logger.debug("PushTransitionActivity", "PushTransitionActivity handleIntent, messageId = "
                        + messageId + ", message=" + pushMessage);

                // The click report needs a message id; the custom-or-standard report and the open
                // report do not.
                if (!TextUtils.isEmpty(messageId)) {
                    PushReporter.reportClick(pushMessage, messageId);
                }

                if (PushUtils.isCustomReport(messageJson)) {
                    PushUtils.reportCustom(messageJson);
                } else {
                    // The "nickname" extra defaults to false when absent.
                    PushUtils.reportStandard(messageJson, intent.getBooleanExtra("nickname", false));
                }
                RequestUtils.reportPushOpen(mEnterWay, pushMessage);
            }
        }
    }

    /**
     * Posts the 3-second timeout, then starts the detail load; the push path calls this with codes
     * 0, 2 and 3.
     */
    public final void requestVideo(String newsId, int contentType) {
        timeoutHandler.postDelayed(timeoutRunnable, 3000);
        newsPresenter.loadDetail(newsId, contentType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the timeout keeps it from firing after the activity is gone; the presenter is
        // then released and detached from this view.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        newsPresenter.release(this);
        newsPresenter.view = null;
        loadingView.j();
    }

    @Override
    public void setDetailView(ZalsaViaItem zalsaViaItem) {
        // A result has arrived, so the pending timeout is cancelled first.
        timeoutHandler.removeCallbacks(timeoutRunnable);
        String activityPath;
        int typeIndex = -1;
        // A string switch in hash-then-equals form: only "vertical_ugc_video" and "vertical_video"
        // get an index, and both lead to moments detail.
        switch (contentType.hashCode()) {
            case -2012729020:
                if (contentType.equals("vertical_ugc_video")) {
                    typeIndex = 1;
                }
                break;
            case -109121934:
                if (contentType.equals("vertical_video")) {
                    typeIndex = 0;
                }
                break;
            default:
                break;
        }

        switch (typeIndex) {
            case 0:
            case 1:
                activityPath = "/app/moments/detail";
                break;
            // Every other type, such as "gif" or "video", goes through the "/app/web" route.
            default:activityPath = "/app/web";
        }

        if (TextUtils.equals("/app/moments/detail",activityPath)){
            // Moments detail receives the real mEnterWay, while the web route below always
            // receives enter_way 1.
            PermissionUtils.openMomentsDetail(zalsaViaItem,mEnterWay,this.channelId,this.topicKey);
        }else {
            String type = contentType;
            String channel = channelId;
            d.c.a.a.d.a_2 route = d.c.a.a.e.a_2.a().a(activityPath);
            // The web route carries the item under "push_news_detail" together with channel, enter
            // way and type; for example, "altas" sends content_type "altas".
            route.k.putParcelable("push_news_detail", zalsaViaItem);
            route.k.putString("channelId", channel);
            route.k.putInt("enter_way", 1);
            route.k.putString("content_type", type);
            route.a();
        }

        // The transition screen finishes after either branch.
        finish();

    }

    @Override
    public void onVideoNotFound() {
        Toast.makeText(this, (int) R.string.video_not_found, Toast.LENGTH_SHORT).show();
        PermissionUtils.handleFailure();
        finish();
    }

    @Override
    public void onFallbackRequested() {
        fallbackAndFinish();
    }

    /**
     * Shared exit used by callFallback and onFallbackRequested: open the main screen, then close.
     */
    public final void fallbackAndFinish() {
        PermissionUtils.launchMain(null);
        finish();
    }

    public void handleUnknownType() {
        // Only navigates home; the caller in handleIntent finishes the activity.
        PermissionUtils.goHome();
    }

    @Override
    public void onBackPressed() {
        // When back is allowed and the stack holds one entry or fewer after the default handling,
        // the main screen is also opened.
        if (canGoBack) {
            super.onBackPressed();
            if (ActivityStack.stack.size() <= 1) {
                PermissionUtils.launchMain(null);
            }
        }
    }


}
