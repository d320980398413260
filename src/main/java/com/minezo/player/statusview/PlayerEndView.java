/*
 * Shows the end-of-playback layout and passes a tap on its replay button to the assigned
 * ReplayListener.
 */
package com.minezo.player.statusview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minezo.android.R;

import app.ui.loading.BaseViewHolder;

public class PlayerEndView extends BaseViewHolder
{
    public ReplayListener listener;

    public PlayerEndView(ViewGroup parent)
    {
        super(parent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.player_layout_end;
    }

    @Override
    public void bindView(View convertView)
    {
        TextView button = convertView.findViewById(R.id.replay_btn);

        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The field is checked on every tap, so the listener can be set or swapped after
                // bindView. With none set, the tap does nothing.
                if (listener != null)
                    listener.onReplayClick();
            }
        });
    }

    public interface ReplayListener
    {
        void onReplayClick();
    }

}
