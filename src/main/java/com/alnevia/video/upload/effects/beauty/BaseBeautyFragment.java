/*
 * Drives a three-slider panel that edits a shared BeautyEffectController. onCreateView inflates
 * the layout, and onViewCreated finds the three bars, seeds them from the subclass getters (or
 * zero when the effect is off), then registers this fragment as their listener. While the user
 * drags, onSeeking maps the moved bar to the matching setter and switches the effect flag through
 * setEnabled. The controller must be handed over with setConfig before the view is created. The
 * tracking flag, set and cleared by the touch callbacks, keeps progress changes made outside a
 * drag from reaching the config.
 */
package com.alnevia.video.upload.effects.beauty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.funnypuri.client.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.alnevia.BaseFragment;

import app.beauty.panel.BeautyEffectController;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared panel of three sliders. Subclasses decide which BeautyEffectController fields each slider and the
 * on/off flag read and write, using the config passed to setConfig.
 */
public abstract class BaseBeautyFragment extends BaseFragment implements OnSeekChangeListener {

    /**
     * Shared controller that the subclass accessors read and write; it stays null until setConfig
     * is called.
     */
    public BeautyEffectController config;
    public IndicatorSeekBar seek1Bar;
    public IndicatorSeekBar seek2Bar;
    public IndicatorSeekBar seek3Bar;
    public HashMap viewCache;


    /**
     * Each abstract member below maps one slider, or the on/off flag, onto a specific controller
     * field; both subclasses return 0 or false and skip writes when no config is set.
     */
    public abstract boolean isEnabled();

    public abstract int getSeek1Value();

    public abstract int getSeek2Value();

    public abstract int getSeek3Value();

    public abstract void setEnabled(boolean enabled);

    public abstract void setSeek1Value(int value);

    public abstract void setSeek2Value(int value);

    public abstract void setSeek3Value(int value);


    public final BeautyEffectController getConfig() {
        return this.config;
    }

    /**
     * Returns this so creation and configuration can be chained; it must run before onViewCreated,
     * which reads the current values through the getters.
     */
    public final BaseBeautyFragment setConfig(BeautyEffectController beautyConfig) {
        this.config = beautyConfig;
        return this;
    }


    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, that is, while the user is
     * dragging a bar.
     */
    public boolean tracking;

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
        tracking = true;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        Intrinsics.checkParameterIsNotNull(seekParams, "seekParams");
        // Any onSeeking that fires outside a drag, for example from setting progress in code,
        // returns here and never writes into the config.
        if (!tracking) {
            return;
        }
        // All three bars at zero means the effect is switched off.
        boolean disableFilter = false;
        // A bar that was not found counts as non-zero, so the effect stays enabled. Example:
        // progress 0, 0, 5 keeps it on, while 0, 0, 0 switches it off.
        IndicatorSeekBar indicatorSeekBar = this.seek1Bar;
        if (indicatorSeekBar != null && Intrinsics.compare(indicatorSeekBar.getProgress(), 0) == 0) {
            IndicatorSeekBar seek2Bar = this.seek2Bar;
            if (seek2Bar != null && Intrinsics.compare(seek2Bar.getProgress(), 0) == 0) {
                IndicatorSeekBar seek3Bar = this.seek3Bar;
                if (seek3Bar != null && Intrinsics.compare(seek3Bar.getProgress(), 0) == 0) {
                    disableFilter = true;
                }
            }
        }
        // The flag is updated before the moved bar's value is written into the config.
        setEnabled(!disableFilter);
        IndicatorSeekBar nowSeek = seekParams.seekBar;
        // The moved bar is matched by reference against the three fields; a bar that matches none
        // of them writes nothing.
        if (Intrinsics.areEqual(nowSeek, this.seek1Bar)) {
            setSeek1Value(seekParams.progress);
        } else if (Intrinsics.areEqual(nowSeek, this.seek2Bar)) {
            setSeek2Value(seekParams.progress);
        } else if (Intrinsics.areEqual(nowSeek, this.seek3Bar)) {
            setSeek3Value(seekParams.progress);
        }
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
        tracking = false;
    }



    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_beauty_mode, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        this.seek1Bar = view.findViewById(R.id.seek1_bar);
        this.seek2Bar = view.findViewById(R.id.seek2_bar);
        this.seek3Bar = view.findViewById(R.id.seek3_bar);
        // When the effect is off, the bars show zero whatever values are stored, which matches the
        // all-zero-means-off rule in onSeeking.
        if (isEnabled()) {
            IndicatorSeekBar bar1 = this.seek1Bar;
            if (bar1 != null) {
                bar1.setProgress(getSeek1Value());
            }
            IndicatorSeekBar bar2 = this.seek2Bar;
            if (bar2 != null) {
                bar2.setProgress(getSeek2Value());
            }
            IndicatorSeekBar bar3 = this.seek3Bar;
            if (bar3 != null) {
                bar3.setProgress(getSeek3Value());
            }
        } else {
            IndicatorSeekBar bar1 = this.seek1Bar;
            if (bar1 != null) {
                bar1.setProgress(0.0f);
            }
            IndicatorSeekBar bar2 = this.seek2Bar;
            if (bar2 != null) {
                bar2.setProgress(0.0f);
            }
            IndicatorSeekBar bar3 = this.seek3Bar;
            if (bar3 != null) {
                bar3.setProgress(0.0f);
            }
        }

        // Listeners are attached only after the initial progress has been set.
        IndicatorSeekBar bar1 = this.seek1Bar;
        if (bar1 != null) {
            bar1.setOnSeekChangeListener(this);
        }
        IndicatorSeekBar bar2 = this.seek2Bar;
        if (bar2 != null) {
            bar2.setOnSeekChangeListener(this);
        }
        IndicatorSeekBar bar3 = this.seek3Bar;
        if (bar3 != null) {
            bar3.setOnSeekChangeListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Empties viewCache if it exists; subclasses override this to clear their own cache field
     * instead.
     */
    public void clearViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
