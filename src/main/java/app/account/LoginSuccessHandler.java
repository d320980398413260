/*
 * Handles a successful login response by parsing its data into the pending AccountInfo; the login
 * counts as valid only when userId, nickname, ppId, rId and a token are all present. A valid login
 * goes to the first LoginHandler in the manager's registry or, when none is registered, through
 * the built-in completion. That completion stores the result, posts login_status, notifies the
 * listener, finishes the flow, syncs language and gender and starts follow-up requests. The share
 * list load and the success report follow either way, while an invalid response runs the failure,
 * logout and reset steps and reports a token error.
 */
package app.account;

import android.text.TextUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.fcm.FCMPushManager;

import app.login.model.HandlerRegistry;
import app.login.model.LoginHandler;
import app.account.login.LoginListener;
import app.account.phone.LoginAccountCache;
import app.account.phone.LoginReporter;
import app.cloudconfig.LanguagePrefs;
import app.assistant.LoginNoticeSender;
import app.friend.http.RecommendFriendHttp;
import app.profile.ProfilePrefs;
import app.user.profile.BirthdayUtils;
import app.user.profile.UserInfoListener;
import app.user.profile.UserInfoUpload;
import app.util.LanguageUtil;
import app.util.StringUtils;
import app.alteno.share.AltenoShareManager;

import common.core.event.EventBus;
import app.model.ApiResponse;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * accept fills the AccountInfo given to the constructor in place, and that same object is what
 * reaches the LoginHandler or applyLoginResult.
 */
public final class LoginSuccessHandler implements io.reactivex.functions.Consumer {
    public final AccountManager2 accountManager;
    public final AccountInfo userInfo;

    public LoginSuccessHandler(AccountManager2 accountManager2, AccountInfo accountInfo) {
        this.accountManager = accountManager2;
        this.userInfo = accountInfo;
    }

    @Override
    public final void accept(Object o) {
        AccountManager2 accountManager2 = this.accountManager;
        AccountInfo accountInfo = this.userInfo;
        // The stream is expected to emit ApiResponse; any other element type fails this cast.
        ApiResponse apiResponse = (ApiResponse) o;
        Objects.requireNonNull(accountManager2);
        AppMethodBeat.i(27413);
        // An empty or null body skips parsing, so parseAccountInfo stays null and the failure
        // branch runs.
        String data = apiResponse.data;
        AppMethodBeat.i(25822);
        // Fills accountInfo from the response; the id stays null when a required field is missing.
        String parseAccountInfo = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                // Missing keys give "" for strings and 0 for ints and longs, so absent fields
                // still overwrite accountInfo below.
                String userId = json.optString("userId");
                String nickname = json.optString("nickname");
                String icon = json.optString("icon");
                String ppId = json.optString("ppId");
                String rId = json.optString("rId");
                String email = json.optString("email");
                int gender = json.optInt("gender");
                int identity = json.optInt("identity");
                String intro = json.optString("intro");
                long followCount = json.optLong("followCount");
                long fansCount = json.optLong("fansCount");
                long likeCount = json.optLong("likeCount");
                String token = json.optString("token");
                int ppIdUpdateTime = json.optInt("ppIdUpdateTime");
                String phone = json.optString("phone");
                int originTotalRank = json.optInt("originTotalRank");
                String contentLanguage = StringUtils.defaultToEmpty(json.optString("contentLanguage"));
                String topicWidgetUrl = json.optString("topicWidgetUrl");
                String topicLink = json.optString("topicLink");
                int blockCount = json.optInt("blockCount");
                String birthday = StringUtils.defaultToEmpty(json.optString("birthday"));
                int highestLevel = json.optInt("highestLevel");
                int totalMedalCount = json.optInt("totalMedalCount");
                // points and totalMoney fall back to 0.0 when missing or not numeric.
                double points = json.optDouble("points", 0.0);
                String creatorType = json.optString("creatorType");
                String cp = json.optString("cp");
                double totalMoney = json.optDouble("totalMoney", 0.0);
                String detailedCreatorType = StringUtils.defaultToEmpty(json.optString("detailedCreatorType"));
                int level = json.optInt("level");
                int accountLevel = json.optInt("accountLevel");
                int widgetType = json.optInt("widgetType");
                // If any of the four is empty, no field of accountInfo is changed, so its earlier
                // values remain.
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(ppId)
                        && !TextUtils.isEmpty(rId)) {
                    accountInfo.internalId = userId;
                    accountInfo.nickName = nickname;
                    accountInfo.ppId = ppId;
                    accountInfo.rId = rId;
                    // icon and email are the only fields that keep their earlier values when the
                    // response leaves them empty.
                    if (!TextUtils.isEmpty(icon)) {
                        accountInfo.setIconUrl(icon);
                    }
                    if (!TextUtils.isEmpty(email)) {
                        accountInfo.email = email;
                    }
                    accountInfo.gender = gender;
                    accountInfo.identity = identity;
                    accountInfo.followCount = followCount;
                    accountInfo.fansCount = fansCount;
                    accountInfo.likedCount = likeCount;
                    accountInfo.introduction = intro;
                    accountInfo.token = token;
                    accountInfo.ppIdUpdateTime = ppIdUpdateTime;
                    accountInfo.phone = phone;
                    accountInfo.userRank = originTotalRank;
                    // profileTag later decides the video language in the built-in completion.
                    accountInfo.profileTag = contentLanguage;
                    accountInfo.topicWidgetUrl = topicWidgetUrl;
                    accountInfo.topicLink = topicLink;
                    accountInfo.blacklistCount = blockCount;
                    accountInfo.birthday = birthday;
                    accountInfo.highestLevel = highestLevel;
                    accountInfo.totalMedalCount = totalMedalCount;
                    accountInfo.points = points;
                    accountInfo.creatorType = creatorType;
                    accountInfo.cp = cp;
                    accountInfo.totalMoney = totalMoney;
                    accountInfo.moneyUnit = detailedCreatorType;
                    accountInfo.level = level;
                    accountInfo.accountLevel = accountLevel;
                    accountInfo.widgetType = widgetType;
                    parseAccountInfo = userId;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(25822);
        // The token is read back from accountInfo, so after a full parse it is this response's
        // token; a body with all four ids but no "token" key gives "" and still fails.
        if (!TextUtils.isEmpty(parseAccountInfo) && !TextUtils.isEmpty(accountInfo.token)) {
            HandlerRegistry registry = accountManager2.loginTracker;
            AppMethodBeat.i(25531);
            LoginHandler next;
            // An empty registry leaves next null, which selects the built-in completion.
            if (registry.handlers.size() == 0) {
                AppMethodBeat.o(25531);
                next = null;
            } else {
                next = registry.handlers.get(0);
                // only the first registered handler takes over the login
                for (LoginHandler handler : registry.handlers) {
                }
                AppMethodBeat.o(25531);
            }
            if (next != null) {
                // None of the built-in steps run on this path; only the share list load and
                // success report below follow.
                next.process(accountInfo, next);
            } else {
                AppMethodBeat.i(26047);
                // Order matters: the result is applied first, then login_status and the listener
                // fire with the loginType captured below, then the toast and
                // finishLoginFlow(true), and only then resetLoginState.
                accountManager2.applyLoginResult(accountInfo.internalId, accountManager2.accountId, accountInfo);
                int loginType = accountManager2.loginType;
                AppMethodBeat.i(26058);
                EventBus.get().with("login_status").postValue(Boolean.TRUE);
                LoginListener loginListener = accountManager2.loginListener;
                if (loginListener != null) {
                    loginListener.onSuccess(loginType, accountInfo);
                }
                AppMethodBeat.o(26058);
                AppMethodBeat.i(25978);
                accountManager2.showToast(R.string.account_login_success);
                accountManager2.finishLoginFlow(true);
                AppMethodBeat.o(25978);
                accountManager2.resetLoginState();
                AppMethodBeat.i(26076);
                // An empty tag or "none" re-applies the local video language or its default; any
                // other tag, for example "en", is saved as the video language and a
                // language_change event is posted.
                if (TextUtils.isEmpty(accountInfo.profileTag) || "none".equals(accountInfo.profileTag)) {
                    String videoLanguageOrDefault = LanguagePrefs.getVideoLanguageOrDefault();
                    LanguageUtil languageUtil = LanguageUtil.instance;
                    AppMethodBeat.i(44055);
                    LanguageUtil.switchLanguage(videoLanguageOrDefault, false);
                    AppMethodBeat.o(44055);
                } else {
                    LanguagePrefs.setVideoLanguage(accountInfo.profileTag);
                    EventBus.get().with("language_change").postValue(null);
                }
                AppMethodBeat.o(26076);
                FCMPushManager.registerTokenWithUserId();
                Objects.requireNonNull(BirthdayUtils.INSTANCE);
                AppMethodBeat.i(40266);
                ProfilePrefs profilePrefs = ProfilePrefs.INSTANCE;
                AppMethodBeat.i(45846);
                // The gender upload runs only if this flag is set, the singleton is logged in, and
                // the stored gender is non-zero and differs from the account's; for example,
                // stored 2 against account 1 uploads "2" with the other profile fields unchanged.
                boolean genderStored = ProfilePrefs.prefs.getBoolean("gender", false);
                AppMethodBeat.o(45846);
                if (genderStored) {
                    AccountManager2 instance = AccountManager2.InstanceHolder.instance;
                    Intrinsics.checkNotNullExpressionValue(instance, "AccountManager2.getInstance()");
                    if (instance.isLoggedIn()) {
                        Intrinsics.checkNotNullExpressionValue(instance, "AccountManager2.getInstance()");
                        AccountInfo current = instance.account;
                        if (current != null && profilePrefs.getGender() != 0
                                && profilePrefs.getGender() != current.gender) {
                            int storedGender = profilePrefs.getGender();
                            UserInfoListener listener = new UserInfoListener();
                            AppMethodBeat.i(27383);
                            AccountInfo info = instance.account;
                            String nickname = info.nickName;
                            String icon = info.getIconUrl();
                            String genderValue = String.valueOf(storedGender);
                            AccountInfo latest = instance.account;
                            instance.uploadProfile(nickname, icon, genderValue, latest.email, latest.introduction, listener,
                                    latest.ppId, latest.phone, instance.account.getBirthday());
                            AppMethodBeat.o(27383);
                        }
                    }
                }
                AppMethodBeat.o(40266);
                // AbGroupReporter sends nothing if this user id was already reported successfully.
                AbGroupReporter.reportAccountGroup();
                UserInfoUpload.fetchUserInfoSwitch();
                LoginNoticeSender.INSTANCE.sendLoginNotice();
                RecommendFriendHttp.requestHaveFriend();
                int accountType = accountInfo.accountType;
                Lazy cacheDelegate = LoginAccountCache.cacheLazy;
                AppMethodBeat.i(42226);
                LoginAccountCache cache = LoginAccountCache.INSTANCE;
                // The last login type is always cached; the phone number is cached only when
                // accountType is 4.
                cache.getCache().putInt("type", accountType);
                AppMethodBeat.o(42226);
                if (accountInfo.accountType == 4) {
                    String phoneNumber = accountInfo.phone;
                    AppMethodBeat.i(42219);
                    cache.getCache().putString("phone", phoneNumber);
                    AppMethodBeat.o(42219);
                }
                AppMethodBeat.o(26047);
            }
            AltenoShareManager.INSTANCE.loadShareList(true);
            LoginReporter.reportThirdLoginResult(accountInfo.accountType, "success", "");
        } else {
            // Only whether the token is empty is logged, never the token itself, together with the
            // parsed id and the data length.
            LogRecorder.d(6, "Account",
                    "login failed internalId=" + parseAccountInfo
                    + ", token=" + (TextUtils.isEmpty(accountInfo.token) ? "empty" : "***")
                    + ", dataLength=" + (apiResponse.data == null ? 0 : apiResponse.data.length()));
            // Unlike LoginErrorHandler, onLoginFailed runs here before logoutHandler, for every
            // login type, and no fallback login is tried.
            accountManager2.notifyLoginStatus(accountManager2.loginType);
            accountManager2.onLoginFailed();
            accountManager2.logoutHandler(accountManager2.loginType);
            accountManager2.resetLoginState();
            // Reported as a token error even when a required id was missing or the body could not
            // be parsed.
            LoginReporter.reportThirdLoginResult(accountInfo.accountType, "fail", "login token error");
        }
        AppMethodBeat.o(27413);
    }
}
