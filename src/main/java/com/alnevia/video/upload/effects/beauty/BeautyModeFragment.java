/*
 * Binds the three sliders to the controller's skin settings (strength, whitening and reddening),
 * with beautyEnabled as the on/off flag. Every accessor fetches the config first, and when none
 * has been set it does nothing or returns 0 or false.
 */
package com.alnevia.video.upload.effects.beauty;

import app.beauty.panel.BeautyEffectController;

import java.util.HashMap;

public final class BeautyModeFragment extends BaseBeautyFragment {
    /**
     * Hides the base class field of the same name; the clearViews override below clears this
     * field, not the base one.
     */
    public HashMap viewCache;


    @Override
    public int getSeek1Value() {
        BeautyEffectController config = getConfig();
        return config != null ? config.strength : 0;
    }

    @Override
    public int getSeek2Value() {
        BeautyEffectController config = getConfig();
        return config != null ? config.whitening : 0;
    }

    @Override
    public int getSeek3Value() {
        BeautyEffectController config = getConfig();
        return config != null ? config.reddening : 0;
    }

    @Override
    public boolean isEnabled() {
        BeautyEffectController config = getConfig();
        return config != null ? config.beautyEnabled : false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // setBeautyEnabled is called only when the requested state differs from the current flag,
        // so repeated onSeeking calls with the same result trigger no setter call.
        if (enabled) {
            BeautyEffectController config = getConfig();
            if (config != null && !config.beautyEnabled) {
                BeautyEffectController current = getConfig();
                if (current != null) {
                    current.setBeautyEnabled(true);
                }
            }
        } else {
            BeautyEffectController config = getConfig();
            if (config != null && config.beautyEnabled) {
                BeautyEffectController current = getConfig();
                if (current != null) {
                    current.setBeautyEnabled(false);
                }
            }
        }
    }

    @Override
    public void setSeek1Value(int value) {
        BeautyEffectController config = getConfig();
        if (config != null) {
            config.setStrength(value);
        }
    }

    @Override
    public void setSeek2Value(int value) {
        BeautyEffectController config = getConfig();
        if (config != null) {
            config.setWhitening(value);
        }
    }

    @Override
    public void setSeek3Value(int value) {
        BeautyEffectController config = getConfig();
        if (config != null) {
            config.setReddening(value);
        }
    }

    /**
     * super.onDestroyView already calls the clearViews override, so the second call here finds an
     * empty map.
     */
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
