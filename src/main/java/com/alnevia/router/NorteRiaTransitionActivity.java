/*
 * Forwards an incoming app link to the home screen. When setPrivacyState runs, the intent's data
 * URI goes into a bundle with a fixed "app-link" source and entry-way code 21, and AppUtils opens
 * the home screen with it. This screen then closes at once.
 */
package com.alnevia.router;

import android.content.Intent;
import android.os.Bundle;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.privacy.PrivacyBaseActivity;

import app.download.task.AppUtils;

public final class NorteRiaTransitionActivity extends PrivacyBaseActivity {
    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public int getDefaultTheme() {
        return R.style.TrendNewsTheme;
    }

    @Override
    public void setPrivacyState(int enterWay) {
        AppMethodBeat.i(39402);
        // Without a data URI there is nothing to forward, so the activity just closes.
        if (getIntent() == null || getIntent().getData() == null) {
            finish();
            AppMethodBeat.o(39402);
        } else {
            Intent intent = getIntent();
            String schemeUrl = String.valueOf(intent.getData());
            Bundle bundle = new Bundle();
            bundle.putString("source", "app-link");
            bundle.putInt("enter_way", 21);
            bundle.putString("url", schemeUrl);
            AppUtils.navigateToNewHomeWithBundle(bundle);
            finish();
            // Zero animation ids make the close invisible, so the hop through this screen is not
            // seen.
            overridePendingTransition(0, 0);
            AppMethodBeat.o(39402);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
