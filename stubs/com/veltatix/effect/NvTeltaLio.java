/* Stand-in for the super-zoom effect of the video engine's effect library (an engine SDK the registry
 * does not serve), under the name this app gives it: a renderer, not rebuilt. Only the members the
 * app calls. It keeps the effect that is started (the template's folder under the assets path, the
 * frame size and the zoom centre) until it is stopped; no frame is drawn, so an effect has no
 * length of its own here. */
package com.veltatix.effect;

import android.content.Context;

public class NvTeltaLio {
    public String assetsPath;
    public String effectPath;
    public int width;
    public int height;
    public float centerX;
    public float centerY;
    public boolean running;

    public NvTeltaLio(Context context) {
    }

    public void setAssetsExternalPath(String path) {
        assetsPath = path;
    }

    /** Starts the template's zoom around the centre (-0.5 to 0.5 each way) on frames of the size. */
    public void start(String template, int width, int height, float centerX, float centerY) {
        effectPath = template;
        this.width = width;
        this.height = height;
        this.centerX = centerX;
        this.centerY = centerY;
        running = true;
    }

    /** Starts the running template again from its beginning, around the same centre. */
    public void startRepeat(String template, int width, int height) {
        start(template, width, height, centerX, centerY);
    }

    /** The effect's length in ms: 0, as no renderer plays it here. */
    public long getEffectDuration() {
        return 0L;
    }

    public void stop() {
        running = false;
    }

    public void releaseResources() {
        stop();
        effectPath = null;
    }
}
