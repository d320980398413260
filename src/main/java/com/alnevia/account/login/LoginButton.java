/*
 * Login button that shows the follow_progress drawable as its progress indicator on top of
 * ProgressButton's behaviour, whichever constructor inflates it.
 */
package com.alnevia.account.login;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.ProgressButton;

public class LoginButton extends ProgressButton {
    public LoginButton(Context context) {
        super(context);
        // AppCompatResources.getDrawable is used so vector drawables also load on older API
        // levels; the drawable is set after super returns, once ProgressButton is built.
        setProgressDrawable(AppCompatResources.getDrawable(context, R.drawable.follow_progress));
    }

    public LoginButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setProgressDrawable(AppCompatResources.getDrawable(context, R.drawable.follow_progress));
    }

    public LoginButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        AppMethodBeat.i(25797);
        // Every constructor sets follow_progress after calling super.
        setProgressDrawable(AppCompatResources.getDrawable(context, R.drawable.follow_progress));
        AppMethodBeat.o(25797);
    }
}
