/*
 * A click handler tied to one MsgCenterActivity that calls its onBackPressed when the clicked view
 * has the ic_back_light id; any other view, null included, is only tracked.
 */
package com.alnevia.msgcenter;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class MsgCenterActivity$initView$onclickListener$1 implements View.OnClickListener {
    public final MsgCenterActivity activity;

    public MsgCenterActivity$initView$onclickListener$1(MsgCenterActivity msgCenterActivity) {
        this.activity = msgCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(44790);
        // Stays null for a null view, so the id test below is false and nothing throws.
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        if (num != null && num.intValue() == R.id.ic_back_light) {
            this.activity.onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(44790);
    }
}
