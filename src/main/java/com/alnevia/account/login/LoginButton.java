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
    }

    public LoginButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LoginButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        AppMethodBeat.i(25797);
        // Only this constructor sets follow_progress; the one- and two-argument ones go straight
        // to super without it.
        setProgressDrawable(AppCompatResources.getDrawable(context, R.drawable.follow_progress));
        AppMethodBeat.o(25797);
    }
}
