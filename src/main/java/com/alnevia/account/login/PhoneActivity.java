/*
 * Runs a phone-number login screen with a fixed +91 prefix. The user types a number, asks for a
 * code with the resend button, then submits the number and code with the login button. onClick
 * reads both inputs, checks isWifi, and hands each request to AccountHelper with callback objects;
 * the direct code-send result comes back through the two inner action classes. A LoginButton in
 * progress state 2 marks a request in flight and ignores repeat taps, and countDownTimer holds the
 * one resend countdown. loginType and source come from router injection in onCreate and go into
 * every report.
 */
package com.alnevia.account.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.R$id;
import com.alnevia.news.NoDoubleClickListener;

import app.util2.CommonUtils;
import app.account.AccountHelper;
import app.account.AccountResponseHandler;
import app.account.OnErrorCallback;
import app.account.OnStatusCallback;
import app.account.ProtocolErrorCallback;
import app.account.ProtocolErrorHandler;
import app.account.StatusResultHandler;
import app.account.phone.CodeInputWatcher;
import app.account.phone.LoginReporter;
import app.account.phone.PhoneFocusListener;
import app.account.phone.PhoneInputWatcher;
import app.account.phone.PhoneLoginAction;
import app.account.phone.ResendCountDownTimer;
import app.account.phone.SendCodeCallback;
import app.account.phone.SendCodeErrorAction;
import app.account.phone.VerifyErrorHandler;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util.AppUtilsKt;
import app.util.NetCheckUtils;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import miui.common.log.LogRecorder;

public final class PhoneActivity extends BaseSwipeBackToolbarActivity implements View.OnClickListener {

    /**
     * Login variant, injected from the extra_type intent extra and left at 0 when that extra is
     * absent. Value 1 sends the resend button through a user info check instead of a direct code
     * send.
     */
    public int loginType;
    /**
     * Raw map from view id to View, used only by findCachedView and created there on first lookup.
     */
    public HashMap viewCache;
    /**
     * Origin label passed with every login report; stays empty when the intent has no extras or no
     * source key.
     */
    public String source = "";

    /**
     * One instance is shared by both input fields and both layout containers, which are wired in
     * onCreate.
     */
    public final View.OnTouchListener touchListener;
    /**
     * The single resend countdown: it is replaced on each successful code send and cancelled in
     * onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set true when a countdown starts and set false in onDestroy.
     */
    public boolean timerRunning;
    /**
     * When true, and loginType is not 1, the resend button shows verify_to_limit instead of
     * requesting a code.
     */
    public boolean verifyLimitReached;

    public int sendCount;
    /**
     * Numbers for which the resend button was pressed, created lazily in onClick; as a set, it
     * stores a repeated number once.
     */
    public HashSet<String> sentPhones;

    static {
        // Only marks entry and exit with the same id; no state is set up here.
        AppMethodBeat.i(42221);
        AppMethodBeat.o(42221);
    }

    /**
     * Builds touchListener up front so that onCreate can attach the same instance to four views.
     */
    public PhoneActivity() {
        AppMethodBeat.i(42218);
        // Shows the clear button of the touched input only while that input has text
        touchListener = new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                AppMethodBeat.i(42178);
                // Acts only on ACTION_DOWN; move and up events pass through with no change.
                if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intrinsics.checkNotNullExpressionValue(view, "v");
                    int id = view.getId();
                    // Touches on any other view, such as the two layout containers, change nothing
                    // here.
                    if (id != R.id.et_verify_code) {
                        if (id == R.id.phone_num) {
                            EditText phoneNum = (EditText) findCachedView(R$id.phone_num);
                            Intrinsics.checkNotNullExpressionValue(phoneNum, "phone_num");
                            // Touch focus is turned back on for the touched field before its clear
                            // button is toggled.
                            phoneNum.setFocusableInTouchMode(true);
                            ImageView btnClear = (ImageView) findCachedView(R$id.btn_clear);
                            Intrinsics.checkNotNullExpressionValue(btnClear, "btn_clear");
                            EditText phoneNumInput = (EditText) findCachedView(R$id.phone_num);
                            Intrinsics.checkNotNullExpressionValue(phoneNumInput, "phone_num");
                            CharSequence phoneText = phoneNumInput.getText();
                            // The phone clear button follows the phone text and the code clear
                            // button is hidden, so only the touched field's clear button can be
                            // visible afterwards.
                            btnClear.setVisibility(phoneText == null || phoneText.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                            ImageView imgVcClear = (ImageView) findCachedView(R$id.img_vc_clear);
                            Intrinsics.checkNotNullExpressionValue(imgVcClear, "img_vc_clear");
                            imgVcClear.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        EditText verifyCode = (EditText) findCachedView(R$id.et_verify_code);
                        Intrinsics.checkNotNullExpressionValue(verifyCode, "et_verify_code");
                        verifyCode.setFocusableInTouchMode(true);
                        ImageView btnClear = (ImageView) findCachedView(R$id.btn_clear);
                        Intrinsics.checkNotNullExpressionValue(btnClear, "btn_clear");
                        btnClear.setVisibility(View.INVISIBLE);
                        ImageView imgVcClear = (ImageView) findCachedView(R$id.img_vc_clear);
                        Intrinsics.checkNotNullExpressionValue(imgVcClear, "img_vc_clear");
                        EditText verifyCodeInput = (EditText) findCachedView(R$id.et_verify_code);
                        Intrinsics.checkNotNullExpressionValue(verifyCodeInput, "et_verify_code");
                        CharSequence codeText = verifyCodeInput.getText();
                        imgVcClear.setVisibility(codeText == null || codeText.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                }
                AppMethodBeat.o(42178);
                // Returns false so the event is not consumed and the touched view still gets its
                // normal touch handling.
                return false;
            }
        };
        AppMethodBeat.o(42218);
    }

    // Falls back to the generic retry message when the server gave none
    public static final String getVerifyErrorMessage(PhoneActivity activity, String message) {
        // Example: a null or "" message gives the verify_error_retry text, while a non-empty
        // server text is returned unchanged.
        AppMethodBeat.i(42252);
        Objects.requireNonNull(activity);
        AppMethodBeat.i(42200);
        if (message == null || message.length() == 0) {
            message = activity.getString(R.string.verify_error_retry);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.verify_error_retry)");
        }
        AppMethodBeat.o(42200);
        AppMethodBeat.o(42252);
        return message;
    }

    /**
     * Static entry used by SendCodeFailureAction; it only forwards to showLoginFailure, so the
     * toast and the fail report always happen together.
     */
    public static final void showVerifyError(final PhoneActivity phoneActivity, String message, String errorCode, String position) {
        AppMethodBeat.i(42231);
        phoneActivity.showLoginFailure(message, errorCode, position);
        AppMethodBeat.o(42231);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(42213);
        // Every back press is reported as cancel, whatever state the form is in.
        super.onBackPressed();
        LoginReporter.INSTANCE.reportClickLoginPhone(loginType, source, "cancel");
        AppMethodBeat.o(42213);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Each case must end at the shared trackViewOnClick and AppMethodBeat.o below; the early
        // returns repeat both calls so the i/o pair stays balanced.
        switch (TraceHelper.getViewId(42179, view, "v")) {
            case R.id.btn_clear:
                ((EditText) findCachedView(R$id.phone_num)).setText("");
                break;
            case R.id.btn_login: {
                LoginButton loginButton = (LoginButton) findCachedView(R$id.btn_login);
                Intrinsics.checkNotNullExpressionValue(loginButton, "btn_login");
                // State 2 is what this branch sets before its check, so a second tap while it runs
                // is tracked and otherwise ignored.
                if (loginButton.state == 2) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.o(42179);
                    return;
                }
                ((LoginButton) findCachedView(R$id.btn_login)).setProgressState(2);
                // The mask blocks further input while the check runs. Every path that ends without
                // a request must hide it again and reset the button to state 1.
                View maskView = findCachedView(R$id.mask);
                Intrinsics.checkNotNullExpressionValue(maskView, "mask");
                maskView.setVisibility(View.VISIBLE);
                EditText editText = (EditText) findCachedView(R$id.phone_num);
                Intrinsics.checkNotNullExpressionValue(editText, "phone_num");
                // Both inputs are read as plain text with no length or format check, unlike in the
                // resend branch.
                String phoneNumber = editText.getText().toString();
                EditText editText2 = (EditText) findCachedView(R$id.et_verify_code);
                Intrinsics.checkNotNullExpressionValue(editText2, "et_verify_code");
                String verifyCode = editText2.getText().toString();
                AppMethodBeat.i(42195);
                // When isWifi is false no request is made: the mask and button are restored and
                // the failure is reported with code -105 at position login.
                if (!NetCheckUtils.isWifi()) {
                    View maskView2 = findCachedView(R$id.mask);
                    Intrinsics.checkNotNullExpressionValue(maskView2, "mask");
                    maskView2.setVisibility(View.GONE);
                    ((LoginButton) findCachedView(R$id.btn_login)).setProgressState(1);
                    String string = getString(R.string.no_network);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_network)");
                    showLoginFailure(string, String.valueOf(-105), "login");
                    AppMethodBeat.o(42195);
                } else {
                    AccountHelper accountHelper = AccountHelper.INSTANCE;
                    // The number is sent as +91 followed directly by the digits, with no space: a
                    // 10-digit entry becomes +91 plus those ten digits.
                    String fullPhoneNumber = TraceHelper.concatTwo("+91", phoneNumber);
                    PhoneLoginAction phoneLoginAction = new PhoneLoginAction(this, "+91", phoneNumber);
                    VerifyErrorHandler verifyErrorHandler = new VerifyErrorHandler(this, phoneNumber);
                    Objects.requireNonNull(accountHelper);
                    AppMethodBeat.i(42015);
                    Intrinsics.checkNotNullParameter(fullPhoneNumber, "phoneNum");
                    Intrinsics.checkNotNullParameter(verifyCode, "code");
                    Intrinsics.checkNotNullParameter(phoneLoginAction, "success");
                    Intrinsics.checkNotNullParameter(verifyErrorHandler, "failed");
                    // The common request parameters are fetched fresh for each call and cast to
                    // HashMap so phone and code can be added.
                    Map<String, String> basicParams = CommonUtils.buildCommonParams();
                    Intrinsics.checkNotNullExpressionValue(basicParams, "RequestUtils.getBasicParams()");
                    HashMap<String, String> hashMap = (HashMap<String, String>) basicParams;
                    hashMap.put("phone", fullPhoneNumber);
                    hashMap.put("code", verifyCode);
                    // Success goes to PhoneLoginAction, while both response errors and protocol
                    // errors go to the same VerifyErrorHandler.
                    accountHelper.request("/puri/v2/phone/verify/check", basicParams, new AccountResponseHandler(phoneLoginAction, verifyErrorHandler), new ProtocolErrorHandler(verifyErrorHandler));
                    AppMethodBeat.o(42015);
                    AppMethodBeat.o(42195);
                }
                // Reached on both the no-network path and the request path, so each login tap is
                // reported exactly once.
                LoginReporter.INSTANCE.reportClickLoginPhone(loginType, source, "login");
                break;
            }
            case R.id.global_roaming:
                // Only the India code is offered; tapping the area code shows a toast and reports
                // area_code, with no other effect.
                AppUtilsKt.showShortToastRes(R.string.service_only_india);
                LoginReporter.INSTANCE.reportClickLoginPhone(loginType, source, "area_code");
                break;
            case R.id.img_vc_clear:
                ((EditText) findCachedView(R$id.et_verify_code)).setText("");
                break;
            case R.id.tv_resend: {
                LoginButton loginButton2 = (LoginButton) findCachedView(R$id.tv_resend);
                Intrinsics.checkNotNullExpressionValue(loginButton2, "tv_resend");
                // Same state-2 guard as the login button: a tap during a send is tracked and
                // otherwise ignored.
                if (loginButton2.state == 2) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.o(42179);
                    return;
                }
                AppMethodBeat.i(42182);
                EditText editText3 = (EditText) findCachedView(R$id.phone_num);
                Intrinsics.checkNotNullExpressionValue(editText3, "phone_num");
                String phoneNumber = editText3.getText().toString();
                LoginButton loginButton3 = (LoginButton) findCachedView(R$id.tv_resend);
                Intrinsics.checkNotNullExpressionValue(loginButton3, "tv_resend");
                String buttonText = loginButton3.getText().toString();
                String position = "re_send";
                // The position is re_send only when the button text equals the resend string; any
                // other label reports as send.
                if (!Intrinsics.areEqual(buttonText, getString(R.string.resend))) {
                    position = "send";
                }
                // Logs only the length and the type, not the number itself.
                LogRecorder.d(4, "PhoneActivity", TraceHelper.newStringBuilderFrom("phoneNumber.length=").append(phoneNumber.length()).append(", mType=").append(this.loginType).toString());
                // Requires exactly 10 characters, spaces included: a 9-character entry shows
                // phone_error and is reported, with no network call.
                if (phoneNumber.length() != 10) {
                    AppUtilsKt.showShortToastRes(R.string.phone_error);
                    LoginReporter.INSTANCE.reportClickLoginPhone(loginType, source, position);
                    AppMethodBeat.o(42182);
                } else if (loginType == 1) {
                    // For loginType 1 no code is sent here; the number goes to the user info
                    // endpoint and the result goes to SendCodeCallback, which is given the
                    // position, the number and this activity.
                    if (!NetCheckUtils.isWifi()) {
                        String string2 = getString(R.string.no_network);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.no_network)");
                        showLoginFailure(string2, String.valueOf(-105), position);
                        AppMethodBeat.o(42182);
                    } else {
                        ((LoginButton) findCachedView(R$id.tv_resend)).setProgressState(2);
                        AccountHelper accountHelper2 = AccountHelper.INSTANCE;
                        // Here the prefix is +91 followed by a space, while the verify send and
                        // verify check requests use +91 with no space.
                        String fullPhoneNumber2 = TraceHelper.concatTwo("+91 ", phoneNumber);
                        SendCodeCallback sendCodeCallback = new SendCodeCallback(position, phoneNumber, this);
                        SendCodeErrorAction sendCodeErrorAction = new SendCodeErrorAction(this);
                        Objects.requireNonNull(accountHelper2);
                        AppMethodBeat.i(42021);
                        Intrinsics.checkNotNullParameter(fullPhoneNumber2, "phoneNum");
                        Intrinsics.checkNotNullParameter(sendCodeCallback, "success");
                        Intrinsics.checkNotNullParameter(sendCodeErrorAction, "failed");
                        Map<String, String> basicParams2 = CommonUtils.buildCommonParams();
                        Intrinsics.checkNotNullExpressionValue(basicParams2, "RequestUtils.getBasicParams()");
                        basicParams2.put("phone", fullPhoneNumber2);
                        accountHelper2.request("/puri/v1/user/info/check", basicParams2, new OnStatusCallback(sendCodeCallback), new OnErrorCallback(sendCodeErrorAction));
                        AppMethodBeat.o(42021);
                        LoginReporter.INSTANCE.reportClickLoginPhone(loginType, source, position);
                        AppMethodBeat.o(42182);
                    }
                } else if (verifyLimitReached) {
                    // With the limit flag set, the click ends here with verify_to_limit and code
                    // 101002; the only report is the fail result from showLoginFailure.
                    String string3 = getString(R.string.verify_to_limit);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.verify_to_limit)");
                    showLoginFailure(string3, String.valueOf(101002), position);
                    AppMethodBeat.o(42182);
                } else {
                    // Direct code send: the button state, countdown and result reports are handled
                    // by requestVerificationCode and its inner actions.
                    requestVerificationCode(phoneNumber, position);
                    LoginReporter.INSTANCE.reportClickLoginPhone(loginType, source, position);
                    AppMethodBeat.o(42182);
                }
                // Runs after every resend branch above, including the length and error ones, so
                // the set records each number the button was pressed for.
                AppMethodBeat.i(42191);
                if (this.sentPhones == null) {
                    this.sentPhones = new HashSet<>();
                }
                HashSet<String> hashSet = this.sentPhones;
                if (hashSet != null) {
                    EditText editText4 = (EditText) findCachedView(R$id.phone_num);
                    Intrinsics.checkNotNullExpressionValue(editText4, "phone_num");
                    hashSet.add(editText4.getText().toString());
                }
                AppMethodBeat.o(42191);
                break;
            }
            default:
                break;
        }
        // Shared exit for all handled cases and for any id not listed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(42179);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(42171);
        super.onCreate(bundle);
        // Must run after super.onCreate and before loginType and source are read below, since it
        // fills both from the intent extras.
        ARouter.getInstance().inject(this);
        setToolbarColor(R.color.phone_bg);
        setNavigationEnabled(true);
        setTitleColor(R.color.toolbar_title_color);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.layout_content);
        ViewGroup viewGroup2 = (ViewGroup) findViewById(R.id.layout_phone);
        // Every clickable control below routes back to onClick through a NoDoubleClickListener
        // that wraps this activity.
        viewGroup.setOnTouchListener(this.touchListener);
        viewGroup2.setOnTouchListener(this.touchListener);
        ((TextView) findCachedView(R$id.global_roaming)).setOnClickListener(new NoDoubleClickListener(this));
        ((LoginButton) findCachedView(R$id.btn_login)).setOnClickListener(new NoDoubleClickListener(this));
        ((ImageView) findCachedView(R$id.btn_clear)).setOnClickListener(new NoDoubleClickListener(this));
        ((LoginButton) findCachedView(R$id.tv_resend)).setOnClickListener(new NoDoubleClickListener(this));
        ((ImageView) findCachedView(R$id.img_vc_clear)).setOnClickListener(new NoDoubleClickListener(this));
        AppMethodBeat.i(42208);
        ((EditText) findCachedView(R$id.phone_num)).addTextChangedListener(new PhoneInputWatcher(this));
        ((EditText) findCachedView(R$id.phone_num)).setOnFocusChangeListener(new PhoneFocusListener(this));
        // Only the code field is null-checked here; the phone field lookups around it are used
        // directly.
        EditText editText = (EditText) findCachedView(R$id.et_verify_code);
        if (editText != null) {
            editText.addTextChangedListener(new CodeInputWatcher(this));
        }
        AppMethodBeat.o(42208);
        ((EditText) findCachedView(R$id.phone_num)).setOnTouchListener(this.touchListener);
        ((EditText) findCachedView(R$id.et_verify_code)).setOnTouchListener(this.touchListener);
        ((EditText) findCachedView(R$id.phone_num)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Runs 200 ms after onCreate, posted on the phone field: it focuses that field and
                // opens the keyboard for it.
                AppMethodBeat.i(42244);
                ((EditText) PhoneActivity.this.findCachedView(R$id.phone_num)).requestFocus();
                PhoneActivity phoneActivity = PhoneActivity.this;
                CommonUtils.showKeyboard(phoneActivity, (EditText) phoneActivity.findCachedView(R$id.phone_num));
                AppMethodBeat.o(42244);
            }
        }, 200L);
        TextView textView = (TextView) findCachedView(R$id.global_roaming);
        Intrinsics.checkNotNullExpressionValue(textView, "global_roaming");
        textView.setText(getString(R.string.india_global_roaming));
        LoginReporter loginReporter = LoginReporter.INSTANCE;
        int type = this.loginType;
        String reportSource = this.source;
        Objects.requireNonNull(loginReporter);
        AppMethodBeat.i(42254);
        AppMethodBeat.i(24832);
        // params stays empty; the type name and the source travel in eventParams.
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        // The reporter maps the numeric loginType to a name, which is sent as type.
        String typeName = loginReporter.getActionName(type);
        AppMethodBeat.i(25243);
        HashMap eventParams = new HashMap<>();
        eventParams.put("type", typeName);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        eventParams.put("source", reportSource);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        // The reporting flag is read once, here, and passed into the impression event.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_login_phone", params, null, null, null, eventParams, null, null, false, false, true,
                reportEnabled, false, false);
        // instant is cleared after construction, so the impression is not flagged as instant when
        // it is reported.
        reportEvent.instant = false;
        TraceHelper.reportAndEnd(25261, reportEvent, 42254);
        AppMethodBeat.o(42171);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks and the finish callback for a destroyed activity, and the
        // reference is then dropped.
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
            this.countDownTimer = null;
        }
        this.timerRunning = false;
        super.onDestroy();
    }

    /**
     * Looks a view up by id once and reuses the map entry after that. A null result is stored too,
     * but since get then returns null, the next call searches again. Keys are boxed Integer ids in
     * a raw map.
     */
    public View findCachedView(int viewId) {
        AppMethodBeat.i(42261);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(viewId);
        if (cachedView == null) {
            cachedView = findViewById(viewId);
            this.viewCache.put(viewId, cachedView);
        }
        AppMethodBeat.o(42261);
        return cachedView;
    }

    /**
     * Requests a code for +91 plus the number, unless isWifi is false, in which case it reports
     * code -105 at the given position. The response is handled by SendCodeSuccessAction or
     * SendCodeFailureAction, each of which keeps the position for its own report.
     */
    public final void requestVerificationCode(String phoneNumber, String position) {
        AppMethodBeat.i(42185);
        if (!NetCheckUtils.isWifi()) {
            String string = getString(R.string.no_network);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_network)");
            showLoginFailure(string, String.valueOf(-105), position);
            AppMethodBeat.o(42185);
            return;
        }
        // For loginType 1 the button is left as it is, because that type's onClick branch already
        // set state 2 before its info check.
        if (this.loginType != 1) {
            ((LoginButton) findCachedView(R$id.tv_resend)).setProgressState(2);
        }
        AccountHelper accountHelper = AccountHelper.INSTANCE;
        String fullPhoneNumber = TraceHelper.concatTwo("+91", phoneNumber);
        SendCodeSuccessAction sendCodeSuccessAction = new SendCodeSuccessAction(position);
        SendCodeFailureAction sendCodeFailureAction = new SendCodeFailureAction(position);
        Objects.requireNonNull(accountHelper);
        AppMethodBeat.i(42007);
        Intrinsics.checkNotNullParameter(fullPhoneNumber, "phoneNum");
        Intrinsics.checkNotNullParameter(sendCodeSuccessAction, "success");
        Intrinsics.checkNotNullParameter(sendCodeFailureAction, "failed");
        Map<String, String> basicParams = CommonUtils.buildCommonParams();
        Intrinsics.checkNotNullExpressionValue(basicParams, "RequestUtils.getBasicParams()");
        ((HashMap<String, String>) basicParams).put("phone", fullPhoneNumber);
        // Status results go to the success action or the failure action, and protocol errors reach
        // the same failure action.
        StatusResultHandler statusResultHandler = new StatusResultHandler(sendCodeSuccessAction, sendCodeFailureAction);
        ProtocolErrorCallback protocolErrorCallback = new ProtocolErrorCallback(sendCodeFailureAction);
        AppMethodBeat.i(42028);
        accountHelper.request(1, "/puri/v2/phone/verify/send", basicParams, statusResultHandler, protocolErrorCallback);
        TraceHelper.endMethodBeats3(42028, 42007, 42185);
    }

    /**
     * Shows the message as a short toast and records a fail result with the given code and
     * position; it does not touch the buttons or the mask.
     */
    public final void showLoginFailure(String message, String errorCode, String position) {
        AppMethodBeat.i(42189);
        AppUtilsKt.showShortToast(message);
        LoginReporter.INSTANCE.reportPhoneLoginResult(loginType, source, position, "fail", errorCode);
        AppMethodBeat.o(42189);
    }

    /**
     * Runs when the code send succeeds: it frees the resend button, restarts the countdown, moves
     * focus to the code field and reports success with an empty error code.
     */
    private final class SendCodeSuccessAction extends Lambda implements Function0 {
        private final String position;

        public SendCodeSuccessAction(String position) {
            super(0);
            this.position = position;
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(42202);
            AppMethodBeat.i(42206);
            ((LoginButton) PhoneActivity.this.findCachedView(R$id.tv_resend)).setProgressState(1);
            PhoneActivity activity = PhoneActivity.this;
            AppMethodBeat.i(42238);
            AppMethodBeat.i(42204);
            // Restart the resend countdown
            CountDownTimer timer = activity.countDownTimer;
            // Cancelling the old timer first keeps only one countdown running after repeated
            // sends.
            if (timer != null) {
                timer.cancel();
            }
            activity.timerRunning = true;
            (activity.countDownTimer = new ResendCountDownTimer(PhoneActivity.this, 60000L, 60000L, 1000L)).start();
            AppMethodBeat.o(42204);
            AppMethodBeat.o(42238);
            ((EditText) PhoneActivity.this.findCachedView(R$id.et_verify_code)).requestFocus();
            LoginReporter.INSTANCE.reportPhoneLoginResult(PhoneActivity.this.loginType, PhoneActivity.this.source, this.position, "success", "");
            AppMethodBeat.o(42206);
            Unit unit = Unit.INSTANCE;
            AppMethodBeat.o(42202);
            return unit;
        }
    }

    /**
     * Runs when the code send fails, taking a status code and a message in that order; it always
     * resets the resend button to state 1 first.
     */
    private final class SendCodeFailureAction extends Lambda implements Function2 {
        private final String position;

        public SendCodeFailureAction(String position) {
            super(2);
            this.position = position;
        }

        @Override
        public Object invoke(Object code, Object message) {
            AppMethodBeat.i(42210);
            // The code arrives boxed as a Number, and the message as a String that may be null.
            int statusCode = ((Number) code).intValue();
            String errorMessage = (String) message;
            AppMethodBeat.i(42216);
            ((LoginButton) PhoneActivity.this.findCachedView(R$id.tv_resend)).setProgressState(1);
            // For -103 the fixed send-error text is shown, and the received message is passed in
            // the error-code slot of the report.
            if (statusCode == -103) {
                PhoneActivity phoneActivity = PhoneActivity.this;
                String string = phoneActivity.getString(R.string.verification_code_send_error);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.verification_code_send_error)");
                showVerifyError(phoneActivity, string, errorMessage, this.position);
            } else {
                // Otherwise the server message is shown, or the fixed text when it is empty:
                // status 500 with "" shows verification_code_send_error and reports "500".
                if (errorMessage == null || errorMessage.length() == 0) {
                    errorMessage = PhoneActivity.this.getString(R.string.verification_code_send_error);
                    Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.verification_code_send_error)");
                }
                showVerifyError(PhoneActivity.this, errorMessage, String.valueOf(statusCode), this.position);
            }
            // The status code is logged at level 5 on both branches.
            LogRecorder.d(5, "PhoneActivity", TraceHelper.concatInt("requestVerificationCode statusDetail=", statusCode));
            AppMethodBeat.o(42216);
            Unit unit = Unit.INSTANCE;
            AppMethodBeat.o(42210);
            return unit;
        }
    }
}
