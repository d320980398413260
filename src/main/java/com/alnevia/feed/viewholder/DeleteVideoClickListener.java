/*
 * Click handler for the delete control of a user-center video cell. It posts the holder's current
 * item to the "delete_video" event channel for any observer, then reports the click to the
 * analytics helper.
 */
package com.alnevia.feed.viewholder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.feed.viewholder.UserCenterVideoViewHolder;

import common.core.event.EventBus;

public class DeleteVideoClickListener implements View.OnClickListener {

    public final UserCenterVideoViewHolder holder;

    public DeleteVideoClickListener(UserCenterVideoViewHolder userCenterVideoViewHolder) {
        holder = userCenterVideoViewHolder;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(24900);
        // holder.item is read at click time, so after a holder is rebound it posts the newest
        // item, not the one bound when the listener was made.
        EventBus.get().with("delete_video").postValue(holder.item);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(24900);
    }
}
