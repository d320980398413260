/*
 * Shows the playback error layout, whose retry button is an image, and reports a tap on it to the
 * assigned RetryListener.
 */
package com.minezo.player.statusview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minezo.android.R;

import app.ui.loading.BaseViewHolder;

public class PlayerErrorView extends BaseViewHolder
{
    public RetryListener listener;

    public PlayerErrorView(ViewGroup parent)
    {
        super(parent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.player_layout_error;
    }

    @Override
    public void bindView(View convertView)
    {
        ImageView button = convertView.findViewById(R.id.retry_btn);

        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A null listener makes the tap a no-op. The field is read when the tap happens,
                // not when bindView runs.
                if (listener != null)
                    listener.onRetryClick();
            }
        });
    }

    public interface RetryListener
    {
        void onRetryClick();
    }
}
