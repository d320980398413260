/*
 * Holds the cover image shown before playback: bindView finds the image and wires its tap, and
 * loadCover fills it for a given video. A tap notifies clickListener and then asks listener to
 * load the player, and each call is made only if its field is assigned.
 */
package com.minezo.player.statusview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minezo.android.R;
import com.minezo.player.VideoData;

import app.common.manager.VideoCacheManager;
import app.ui.loading.BaseViewHolder;

/**
 * description： 封面图
 */

public class PlayerCoverView extends BaseViewHolder
{
    public ImageView coverImage;
    public CoverClickListener clickListener;
    /** A player that starts loading when its cover is tapped. */
    public Callback listener;

    public PlayerCoverView(ViewGroup parent)
    {
        super(parent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.player_layout_cover;
    }

    @Override
    public void bindView(View convertView)
    {
        coverImage = convertView.findViewById(R.id.iv_video_cover);
        coverImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (clickListener != null)
                    clickListener.onCoverClick();
                if (listener != null)
                    listener.loadPlayer();
            }
        });
    }

    public void loadCover(VideoData videoInfo)
    {
        // Resets the view to a plain placeholder colour first, so the previous picture is cleared
        // before any new load. A null video stops here and keeps that placeholder. This needs
        // coverImage, which bindView sets.
        coverImage.setBackground(null);
        coverImage.setImageResource(R.color.player_c_eeeef0);

        if (videoInfo == null) return;

        VideoCacheManager.INSTANCE.imageLoader.load(coverImage, videoInfo.coverUrl, R.color.player_c_000000);
    }

    public interface CoverClickListener
    {
        void onCoverClick();
    }

    public interface Callback
    {
        void loadPlayer();
    }
}
