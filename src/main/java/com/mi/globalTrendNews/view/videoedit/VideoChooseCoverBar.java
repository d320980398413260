/*
 * Builds a cover picker: a horizontal strip of video frame thumbnails with a seekbar laid over it.
 * The constructor inflates the layout, sizes the strip for ten thumbnails, each twice as tall as
 * it is wide, then widens the seekbar so its range spans the strip. Callers add frames one at a
 * time with addThumbnail and move the seekbar with setProgress; seekbar changes go to a
 * CoverProgressListener built around this view. The registered ChooseCoverListener is read back
 * through the static accessor.
 */
package com.mi.globalTrendNews.view.videoedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.view.VideoChooseSeekbar;

import app.client.core.view.videoedit.CoverProgressListener;

/**
 * 封面选择
 *
 */
public class VideoChooseCoverBar extends FrameLayout {
    public VideoChooseSeekbar seekBar;

    public LinearLayout frameList;

    public ChooseCoverListener chooseCoverCallback;

    /**
     * Width of one thumbnail in pixels; the height is always twice this.
     */
    public int thumbnailSize;

    /**
     * 这里调整帧图的大小
     */
    public VideoChooseCoverBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbnailSize = getResources().getDimensionPixelOffset(R.dimen.video_edit_choose_cover_list_height_half);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_view_video_choose_cover_bar, this);
        frameList = (LinearLayout) findViewById(R.id.video_frame_list);
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) frameList.getLayoutParams();
        // Room for exactly ten thumbnails: with thumbnailSize 30 px the strip is 300 × 60.
        frameLayoutParams.width = thumbnailSize * 10;
        frameLayoutParams.height = thumbnailSize * 2;

        seekBar = (VideoChooseSeekbar) findViewById(R.id.seekbar);
        FrameLayout.LayoutParams seekbarLayoutParams = (FrameLayout.LayoutParams) seekBar.getLayoutParams();

        // The seekbar spans the strip plus its margins and the seekbar's own padding, so the
        // thumb's travel lines up with the frames: a 300 px strip with no margins and 12 px
        // padding each side gives 324.
        int width = frameLayoutParams.width + frameLayoutParams.leftMargin + frameLayoutParams.rightMargin;
        width += seekBar.getPaddingLeft();
        width += seekBar.getPaddingRight();

        seekbarLayoutParams.width = width;

        // Seekbar progress changes are handled by a CoverProgressListener holding this view.
        seekBar.setOnProgressListener(new CoverProgressListener(this));
    }

    public interface ChooseCoverListener {

    }

    public static ChooseCoverListener getChooseCoverCallback(VideoChooseCoverBar bar) {
        return bar.chooseCoverCallback;
    }

    public void setChooseCoverCallback(ChooseCoverListener chooseCoverCallback) {
        this.chooseCoverCallback = chooseCoverCallback;
    }


    public VideoChooseCoverBar(Context context) {
        this(context, null);
    }

    public VideoChooseCoverBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getThumbnailWidth() {
        return thumbnailSize;
    }

    public int getThumbnailHeight() {
        return thumbnailSize * 2;
    }

    public void addThumbnail(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Each frame gets the fixed thumbnail size; CENTER_CROP fills it without distortion,
        // trimming what does not fit. A null bitmap adds nothing.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize * 2);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        frameList.addView(imageView, params);
    }

    /**
     * Moves only the seekbar; the false flag is passed straight to VideoChooseSeekbar.
     */
    public void setProgress(float value) {
        seekBar.setProgress(value, false);
    }
}
