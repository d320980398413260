package com.alnevia.video.upload.effects.beauty;

import app.core.video.upload.effects.beauty.BeautyConfig;

import java.util.HashMap;

/**
 * Slider 1, 2 and 3 map to beautySeek1Value, beautySeek2Value and beautySeek3Value, and the switch
 * maps to beautyEnabled. With no config, getters report 0 or disabled and setters do nothing.
 */
public final class BeautyModeFragment extends BaseBeautyFragment {
    /**
     * This field hides the base viewCache. The clearViews override below clears this one.
     */
    public HashMap viewCache;


    @Override
    public int getSeek1Value() {
        BeautyConfig config = getConfig();
        return config != null ? config.beautySeek1Value : 0;
    }

    @Override
    public int getSeek2Value() {
        BeautyConfig config = getConfig();
        return config != null ? config.beautySeek2Value : 0;
    }

    @Override
    public int getSeek3Value() {
        BeautyConfig config = getConfig();
        return config != null ? config.beautySeek3Value : 0;
    }

    @Override
    public boolean isEnabled() {
        BeautyConfig config = getConfig();
        return config != null ? config.beautyEnabled : false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // setBeautyEnabled is called only when the flag actually changes. Each drag step calls
        // this, so repeated steps in the same state make no extra calls.
        if (enabled) {
            BeautyConfig config = getConfig();
            if (config != null && !config.beautyEnabled) {
                BeautyConfig current = getConfig();
                if (current != null) {
                    current.setBeautyEnabled(true);
                }
            }
        } else {
            BeautyConfig config = getConfig();
            if (config != null && config.beautyEnabled) {
                BeautyConfig current = getConfig();
                if (current != null) {
                    current.setBeautyEnabled(false);
                }
            }
        }
    }

    @Override
    public void setSeek1Value(int value) {
        BeautyConfig config = getConfig();
        if (config != null) {
            config.setBeautySeek1Value(value);
        }
    }

    @Override
    public void setSeek2Value(int value) {
        BeautyConfig config = getConfig();
        if (config != null) {
            config.setBeautySeek2Value(value);
        }
    }

    @Override
    public void setSeek3Value(int value) {
        BeautyConfig config = getConfig();
        if (config != null) {
            config.setBeautySeek3Value(value);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void clearViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
