/*
 * Completes a login once the server replies. The response JSON is parsed into the given account.
 * If a user id and token are present, the login is finished either by the first registered
 * interceptor or directly. The direct path saves the account, announces the login, applies the
 * content language, registers the push token, syncs a locally chosen gender, refreshes several
 * user caches and remembers the login type. An empty or malformed reply, or a missing id or token,
 * clears the login state and reports failure instead.
 */
package app.account;

import android.text.TextUtils;

import app.util.LanguageUtil;
import app.util.StringUtils;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.fcm.FCMPushManager;

import account.login.LoginCallback;
import app.account.interceptor.LoginInterceptor;
import app.account.interceptor.LoginInterceptorChain;
import account.login.phone.LoginAccountStore;
import account.login.phone.LoginAnalytics;
import app.status.LanguageSettings;
import app.message.notice.state.NoticeManager;
import app.settings.gender.GenderPrefs;
import app.social.follow.sync.FollowSync;
import app.task.center.TaskCenter;
import app.user.profile.ProfileCache;
import app.user.profile.ProfileUpdateCallback;
import io.reactivex.functions.Consumer;
import lib.core.bus.LiveDataBus;
import lib.core.net.HttpResponse;
import miui.common.log.LogRecorder;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResultConsumer implements Consumer<HttpResponse> {
    public final AccountInfo info;
    public final AccountManager2 manager;

    public LoginResultConsumer(AccountManager2 userSession, AccountInfo accountInfo) {
        this.manager = userSession;
        this.info = accountInfo;
    }

    @Override
    public final void accept(HttpResponse httpResponse) {
        AccountManager2 manager = this.manager;
        AccountInfo info = this.info;
        AppMethodBeat.i(36448);
        // data is the raw JSON body; when it is null or empty, parsing is skipped and the failure
        // branch runs.
        String data = httpResponse.data;
        AppMethodBeat.i(36101);
        // Fills the account from the response; userId stays null when the response is unusable
        String userId;
        // The labeled blocks act as jumps: break invalid falls through to the code that sets
        // userId to null, while break parsed skips that code and keeps the parsed id.
        parsed: {
            invalid: {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject object = new JSONObject(data);
                        // The opt readers return an empty string or zero for absent keys instead
                        // of throwing, so only a body that is not a JSON object reaches the catch.
                        userId = object.optString("userId");
                        String nickname = object.optString("nickname");
                        String icon = object.optString("icon");
                        String ppId = object.optString("ppId");
                        String rId = object.optString("rId");
                        String email = object.optString("email");
                        int gender = object.optInt("gender");
                        int identity = object.optInt("identity");
                        String intro = object.optString("intro");
                        long followCount = object.optLong("followCount");
                        long fansCount = object.optLong("fansCount");
                        long likeCount = object.optLong("likeCount");
                        String token = object.optString("token");
                        int ppIdUpdateTime = object.optInt("ppIdUpdateTime");
                        String phone = object.optString("phone");
                        int originTotalRank = object.optInt("originTotalRank");
                        String contentLanguage = StringUtils.sanitize(object.optString("contentLanguage"));
                        String topicWidgetUrl = object.optString("topicWidgetUrl");
                        String topicLink = object.optString("topicLink");
                        int blockCount = object.optInt("blockCount");
                        String birthday = StringUtils.sanitize(object.optString("birthday"));
                        int highestLevel = object.optInt("highestLevel");
                        int totalMedalCount = object.optInt("totalMedalCount");
                        // points and totalMoney fall back to 0.0 when absent or not numeric.
                        double points = object.optDouble("points", 0.0);
                        String creatorType = object.optString("creatorType");
                        String cp = object.optString("cp");
                        double totalMoney = object.optDouble("totalMoney", 0.0);
                        String detailedCreatorType = StringUtils.sanitize(object.optString("detailedCreatorType"));
                        int level = object.optInt("level");
                        int accountLevel = object.optInt("accountLevel");
                        int widgetType = object.optInt("widgetType");
                        // All four identifiers must be non-empty, or nothing is written to the
                        // account and the login fails. For example, a reply with userId and
                        // nickname but no rId is rejected.
                        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(nickname) || TextUtils.isEmpty(ppId)
                                || TextUtils.isEmpty(rId)) {
                            break invalid;
                        }
                        info.userId = userId;
                        info.nickname = nickname;
                        info.ppId = ppId;
                        info.rId = rId;
                        // icon and email are overwritten only by non-empty values, so earlier
                        // values survive. Every other field, including an empty token, is copied
                        // as it came.
                        if (!TextUtils.isEmpty(icon)) {
                            info.setIcon(icon);
                        }
                        if (!TextUtils.isEmpty(email)) {
                            info.email = email;
                        }
                        info.gender = gender;
                        info.identity = identity;
                        info.followCount = followCount;
                        info.fansCount = fansCount;
                        info.likeCount = likeCount;
                        info.intro = intro;
                        info.token = token;
                        info.ppIdUpdateTime = ppIdUpdateTime;
                        info.phone = phone;
                        info.originTotalRank = originTotalRank;
                        info.contentLanguage = contentLanguage;
                        info.topicWidgetUrl = topicWidgetUrl;
                        info.topicLink = topicLink;
                        info.blockCount = blockCount;
                        info.birthday = birthday;
                        info.highestLevel = highestLevel;
                        info.totalMedalCount = totalMedalCount;
                        info.points = points;
                        info.creatorType = creatorType;
                        info.cp = cp;
                        info.totalMoney = totalMoney;
                        info.detailedCreatorType = detailedCreatorType;
                        info.level = level;
                        info.accountLevel = accountLevel;
                        info.widgetType = widgetType;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Only the JSONObject constructor can throw here, and all writes come
                        // after all reads, so this path never leaves the account partly filled.
                        break invalid;
                    }
                    AppMethodBeat.o(36101);
                    break parsed;
                }
            }
            AppMethodBeat.o(36101);
            userId = null;
        }
        // Success needs the parsed id and a non-empty token. The token was just copied from the
        // reply, so a reply without one fails even when the ids are valid.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(info.token)) {
            LoginInterceptorChain interceptorChain = manager.interceptorChain;
            AppMethodBeat.i(35770);
            // The first registered interceptor, if any, takes over the login flow
            LoginInterceptor interceptor;
            // With no interceptors, interceptor stays null and the direct completion path below
            // runs.
            if (interceptorChain.interceptors.size() == 0) {
                AppMethodBeat.o(35770);
                interceptor = null;
            } else {
                interceptor = interceptorChain.interceptors.get(0);
                for (LoginInterceptor registered : interceptorChain.interceptors) {}
                AppMethodBeat.o(35770);
            }
            if (interceptor != null) {
                // The interceptor gets the account, with itself as the second argument, and all
                // the direct completion steps are skipped. Only the notice flag and the success
                // report after this branch still run.
                interceptor.intercept(info, interceptor);
            } else {
                AppMethodBeat.i(36374);
                // The account is saved under its user id in the manager's cache before the bus
                // post and the callback tell anyone about the login.
                manager.persistAccount(info.userId, manager.accountCache, info);
                int loginFrom = manager.loginFrom;
                AppMethodBeat.i(36385);
                LiveDataBus.get().with("login_status").postValue(Boolean.TRUE);
                LoginCallback loginCallback = manager.loginCallback;
                // The callback is optional; without one, the login_status post and the toast are
                // the only signals of success.
                if (loginCallback != null) {
                    loginCallback.onLoginSuccess(loginFrom, info);
                }
                AppMethodBeat.o(36385);
                AppMethodBeat.i(36289);
                manager.showToast(R.string.account_login_success);
                manager.notifyLoginResult(true);
                AppMethodBeat.o(36289);
                manager.hideLoading();
                AppMethodBeat.i(36405);
                // A content language that is neither empty nor "none" is saved and broadcast.
                // Otherwise the stored language is applied again, with false as its second
                // argument.
                if (!TextUtils.isEmpty(info.contentLanguage) && !"none".equals(info.contentLanguage)) {
                    LanguageSettings.setLanguage(info.contentLanguage);
                    LiveDataBus.get().with("language_change").postEvent();
                } else {
                    String language = LanguageSettings.getLanguage();
                    AppMethodBeat.i(53088);
                    LanguageUtil.applyLanguage(language, false);
                    AppMethodBeat.o(53088);
                }
                AppMethodBeat.o(36405);
                FCMPushManager.registerTokenWithUserId();
                AppMethodBeat.i(49223);
                // Syncs a locally chosen gender to the server profile when it differs
                GenderPrefs genderPrefs = GenderPrefs.instance;
                AppMethodBeat.i(54818);
                // The boolean stored under "gender" only gates the sync; the chosen value itself
                // comes from getGender.
                boolean genderSelected = GenderPrefs.prefs.getBoolean("gender", false);
                AppMethodBeat.o(54818);
                if (genderSelected) {
                    // These checks use the singleton's login state and account, not the info
                    // object filled above.
                    AccountManager2 session = AccountManager2.getInstance();
                    if (session.isLoggedIn()) {
                        AccountInfo current = session.accountInfo;
                        // The sync runs only when a local gender is set (non-zero) and differs
                        // from the account's. For example, local 2 against account 1 sends "2",
                        // with the other profile fields taken from the current account.
                        if (current != null && genderPrefs.getGender() != 0 && genderPrefs.getGender() != current.gender) {
                            int gender = genderPrefs.getGender();
                            ProfileUpdateCallback callback = new ProfileUpdateCallback();
                            AppMethodBeat.i(36417);
                            AccountInfo account = session.accountInfo;
                            String nickname = account.nickname;
                            String icon = account.getIcon();
                            String genderValue = String.valueOf(gender);
                            AccountInfo latest = session.accountInfo;
                            session.updateProfile(nickname, icon, genderValue, latest.email, latest.intro, callback, latest.ppId, latest.phone, session.accountInfo.getBirthday());
                            AppMethodBeat.o(36417);
                        }
                    }
                }
                AppMethodBeat.o(49223);
                LoginStateSync.sync();
                ProfileCache.refresh();
                TaskCenter.refresh();
                FollowSync.refresh();
                // The login type is always remembered; the phone number is stored only when the
                // type is 4.
                int loginType = info.loginType;
                AppMethodBeat.i(51160);
                LoginAccountStore store = LoginAccountStore.instance;
                store.getPrefs().putInt("type", loginType);
                AppMethodBeat.o(51160);
                if (info.loginType == 4) {
                    String phone = info.phone;
                    AppMethodBeat.i(51153);
                    store.getPrefs().putString("phone", phone);
                    AppMethodBeat.o(51153);
                }
                AppMethodBeat.o(36374);
            }
            // This runs on both the interceptor and the direct paths, so notices and analytics
            // record a success even when an interceptor has taken over.
            NoticeManager.instance.setLoggedIn(true);
            LoginAnalytics.reportLoginResult(info.loginType, "success", "");
        } else {
            // The log shows the parsed id, which is null when parsing failed, and only whether a
            // token exists, never its value.
            LogRecorder.d(6, "Account",
                    new StringBuilder("login failed internalId=").append(userId).append(", hasToken=")
                    .append(!TextUtils.isEmpty(info.token)).toString());
            // The cleanup mirrors a request error, but here the failure message is shown before
            // listeners are told, and analytics records a token error.
            manager.clearLoginState(manager.loginFrom);
            manager.showLoginFailedMessage();
            manager.dispatchLoginFailed(manager.loginFrom);
            manager.hideLoading();
            LoginAnalytics.reportLoginResult(info.loginType, "fail", "login token error");
        }
        AppMethodBeat.o(36448);
    }
}
