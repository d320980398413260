/*
 * Lets the user type an Instagram user name by hand. afterTextChanged keeps the buttons, the clear
 * icon and the length label in step with the text, and it turns spaces into underscores. The
 * verify and save buttons both run isValidUsername first. Verify then passes the profile URL to
 * AppUtils.navigateToWeb, while save builds an AccountBindInfo with an empty token, returns it as
 * RESULT_OK under "info" and finishes. initLayout must run before any listener fires, because it
 * looks up every view and registers this object as text watcher and click listener.
 */
package com.alnevia.account.bind;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.CenterTitleToolbar;
import com.alnevia.view.swipeback.BaseSwipeBackActivity;

import app.account.AccountManager2;
import app.account.profile.ProfileTracker;
import app.download.task.AppUtils;
import app.util.AppUtilsKt;
import app.util2.CommonUtils;

import java.util.regex.Pattern;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/my/accountBindInstagramManual")
public class InstagramAccountBindManualActivity extends BaseSwipeBackActivity implements TextWatcher, View.OnClickListener {
    /**
     * Every view field stays null until initLayout assigns it from the layout.
     */
    public ImageView btnClear;
    public ViewGroup insBindRoot;
    public TextView insSave;
    public TextView insVerify;
    public TextView usernameLength;
    public EditText userName;
    public CenterTitleToolbar toolbar;

    static {
        AppMethodBeat.i(42410);
        AppMethodBeat.o(42410);
    }

    @Override
    public void afterTextChanged(Editable s) {
        AppMethodBeat.i(42399);

        // Verify and save are enabled only while the text is non-empty, and disabled views get no
        // clicks, so a click cannot send an empty name to isValidUsername.
        insVerify.setEnabled(s != null && s.length() > 0);
        insSave.setEnabled(s != null && s.length() > 0);
        ImageView imageView = btnClear;
        Editable text = userName.getText();
        // INVISIBLE keeps the clear button's space in the layout while it is hidden, so the row
        // does not shift as text appears.
        imageView.setVisibility((text == null || text.length() == 0) ? View.INVISIBLE : View.VISIBLE);
        // Spaces are not allowed in the user name; they are replaced with underscores.
        if (s == null || s.length() == 0) {
        } else if (s.toString().contains(" ")) {
            // setText calls afterTextChanged again, since this activity is still the watcher. For
            // "ab c" the first pass writes "ab_c", and the nested pass finds no space and stops.
            // Each space becomes one underscore, so the length label the outer pass writes
            // afterwards still matches.
            userName.setText(new SpannableStringBuilder(userName.getText().toString().replace(" ", "_")));
            // Puts the cursor after the last character so that typing continues at the end after
            // the rewrite.
            userName.setSelection(userName.getText().length());
        }

        // The character count is formatted into the length string; when s is null, the argument
        // passed is null.
        usernameLength.setText(getString(R.string.ins_username_length, s != null ? s.toString().length() : null));
        AppMethodBeat.o(42399);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void initLayout() {
        AppMethodBeat.i(42381);
        ARouter.getInstance().inject(this);
        setStatusBarDarkMode(true);

        setContentView(R.layout.activity_instagram_account_bind_manual);

        View findViewById = findViewById(R.id.ins_bind_root);
        insBindRoot = (ViewGroup) findViewById;

        View findViewById2 = findViewById(R.id.toolbar);
        toolbar = (CenterTitleToolbar) findViewById2;

        View findViewById3 = findViewById(R.id.et_nick_name);
        userName = (EditText) findViewById3;

        View findViewById4 = findViewById(R.id.ins_verify);
        insVerify = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.ins_save);
        insSave = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.btn_clear);
        btnClear = (ImageView) findViewById6;
        View findViewById7 = findViewById(R.id.username_length);
        usernameLength = (TextView) findViewById7;

        userName.addTextChangedListener(this);
        insVerify.setOnClickListener(this);
        insSave.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        insBindRoot.setOnClickListener(this);

        initToolbar();
        AppMethodBeat.o(42381);
    }

    /**
     * Runs the checks in order and shows one toast for the first one that fails: a leading dot, a
     * trailing dot, then any character outside letters, digits, dot and underscore. For example,
     * ".ab" fails the first check, "ab." the second and "a-b" the third, while "a.b_c" passes with
     * no toast. An empty string passes both dot checks but fails the pattern's +.
     */
    public final boolean isValidUsername(String username) {
        AppMethodBeat.i(42407);
        boolean valid = false;
        if (username.startsWith(".")) {
            AppUtilsKt.showShortToastRes(R.string.ins_username_verify_fail_start);
        } else if (username.endsWith(".")) {
            AppUtilsKt.showShortToastRes(R.string.ins_username_verify_fail_end);
        } else {
            valid = Pattern.matches("[a-zA-Z0-9._]+", username);
            if (!valid) {
                AppUtilsKt.showShortToastRes(R.string.ins_username_verify_fail);
            }
        }
        AppMethodBeat.o(42407);
        return valid;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(42402);
        // A null view gives null here, so no branch runs, but the click is still tracked below.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.ins_verify) {
            String username = userName.getText().toString();
            if (isValidUsername(userName.getText().toString())) {
                // The name is appended to the URL exactly as typed, after it has passed the
                // character check above.
                AppUtils.navigateToWeb("https://instagram.com/" + username, "", "");
                ProfileTracker.clickEditProfileIns("check");
            }
        } else if (valueOf != null && valueOf.intValue() == R.id.ins_save) {
            if (isValidUsername(userName.getText().toString())) {
                AppMethodBeat.i(42387);
                AccountBindInfo accountBindInfo = new AccountBindInfo();
                accountBindInfo.accountId = AccountManager2.getInstance().getUserId();
                Editable text = userName.getText();
                accountBindInfo.title = text != null ? text.toString() : null;
                // No token is obtained on this screen, so the token is left empty and expireTime
                // is set to the current time in milliseconds.
                accountBindInfo.token = "";
                accountBindInfo.expireTime = System.currentTimeMillis();
                accountBindInfo.type = AccountBindInfo.INS_TYPE;

                Intent intent = new Intent();
                intent.putExtra("info", accountBindInfo);
                setResult(RESULT_OK, intent);
                finish();
                AppMethodBeat.o(42387);
                ProfileTracker.clickEditProfileIns("save");
            }
        } else if (valueOf != null && valueOf.intValue() == R.id.btn_clear) {
            userName.setText("");
        } else if (valueOf != null && valueOf.intValue() == R.id.ins_bind_root) {
            CommonUtils.hideKeyboard(this, userName);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(42402);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    private final void initToolbar() {
        AppMethodBeat.i(42385);
        // setSupportActionBar must come before getSupportActionBar, which returns null otherwise.
        // The default title is then hidden so that only the centered title shows.
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back_dark_new);
        toolbar.setNavigationOnClickListener(new InstagramAccountBindManualActivity$initToolbar$1(this));

        toolbar.setCenterTitleColor(R.color.text_color_black_90alpha);
        toolbar.setCenterTitle(R.string.ins_feed);
        AppMethodBeat.o(42385);
    }
}
