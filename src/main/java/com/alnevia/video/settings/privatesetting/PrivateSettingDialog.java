/*
 * A dialog fragment offering two visibility choices: public with status 1 and private with status
 * 2. show stores the current status, and onCreate builds the two ItemInfo rows and turns that
 * status into the preselected row. initViews hands the rows and the selection to a
 * PrivateSettingAdapter in the RecyclerView. When a row is chosen, its status goes to the
 * IndexSelectListener from newInstance and the dialog closes 500 ms later; the cancel button
 * closes it at once with no callback.
 */
package com.alnevia.video.settings.privatesetting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.MainHandler;
import f.a.m1.privacysetting.ui.IndexSelectListener;
import f.a.m1.privacysetting.ui.PrivateSettingAdapter;
import app.dialog.BaseDialogFragment;
import app.feed.decoration.DividerDecoration;
import app.feed.decoration.ItemDecorationBase;
import app.trace.util.TraceHelper;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.Objects;

public final class PrivateSettingDialog extends BaseDialogFragment {
    public static final Companion Companion;
    /**
     * Set only by newInstance; a dialog made any other way has none, and a choice then only closes
     * it.
     */
    public IndexSelectListener callback;
    public List<ItemInfo> items = TraceHelper.newArrayList(32443);
    public RecyclerView recyclerView;
    public int selectedIndex;
    /**
     * The current status passed to show; the default 1 preselects the public row.
     */
    public int visibility = 1;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final PrivateSettingDialog newInstance(IndexSelectListener indexSelectListener) {
            AppMethodBeat.i(32388);
            PrivateSettingDialog privateSettingDialog = new PrivateSettingDialog();
            privateSettingDialog.callback = indexSelectListener;
            AppMethodBeat.o(32388);
            return privateSettingDialog;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int i);
    }

    /**
     * A value type for one row; equals, hashCode and toString all use the same three fields.
     */
    public static final class ItemInfo {
        public String desc;
        public String title;
        public int visibleStatus;

        public ItemInfo() {
            this(0, null, null, 7);
        }

        /**
         * The same instance is equal at once and other types never are; otherwise the status and
         * both strings must match, with two nulls counting as equal.
         */
        public boolean equals(Object obj) {
            AppMethodBeat.i(32412);
            if (this != obj) {
                if (obj instanceof ItemInfo) {
                    ItemInfo itemInfo = (ItemInfo) obj;
                    if (this.visibleStatus != itemInfo.visibleStatus || !Objects.equals(this.title, itemInfo.title) || !Objects.equals(this.desc, itemInfo.desc)) {
                        AppMethodBeat.o(32412);
                        return false;
                    }
                } else {
                    AppMethodBeat.o(32412);
                    return false;
                }
            }
            AppMethodBeat.o(32412);
            return true;
        }

        @Override
        public int hashCode() {
            AppMethodBeat.i(32409);
            // Computes (visibleStatus * 31 + hash(title)) * 31 + hash(desc), a null string
            // counting as 0. Example: status 1 with both strings null gives (31 + 0) * 31 + 0 =
            // 961.
            int i = this.visibleStatus * 31;
            String str = this.title;
            int i2 = 0;
            int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
            String str2 = this.desc;
            if (str2 != null) {
                i2 = str2.hashCode();
            }
            int i3 = i2 + hashCode;
            AppMethodBeat.o(32409);
            return i3;
        }

        @Override
        public String toString() {
            StringBuilder builder = TraceHelper.newStringBuilderWith(32407, "ItemInfo(visibleStatus=");
            builder.append(this.visibleStatus);
            builder.append(", title=");
            builder.append(this.title);
            builder.append(", desc=");
            return TraceHelper.appendTwoBuild(builder, this.desc, ")", 32407);
        }

        // Each set bit of defaults replaces the matching argument with its default value.
        public ItemInfo(int visibleStatus, String title, String desc, int defaults) {
            // Example: defaults 7 sets bits 1, 2 and 4, so all three arguments are ignored, as in
            // the no-argument constructor and in onCreate; defaults 2 would keep visibleStatus and
            // desc and replace only title.
            visibleStatus = (defaults & 1) != 0 ? 0 : visibleStatus;
            title = (defaults & 2) != 0 ? "" : title;
            desc = (defaults & 4) != 0 ? "" : desc;
            AppMethodBeat.i(32392);
            this.visibleStatus = visibleStatus;
            this.title = title;
            this.desc = desc;
            AppMethodBeat.o(32392);
            AppMethodBeat.i(32393);
            AppMethodBeat.o(32393);
        }
    }

    static {
        AppMethodBeat.i(32447);
        Companion = new Companion(null);
        AppMethodBeat.o(32447);
    }

    public PrivateSettingDialog() {
        AppMethodBeat.o(32443);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_private_setting;
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(32433);
        // The filter is asked once per adapter position and reads items.size() at that moment.
        DividerDecoration dividerDecoration = new DividerDecoration(getActivity(), new ItemDecorationBase.ItemFilter() {
            @Override
            public final boolean accept(int i) {
                AppMethodBeat.i(32416);
                // No divider below the last item.
                boolean z = i != PrivateSettingDialog.this.items.size() - 1;
                AppMethodBeat.o(32416);
                return z;
            }
        });
        dividerDecoration.setDividerResource(R.drawable.deco_divider_dislike);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.setting_recycle_view);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // The adapter gets the same items list and the selectedIndex from onCreate, which the
        // fragment lifecycle runs before the views are built.
        PrivateSettingAdapter privateSettingAdapter = new PrivateSettingAdapter(this.items, this.selectedIndex);
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(privateSettingAdapter);
        }
        RecyclerView recyclerView4 = this.recyclerView;
        if (recyclerView4 != null) {
            recyclerView4.addItemDecoration(dividerDecoration);
        }
        // The value arriving here is the chosen row's visibleStatus, as the click handler passes
        // it, and it goes to onIndexSelected unchanged.
        privateSettingAdapter.listener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                AppMethodBeat.i(32398);
                IndexSelectListener indexSelectListener = PrivateSettingDialog.this.callback;
                if (indexSelectListener != null) {
                    indexSelectListener.onIndexSelected(i);
                }
                // Closing waits 500 ms on the main handler; dismissAllowingStateLoss lets the
                // close go through even if the state was already saved by then.
                MainHandler.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        AppMethodBeat.i(32419);
                        PrivateSettingDialog.this.dismissAllowingStateLoss();
                        AppMethodBeat.o(32419);
                    }
                }, 500L);
                AppMethodBeat.o(32398);
            }
        };
        // Cancel closes the dialog at once and never calls the callback.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppMethodBeat.i(32391);
                PrivateSettingDialog.this.dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(32391);
            }
        });
        AppMethodBeat.o(32433);
    }

    /**
     * A null FragmentManager does nothing and leaves visibility as it was; the tag
     * PrivateSettingDialog names the fragment in the manager.
     */
    public final void show(FragmentManager fragmentManager, int i) {
        AppMethodBeat.i(32437);
        if (fragmentManager != null) {
            this.visibility = i;
            showAsync(fragmentManager, "PrivateSettingDialog");
        }
        AppMethodBeat.o(32437);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(32421);
        super.onCreate(bundle);
        // A fragment restored from saved state is rebuilt through the no-argument constructor, so
        // it has no callback. Such an instance, or one with no activity, is dismissed and builds
        // no rows.
        if (bundle != null || getActivity() == null) {
            dismissSafely();
            AppMethodBeat.o(32421);
            return;
        }
        AppMethodBeat.i(32426);
        // Clearing first means the list holds only the two rows built below.
        this.items.clear();
        Activity activity = getActivity();
        if (activity != null) {
            ItemInfo itemInfo = new ItemInfo(0, null, null, 7);
            itemInfo.visibleStatus = 1;
            String string = activity.getString(R.string.video_public);
            AppMethodBeat.i(32384);
            itemInfo.title = string;
            AppMethodBeat.o(32384);
            String string2 = activity.getString(R.string.public_desc);
            AppMethodBeat.i(32389);
            itemInfo.desc = string2;
            AppMethodBeat.o(32389);
            List<ItemInfo> list = this.items;
            if (list != null) {
                list.add(itemInfo);
            }
            ItemInfo itemInfo2 = new ItemInfo(0, null, null, 7);
            itemInfo2.visibleStatus = 2;
            String string3 = activity.getString(R.string.video_private);
            AppMethodBeat.i(32384);
            itemInfo2.title = string3;
            AppMethodBeat.o(32384);
            String string4 = activity.getString(R.string.private_desc);
            AppMethodBeat.i(32389);
            itemInfo2.desc = string4;
            AppMethodBeat.o(32389);
            List<ItemInfo> items = this.items;
            if (items != null) {
                items.add(itemInfo2);
            }
            // Turns the status into a row: 2 selects row 1 (private), and anything else, including
            // the default 1, selects row 0 (public).
            this.selectedIndex = this.visibility == 2 ? 1 : 0;
        }
        AppMethodBeat.o(32426);
        AppMethodBeat.o(32421);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(32477);
        super.onDestroyView();
        AppMethodBeat.i(32473);
        AppMethodBeat.o(32473);
        AppMethodBeat.o(32477);
    }
}
