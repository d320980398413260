/*
 * Holds the one signed-in account for the process and runs login, logout and profile updates
 * against the server. The constructor restores the last account from KvPrefs and AccountDatabase.
 * A login opens the login page through ARouter and picks a cached LoginHandler per login type.
 * Each handler reports back through onSuccess or onFailure, and onSuccess posts the external
 * credentials in loginWithToken. The state the methods share is accountId, account,
 * loginInProgress, loginType and loginListener. Within this class only updateAccount replaces
 * account, and it broadcasts "account_change", while applyLoginResult also persists or deletes the
 * database row; requests run on the io scheduler and deliver results on the main thread.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.account.bind.AccountBindInfo;
import com.alnevia.push.fcm.FCMPushManager;

import app.abtest2.RemoteConfig;
import app.account.api.ApiUrls;
import account.db.AccountDatabase;
import app.account.login.FacebookAccountManager;
import app.account.login.GoogleAccountManager;
import app.account.login.LoginHandler;
import app.account.login.LoginListener;
import account.login.LoginCallback;
import app.account.login.PhoneAccountManager;
import app.login.model.HandlerRegistry;
import app.login.model.LoginMarker;
import app.cloudconfig.KvPrefs;
import app.cloudconfig.LanguagePrefs;
import app.assistant.LoginNoticeSender;
import app.alvenia.WatchHistoryStore;
import app.crypto.AesUtil;
import app.crypto.RequestConstants;
import app.download.task.AppUtils;
import common.core.event.EventBus;
import app.network.request.RemoteRequest;
import app.model.ApiResponse;
import app.privacy.PrivacyUtils;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.user.profile.UserInfoUpload;
import app.util.AppUtilsKt;
import app.util.LanguageUtil;
import app.util.UserUtils;
import app.util.CoroutineUtils;
import app.util2.CommonUtils;
import app.video.prefs.VideoPrefsHolder;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Implements LoginListener so that each LoginHandler created in getLoginHandler reports its
 * outcome to this object's onSuccess and onFailure.
 */
public class AccountManager2 implements LoginListener, LoginMarker {

    /**
     * The holder builds the instance on first access to this nested class; JVM class
     * initialization runs the constructor once, even with several threads.
     */
    public static class InstanceHolder {
        public static final AccountManager2 instance;
        static {
            // The AppMethodBeat i and o calls bracket code for Matrix method tracing; every early
            // return in this class closes its open pairs before leaving.
            AppMethodBeat.i(25881);
            instance = new AccountManager2();
            AppMethodBeat.o(25881);
        }
    }

    /** Set when an install referrer has stored the user group (PlayCampaignReceiver). */
    public static boolean userGroupUpdated;
    /**
     * Internal id of the current account, persisted under "current_account_internal_id". Only the
     * constructor and applyLoginResult assign it, and logout sets it to null.
     */
    public String accountId;
    /**
     * Can be non-null with an empty token; isLoggedIn treats that case as signed out, and
     * refreshUserInfo logs such an account out.
     */
    public AccountInfo account;
    /**
     * True from the moment refreshUserInfo sends its request until either handler returns; the
     * shown code never reads it as a guard.
     */
    public boolean requesting = false;
    /**
     * SQLite helper behind the "account" table; saves run through AppUtilsKt.execute, and deletes
     * lock on this object.
     */
    public AccountDatabase dbHelper;

    /**
     * Set again by every startLogin* call, so only the most recent caller is told; this class
     * itself calls only its onFailure, through notifyLoginStatus.
     */
    public LoginListener loginListener;
    /**
     * Set by login(Activity, ...) and cleared by resetLoginState; while loginType is above 0,
     * onActivityResult forwards results to that type's handler.
     */
    public boolean loginInProgress = false;
    public int loginType = 0;
    public HandlerRegistry loginTracker = new HandlerRegistry();
    /**
     * Cache of login handlers keyed by login type (1, 2 or 4); getLoginHandler fills it, and
     * callers look here first.
     */
    public SparseArray<LoginHandler> loginHandlers = 
            new SparseArray<>();

    /**
     * If opening the database or querying it throws, the exception is only logged and the instance
     * still exists, with account left null.
     */
    private AccountManager2() {
        AppMethodBeat.i(25878);
        AppMethodBeat.i(25884);
        this.accountId = KvPrefs.getString("current_account_internal_id", null);
        AppMethodBeat.o(25884);
        try {
            AppMethodBeat.i(25882);
            dbHelper = new AccountDatabase(NewsApplication.getAppContext());
            AppMethodBeat.o(25882);
            AppMethodBeat.i(25898);
            // An empty or null stored id means nobody was signed in, so no database query is made.
            if (dbHelper != null && !TextUtils.isEmpty(accountId)) {
                AccountInfo fetched = dbHelper.queryByInternalId(accountId);
                if (fetched != null) {
                    // Goes through updateAccount so that a restored account also saves its
                    // nickname, posts "account_change" and applies its network config, just as a
                    // fresh login does.
                    updateAccount(fetched);
                }
                AppMethodBeat.o(25898);
            } else {
                AppMethodBeat.o(25898);
            }
        } catch (Exception e) {
            LogRecorder.e(6, "Account", "init", e);
        }
        AppMethodBeat.o(25878);
    }

    /**
     * Stores the nickname in KvPrefs; updateAccount writes "" here when the account becomes null.
     */
    public static void saveNickname(String nickname) {
        AppMethodBeat.i(25894);
        KvPrefs.putString("current_account_nickname", nickname);
        AppMethodBeat.o(25894);
    }

    /**
     * Creates the bind map on first use. A second call with the same type replaces the earlier
     * entry, and a null accountInfo is ignored.
     */
    public static void setBindInfo(AccountInfo accountInfo, int type, AccountBindInfo info) {
        AppMethodBeat.i(26074);
        if (accountInfo != null) {
            Map<Integer, AccountBindInfo> bindInfos = accountInfo.accountBindInfos;
            if (bindInfos == null) {
                bindInfos = new HashMap<>();
            }
            bindInfos.put(type, info);
            accountInfo.accountBindInfos = bindInfos;
        }
        AppMethodBeat.o(26074);
    }

    /**
     * Returns null when no account is held. Otherwise the whole account, serialized to JSON, is
     * AES-encrypted with RequestConstants.baseParam and with param plus "000" as the third
     * argument; for example, "42" becomes "42000".
     */
    public static String encodeParam(String param) {
        AppMethodBeat.i(27400);
        AccountManager2 manager = InstanceHolder.instance;
        AccountInfo info = manager.account;
        if (info == null) {
            AppMethodBeat.o(27400);
            return null;
        }
        String accountJson = AppUtils.toJson(info).toString();
        String baseParam = RequestConstants.baseParam;
        AppMethodBeat.i(25487);
        String encrypt = AesUtil.encrypt(accountJson, baseParam, param + "000", 0);
        AppMethodBeat.o(25487);
        AppMethodBeat.o(27400);
        return encrypt;
    }

    public static AccountManager2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Runs only when an account id is stored and privacy consent is not pending. An account whose
     * token is empty is logged out instead of being refreshed.
     */
    public void refreshUserInfo() {
        AppMethodBeat.i(25901);
        if (!TextUtils.isEmpty(this.accountId) && !PrivacyUtils.isPrivacyPending(NewsApplication.getAppContext())) {
            AccountInfo info = this.account;
            // A null account with a stored id does not take this branch, so the request still goes
            // out.
            if (info != null && TextUtils.isEmpty(info.token)) {
                logout(this.account.accountType);
                AppMethodBeat.o(25901);
                return;
            }
            this.requesting = true;
            Map<String, String> commonParams = CommonUtils.buildCommonParams();
            ((HashMap) commonParams).put("userId", this.accountId);
            RemoteRequest remoteRequest = new RemoteRequest();
            remoteRequest.setParams(commonParams);
            remoteRequest.url = ApiUrls.userDetailUrl;
            remoteRequest.decodeEnabled = true;
            remoteRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object o1) throws Exception {
                    AppMethodBeat.i(25858);
                    ApiResponse response = (ApiResponse) o1;
                    AppMethodBeat.i(25853);
                    // The response is parsed against the current id. A null result skips both
                    // branches and only clears requesting.
                    AccountInfo parseUserInfo = AppUtils.parseUserInfo(AccountManager2.this.accountId, response.data);
                    if (parseUserInfo != null) {
                        // status 299 forces a logout
                        if (response.status == 299) {
                            AccountManager2.this.logout(parseUserInfo.accountType);
                            AccountManager2 manager = AccountManager2.this;
                            AppMethodBeat.i(27421);
                            Objects.requireNonNull(manager);
                            AppMethodBeat.i(25966);
                            AppMethodBeat.i(24832);
                            HashMap hashMap = new HashMap<>();
                            AppMethodBeat.o(24832);
                            AppMethodBeat.i(24848);
                            boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
                            AppMethodBeat.o(24848);
                            AppMethodBeat.i(25261);
                            ReportEvent reportEvent = new ReportEvent("token_logout", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
                            reportEvent.instant = false;
                            reportEvent.dispatch(); AppMethodBeat.o(25261); AppMethodBeat.o(25966); AppMethodBeat.o(27421);
                        } else {
                            LogRecorder.d(3, "Account", TraceHelper.newStringBuilderFrom("updateUserInfo, lang=").append(parseUserInfo.profileTag).toString());
                            AccountInfo account = AccountManager2.this.account;
                            // The refreshed copy takes the session's externalId and token, so
                            // credentials survive the update and do not affect the equals check
                            // below.
                            parseUserInfo.externalId = account.externalId;
                            parseUserInfo.token = account.token;
                            // Only a real change updates memory, posts "account_change" and writes
                            // to the database; an identical profile leaves everything as it is.
                            if (!parseUserInfo.equals(account)) {
                                AccountManager2 manager = AccountManager2.this;
                                AppMethodBeat.i(27427);
                                manager.updateAccount(parseUserInfo);
                                AppMethodBeat.o(27427);
                                String videoLang = LanguagePrefs.getVideoLanguageOrDefault();
                                // When the server's profileTag differs from the local video
                                // language, the local value is applied again through
                                // switchLanguage, so the device setting wins.
                                if (!TextUtils.equals(parseUserInfo.profileTag, videoLang)) {
                                    LogRecorder.d(3, "Account", TraceHelper.concatTwo("lang not equal, videoLang=", videoLang));
                                    LanguageUtil languageUtil = LanguageUtil.instance;
                                    AppMethodBeat.i(44055);
                                    LanguageUtil.switchLanguage(videoLang, false);
                                    AppMethodBeat.o(44055);
                                }
                                // The database write runs off the main thread on AppUtilsKt's
                                // executor.
                                AppUtilsKt.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        dbHelper.saveToDb(parseUserInfo);
                                    }
                                });
                            }
                            // Sent for every parsed response other than status 299, whether or not
                            // the profile changed.
                            LoginNoticeSender.INSTANCE.sendLoginNotice();
                        }
                    }
                    AccountManager2.this.requesting = false;
                    AppMethodBeat.o(25853);
                    AppMethodBeat.o(25858);
                }
            }, new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object o1) throws Exception {
                    AppMethodBeat.i(25621);
                    Throwable throwable = (Throwable) o1;
                    AppMethodBeat.i(25616);
                    // A failed request only clears requesting; the held account stays as it was.
                    AccountManager2.this.requesting = false;
                    AppMethodBeat.o(25616);
                    AppMethodBeat.o(25621);
                }
            }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            AppMethodBeat.o(25901);
            return;
        }
        AppMethodBeat.o(25901);
    }

    /**
     * Has an effect only for login types 1 and 2 with the flag set, where it syncs the Sensors
     * login state. onLoginFailed passes false, so nothing happens on that path.
     */
    public final void finishLoginFlow(boolean updateAndSyncSensors) {
        AppMethodBeat.i(26066);
        int type = this.loginType;
        if (type == 1 || type == 2) {
            if (updateAndSyncSensors) {
                SensorsDataWrapper.getInstance().syncLoginState();
            }
            AppMethodBeat.o(26066);
            return;
        }
        AppMethodBeat.o(26066);
    }

    /**
     * Null clears the account: the nickname saved becomes "", observers of "account_change"
     * receive null, and identity 0 goes to the network config.
     */
    public final void updateAccount(AccountInfo accountInfo) {
        AppMethodBeat.i(26064);
        this.account = accountInfo;
        String nickname = "";
        if (accountInfo != null) {
            nickname = accountInfo.nickName;
        }
        saveNickname(nickname);
        // Posted after the field is set, so observers that call getAccount see the new value.
        EventBus.get().with("account_change").postValue(this.account);
        UserUtils.applyNetworkConfig(accountInfo == null ? 0 : accountInfo.identity);
        AppMethodBeat.o(26064);
    }

    public final void onLoginFailed() {
        AppMethodBeat.i(25980);
        showToast(R.string.account_login_fail);
        finishLoginFlow(false);
        AppMethodBeat.o(25980);
    }

    /**
     * Shows the string resource through CoroutineUtils.
     */
    public final void showToast(final int toast) {
        AppMethodBeat.i(25984);
        CoroutineUtils.showToastRes(toast);
        AppMethodBeat.o(25984);
    }

    /**
     * Sets or clears the current account. Here internalId is the new id (null on logout), and
     * internalIdToDelete names the row to drop when accountInfo is null.
     */
    public final void applyLoginResult(final String internalId, final String internalIdToDelete, final AccountInfo accountInfo) {
        AppMethodBeat.i(25911);
        // "account_state_change" is posted only when the id really changes, such as null to "u1"
        // or "u1" to null, and not on a refresh of the same user.
        if (!TextUtils.equals(this.accountId, internalId)) {
            EventBus.get().with("account_state_change").postValue(null);
        }
        // accountId is assigned before updateAccount, so observers of "account_change" already
        // read the matching id through getUserId.
        this.accountId = internalId;
        updateAccount(accountInfo);
        AppMethodBeat.i(25888);
        // Persisted so that the constructor restores this account on the next start.
        KvPrefs.putString("current_account_internal_id", internalId);
        AppMethodBeat.o(25888);
        // A non-null account is saved; with a null account the old row is deleted, and when both
        // accountInfo and internalIdToDelete are null, nothing touches the database.
        if (accountInfo != null) {
            AppUtilsKt.execute(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(25865);
                    dbHelper.saveToDb(accountInfo);
                    AppMethodBeat.o(25865);
                }
            });
        } else if (internalIdToDelete != null) {
            AppUtilsKt.execute(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(25566);
                    SQLiteOpenHelper helper = AccountManager2.this.dbHelper;
                    String id = internalIdToDelete;
                    // Locking the helper makes this delete wait for any other block that locks the
                    // same helper.
                    synchronized (helper) {
                        AppMethodBeat.i(25835);
                        try {
                            LogRecorder.d(3, "Account", "deleteDb, internalId: " + id);
                            // Deletes the rows whose internal_id matches. A failure is only
                            // logged, so the row can remain.
                            helper.getWritableDatabase().delete("account", "( internal_id = ? )", new String[]{id});
                        } catch (Exception e) {
                            LogRecorder.d(6, "Account", "deleteDb Exception: " + e);
                        }
                        AppMethodBeat.o(25835);
                    }
                    AppMethodBeat.o(25566);
                }
            });
        }
        AppMethodBeat.o(25911);
    }

    /**
     * Errors reach the callback as follows: -1 when the response has no readable data, 3 on a request
     * failure, and otherwise the server status.
     */
    public void uploadProfile(final String nickname, final String icon, final String gender, final String email, final String intro, final UpdateCallback callback, final String ppId, final String phone, final String birthday) {
        // Builds the update body. Email is left out when empty, gender is left out when it is "0",
        // appL is always "en", and taskCenterEnable is "1" or "2" from the remote config.
        JSONObject object = TraceHelper.newJSONObject(26070);
        try {
            object.put("nickname", nickname);
            if (!TextUtils.isEmpty(email)) {
                object.put("email", email);
            }
            // Gender "0" is never sent. bindPhone passes String.valueOf(info.gender), so an
            // account with gender 0 omits the field.
            if (!TextUtils.equals(String.valueOf(0), gender)) {
                object.put("gender", gender);
            }
            object.put("userId", this.accountId);
            object.put("icon", icon);
            object.put("appL", "en");
            object.put("contentL", LanguagePrefs.getVideoLanguageOrDefault());
            object.put("intro", intro);
            object.put("ppId", ppId);
            object.put("phone", phone);
            object.put("birthday", birthday);
            object.put("taskCenterEnable", RemoteConfig.getTaskCenterConfig().isEnabled() ? "1" : "2");
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        RemoteRequest remoteRequest = new RemoteRequest(2);
        remoteRequest.setParams(CommonUtils.buildCommonParams());
        remoteRequest.url = ApiUrls.updateUrl;
        remoteRequest.setJsonParams(object);
        remoteRequest.decodeEnabled = true;
        remoteRequest.decodeEnabled = true;
        remoteRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o1) throws Exception {
                LoginParams loginParams;
                AppMethodBeat.i(25580);
                ApiResponse response = (ApiResponse) o1;
                AppMethodBeat.i(25576);
                // The response data becomes a LoginParams: status goes to errorCode,
                // ppIdUpdateTime to loginType, and toastDesc and toastZpoint to token and message.
                String data = response.data;
                AppMethodBeat.i(25828);
                if (TextUtils.isEmpty(data)) {
                    AppMethodBeat.o(25828);
                    loginParams = null;
                } else {
                    loginParams = null;
                    try {
                        loginParams = new LoginParams();
                        JSONObject json = new JSONObject(data);
                        // optInt returns 0 when "status" is missing, so a body without it takes
                        // the success branch.
                        loginParams.errorCode = json.optInt("status");
                        loginParams.loginType = json.optInt("ppIdUpdateTime");
                        loginParams.token = json.optString("toastDesc");
                        loginParams.message = json.optString("toastZpoint");
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                        // Malformed JSON yields null here, which the code below reports as -1.
                        loginParams = null;
                    }
                    AppMethodBeat.o(25828);
                }
                if (loginParams != null) {
                    int errorCode = loginParams.errorCode;
                    // With status 0 but no held account, neither onSuccess nor onError is called.
                    if (errorCode == 0) {
                        AccountInfo account = AccountManager2.this.account;
                        if (account != null) {
                            account.setIconUrl(icon);
                            // Sets the held nickname and saves it to KvPrefs in one statement;
                            // this edits the held object directly, so no "account_change" is
                            // posted.
                            saveNickname(AccountManager2.this.account.nickName = nickname);
                            if (!TextUtils.isEmpty(email)) {
                                // "none" clears the stored email; an empty email leaves the old
                                // one in place.
                                if (TextUtils.equals(email, "none")) {
                                    AccountManager2.this.account.email = null;
                                } else {
                                    AccountManager2.this.account.email = email;
                                }
                            }
                            // Only "1" and "2" change the stored gender; any other value keeps the
                            // previous one.
                            if (TextUtils.equals(String.valueOf(1), gender)) {
                                AccountManager2.this.account.gender = 1;
                            } else if (TextUtils.equals(String.valueOf(2), gender)) {
                                AccountManager2.this.account.gender = 2;
                            }
                            AccountManager2.this.account.introduction = intro;
                            AccountManager2.this.account.ppId = ppId;
                            AccountManager2.this.account.ppIdUpdateTime = loginParams.loginType;
                            AccountManager2.this.account.phone = phone;
                            AccountManager2.this.account.birthday = birthday;
                            // The callback receives the nickname, the icon, and the toastDesc and
                            // toastZpoint strings from the response.
                            callback.onSuccess(nickname, icon, loginParams.token, loginParams.message);
                            AccountManager2 manager = AccountManager2.this;
                            AccountInfo current = manager.account;
                            AppMethodBeat.i(27434);
                            AppMethodBeat.i(26079);
                            // Runs after the callback and hands the updated account object to
                            // DelayedLoginTask on AppUtilsKt's executor.
                            AppUtilsKt.execute(new DelayedLoginTask(manager, current));
                            AppMethodBeat.o(26079);
                            AppMethodBeat.o(27434);
                        }
                    } else {
                        callback.onError(errorCode);
                    }
                } else {
                    callback.onError(-1);
                }
                AppMethodBeat.o(25576);
                AppMethodBeat.o(25580);
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o1) throws Exception {
                AppMethodBeat.i(25780);
                Throwable e = (Throwable) o1;
                AppMethodBeat.i(25773);
                // Any transport or request failure is reported as 3.
                callback.onError(3);
                AppMethodBeat.o(25773);
                AppMethodBeat.o(25780);
            }
        }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        AppMethodBeat.o(26070);
    }

    /**
     * Saves a verified phone number to the signed-in profile, its other fields sent unchanged, as
     * the phone pages' bind does.
     */
    public void bindPhone(String phone, UpdateCallback callback) {
        AccountInfo info = this.account;
        uploadProfile(info.nickName, info.getIconUrl(), String.valueOf(info.gender), info.email, info.introduction,
                callback, info.ppId, phone, info.getBirthday());
    }

    /**
     * Works in two steps: it uploads the file as multipart form data, then calls uploadProfile
     * with the returned url as the icon. It always returns null, and the callback hears the
     * outcome of whichever step ends the chain.
     */
    public String uploadAvatar(File file, final String nickname, final String gender, final String email, final String intro, final UpdateCallback callback, final String ppId, final String phone, final String birthday) {
        AppMethodBeat.i(26084);
        Map<String, String> commonParams = CommonUtils.buildCommonParams();
        ((HashMap) commonParams).put("userId", this.accountId);
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();
        builder.setType(okhttp3.MultipartBody.FORM);
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("multipart/form-data");
        // The file goes in a single form part named "file", under its own file name.
        builder.addFormDataPart("file", file.getName(), okhttp3.RequestBody.create(mediaType, file));
        okhttp3.MultipartBody multipartBody = builder.build();
        RemoteRequest remoteRequest = new RemoteRequest(2);
        remoteRequest.setParams(commonParams);
        remoteRequest.requestBody = multipartBody;
        remoteRequest.url = ApiUrls.uploadUrl;
        remoteRequest.decodeEnabled = true;
        remoteRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o1) throws Exception {
                String url;
                AppMethodBeat.i(25551);
                ApiResponse response = (ApiResponse) o1;
                AppMethodBeat.i(25548);
                String data = response.data;
                AppMethodBeat.i(25834);
                if (TextUtils.isEmpty(data)) {
                    AppMethodBeat.o(25834);
                    url = "";
                } else {
                    try {
                        // optString returns "" when "url" is absent, and that is treated the same
                        // as a failed upload.
                        url = new JSONObject(data).optString("url");
                        AppMethodBeat.o(25834);
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                        AppMethodBeat.o(25834);
                        url = "";
                    }
                }
                // A missing url stops the chain with error 3, so the profile fields are not sent.
                if (!TextUtils.isEmpty(url)) {
                    AccountManager2.this.uploadProfile(nickname, url, gender, email, intro, callback, ppId, phone, birthday);
                } else {
                    callback.onError(3);
                }
                AppMethodBeat.o(25548);
                AppMethodBeat.o(25551);
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o2) throws Exception {
                AppMethodBeat.i(25571);
                Throwable e1 = (Throwable) o2;
                AppMethodBeat.i(25567);
                callback.onError(3);
                AppMethodBeat.o(25567);
                AppMethodBeat.o(25571);
            }
        }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        AppMethodBeat.o(26084);
        return null;
    }

    @Override
    public void onFailure(int errorCode) {
        AppMethodBeat.i(25989);
        notifyLoginStatus(errorCode);
        onLoginFailed();
        resetLoginState();
        AppMethodBeat.o(25989);
    }

    @Override
    public void onSuccess(int marker, AccountInfo accountInfo) {
        AppMethodBeat.i(25986);
        AppMethodBeat.i(25903);
        loginWithToken(accountInfo, null, false);
        AppMethodBeat.o(25903);
        if (marker != 2) {
            AppMethodBeat.i(25976);
            showToast(R.string.account_logging);
            AppMethodBeat.o(25976);
        }
        AppMethodBeat.o(25986);
    }

    /**
     * Replaces loginListener, then opens "/app/page/login" with the source extra and the dialog
     * transition.
     */
    public void startLogin(Context context, final String source, final LoginListener loginListener) {
        AppMethodBeat.i(25920);
        this.loginListener = loginListener;
        ARouter.getInstance()
            .build("/app/page/login")
            .withString("source", source)
            .withTransition(R.anim.dialog_anim_in, R.anim.dialog_anim_out)
            .navigation(context);
        AppMethodBeat.o(25920);
    }

    /**
     * Opens the login page; the callback hears the outcome (a null callback hears nothing). The
     * overloads carry the tip shown on the page and the follow that the login is for.
     */
    public void login(Context context, String source, LoginCallback callback) {
        startLogin(context, source, toListener(callback));
    }

    public void login(Context context, String source, String loginTips, LoginCallback callback) {
        startLoginWithTips(context, source, loginTips, toListener(callback));
    }

    public void login(Context context, String source, String loginTips, String followFrom, int followStatus, LoginCallback callback) {
        startLoginWithFollow(context, source, loginTips, followFrom, followStatus, toListener(callback));
    }

    /**
     * Adapts a LoginCallback: onSuccess passes through, onFailure becomes onError, and a null
     * callback gives a null listener, so nothing is notified.
     */
    private static LoginListener toListener(final LoginCallback callback) {
        if (callback == null) {
            return null;
        }
        return new LoginListener() {
            @Override
            public void onSuccess(int channel, AccountInfo accountInfo) {
                callback.onSuccess(channel, accountInfo);
            }

            @Override
            public void onFailure(int channel) {
                callback.onError(channel);
            }
        };
    }

    /**
     * Like startLoginWithFollow, but it also passes the id and name of the user to follow as
     * extras.
     */
    public void startFollowLogin(Context context, final String userId, final String userName, final String loginTips, final String followFrom, final int loginIdentityFollow, final LoginListener loginListener, final String source) {
        AppMethodBeat.i(25931);
        this.loginListener = loginListener;
        ARouter.getInstance()
            .build("/app/page/login")
            .withString("source", source)
            .withString("login_tips", loginTips)
            .withString("follow_user_id", userId)
            .withString("follow_user_name", userName)
            .withString("follow_from", followFrom)
            .withInt("follow_status", loginIdentityFollow)
            .withTransition(R.anim.dialog_anim_in, R.anim.dialog_anim_out)
            .navigation(context);
        AppMethodBeat.o(25931);
    }

    /**
     * Equivalent to a follow login with an empty followFrom and follow status 0.
     */
    public void startLoginWithTips(Context context, final String source, final String loginTips, final LoginListener loginListener) {
        AppMethodBeat.i(25927);
        startLoginWithFollow(context, source, loginTips, "", 0, loginListener);
        AppMethodBeat.o(25927);
    }

    public void startLoginWithFollow(Context context, final String source, final String loginTips, final String followFrom, final int followStatus, final LoginListener loginListener) {
        AppMethodBeat.i(25924);
        this.loginListener = loginListener;
        ARouter.getInstance()
            .build("/app/page/login")
            .withString("source", source)
            .withString("login_tips", loginTips)
            .withString("follow_from", followFrom)
            .withInt("follow_status", followStatus)
            .withTransition(R.anim.dialog_anim_in, R.anim.dialog_anim_out)
            .navigation(context);
        AppMethodBeat.o(25924);
    }

    public void resetLoginState() {
        this.loginInProgress = false;
        this.loginType = 0;
    }

    /**
     * Type 4 maps to phone, 2 to Facebook and 1 to Google; any other type gives null and caches
     * nothing. Each call builds a new handler and overwrites the cache entry, so callers check
     * loginHandlers first.
     */
    public final LoginHandler getLoginHandler(int type) {
        AppMethodBeat.i(25972);
        LoginHandler loginHandler;
        if (type == 4) {
            loginHandler = new PhoneAccountManager();
        } else if (type == 2) {
            loginHandler = new FacebookAccountManager();
        } else if (type != 1) {
            loginHandler = null;
        } else {
            loginHandler = new GoogleAccountManager();
        }
        if (loginHandler != null) {
            this.loginHandlers.put(type, loginHandler);
            loginHandler.setListener(this);
        }
        AppMethodBeat.o(25972);
        return loginHandler;
    }

    /**
     * Returns the account's cp while signed in, and null otherwise.
     */
    public String getPrimaryToken() {
        AppMethodBeat.i(26015);
        if (isLoggedIn()) {
            AccountInfo info = this.account;
            if (info != null) {
                String cp = info.cp;
                AppMethodBeat.o(26015);
                return cp;
            }
        }
        AppMethodBeat.o(26015);
        return null;
    }

    /**
     * Returns the account's creatorType while signed in, and null otherwise; getUserType delegates
     * here.
     */
    public String getSecondaryToken() {
        AppMethodBeat.i(26011);
        if (isLoggedIn()) {
            AccountInfo info = this.account;
            if (info != null) {
                String creatorType = info.creatorType;
                AppMethodBeat.o(26011);
                return creatorType;
            }
        }
        AppMethodBeat.o(26011);
        return null;
    }

    public AccountInfo getAccountInfo() {
        return this.account;
    }

    public AccountInfo getAccount() {
        return this.account;
    }

    /**
     * Returns the account's moneyUnit while signed in. The signed-out value is "", not the null
     * that getPrimaryToken returns.
     */
    public String getSignature() {
        AppMethodBeat.i(26023);
        String moneyUnit = "";
        if (isLoggedIn()) {
            AccountInfo info = this.account;
            if (info != null) {
                moneyUnit = info.moneyUnit;
            }
        }
        AppMethodBeat.o(26023);
        return moneyUnit;
    }

    /**
     * 0 while signed out.
     */
    public int getLevel() {
        AppMethodBeat.i(26027);
        if (isLoggedIn()) {
            AccountInfo info = this.account;
            if (info != null) {
                int level = info.level;
                AppMethodBeat.o(26027);
                return level;
            }
        }
        AppMethodBeat.o(26027);
        return 0;
    }

    /**
     * The signed-in user as a web page is told of it: a JSON object with the user's id, token,
     * nickname and icon and the page's start time. Null while nobody is signed in.
     */
    public static String buildUserInfo(String startTime) {
        AccountManager2 manager = getInstance();
        AccountInfo info = manager.account;
        if (!manager.isLoggedIn() || info == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("userId", manager.getUserId());
            json.put("token", info.token);
            json.put("nickName", info.nickName);
            json.put("icon", info.iconUrl);
            json.put("startTime", startTime);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns "" whenever isLoggedIn is false, even when accountId is still set, for example for
     * an account held with an empty token.
     */
    public String getUserId() {
        AppMethodBeat.i(25994);
        String userId = "";
        if (isLoggedIn()) {
            userId = this.accountId;
        }
        AppMethodBeat.o(25994);
        return userId;
    }

    /**
     * Returns the account's ppId while signed in, and "" otherwise; a stored null ppId is returned
     * as null.
     */
    public String getUserToken() {
        AppMethodBeat.i(25997);
        String str = "";
        if (isLoggedIn()) {
            AccountInfo info = this.account;
            if (info != null) {
                String ppId = info.ppId;
                AppMethodBeat.o(25997);
                return ppId;
            }
        }
        AppMethodBeat.o(25997);
        return str;
    }

    /**
     * Returns the account's rId while signed in, and "" otherwise.
     */
    public String getUserIcon() {
        AppMethodBeat.i(26004);
        String str = "";
        if (isLoggedIn()) {
            AccountInfo info = this.account;
            if (info != null) {
                String imageId = info.rId;
                AppMethodBeat.o(26004);
                return imageId;
            }
        }
        AppMethodBeat.o(26004);
        return str;
    }

    /**
     * Signed in means an account is held and its token is non-empty; every token and profile
     * getter here depends on this check.
     */
    public boolean isLoggedIn() {
        AppMethodBeat.i(25991);
        AccountInfo info = this.account;
        AppMethodBeat.o(25991);
        return info != null && !TextUtils.isEmpty(info.token);
    }

    /**
     * Entered when no login is in progress or when an account is already signed in. It records the
     * type, then takes a cached or new handler. Phone logins with a number go straight to
     * loginWithToken, and other logins reuse the handler's current credentials when both
     * externalId and externalToken exist; otherwise the handler's own login UI starts.
     */
    public void login(Activity activity, final int loginType, String source, final String phoneNumber) {
        AppMethodBeat.i(25952);
        // For example, a second tap while a signed-out login is running is ignored, because
        // loginInProgress is still true.
        if (isLoggedIn() || !this.loginInProgress) {
            this.loginInProgress = true;
            this.loginType = loginType;
            LoginHandler handler = this.loginHandlers.get(loginType);
            if (handler == null) {
                handler = getLoginHandler(loginType);
            }
            if (handler != null)  {
                // isPhone is true only on this path, and it is passed on to LoginErrorHandler
                // together with the activity.
                if (!TextUtils.isEmpty(phoneNumber) && loginType == 4) {
                    loginWithToken(PhoneAccountManager.createPhoneAccount(phoneNumber), activity, true);
                    AppMethodBeat.o(25952);
                    return;
                }
                if (handler.isLoggedIn()) {
                    AccountInfo account = handler.getCurrentAccount();
                    if (account != null && account.externalId != null && !TextUtils.isEmpty(account.externalToken)) {
                        AppMethodBeat.i(25903);
                        loginWithToken(account, null, false);
                        AppMethodBeat.o(25903);
                    } else {
                        handler.login(activity);
                    }
                } else {
                    handler.login(activity);
                }
            }
            AppMethodBeat.o(25952);
        } else {
            AppMethodBeat.o(25952);
        }
    }

    /**
     * Needs a non-null accountInfo. It sends the login type, external id, external token and phone
     * as JSON, with the video language as the "l" query param. The result goes to
     * LoginSuccessHandler or LoginErrorHandler on the main thread.
     */
    public final void loginWithToken(final AccountInfo accountInfo, final Activity activity, final boolean isPhone) {
        AppMethodBeat.i(25906);
        Map<String, String> commonParams = CommonUtils.buildCommonParams();
        String videoLang = LanguagePrefs.getVideoLanguageOrDefault();
        ((HashMap) commonParams).put("l", videoLang);
        JSONObject object = new JSONObject();
        try {
            object.put("type", String.valueOf(accountInfo.accountType));
            object.put("access_id", accountInfo.externalId);
            object.put("access_token", accountInfo.externalToken);
            object.put("phone", accountInfo.phone);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        RemoteRequest remoteRequest = new RemoteRequest(2);
        remoteRequest.setParams(commonParams);
        remoteRequest.url = ApiUrls.loginUrl;
        remoteRequest.setJsonParams(object);
        remoteRequest.decodeEnabled = true;
        remoteRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                new LoginSuccessHandler(this, accountInfo),
                new LoginErrorHandler(this, accountInfo, isPhone, activity),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            );
        AppMethodBeat.o(25906);
    }

    /**
     * Does nothing when no account is held; otherwise it fully logs out the current account's
     * type.
     */
    public void refreshAccount() {
        AppMethodBeat.i(25958);
        AccountInfo info = this.account;
        if (info != null) {
            logout(info.accountType);
        }
        AppMethodBeat.o(25958);
    }

    /**
     * Signs out of the handler, unregisters the FCM token and clears the current account. The
     * current accountId is evaluated as an argument before applyLoginResult nulls it, so the old
     * row is deleted. Two stored flags are reset afterwards.
     */
    public void logout(int loginType) {
        AppMethodBeat.i(25962);
        LoginHandler handler = this.loginHandlers.get(loginType);
        if (handler == null) {
            handler = getLoginHandler(loginType);
        }
        if (handler != null) {
            handler.logout();
        }
        FCMPushManager.unRegisterToken();
        // With a null id and null info, this posts "account_state_change" if an id was set, saves
        // an empty nickname and null id, and deletes the old database row.
        applyLoginResult(null, this.accountId, null);
        UserInfoUpload.fetchUserInfoSwitch();
        kotlin.Lazy noticeStoreLazy = WatchHistoryStore.helperLazy;
        AppMethodBeat.i(44669);
        // Stores false under "send_login_notice" in WatchHistoryStore's preferences.
        WatchHistoryStore.INSTANCE.getHelper().putBoolean("send_login_notice", false);
        AppMethodBeat.o(44669);
        kotlin.Lazy videoPrefsLazy = VideoPrefsHolder.prefsLazy;
        AppMethodBeat.i(38269);
        VideoPrefsHolder.INSTANCE.getPrefs().remove("first_set_upload_original");
        AppMethodBeat.o(38269);
        AppMethodBeat.o(25962);
    }

    /**
     * Signs out of the third-party handler only; the held account, prefs and database stay
     * untouched.
     */
    public final void logoutHandler(int loginType) {
        AppMethodBeat.i(27389);
        LoginHandler handler = this.loginHandlers.get(loginType);
        if (handler == null) {
            handler = getLoginHandler(loginType);
        }
        if (handler != null) {
            handler.logout();
        }
        AppMethodBeat.o(27389);
    }

    /**
     * Always posts false on "login_status", even when no listener is stored.
     */
    public final void notifyLoginStatus(int code) {
        AppMethodBeat.i(26062);
        EventBus.get().with("login_status").postValue(Boolean.FALSE);
        LoginListener listener = this.loginListener;
        if (listener != null) {
            listener.onFailure(code);
        }
        AppMethodBeat.o(26062);
    }

    /**
     * Forwards results only while loginType is above 0, that is, between login() and
     * resetLoginState.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(25969);
        int loginType = this.loginType;
        if (loginType > 0) {
            LoginHandler handler = this.loginHandlers.get(loginType);
            if (handler == null) {
                handler = getLoginHandler(this.loginType);
            }
            if (handler != null) {
                handler.onActivityResult(requestCode, resultCode, data);
            }
        }
        AppMethodBeat.o(25969);
    }

    /**
     * onError gets -1, 3 or the server status, as uploadProfile describes; onSuccess gets the
     * nickname, the icon url and the two toast strings.
     */
    public interface UpdateCallback {
        void onError(int i);
        void onSuccess(String str, String str2, String str3, String str4);
    }

    /** Whether the signed-in account is a certified one (its identity is set). */
    public boolean isCertified() {
        // identity is the value that updateAccount also passes to UserUtils.applyNetworkConfig.
        AccountInfo info = getAccountInfo();
        return info != null && info.identity > 0;
    }

    /** The single instance under the names the share menu and topic pages use. */
    public static final class Holder {
        /**
         * Both names point to the same object as InstanceHolder.instance, so no second instance is
         * created.
         */
        public static final AccountManager2 INSTANCE = InstanceHolder.instance;
        public static final AccountManager2 instance = INSTANCE;
    }

    /** The creator type of the signed-in account ("PGC", "UGC" …), or null when logged out. */
    public String getUserType() {
        return getSecondaryToken();
    }

    /** The key of the signed-in session's cached pages: the user id ("" when logged out). */
    public String sessionState() {
        return getUserId();
    }

    /** The single instance and the login check under the names the upload and pager code use. */
    public static final AccountManager2 INSTANCE = InstanceHolder.instance;

    /**
     * Same result as isLoggedIn.
     */
    public boolean isLogin() {
        return isLoggedIn();
    }

    /** The id reports send as "did": the signed-in account's internal id, null when logged out. */
    public String getDeviceId() {
        return accountId;
    }
    // ---- feed7: the follow login of the topic page, which hands a LoginCallback ----

    /** startFollowLogin with a LoginCallback told of the result. */
    public void showFollowLogin(Context context, String userId, String userName, String loginTips, String followFrom, int loginIdentityFollow, LoginCallback callback, String source) {
        startFollowLogin(context, userId, userName, loginTips, followFrom, loginIdentityFollow, toListener(callback), source);
    }
}
