/*
 * A two-option dialog: tapping tv_random reports option 0 and tapping tv_delete reports option 1
 * to the registered listener. Either tap then dismisses the dialog and records the click for
 * analytics. Child views are fetched through an id-to-view cache that onDestroyView empties, so a
 * recreated view is looked up afresh.
 */
package com.alnevia.imagepicker.internal.ui;

import android.view.View;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alnevia.R$id;
import com.alnevia.imagepicker.ui.MatisseActivity;

import java.util.HashMap;

import app.dialog.BaseDialogFragment;

/**
 * SelectListener declares no methods, so each click handler reaches the listener by casting it to
 * MatisseActivity.RandomSelectHandler.
 */
public final class ImageRandomSelectDialogFragment extends BaseDialogFragment {
    /**
     * May stay null, in which case a tap only dismisses the dialog. Any value set must be a
     * MatisseActivity.RandomSelectHandler, because the click handlers cast it to that type.
     */
    public SelectListener listener;
    /**
     * Maps Integer view ids to views. It is created on first lookup, so it stays null until
     * getViewById runs.
     */
    public HashMap viewCache;

    public interface SelectListener {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views from the destroyed hierarchy from being handed out after
        // the view is recreated.
        clearViewCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_image_random_selector;
    }

    @Override
    public void initViews(View view) {
        ((TextView) getViewById(R$id.tv_random)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // The listener is read when the tap happens, not when initViews runs, so a
                // listener set after the views are wired is still used.
                ImageRandomSelectDialogFragment.SelectListener selectListener = ImageRandomSelectDialogFragment.this.listener;
                if (selectListener != null) {
                    ((MatisseActivity.RandomSelectHandler) selectListener).onOptionSelected(0);
                }
                // The choice is reported first and the dialog closes afterwards, so the listener
                // runs while the dialog is still shown.
                ImageRandomSelectDialogFragment.this.dismissSafely();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) getViewById(R$id.tv_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // As in the first option, the field is read at tap time and a missing listener is
                // skipped.
                ImageRandomSelectDialogFragment.SelectListener selectListener = ImageRandomSelectDialogFragment.this.listener;
                if (selectListener != null) {
                    ((MatisseActivity.RandomSelectHandler) selectListener).onOptionSelected(1);
                }
                ImageRandomSelectDialogFragment.this.dismissSafely();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setListener(SelectListener selectListener) {
        this.listener = selectListener;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // The cache is null if no view was ever looked up, so there may be nothing to clear.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks views up by id once and keeps them until the view is destroyed.
    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            // Before the view exists, or after it is destroyed, this returns null and caches
            // nothing, so a later call retries the lookup.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
