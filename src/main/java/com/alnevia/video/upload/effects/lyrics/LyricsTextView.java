/*
 * Shows the lyric line for the shared AudioPlayer's current position and empties itself when no
 * caption covers that position. The view sits in the player's listener list only while shown: show
 * adds it on leaving GONE, hide removes it on leaving VISIBLE, and canShow gates show.
 * onPlayProgress combines the caption list with the track by shifting the position by the track's
 * local trim-in before searching.
 */
package com.alnevia.video.upload.effects.lyrics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.veltatix.musiclyrics.MusicCaptionInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.music.edit.AudioPlayer;

import java.util.List;
import java.util.Objects;

public class LyricsTextView extends AppCompatTextView implements AudioPlayer.PlayerListener {
    /**
     * setMusicInfo sets this flag without calling show, while setCanShow also applies it at once.
     */
    public boolean canShow = false;
    public MusicInfo musicInfo;
    public List<MusicCaptionInfo> musicCaptionInfoList;

    public final void clearText() {
        AppMethodBeat.i(23263);
        setText("");
        AppMethodBeat.o(23263);
    }

    public LyricsTextView(Context context) {
        super(context);
    }

    public LyricsTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LyricsTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayPause() {
    }

    public void hide() {
        AppMethodBeat.i(23241);
        // The guard adds or removes the player listener once
        // per change. In INVISIBLE state both show and hide do nothing.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            AppMethodBeat.i(23250);
            AudioPlayer audioPlayer = AudioPlayer.getInstance();
            Objects.requireNonNull(audioPlayer);
            AppMethodBeat.i(23096);
            audioPlayer.listeners.remove(this);
            AppMethodBeat.o(23096);
            AppMethodBeat.o(23250);
        }
        AppMethodBeat.o(23241);
    }

    public void show() {
        AppMethodBeat.i(23239);
        // A view still VISIBLE, as views are by default, is not subscribed to the player until
        // hide has run once.
        if (this.canShow && getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
            AppMethodBeat.i(23247);
            AudioPlayer audioPlayer = AudioPlayer.getInstance();
            Objects.requireNonNull(audioPlayer);
            AppMethodBeat.i(23092);
            audioPlayer.listeners.add(this);
            AppMethodBeat.o(23092);
            AppMethodBeat.o(23247);
        }
        AppMethodBeat.o(23239);
    }

    public void setCanShow(boolean canShow) {
        AppMethodBeat.i(23237);
        this.canShow = canShow;
        if (canShow) {
            show();
        } else {
            hide();
        }
        AppMethodBeat.o(23237);
    }

    public void setMusicCaptionInfoList(List<MusicCaptionInfo> list) {
        AppMethodBeat.i(23236);
        this.musicCaptionInfoList = list;
        // A non-empty list changes no text until the next onPlayProgress call.
        if (list == null || list.isEmpty()) {
            clearText();
        }
        AppMethodBeat.o(23236);
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        AppMethodBeat.i(23230);
        this.musicInfo = musicInfo;
        this.canShow = true;
        clearText();
        AppMethodBeat.o(23230);
    }

    @Override
    public void onPlayProgress(long position) {
        AppMethodBeat.i(23260);
        if (this.musicCaptionInfoList != null) {
            MusicInfo currentInfo = this.musicInfo;
            if (currentInfo != null) {
                // Example: with no cut file and a trim-in of 5000, position 7000 becomes 2000. A
                // caption starting at 1500 and lasting 1000 covers 1500 up to but not including
                // 2500, so its text shows. The first caption in list order that matches wins.
                position -= currentInfo.getLocalTrimIn();
                for (MusicCaptionInfo musicCaptionInfo : this.musicCaptionInfoList) {
                    if (musicCaptionInfo.getCaptionStartTime() <= position && position < musicCaptionInfo.getCaptionStartTime() + musicCaptionInfo.getCaptionDurtion()) {
                        setText(musicCaptionInfo.getCaptionText());
                        AppMethodBeat.o(23260);
                        return;
                    }
                }
            }
        }
        // This is reached when the captions or the track are missing, or when the position falls
        // between captions, so gaps show no text.
        clearText();
        AppMethodBeat.o(23260);
    }
}
