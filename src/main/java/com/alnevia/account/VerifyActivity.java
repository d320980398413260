/*
 * Drives a code-entry screen. onCreate injects the intent extras, wires up the views and resumes
 * the resend countdown recorded in VerifyCodeCache. The resend link calls sendVerifyCode, which
 * starts a 60-second countdown and asks VerifyApi for a code, saving the send time only when the
 * request succeeds. The next button accepts exactly four characters and then calls verifyCode,
 * whose success and failure callbacks set the activity result and finish, or count failed
 * attempts. countDownTimer and failedCount are the mutable state shared among these callbacks.
 */
package com.alnevia.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.view.SecurityCodeView;

import app.account.AccountManager2;

import com.app.account.VerifyApi;
import com.app.account.VerifyCodeCache;
import com.app.account.VerifyTracker;
import com.app.utils.UiHelper;
import com.shared.code.util.TextHelper;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lib.util.log.Logger;

/**
 * Screen where the user types a 4-character code sent to phoneNum. verifyType 0 returns the phone
 * on success, and 1 binds it to the signed-in account first. Every exit sets result -1
 * (Activity.RESULT_OK), carrying either a "phone" or an "error" extra.
 */
public final class VerifyActivity extends BaseSwipeBackToolbarActivity {
    /**
     * Only one resend timer is live at a time. startCountdown replaces it, and RequestFailure and
     * onDestroy cancel it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Counts wrong codes during this instance only; it is not stored in the cache. The fifth
     * failure ends the screen with error -2.
     */
    public int failedCount;
    /**
     * These view fields are assigned in onCreate, and every later use null-checks them.
     */
    public SecurityCodeView codeView;
    public Button nextButton;
    public TextView resendText;
    public String phoneNum;
    public String globalRoaming;
    public String source;
    /**
     * onVerified acts only on the values 0 and 1.
     */
    public int verifyType;
    /**
     * Wraps CacheFactory.INSTANCE. Read it through getCache.
     */
    public final Lazy cacheLazy;

    static {
        AppMethodBeat.i(98977);
        AppMethodBeat.o(98977);
    }

    public VerifyActivity() {
        AppMethodBeat.i(98976);
        // The empty defaults stay in place when injection finds no extra, so the later string
        // concatenations and the cache-key comparison never see null.
        this.phoneNum = "";
        this.globalRoaming = "";
        this.source = "";
        this.cacheLazy = UiHelper.lazy(CacheFactory.INSTANCE);
        AppMethodBeat.o(98976);
    }

    public final VerifyCodeCache getCache() {
        AppMethodBeat.i(98936);
        // The cast is needed because the Lazy is raw.
        VerifyCodeCache verifyCodeCache = (VerifyCodeCache) cacheLazy.getValue();
        AppMethodBeat.o(98936);
        return verifyCodeCache;
    }

    /**
     * Runs a resend countdown of durationMs milliseconds, ticking every second. Any previous timer is
     * cancelled first so two timers never write to resendText at once.
     */
    public final void startCountdown(long durationMs) {
        AppMethodBeat.i(98957);
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        this.countDownTimer = new CountDownTimer(durationMs, 1000) {
            @Override
            public void onFinish() {
                AppMethodBeat.i(98921);
                TextView textView = VerifyActivity.this.resendText;
                if (textView != null) {
                    textView.setText(R.string.resend);
                }
                TextView textView2 = VerifyActivity.this.resendText;
                if (textView2 != null) {
                    textView2.setEnabled(true);
                }
                cancel();
                AppMethodBeat.o(98921);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                AppMethodBeat.i(98929);
                // Integer division truncates. For example, 45999 ms left shows 45 seconds, and the
                // quantity string picks its plural form from that same number.
                int seconds = (int) (millisUntilFinished / 1000);
                VerifyActivity verifyActivity = VerifyActivity.this;
                TextView textView = verifyActivity.resendText;
                if (textView != null) {
                    textView.setText(verifyActivity.getResources()
                            .getQuantityString(R.plurals.resend_timer, seconds, Integer.valueOf(seconds)));
                }
                TextView textView2 = VerifyActivity.this.resendText;
                if (textView2 != null) {
                    // Re-disabled on every tick, so the link stays disabled for the whole
                    // countdown.
                    textView2.setEnabled(false);
                }
                AppMethodBeat.o(98929);
            }
        };
        CountDownTimer countDownTimer3 = this.countDownTimer;
        if (countDownTimer3 != null) {
            countDownTimer3.start();
        }
        AppMethodBeat.o(98957);
    }

    public final void sendVerifyCode(String globalRoaming, String phoneNum) {
        AppMethodBeat.i(98966);
        // The countdown starts before the request, so the link is blocked while the request is in
        // flight; RequestFailure undoes this if the request fails.
        startCountdown(60000);
        TextView textView = this.resendText;
        if (textView != null) {
            textView.setEnabled(false);
        }
        // The combined phone is the number sent to requestCode and the key that RequestSuccess
        // saves in the cache.
        String concatPhone = TextHelper.concatPhone(globalRoaming, phoneNum);
        // Runs when requestCode succeeds. It keeps fullPhone so it can record this send.
        final class RequestSuccess extends Lambda implements Function1 {
            public final String fullPhone;

            public RequestSuccess(String fullPhone) {
                super(1);
                this.fullPhone = fullPhone;
            }

            @Override
            public Object invoke(Object obj) {
                AppMethodBeat.i(98928);
                saveSendTime();
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(98928);
                return unit;
            }

            public final void saveSendTime() {
                AppMethodBeat.i(98931);
                // onCreate compares this key and time on a later opening to resume the countdown.
                // A failed request saves nothing, so no countdown resumes after it.
                VerifyActivity.this.getCache().save(this.fullPhone, System.currentTimeMillis());
                AppMethodBeat.o(98931);
            }
        }
        // Runs when requestCode fails. It stops the countdown and makes the resend link usable
        // again straight away.
        final class RequestFailure extends Lambda implements Function0 {
            public RequestFailure() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(99142);
                resetResend();
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(99142);
                return unit;
            }

            public final void resetResend() {
                AppMethodBeat.i(99148);
                CountDownTimer countDownTimer2 = VerifyActivity.this.countDownTimer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                }
                TextView textView = VerifyActivity.this.resendText;
                if (textView != null) {
                    textView.setText(R.string.resend);
                }
                TextView textView2 = VerifyActivity.this.resendText;
                if (textView2 != null) {
                    textView2.setEnabled(true);
                }
                UiHelper.showToast(R.string.request_verification_error);
                AppMethodBeat.o(99148);
            }
        }
        VerifyApi verifyApi = VerifyApi.INSTANCE;
        RequestSuccess successBlock = new RequestSuccess(concatPhone);
        verifyApi.requestCode(concatPhone, successBlock, new RequestFailure());
        AppMethodBeat.o(98966);
    }

    /**
     * Checks the code for the phone built from roaming prefix globalRoaming and number phoneNum. The outcome is
     * handled in VerifySuccess or VerifyFailure.
     */
    public final void verifyCode(String globalRoaming, String phoneNum, String code) {
        AppMethodBeat.i(98974);
        // The toast appears before checkCode is called, so it shows while the check is pending.
        UiHelper.showToast(R.string.verifing);
        final class VerifySuccess extends Lambda implements Function0 {
            public final String globalRoaming;
            public final String phoneNum;

            public VerifySuccess(String globalRoaming, String phoneNum) {
                super(0);
                this.globalRoaming = globalRoaming;
                this.phoneNum = phoneNum;
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(99089);
                onVerified();
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(99089);
                return unit;
            }

            public final void onVerified() {
                AppMethodBeat.i(99098);
                VerifyActivity verifyActivity = VerifyActivity.this;
                int type = verifyActivity.verifyType;
                if (type == 0) {
                    VerifyTracker tracker = VerifyTracker.INSTANCE;
                    String source = verifyActivity.source;
                    AppMethodBeat.i(99187);
                    tracker.track(type, source, "success", "");
                    AppMethodBeat.o(99187);
                    // Only the success paths clear the cache. The failure paths leave the saved
                    // send time in place for a reopened screen.
                    VerifyActivity.this.getCache().clear();
                    Intent intent = new Intent();
                    // The phone extra joins the two parts with a space. For example, "+62" and
                    // "81234" give "+62 81234".
                    intent.putExtra("phone", this.globalRoaming + " " + this.phoneNum);
                    VerifyActivity.this.setResult(Activity.RESULT_OK, intent);
                    VerifyActivity.this.finish();
                } else if (type == 1) {
                    // For type 1, the result is set only inside these callbacks, so the screen
                    // stays open until bindPhone reports back.
                    AccountManager2.getInstance().bindPhone(this.globalRoaming + " " + this.phoneNum, new AccountManager2.UpdateCallback() {
                        @Override
                        public void onError(int code) {
                            AppMethodBeat.i(98790);
                            VerifyTracker tracker = VerifyTracker.INSTANCE;
                            VerifyActivity verifyActivity = VerifyActivity.this;
                            tracker.track(verifyActivity.verifyType, verifyActivity.source, "fail", "known");
                            Logger.log("VerifyActivity", "verify bind err code= " + code);
                            Intent intent = new Intent();
                            // The error extra carries bindPhone's int code, while onVerifyFailed
                            // uses -2 for too many attempts.
                            intent.putExtra("error", code);
                            VerifyActivity.this.setResult(Activity.RESULT_OK, intent);
                            VerifyActivity.this.finish();
                            AppMethodBeat.o(98790);
                        }

                        @Override
                        public void onSuccess(String str, String str2, String str3, String str4) {
                            AppMethodBeat.i(98797);
                            VerifyActivity.this.getCache().clear();
                            VerifyTracker tracker = VerifyTracker.INSTANCE;
                            VerifyActivity verifyActivity = VerifyActivity.this;
                            int type = verifyActivity.verifyType;
                            String source = verifyActivity.source;
                            AppMethodBeat.i(99187);
                            tracker.track(type, source, "success", "");
                            AppMethodBeat.o(99187);
                            Intent intent = new Intent();
                            intent.putExtra("phone", VerifySuccess.this.globalRoaming + " " + VerifySuccess.this.phoneNum);
                            VerifyActivity.this.setResult(Activity.RESULT_OK, intent);
                            VerifyActivity.this.finish();
                            AppMethodBeat.o(98797);
                        }
                    });
                }
                AppMethodBeat.o(99098);
            }
        }
        final class VerifyFailure extends Lambda implements Function0 {
            public VerifyFailure() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(99129);
                onVerifyFailed();
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(99129);
                return unit;
            }

            public final void onVerifyFailed() {
                // newBuilder also opens the trace section that is closed at the end of this method
                Logger.log("VerifyActivity",
                        TextHelper.newBuilder(99138, "verify fail, mFailedCount=").append(VerifyActivity.this.failedCount).toString());
                VerifyActivity verifyActivity = VerifyActivity.this;
                verifyActivity.failedCount++;
                // For example, failures one to four take the else branch. On the fifth,
                // failedCount goes from 4 to 5, which tracks overlimit and finishes with error -2.
                if (verifyActivity.failedCount >= 5) {
                    VerifyTracker.INSTANCE.track(verifyActivity.verifyType, verifyActivity.source, "fail", "verification_code_overlimit");
                    UiHelper.showToast(R.string.failed_too_many_times);
                    Intent intent = new Intent();
                    intent.putExtra("error", -2);
                    VerifyActivity.this.setResult(Activity.RESULT_OK, intent);
                    VerifyActivity.this.finish();
                } else {
                    UiHelper.showToast(R.string.verify_failed);
                    SecurityCodeView securityCodeView = VerifyActivity.this.codeView;
                    if (securityCodeView != null) {
                        // After the input is cleared, the next button is disabled explicitly to
                        // match the empty field; onComplete enables it again once a full code is
                        // entered.
                        securityCodeView.clearInput();
                    }
                    Button button = VerifyActivity.this.nextButton;
                    if (button != null) {
                        button.setEnabled(false);
                    }
                    VerifyTracker tracker = VerifyTracker.INSTANCE;
                    VerifyActivity verifyActivity2 = VerifyActivity.this;
                    tracker.track(verifyActivity2.verifyType, verifyActivity2.source, "fail", "verification_code_error");
                }
                AppMethodBeat.o(99138);
            }
        }
        String concatPhone = TextHelper.concatPhone(globalRoaming, phoneNum);
        VerifyApi verifyApi = VerifyApi.INSTANCE;
        // VerifySuccess gets the separate parts so that it can build the space-joined phone extra
        // instead of using concatPhone's result.
        VerifySuccess successBlock = new VerifySuccess(globalRoaming, phoneNum);
        verifyApi.checkCode(concatPhone, code, successBlock, new VerifyFailure());
        AppMethodBeat.o(98974);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_verification_code;
    }

    @Override
    public void onCreate(Bundle bundle) {
        long sinceLastSend;
        AppMethodBeat.i(98952);
        super.onCreate(bundle);
        // Injection must run before the fields are used: phoneNum, globalRoaming, source and
        // verifyType feed the label, the cache check and the tracking below.
        ARouter.getInstance().inject(this);
        setToolbarColor(com.cocos.lib.R.color.white);
        setNavigationEnabled(true);
        setGestureEnabled(true);
        setTitleColor(R.color.toolbar_title_color);
        this.codeView = (SecurityCodeView) findViewById(R.id.edit_verification_code);
        this.nextButton = (Button) findViewById(R.id.btn_next);
        this.resendText = (TextView) findViewById(R.id.text_resend);
        TextView textView = (TextView) findViewById(R.id.text_phone_num);
        // Hides the keyboard when a content area is pressed. It returns false so the touch still
        // reaches the views' normal handling.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            public final boolean onTouch(View view, final MotionEvent motionEvent) {
                AppMethodBeat.i(98793);
                if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    VerifyActivity verifyActivity = VerifyActivity.this;
                    SecurityCodeView securityCodeView = verifyActivity.codeView;
                    if (securityCodeView != null) {
                        UiHelper.hideKeyboard(verifyActivity, securityCodeView);
                    }
                }
                AppMethodBeat.o(98793);
                return false;
            }
        };
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.layout_content);
        ViewGroup viewGroup2 = (ViewGroup) findViewById(R.id.layout_verify);
        viewGroup.setOnTouchListener(onTouchListener);
        viewGroup2.setOnTouchListener(onTouchListener);
        // The char ' ' is appended as a space, giving the same "roaming number" format as the
        // phone result extra.
        textView.setText(this.globalRoaming + ' ' + this.phoneNum);
        // One listener handles both the next button and the resend link, dispatching on the
        // clicked view's id.
        View.OnClickListener btnOnClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                AppMethodBeat.i(98784);
                int id = view.getId();
                if (id != R.id.btn_next) {
                    if (id == R.id.text_resend) {
                        VerifyActivity verifyActivity = VerifyActivity.this;
                        AppMethodBeat.i(98981);
                        verifyActivity.sendVerifyCode(verifyActivity.globalRoaming, verifyActivity.phoneNum);
                        AppMethodBeat.o(98981);
                        VerifyTracker.INSTANCE.trackAction(VerifyActivity.this.verifyType, VerifyActivity.this.source, "resend");
                    }
                } else {
                    VerifyTracker.INSTANCE.trackAction(VerifyActivity.this.verifyType, VerifyActivity.this.source, "next");
                    SecurityCodeView securityCodeView = VerifyActivity.this.codeView;
                    if (securityCodeView != null) {
                        String editContent = securityCodeView.getEditContent();
                        if (editContent != null) {
                            // Only a length of exactly 4 proceeds. For example, "123" is tracked
                            // as phone_unqualified and shows a toast without calling verifyCode. A
                            // null content does nothing.
                            if (editContent.length() != 4) {
                                VerifyTracker.INSTANCE.track(VerifyActivity.this.verifyType, VerifyActivity.this.source, "fail", "phone_unqualified");
                                Logger.log("VerifyActivity", "verifyCode too short, length=" + editContent.length());
                                UiHelper.showToast(R.string.verification_code_error);
                            } else {
                                VerifyActivity verifyActivity2 = VerifyActivity.this;
                                AppMethodBeat.i(98985);
                                verifyActivity2.verifyCode(verifyActivity2.globalRoaming, verifyActivity2.phoneNum, editContent);
                                AppMethodBeat.o(98985);
                            }
                        }
                    }
                }
                // Analytics click tracking runs for every click, including ones rejected above.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(98784);
            }
        };
        Button button = this.nextButton;
        if (button != null) {
            button.setOnClickListener(btnOnClickListener);
        }
        TextView textView2 = this.resendText;
        if (textView2 != null) {
            textView2.setOnClickListener(btnOnClickListener);
        }
        SecurityCodeView securityCodeView = this.codeView;
        if (securityCodeView != null) {
            securityCodeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(final View view, final boolean hasFocus) {
                    AppMethodBeat.i(98904);
                    // Posting defers showing or hiding the keyboard until the current focus change
                    // has finished.
                    view.post(new Runnable() {
                        public final void run() {
                            AppMethodBeat.i(98970);
                            if (hasFocus) {
                                UiHelper.showKeyboard(VerifyActivity.this, view);
                            } else {
                                UiHelper.hideKeyboard(VerifyActivity.this, view);
                            }
                            AppMethodBeat.o(98970);
                        }
                    });
                    AppMethodBeat.o(98904);
                }
            });
        }
        // SecurityCodeView is used as a RelativeLayout here. Requesting focus after 200 ms
        // triggers the focus listener above, which shows the keyboard.
        RelativeLayout relativeLayout = this.codeView;
        if (relativeLayout != null) {
            relativeLayout.postDelayed(new Runnable() {
                public final void run() {
                    AppMethodBeat.i(99091);
                    RelativeLayout relativeLayout = VerifyActivity.this.codeView;
                    if (relativeLayout != null) {
                        relativeLayout.requestFocus();
                    }
                    AppMethodBeat.o(99091);
                }
            }, 200);
        }
        SecurityCodeView securityCodeView2 = this.codeView;
        if (securityCodeView2 != null) {
            // The next button follows whether the code field is full: it is enabled on completion
            // and disabled on any incomplete state.
            securityCodeView2.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
                @Override
                public void onIncomplete(boolean deleted) {
                    AppMethodBeat.i(99135);
                    Button button = VerifyActivity.this.nextButton;
                    if (button != null) {
                        button.setEnabled(false);
                    }
                    AppMethodBeat.o(99135);
                }

                @Override
                public void onComplete() {
                    AppMethodBeat.i(99131);
                    Button button = VerifyActivity.this.nextButton;
                    if (button != null) {
                        button.setEnabled(true);
                    }
                    AppMethodBeat.o(99131);
                }
            });
        }
        // The button starts disabled until onComplete first fires.
        Button button2 = this.nextButton;
        if (button2 != null) {
            button2.setEnabled(false);
        }
        // sinceLastSend is milliseconds since the last send to this phone. A different or empty key yields
        // 60000, which skips the countdown. Example: sent 15 s ago gives sinceLastSend = 15000, so the
        // countdown is 45000.
        if (TextUtils.equals(getCache().phoneKey(), this.globalRoaming + this.phoneNum)) {
            sinceLastSend = System.currentTimeMillis() - getCache().sendTime();
        } else {
            sinceLastSend = 60000;
        }
        // A saved send time later than now would make the value negative. It is clamped to 0,
        // which gives the full 60000 ms countdown.
        if (sinceLastSend < 0) {
            sinceLastSend = 0;
        }
        // From 60000 ms on, no countdown starts and the resend link keeps its layout state.
        if (sinceLastSend < 60000) {
            startCountdown(60000 - sinceLastSend);
        }
        VerifyTracker.INSTANCE.trackPageShow(this.verifyType, this.source);
        AppMethodBeat.o(98952);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(98962);
        // Cancelling here stops ticks from writing to resendText after the activity is destroyed.
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        super.onDestroy();
        AppMethodBeat.o(98962);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Records a trace event with the new focus state, after the superclass has handled the
        // change.
        AppMethodBeat.at(this, hasFocus);
    }
}
