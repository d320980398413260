/*
 * Shows the lyric line that matches the current audio playback position. While visible, the view
 * is registered as an AudioPlayer listener; each progress tick shifts the time by the track's trim
 * start and shows the first caption whose time window contains it. canShow gates showLyrics, and
 * setMusicInfo sets canShow without making the view visible.
 */
package com.mi.globalTrendNews.video.upload.effects.lyrics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.mi.globalTrendNews.video.upload.effects.music.MusicInfo;

import app.media.lyric.LyricLine;
import app.video.main.upload.effects.music.player.AudioPlayer;

import java.util.List;

public class LyricsTextView extends AppCompatTextView implements AudioPlayer.Listener {
    public LyricsTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
    }

    public LyricsTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }

    public LyricsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MusicInfo musicInfo;
    public List<LyricLine> captionList;
    /**
     * Until this is true, showLyrics leaves the view hidden.
     */
    public boolean canShow = false;

    /**
     * Start and stop events are ignored; only progress ticks change the text.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onProgress(long nowTime) {
        // With trimStart 5000 and nowTime 12000, the relative time is 7000. A line starting at
        // 6000 with duration 2000 covers 6000..7999 and is shown. With no match, no list or no
        // music, the text is cleared.
        if (captionList != null && musicInfo!= null) {
            long relativeTime = nowTime - musicInfo.getTrimStart();
            for (LyricLine res : captionList) {
                if (res.startTime <= relativeTime && res.startTime + res.duration > relativeTime) {
                    setText(res.text);
                    return;
                }
            }
        }

        setText("");
    }

    public void hideLyrics() {
        // The listener is added only on GONE-to-VISIBLE and removed only on VISIBLE-to-GONE, so it
        // is registered at most once. An INVISIBLE view is left alone by both methods.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            AudioPlayer.getInstance().removeListener(this);
        }
    }

    public boolean isCanShow() {
        return canShow;
    }

    public void clearMusicInfo() {
        musicInfo = null;
        setText("");
    }

    public void showLyrics() {
        if (canShow && getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
            AudioPlayer.getInstance().addListener(this);
        }
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
        if (this.canShow) {
            showLyrics();
        } else {
            hideLyrics();
        }
    }

    public void setMusicCaptionInfoList(List<LyricLine> captionInfoList) {
        this.captionList = captionInfoList;
        // An empty or null list clears the text now; a non-empty list takes effect on the next
        // progress tick.
        if (captionList== null || captionList.isEmpty()) {
            setText("");
        }
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
        // Enables showing but does not call showLyrics, so a GONE view stays GONE until showLyrics
        // or setCanShow runs.
        this.canShow = true;
        setText("");
    }
}
