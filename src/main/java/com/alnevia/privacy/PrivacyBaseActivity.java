/*
 * Holds back a subclass's content setup until privacy consent is given. onCreate reads the pending
 * state once, picks a theme, and sets the layout. When nothing is pending it calls initContent(-1)
 * at once. Otherwise the first onResume shows the privacy notice, and onDismiss later records
 * agreement and calls initContent(20). A subclass can tell which path ran from enterWay: -1 means
 * it started directly, 20 means it started after consent.
 */
package com.alnevia.privacy;

import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.privacy.Dismissible;
import app.privacy.PrivacyUtils;

public abstract class PrivacyBaseActivity extends AppCompatActivity implements Dismissible {
    /**
     * Cleared on the first pending resume, so the notice is shown once per activity instance; a
     * recreated activity starts with true again.
     */
    public boolean firstResume = true;
    public boolean privacyRequired;

    @Override
    public void onDismiss() {
        PrivacyUtils.onPrivacyAgree(this);
        // 20 marks the path where content starts after the user agrees.
        initContent(20);
    }

    public abstract void initContent(int enterWay);

    public abstract int getLayoutId();

    public int getThemeId() {
        return R.style.TrendNewsTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read only here; onResume relies on this snapshot and never checks again.
        privacyRequired = PrivacyUtils.isPrivacyPending(this);
        if (privacyRequired) {
            setTheme(R.style.PrivacySplashTheme);
        }
        // Reads the theme now in effect, either the splash theme just set or the one the activity
        // started with.
        TypedArray ta = obtainStyledAttributes(com.alnevia.R.styleable.AppCompatTheme);
        // fall back to the activity's own theme when the current theme lacks this AppCompat attribute
        if (!ta.hasValue(117)) {
            setTheme(getThemeId());
        }
        ta.recycle();

        // Every setTheme call above comes before super.onCreate and setContentView, so the layout
        // inflates with the final theme.
        super.onCreate(savedInstanceState);

        final int layoutId = getLayoutId();
        // -1 means the subclass supplies no layout through getLayoutId.
        if (layoutId != -1) {
            setContentView(layoutId);
        }

        if (!privacyRequired) {
            initContent(-1);
        }
    }

    @Override
    public void onResume() {
        if (privacyRequired && firstResume) {
            firstResume = false;
            // The activity is passed in both positions; because it implements Dismissible, it can
            // serve as the callback behind onDismiss.
            PrivacyUtils.showPrivacyNotice(this, this);
        }
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

}
