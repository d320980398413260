/*
 * Keeps this device's Firebase Cloud Messaging token in step with the server. It fetches the
 * token, waits for a session before uploading, skips re-uploading the same token on the same day,
 * and subscribes to a topic named after today's date. It also forwards tapped notifications to
 * PushTransitionActivity and reports delivery and click events. Token requests go through
 * requestToken, whose listener hands the result to callback classes built with this manager. The
 * uploadEnabled flag gates uploads, and PrefUtils keys hold the stored token, token date and topic
 * date that are shared across calls.
 */
package com.xiaomi.assemble.control;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import support.common.prefs.PrefUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mi.globalTrendNews.push.PushTransitionActivity;

import lib.news.core.stats.LoginManager;
import lib.news.core.stats.ReportEvent;
import lib.news.core.debug.PermissionUtils;
import lib.news.core.util.DateUtils;
import lib.news.core.util.AudioUtils;
import lib.news.core.account.TrendNewsAccountManager;
import lib.news.core.config.AppSwitch;
import lib.push.fcm.task.FetchTokenCallback;
import lib.push.fcm.task.RegisterCallback;
import lib.push.fcm.task.TokenCompleteListener;
import lib.push.fcm.task.TokenDateCallback;
import lib.push.fcm.task.UploadErrorCallback;
import lib.push.fcm.task.UploadSuccessCallback;
import lib.push.fcm.task.UploadTokenTask;
import lib.net.api.base.params.RequestUtils;
import lib.news.core.push.PushPreparer;

import infra.base.log.Logger;
import infra.base.net.request.RemoteRequest;

import java.util.HashMap;
import java.util.Map;

public class FCMPushManager {

    /**
     * Volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile FCMPushManager instance;

    /**
     * Upload gate. It starts open; uploadTokenIfChanged closes it before each upload, and
     * setUploadEnabled can set it either way.
     */
    public boolean uploadEnabled = true;

    /**
     * Double-checked locking creates one shared instance; the context matters only on the first
     * call and is ignored afterwards.
     */
    public static FCMPushManager getInstance(Context context) {
        if (null == instance) {
            synchronized (FCMPushManager.class) {
                if (null == instance) {
                    instance = new FCMPushManager(context);
                }
            }
        }
        return instance;
    }

    public FCMPushManager(Context context) {
    }

    /**
     * Returns the value it just stored, so callers can use the assignment as an expression.
     */
    public static boolean setUploadEnabled(FCMPushManager manager, boolean uploadEnabled) {
        manager.uploadEnabled = uploadEnabled;
        return uploadEnabled;
    }

    /**
     * Goes straight to doUploadToken, bypassing the uploadEnabled gate and the same-day duplicate
     * check.
     */
    public static void startUpload(FCMPushManager manager, String token, boolean callbackSet) {
        manager.doUploadToken(token, callbackSet);
    }

    /**
     * Returns true only when the intent carries a non-empty push_message. In that case it copies
     * the message, the FCM message id (renamed to push_message_id) and the nickname flag into a
     * new intent and opens the transition screen. A null context, a null intent or a missing
     * message returns false.
     */
    public static boolean handleFCMNotificationPush(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("push_message"))) {
            String pushMsgJsonStr = intent.getStringExtra("push_message");
            String messageId = intent.getStringExtra("google.message_id");
            boolean nickName = intent.getBooleanExtra("nickname", false);
            Intent pushIntent = new Intent(context, PushTransitionActivity.class);
            pushIntent.putExtra("push_message", pushMsgJsonStr);
            pushIntent.putExtra("push_message_id", messageId);
            pushIntent.putExtra("nickname", nickName);
            context.startActivity(pushIntent);
            return true;
        }
        return false;
    }

    /**
     * A deliveryTime of 0 is reported as "unknown" rather than formatted. The fields are copied
     * into a second map and sent as a Push_fcm_delivery event. One event flag is true only when
     * AppSwitch is enabled and a user is logged in.
     */
    public static void reportFcmPushArrived(String mid, String source, long deliveryTime, String contentType) {
        Logger.debug("NewsPushManager-FCM", "Fcm push message is arrived");
        Map<String, String> model = new HashMap<>();
        model.put("message_id", mid);
        model.put("type", source);
        model.put("receive_time", String.valueOf(DateUtils.formatTime(System.currentTimeMillis())));
        model.put("delivery_time", (deliveryTime == 0) ? "unknown" : String.valueOf(DateUtils.formatTime(deliveryTime)));
        model.put("content_type", contentType);
        Map<String, String> maps = new HashMap<>();
        if (!model.isEmpty()) {
            maps.putAll(model);
        }
        new ReportEvent("Push_fcm_delivery", maps, null, null, null, null, null, null, false,
                false, true, AppSwitch.isEnabled() && LoginManager.getCurrentUser() != null,
                false, false, null).send();
    }

    /**
     * Same shape as the delivery report, but it records the click time and has no delivery time.
     */
    public static void reportFcmPushClicked(String mid, String source, String contentType) {
        Logger.debug("NewsPushManager-FCM", "Fcm push message is clicked");
        Map<String, String> model = new HashMap<>();
        model.put("message_id", mid);
        model.put("type", source);
        model.put("click_time", String.valueOf(DateUtils.formatTime(System.currentTimeMillis())));
        model.put("content_type", contentType);
        Map<String, String> maps = new HashMap<>();
        if (!model.isEmpty()) {
            maps.putAll(model);
        }
        new ReportEvent("Push_fcm_click", maps, null, null, null, null, null, null, false,
                false, true, AppSwitch.isEnabled() && LoginManager.getCurrentUser() != null,
                false, false, null).send();
    }

    /**
     * Receives the token and id once a token request finishes.
     */
    public interface ResultCallback {
        void onResult(String token, String id);
    }

    /**
     * Differs from register only in the callback that handles the fetched token.
     */
    public void fetchAndSyncToken() {
        requestToken(new FetchTokenCallback(this));
    }

    public void register() {
        Logger.info("NewsPushManager-FCM", "register fcm");
        requestToken(new RegisterCallback(this));
    }

    /**
     * Makes two independent once-a-day checks. If the stored topic date is yesterday's D1 and
     * today is D2, it unsubscribes from D1, subscribes to D2 and stores D2, and a second call that
     * day does nothing. On first run the stored value is null, so there is nothing to unsubscribe.
     */
    public void syncSubscriptions() {
        // sync topic by date
        String todayDate = DateUtils.getTodayDate();
        String registerDate = PrefUtils.getString("key_push_token_date", null);
        // The token date is not written here; the refetch callback is given todayDate to handle
        // it.
        if (!TextUtils.equals(registerDate, todayDate)) {
            // 日期变化时重新获取token
            requestToken(new TokenDateCallback(this, todayDate));
        }
        // 按日期订阅topic，并取消之前日期的topic
        String topicDate = PrefUtils.getString("key_push_topic_date", null);
        if (!TextUtils.equals(topicDate, todayDate)) {
            if (!TextUtils.isEmpty(topicDate)) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topicDate);
            }
            FirebaseMessaging.getInstance().subscribeToTopic(todayDate);
            PrefUtils.putString("key_push_topic_date", todayDate);
        }
    }

    public void uploadNewToken(String newToken) {
        uploadTokenWhenReady(newToken, false);
    }

    /**
     * Asynchronous: the listener receives the result later and forwards it to the given callback.
     */
    public void requestToken(FCMPushManager.ResultCallback callback) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenCompleteListener(this, callback));
    }

    /**
     * With no session id yet, the upload is deferred through waitForSession with the same token
     * and force flag; otherwise it proceeds at once.
     */
    public void uploadTokenWhenReady(String token, boolean forceReport) {
        if (TextUtils.isEmpty(AudioUtils.sessionId)) {
            AudioUtils.waitForSession(new UploadTokenTask(this, token, forceReport));
        } else {
            uploadTokenIfChanged(token, forceReport);
        }
    }

    /**
     * There are three outcomes. If the gate is closed, the call is logged and dropped. If the
     * upload is not forced and the stored token and date already equal this token and today, it is
     * skipped. Otherwise the gate is closed and the upload starts. For example, with stored token
     * T from today, token T is skipped but T2 is uploaded.
     */
    public final void uploadTokenIfChanged(String token, boolean forceReport) {
        if (!uploadEnabled) {
            PermissionUtils.log("NewsPushManager-FCM", "can not uploadToken force=" + forceReport, new Object[0]);
            return;
        }
        if (!forceReport) {
            String preToken = PrefUtils.getString("pref_fcm_reg_token", "");
            String preDate = PrefUtils.getString("key_push_token_date", "");

            if (TextUtils.equals(preToken, token) && TextUtils.equals(preDate, DateUtils.getTodayDate())) {
                return;
            }
        }

        // Closing the gate before the request drops overlapping calls while this upload is
        // pending; nothing in this method reopens it.
        uploadEnabled = false;
        doUploadToken(token, true);
    }

    /**
     * Sends the common request parameters plus the user id to the remove endpoint; unlike the
     * upload, no success or error callbacks are attached.
     */
    public void removeToken() {
        Map<String, String> map = RequestUtils.getCommonParams();
        map.put("userId", TrendNewsAccountManager.accountHolder.account.getUserId());
        RemoteRequest request = new RemoteRequest(2);
        request.params = map;
        request.path = "/puri/push/v1/fcm/remove";
        request.secure = true;
        request.b(e.b.h.b_2.a())
                .a(e.b.a.a.b_2.a())
                .g();
    }

    /**
     * PushPreparer.prepare runs before the request is built. The request carries the common
     * parameters plus userId, token and rid. Both result callbacks receive the token and
     * callbackSet, which uploadTokenIfChanged always passes as true.
     */
    public final void doUploadToken(String token, boolean callbackSet) {
        // 开始上传
        PushPreparer.prepare();

        Map<String, String> model = RequestUtils.getCommonParams();
        model.put("userId", TrendNewsAccountManager.accountHolder.account.getUserId());
        model.put("token", token);
        model.put("rid", TrendNewsAccountManager.accountHolder.account.getRid());
        RemoteRequest request = new RemoteRequest(2);
        request.params = model;
        request.path = "/puri/push/v1/fcm/upload";
        request.secure = true;
        request.b(e.b.h.b_2.a())
                .a(e.b.a.a.b_2.a())
                .a(new UploadSuccessCallback(this, token, callbackSet),
                        new UploadErrorCallback(this, callbackSet, token));
    }

    /**
     * Uploads only a non-empty token that differs from the stored one; unlike
     * uploadTokenIfChanged, it ignores the stored date.
     */
    public final void updateToken(String newToken) {
        String prefsToken = PrefUtils.getString("pref_fcm_reg_token", "");
        if (!TextUtils.isEmpty(newToken) && !TextUtils.equals(newToken, prefsToken)) {
            uploadNewToken(newToken);
        }
    }

}
