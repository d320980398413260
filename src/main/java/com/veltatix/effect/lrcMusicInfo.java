/*
 * Holds one text string and a time value with getters and setters; the time is stored as an int
 * and widened to long when read.
 */
package com.veltatix.effect;

public class lrcMusicInfo {

    private String musicText;
    private int musicTime = 0;

    public String getMusicText() {
        return musicText;
    }

    public void setMusicText(String string) {
        musicText = string;
    }

    public void setMusicTime(int time) {
        musicTime = time;
    }

    public long getMusicTime() {
        return musicTime;
    }
}
