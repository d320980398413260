/*
 * Builds a strip for choosing a video cover by inflating a layout that holds a frame list and a
 * seek bar. The frame list is sized for ten thumbnails, each thumbnailSize wide and twice that
 * tall. The seek bar is then widened to span the list, its margins and the bar's own padding. Seek
 * progress goes to a CoverBarSeekListener built around this bar, and a remotely configured primary
 * colour can recolour the bar's stroke. The callback passed to setChooseCoverCallback is only
 * stored here.
 */
package com.alnevia.view.videoedit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.VideoChooseSeekbar;

import app.abtest2.RemoteConfig;
import app.ui.widget.ButtonStyler;
import app.videoedit.CoverBarSeekListener;

public class VideoChooseCoverBar extends FrameLayout {
    public ChooseCoverCallback chooseCoverCallback;
    public LinearLayout frameList;
    public VideoChooseSeekbar seekbar;
    public int thumbnailSize;

    public interface ChooseCoverCallback {
    }

    public VideoChooseCoverBar(Context context) {
        this(context, null);
    }

    public VideoChooseCoverBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoChooseCoverBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(26659);
        // The dimension is half the list height, so each thumbnail is this many pixels wide and
        // twice as tall.
        this.thumbnailSize = getResources().getDimensionPixelOffset(R.dimen.video_edit_choose_cover_list_height_half);
        AppMethodBeat.i(26675);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_view_video_choose_cover_bar, this);
        this.frameList = (LinearLayout) findViewById(R.id.video_frame_list);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.frameList.getLayoutParams();
        // The layout params object is changed in place before the first layout pass. For example,
        // a thumbnailSize of 40 px gives a list 400 px wide and 80 px tall.
        layoutParams.width = this.thumbnailSize * 10;
        layoutParams.height = this.thumbnailSize * 2;
        this.seekbar = (VideoChooseSeekbar) findViewById(R.id.seekbar);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.seekbar.getLayoutParams();
        // The bar's width is the list width plus the list's side margins plus the bar's side
        // padding, so its inner area covers the whole list. For example, 400 + 8 + 8 + 12 + 12
        // gives 440.
        layoutParams2.width = layoutParams.width + layoutParams.leftMargin + layoutParams.rightMargin + this.seekbar.getPaddingLeft() + this.seekbar.getPaddingRight();
        this.seekbar.setOnProgressListener(new CoverBarSeekListener(this));
        if (ButtonStyler.isPrimaryCustomStyle()) {
            AppMethodBeat.i(43307);
            String colorString = RemoteConfig.getConfigState().getPrimaryColor();
            AppMethodBeat.o(43307);
            // If the configured string cannot be parsed as a colour, Color.parseColor throws
            // IllegalArgumentException, and the constructor fails with it.
            final int color = Color.parseColor(colorString);
            AppMethodBeat.i(26361);
            this.seekbar.strokePaint.setColor(color);
            AppMethodBeat.o(26361);
        }
        AppMethodBeat.o(26675);
        AppMethodBeat.o(26659);
    }

    public int getThumbnailWidth() {
        return this.thumbnailSize;
    }

    public int getThumbnailHeight() {
        // The height is twice the width, matching the list height set in the constructor.
        return this.thumbnailSize * 2;
    }

    public void setChooseCoverCallback(ChooseCoverCallback chooseCoverCallback) {
        this.chooseCoverCallback = chooseCoverCallback;
    }
}
