/*
 * A phone-number sign-in screen for ten-digit Indian numbers. Next and the clear button are
 * enabled only while text is entered. Next then either checks the number first (type 1) or asks
 * for an SMS code directly. sendCode reuses a code sent to the same number less than 60 seconds
 * earlier by opening the verify-code screen with request code 9003. When that screen returns
 * RESULT_OK, the result is passed back to this activity's caller and the screen closes. A
 * VerifyCodeCache, built on first use, supplies the last phone number and send time.
 */
package com.alnevia.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.news.NoDoubleClickListener;

import com.app.account.SendCodeCallback;
import com.app.account.SendCodeErrorAction;
import com.app.account.VerifyApi;
import com.app.account.VerifyCodeCache;
import com.app.account.VerifyTracker;
import com.app.utils.UiHelper;
import com.shared.code.util.TextHelper;

import lib.util.log.Logger;

import kotlin.Lazy;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/phone/login")
public final class PhoneActivity extends BaseSwipeBackToolbarActivity implements View.OnClickListener {
    public Button nextButton;
    public EditText phoneInput;
    public ImageView clearButton;
    @Autowired(name = "extra_type")
    public int type = 0;
    @Autowired(name = "source")
    public String source = "";
    /**
     * The cache is built on the first getSmsState call, not when the activity is created.
     */
    public final Lazy smsState = UiHelper.lazy(SmsStateFactory.INSTANCE);

    static {
        AppMethodBeat.i(99023);
        AppMethodBeat.o(99023);
    }

    public PhoneActivity() {
        AppMethodBeat.i(99021);
        AppMethodBeat.o(99021);
    }

    /**
     * Static bridge that lets code outside the instance refresh the buttons.
     */
    public static final void updateButtons(PhoneActivity activity) {
        AppMethodBeat.i(99025);
        activity.refreshButtons();
        AppMethodBeat.o(99025);
    }

    /**
     * Static bridge used by PhoneCheckCallback to continue to sendCode once a number passes the
     * check.
     */
    public static final void sendCodeForPhone(PhoneActivity activity, String phone) {
        AppMethodBeat.i(99028);
        activity.sendCode(phone);
        AppMethodBeat.o(99028);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_phone;
    }

    public final EditText getPhoneInput() {
        return phoneInput;
    }

    public final void refreshButtons() {
        AppMethodBeat.i(99016);
        // With a field present, its text length decides both buttons: empty text hides clear
        // (INVISIBLE keeps its space) and disables Next.
        boolean visible = String.valueOf(phoneInput != null ? phoneInput.getText() : null).length() > 0;
        if (clearButton != null) {
            clearButton.setVisibility(!visible? View.INVISIBLE: View.VISIBLE);
        }
        if (nextButton != null) {
            nextButton.setEnabled(visible);
        }
        AppMethodBeat.o(99016);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(99006);
        super.onActivityResult(requestCode, resultCode, data);
        // 9003 is the request code sendCode passes to the verify-code screen; only a successful
        // result from it is forwarded to this activity's caller before closing.
        if (resultCode == Activity.RESULT_OK && 9003 == requestCode) {
            setResult(resultCode, data);
            finish();
        }
        AppMethodBeat.o(99006);
    }

    public final VerifyCodeCache getSmsState() {
        AppMethodBeat.i(98948);
        VerifyCodeCache verifyCodeCache = (VerifyCodeCache) smsState.getValue();
        AppMethodBeat.o(98948);
        return verifyCodeCache;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(98971);
        super.onCreate(savedInstanceState);
        // Must run before type and source are used below; until then they hold their defaults.
        ARouter.getInstance().inject(this);
        setToolbarColor(com.cocos.lib.R.color.white);
        setStatusBarDarkMode(true);
        setNavigationEnabled(true);
        setTitleColor(R.color.toolbar_title_color);
        TextView greenRoamingTextView = (TextView) findViewById(R.id.global_roaming);
        nextButton = (Button) findViewById(R.id.btn_next);
        phoneInput = (EditText) findViewById(R.id.phone_num);
        clearButton = (ImageView) findViewById(R.id.btn_clear);
        ViewGroup contentView = (ViewGroup) findViewById(R.id.layout_content);
        ViewGroup phoneView = (ViewGroup) findViewById(R.id.layout_phone);
        // Clicks on these views reach onClick through NoDoubleClickListener wrappers around this
        // activity.
        greenRoamingTextView.setOnClickListener(new NoDoubleClickListener(this));
        Button button = nextButton;
        if (button != null) {
            button.setOnClickListener(new NoDoubleClickListener(this));
        }
        ImageView imageView = clearButton;
        if (imageView != null) {
            imageView.setOnClickListener(new NoDoubleClickListener(this));
        }
        // Touching the background hides the keyboard; returning false leaves the touch to normal
        // handling.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                AppMethodBeat.i(99088);
                if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    EditText editText = phoneInput;
                    if (editText != null) {
                        UiHelper.hideKeyboard(PhoneActivity.this, editText);
                    }
                }
                AppMethodBeat.o(99088);
                return false;
            }
        };
        contentView.setOnTouchListener(onTouchListener);
        phoneView.setOnTouchListener(onTouchListener);
        EditText editText = phoneInput;
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    AppMethodBeat.i(99147);
                    // Runs after every edit, including clearing by the clear button, so the button
                    // state follows the text.
                    refreshButtons();
                    AppMethodBeat.o(99147);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }
            });
        }
        editText = phoneInput;
        if (editText != null) {
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(final View view, final boolean hasFocus) {
                    AppMethodBeat.i(98938);
                    // The keyboard change runs on the view's next message-queue turn instead of
                    // inside the focus callback.
                    view.post(new Runnable() {
                        @Override
                        public final void run() {
                            AppMethodBeat.i(99124);
                            if (hasFocus) {
                                UiHelper.showKeyboard(PhoneActivity.this, view);
                            } else {
                                UiHelper.hideKeyboard(PhoneActivity.this, view);
                            }
                            AppMethodBeat.o(99124);
                        }
                    });
                    AppMethodBeat.o(98938);
                }
            });
        }
        EditText editText2 = phoneInput;
        if (editText2 != null) {
            // Focus is requested 200 ms after setup; the focus listener above then shows the
            // keyboard.
            editText2.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AppMethodBeat.i(99168);
                    EditText phoneInput = getPhoneInput();
                    if (phoneInput != null) {
                        phoneInput.requestFocus();
                    }
                    AppMethodBeat.o(99168);
                }
            }, 200);
        }
        // Sets the starting button state before the user types.
        refreshButtons();
        greenRoamingTextView.setText(R.string.india_global_roaming);
        // Reports the screen view with the injected type and source, which is why inject runs
        // first.
        VerifyTracker.INSTANCE.trackShow(type, source);
        AppMethodBeat.o(98971);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(98989);
        VerifyTracker tracker;
        int id=view.getId();
        if(id==R.id.btn_next){
            tracker = VerifyTracker.INSTANCE;
            tracker.trackClick(type, source, "next");
            String phone = String.valueOf(phoneInput != null ? phoneInput.getText() : null);
            Logger.log("PhoneActivity", "phoneNumber.length=" + phone.length()+", mType="+this.type);
            // Only the length is checked: "0123456789" passes, while a 7-character entry shows
            // phone_error and sends nothing.
            if(phone.length() != 10){
                UiHelper.showToast(R.string.phone_error);
            }else{
                if(type==1){
                    // checkPhone gets "+91 " plus the digits; PhoneCheckCallback handles the
                    // answer, and AccountErrorAction shows the error toast on failure.
                    VerifyApi.INSTANCE.checkPhone(TextHelper.concat("+91 ", phone), new PhoneCheckCallback(phone, this), AccountErrorAction.INSTANCE);
                }else{
                    sendCode(phone);
                }
            }
        }else if(id==R.id.btn_clear){
            EditText editText = phoneInput;
            if (editText != null) {
                // Clearing fires the text watcher, which hides clear and disables Next.
                editText.setText("");
            }
        }else if(id==R.id.global_roaming){
            // The area code cannot be changed; tapping it only shows a toast and records the
            // click.
            UiHelper.showToast(R.string.service_only_india);
            tracker = VerifyTracker.INSTANCE;
            tracker.trackClick(type, source, "area_code");
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(98989);
    }

    public final void sendCode(String phone) {
        AppMethodBeat.i(98996);
        // A new code is requested only when 60 s have passed since the last one for this number
        long delta = TextUtils.equals(getSmsState().getPhone(), "+91" + phone) ? System.currentTimeMillis() - getSmsState().getSendTime() : 60000L;
        // A different cached number makes delta 60000, so a new code is sent. For the same number
        // sent 20 s ago, delta is 20000, so no request is made and the existing code is used.
        if(delta>=60000L) {
            AppMethodBeat.i(99001);
            // The cache compares against "+91" with no space, matching the number sent here;
            // SendCodeCallback gets the activity and the bare digits.
            VerifyApi.INSTANCE.sendCode(TextHelper.concat("+91", phone), new SendCodeCallback(this, phone), SendCodeErrorAction.INSTANCE);
            AppMethodBeat.o(99001);
        }else{
            // The recent code is still in play, so the verify screen opens directly, started for
            // result 9003, which onActivityResult forwards.
            UiHelper.startVerifyCode(this, source, 9003, type, phone, "+91");
        }
        AppMethodBeat.o(98996);
    }
}
