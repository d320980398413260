/*
 * Click handler for one row of a DislikeAdapter. It flips the row's checkbox and the DislikeItem's
 * checked flag together. Then, through the adapter's checkListener cast to DislikeListener, it
 * keeps the manager's checkedCount and the confirm button's enabled state in step with the
 * selection. For the item named Other it also shows or hides the free-text input and rebinds the
 * adapter's shared text watcher to this row's position. The click is reported to SensorsData at
 * the end, whether or not an item was found.
 */
package com.mi.globalTrendNews.dislike;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import core.trend.app.dislike.DislikeAdapter;
import core.trend.app.dislike.DislikeItem;
import core.trend.app.dislike.DislikeListener;

public class AccuseAdapter$1 implements View.OnClickListener {
    public final DislikeAdapter adapter;
    public final DislikeAdapter.ViewHolder holder;

    public AccuseAdapter$1(DislikeAdapter dislikeAdapter, DislikeAdapter.ViewHolder viewHolder) {
        this.adapter = dislikeAdapter;
        this.holder = viewHolder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int position = this.holder.f();
        // If the position has no DislikeItem, the null check skips all state changes and only the
        // tracking call runs.
        DislikeItem item = this.adapter.getItem(position);
        if (item != null) {
            // The checkbox's current state, not item.checked, decides the new value, and both are
            // then set to the same result.
            if (DislikeAdapter.ViewHolder.getCheckBox(this.holder).isChecked()) {
                DislikeAdapter.ViewHolder.getCheckBox(this.holder).setChecked(false);
                item.checked = false;
            } else {
                DislikeAdapter.ViewHolder.getCheckBox(this.holder).setChecked(true);
                item.checked = true;
            }
            if (this.adapter.checkListener != null) {
                // The item is looked up again through the listener's manager adapter at the same
                // position, and that item's checked flag drives the count.
                DislikeItem dislikeItem = ((DislikeListener) this.adapter.checkListener).manager.adapter.getItem(position);
                if (dislikeItem != null) {
                    if (dislikeItem.checked) {
                        // Confirm is enabled only if it is currently disabled and either the
                        // checked item is not Other or the other text is already filled. Checking
                        // Other with empty text still adds to the count but leaves confirm
                        // disabled.
                        if (!((DislikeListener) this.adapter.checkListener).confirmButton.isEnabled()
                                && (!"Other".equalsIgnoreCase(dislikeItem.getName())
                                || !TextUtils.isEmpty(((DislikeListener) this.adapter.checkListener).manager.otherText))) {
                            ((DislikeListener) this.adapter.checkListener).manager.setConfirmEnabled(((DislikeListener) this.adapter.checkListener).confirmLabel,
                                    ((DislikeListener) this.adapter.checkListener).confirmButton, true);
                        }
                        ((DislikeListener) this.adapter.checkListener).manager.checkedCount++;
                    } else {
                        ((DislikeListener) this.adapter.checkListener).manager.checkedCount--;
                        // Unchecking the last selected item brings the count to 0 and disables
                        // confirm; for example, a count of 1 drops to 0 and confirm turns off.
                        if (((DislikeListener) this.adapter.checkListener).manager.checkedCount == 0) {
                            ((DislikeListener) this.adapter.checkListener).manager.setConfirmEnabled(((DislikeListener) this.adapter.checkListener).confirmLabel,
                                    ((DislikeListener) this.adapter.checkListener).confirmButton, false);
                        }
                    }
                }
            }
            if ("Other".equalsIgnoreCase(item.getName())) {
                DislikeAdapter.ViewHolder.getOtherInput(this.holder).setVisibility(item.checked ? View.VISIBLE : View.GONE);
                // Removing before adding keeps the shared watcher registered only once on this
                // input. Its position is updated in between so edits are attributed to this row.
                DislikeAdapter.ViewHolder.getOtherInput(this.holder).removeTextChangedListener(this.adapter.otherTextWatcher);
                this.adapter.otherTextWatcher.position = position;
                DislikeAdapter.ViewHolder.getOtherInput(this.holder).addTextChangedListener(this.adapter.otherTextWatcher);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
