/*
 * Binds the three sliders to face-shape settings (faceSize, noseWidth and eyeSize), with
 * shapeEnabled as the on/off flag. After the base setup, it relabels the three slider titles with
 * face-specific strings. Title views are looked up through findCachedView, which remembers
 * findViewById results by id in viewCache3. clearViews empties that map when the view is
 * destroyed, so lookups after the view is re-created search the new hierarchy.
 */
package com.alnevia.video.upload.effects.beauty;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.funnypuri.client.R;

import app.beauty.panel.BeautyEffectController;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FaceTypeFragment extends BaseBeautyFragment {


    @Override
    public int getSeek1Value() {
        BeautyEffectController config = getConfig();
        return config != null ? config.faceSize : 0;
    }

    @Override
    public int getSeek2Value() {
        BeautyEffectController config = getConfig();
        return config != null ? config.noseWidth : 0;
    }

    @Override
    public int getSeek3Value() {
        BeautyEffectController config = getConfig();
        return config != null ? config.eyeSize : 0;
    }

    @Override
    public boolean isEnabled() {
        BeautyEffectController config = getConfig();
        return config != null ? config.shapeEnabled : false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // As in the skin panel, setShapeEnabled is called only when the state actually changes.
        if (enabled) {
            BeautyEffectController config = getConfig();
            if (config != null && !config.shapeEnabled) {
                BeautyEffectController current = getConfig();
                if (current != null) {
                    current.setShapeEnabled(true);
                }
            }
        } else {
            BeautyEffectController config = getConfig();
            if (config != null && config.shapeEnabled) {
                BeautyEffectController current = getConfig();
                if (current != null) {
                    current.setShapeEnabled(false);
                }
            }
        }
    }

    @Override
    public void setSeek1Value(int value) {
        BeautyEffectController config = getConfig();
        if (config != null) {
            config.setFaceSize(value);
        }
    }

    @Override
    public void setSeek2Value(int value) {
        BeautyEffectController config = getConfig();
        if (config != null) {
            config.setNoseWidth(value);
        }
    }

    @Override
    public void setSeek3Value(int value) {
        BeautyEffectController config = getConfig();
        if (config != null) {
            config.setEyeSize(value);
        }
    }

    /**
     * super.onDestroyView already calls the clearViews override, so this second call finds the map
     * empty.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Runs first, so the bars are seeded and wired before the titles are changed.
        super.onViewCreated(view, bundle);
        TextView thinTitle = (TextView) findCachedView(com.alnevia.R.id.seek1_title);
        // Throws if findCachedView returned null, either because the layout lacks this title or
        // because the fragment has no root view.
        Intrinsics.checkExpressionValueIsNotNull(thinTitle, "seek1_title");
        String thinText = getResources().getString(R.string.face_thin);
        thinTitle.setText(thinText);
        TextView noseTitle = (TextView) findCachedView(com.alnevia.R.id.seek2_title);
        Intrinsics.checkExpressionValueIsNotNull(noseTitle, "seek2_title");
        String noseText = getResources().getString(R.string.face_nose);
        noseTitle.setText(noseText);
        TextView eyeTitle = (TextView) findCachedView(com.alnevia.R.id.seek3_title);
        Intrinsics.checkExpressionValueIsNotNull(eyeTitle, "seek3_title");
        String eyeText = getResources().getString(R.string.face_eye);
        eyeTitle.setText(eyeText);
    }

    /**
     * Views keyed by resource id for findCachedView; the map is created on first use and emptied
     * by clearViews.
     */
    public HashMap viewCache3;

    /**
     * Returns null when the fragment has no root view. On a miss it searches the root for the id
     * and stores the result; a stored null is treated as a miss on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap();
        }
        View view = (View) this.viewCache3.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache3.put(viewId, view);
        }
        return view;
    }

    /**
     * Overrides the base version so that viewCache3, the map findCachedView fills, is the one
     * emptied.
     */
    @Override
    public void clearViews() {
        HashMap hashMap = this.viewCache3;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
