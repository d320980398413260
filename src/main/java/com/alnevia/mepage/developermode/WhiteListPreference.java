/*
 * A preference row whose subtitle shows, as text, the current result of
 * PopularVideoManager.isPopularEnabledForUser.
 */
package com.alnevia.mepage.developermode;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;

import app.god.PopularVideoManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.setting.ZiliPreference;

public final class WhiteListPreference extends ZiliPreference {
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        AppMethodBeat.i(45169);
        super.onBindViewHolder(holder);
        // Computed again on every bind, after the base class binds, so the row shows the latest
        // value whenever it is redrawn.
        String subTitle = String.valueOf(PopularVideoManager.isPopularEnabledForUser());
        setSubTitle(subTitle);
        AppMethodBeat.o(45169);
    }

    public WhiteListPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
