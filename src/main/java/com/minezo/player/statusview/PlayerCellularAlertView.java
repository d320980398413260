/*
 * Shows the layout that warns about mobile-data use before playback, and turns a tap on its
 * play-now button into a call on the assigned PlayNowListener.
 */
package com.minezo.player.statusview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minezo.android.R;

import app.ui.loading.BaseViewHolder;

public class PlayerCellularAlertView extends BaseViewHolder
{
    public PlayNowListener listener;

    public PlayerCellularAlertView(ViewGroup parent)
    {
        super(parent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.player_layout_data_traffic;
    }

    @Override
    public void bindView(View convertView)
    {
        TextView playNowButton = convertView.findViewById(R.id.play_now_btn);
        TextView dataLabel = convertView.findViewById(R.id.data_label);

        playNowButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener is read when the tap happens, so it may be assigned after bindView.
                // While it is null, taps are ignored.
                if (listener != null)
                    listener.onPlayNow();
            }
        });
    }

    public interface PlayNowListener
    {
        void onPlayNow();
    }
}
