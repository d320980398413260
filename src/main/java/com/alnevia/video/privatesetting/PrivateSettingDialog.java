/*
 * Dialog that offers two visibility choices, public (status 1) and private (status 2), in a
 * RecyclerView and reports the picked status to a VisibilityChangeListener. newInstance stores the
 * listener and show records the privacy type before the dialog is created. onCreate then builds
 * the two items and the initial selection, and initView wires the list, divider and cancel button.
 * A pick notifies the listener at once and posts a dismissal 500 ms later, and a dialog re-created
 * from saved state dismisses itself instead of rebuilding its items.
 */
package com.alnevia.video.privatesetting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.alnevia.BaseDialogFragment;

import app.core.util.MainHandler;
import app.core.video.privatesetting.DelayedDismissTask;
import app.core.video.privatesetting.PrivateSettingAdapter;
import app.core.video.privatesetting.VisibilityChangeListener;
import app.core.widget.recycler.decoration.BaseItemDecoration;
import app.core.widget.recycler.decoration.DividerDecoration;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PrivateSettingDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;
    /**
     * Filled in onCreate and handed to the adapter in initView.
     */
    public List<ItemInfo> items = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * 0 selects the public row and 1 the private one; set in onCreate and used as the adapter's
     * initial selection.
     */
    public int selectedIndex;
    public VisibilityChangeListener listener;
    /**
     * Set by show before creation; 2 preselects the private row, and any other value the public
     * one.
     */
    public int privacyType = 1;

    public static final PrivateSettingDialog newInstance(VisibilityChangeListener listener) {
        return Companion.newInstance(listener);
    }

    public final static class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The listener is kept in a plain field, not in the arguments bundle.
         */
        public final PrivateSettingDialog newInstance(VisibilityChangeListener changeListener) {
            PrivateSettingDialog privateSettingDialog = new PrivateSettingDialog();
            privateSettingDialog.listener = changeListener;
            return privateSettingDialog;
        }
    }

    public final static class ItemInfo {
        public int visibleStatus;
        public String title;
        public String desc;

        /**
         * Mask 7 sets all three low bits, so every field takes its default: status 0 and empty
         * title and description.
         */
        public ItemInfo() {
            this(0, null, null, 7);
        }

        // each set bit of the mask replaces the matching argument with its default
        public ItemInfo(int status, String titleText, String descText, int defaultMask) {
            // For example, mask 2 keeps the given status and description but replaces the title
            // with an empty string.
            int resolvedStatus = (defaultMask & 1) != 0 ? 0 : status;
            if ((defaultMask & 2) != 0) {
                titleText = "";
            }
            if ((defaultMask & 4) != 0) {
                descText = "";
            }
            this.visibleStatus = resolvedStatus;
            this.title = titleText;
            this.desc = descText;
        }

        @Override
        public boolean equals(Object obj) {
            // Two items are equal when status, title and description all match; title and
            // description may be null.
            if (this != obj) {
                if (obj instanceof ItemInfo) {
                    ItemInfo itemInfo = (ItemInfo) obj;
                    if (this.visibleStatus == itemInfo.visibleStatus && Intrinsics.areEqual(this.title, itemInfo.title) && Intrinsics.areEqual(this.desc, itemInfo.desc)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes (status * 31 + titleHash) * 31 + descHash, with null strings hashing to 0;
            // status 1 with no title or description gives 31 * 31 = 961.
            int result = Integer.hashCode(this.visibleStatus) * 31;
            String titleText = this.title;
            int titleHash = titleText != null ? titleText.hashCode() : 0;
            int combined = (result + titleHash) * 31;
            String descText = this.desc;
            return combined + (descText != null ? descText.hashCode() : 0);
        }

        public final void setDesc(String descText) {
            this.desc = descText;
        }

        public final void setTitle(String titleText) {
            this.title = titleText;
        }

        public final void setVisibleStatus(int status) {
            this.visibleStatus = status;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ItemInfo(visibleStatus=");
            builder.append(this.visibleStatus);
            builder.append(", title=");
            builder.append(this.title);
            builder.append(", desc=");
            builder.append(this.desc);
            builder.append(")");
            return builder.toString();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_private_setting;
    }

    public void clearViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void initView(View view) {
        DividerDecoration decoration = new DividerDecoration(getActivity(), new BaseItemDecoration.DividerCondition() {
            @Override
            public final boolean isDividerVisible(int position) {
                // no divider below the last item
                return position != PrivateSettingDialog.this.items.size() - 1;
            }
        });
        decoration.setDrawable(R.drawable.deco_divider_dislike);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.setting_recycle_view);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // Built from the list and index prepared in onCreate.
        PrivateSettingAdapter adapter = new PrivateSettingAdapter(this.items, this.selectedIndex);
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(adapter);
        }
        RecyclerView recyclerView4 = this.recyclerView;
        if (recyclerView4 != null) {
            recyclerView4.addItemDecoration(decoration);
        }
        adapter.listener = new SelectListener() {
            @Override
            public void onSelected(int visibleStatus) {
                VisibilityChangeListener changeListener = PrivateSettingDialog.this.listener;
                if (changeListener != null) {
                    changeListener.onVisibilityChanged(visibleStatus);
                }
                // The dismissal is posted 500 ms later on the main handler, and DelayedDismissTask
                // receives this listener object rather than the dialog.
                MainHandler.get().postDelayed(new DelayedDismissTask(this), 500L);
            }
        };
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // dismissAllowingStateLoss lets the cancel tap close the dialog even after state
                // has been saved.
                PrivateSettingDialog.this.dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(clicked);
            }
        });
    }

    public final void show(FragmentManager fragmentManager, int type) {
        // A null manager makes show do nothing and leaves privacyType unchanged.
        if (fragmentManager != null) {
            this.privacyType = type;
            showSafely(fragmentManager, "PrivateSettingDialog");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only a fresh creation with an attached activity builds the items; a restored dialog, or
        // one with no activity, is dismissed.
        if (bundle == null && getActivity() != null) {
            // Clearing first keeps the list at exactly two items if onCreate runs again on the
            // same instance.
            this.items.clear();
            Activity activity = getActivity();
            if (activity != null) {
                // privacyType 2 gives index 1, the private row; the default 1 gives 0, the public
                // row.
                int index = this.privacyType == 2 ? 1 : 0;
                List<ItemInfo> list = this.items;
                // Each item starts from all defaults (mask 7), then its status, title and
                // description are set.
                ItemInfo publicItem = new ItemInfo(0, null, null, 7);
                publicItem.setVisibleStatus(1);
                String string = activity.getString(R.string.video_public);
                publicItem.setTitle(string);
                String string2 = activity.getString(R.string.public_desc);
                publicItem.setDesc(string2);
                if (list != null) {
                    list.add(publicItem);
                }
                List<ItemInfo> list2 = this.items;
                ItemInfo privateItem = new ItemInfo(0, null, null, 7);
                privateItem.setVisibleStatus(2);
                String string3 = activity.getString(R.string.video_private);
                privateItem.setTitle(string3);
                String string4 = activity.getString(R.string.private_desc);
                privateItem.setDesc(string4);
                if (list2 != null) {
                    list2.add(privateItem);
                }
                this.selectedIndex = index;
            }
            return;
        }
        dismissSafely();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views from the destroyed hierarchy.
        clearViews();
    }

    public interface SelectListener {
        void onSelected(int visibleStatus);
    }
}
