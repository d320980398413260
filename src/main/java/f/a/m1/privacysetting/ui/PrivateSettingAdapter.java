/*
 * RecyclerView adapter for a single-choice list of private-setting options. Each row shows an
 * item's title and description, plus a check box ticked only on the row at selectedIndex. Holders
 * come from item_private_setting, each with a click listener built from the adapter and holder.
 * Under one button style they also get an alternate checked icon. selectedIndex and listener are
 * public and can be reassigned from outside; bound rows show a new selection only after they are
 * rebound.
 */
package f.a.m1.privacysetting.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.settings.privatesetting.PrivateSettingAdapter$onCreateViewHolder$1;
import com.alnevia.video.settings.privatesetting.PrivateSettingDialog;

import app.abtest2.RemoteConfig;
import app.ui.widget.ButtonStyler;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PrivateSettingAdapter extends RecyclerView.Adapter {
    /**
     * Never assigned by the adapter itself; it stays null until set from outside.
     */
    public PrivateSettingDialog.OnItemSelectedListener listener;
    /**
     * May be null or empty, which the adapter treats as zero rows.
     */
    public final List<PrivateSettingDialog.ItemInfo> items;
    /**
     * Position of the ticked row; a value outside 0..size-1 leaves every box unchecked.
     */
    public int selectedIndex;

    /**
     * Caches one row's title, description and check box; a layout lacking any of the three ids
     * fails the not-null check here.
     */
    public final class SettingViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descView;
        public final CheckBox checkBox;

        public SettingViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            AppMethodBeat.i(32394);
            View findViewById = view.findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_title)");
            this.titleView = (TextView) findViewById;
            findViewById = view.findViewById(R.id.tv_desc);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_desc)");
            this.descView = (TextView) findViewById;
            findViewById = view.findViewById(R.id.cb_select);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.cb_select)");
            this.checkBox = (CheckBox) findViewById;
            AppMethodBeat.o(32394);
        }
    }

    public PrivateSettingAdapter(List<PrivateSettingDialog.ItemInfo> list, int index) {
        this.items = list;
        this.selectedIndex = index;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(32432);
        List list = this.items;
        // The boxed 1 marks an absent list: a null or empty list gives a non-null value and yields
        // 0. Otherwise the expression is null and the list size is returned, so three items give
        // 3.
        int size = ((list == null || list.isEmpty()) ? 1 : null) == null ? this.items.size() : 0;
        AppMethodBeat.o(32432);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppMethodBeat.i(32430);
        SettingViewHolder settingViewHolder = (SettingViewHolder) viewHolder;
        AppMethodBeat.i(32427);
        Intrinsics.checkNotNullParameter(settingViewHolder, "holder");
        // Positions past getItemCount() are ignored, as are null entries, which leave whatever the
        // holder last displayed.
        if (position < getItemCount()) {
            List list = this.items;
            if (((list == null || list.isEmpty()) ? 1 : null) == null) {
                PrivateSettingDialog.ItemInfo itemInfo = this.items.get(position);
                if (itemInfo != null) {
                    settingViewHolder.titleView.setText(itemInfo.title);
                    settingViewHolder.descView.setText(itemInfo.desc);
                    // Only the row whose position equals selectedIndex is ticked; with
                    // selectedIndex 1 and three rows, only the second box is.
                    settingViewHolder.checkBox.setChecked(this.selectedIndex == position);
                }
            }
        }
        AppMethodBeat.o(32427);
        AppMethodBeat.o(32430);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(32423);
        AppMethodBeat.i(32418);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated without a parent, so the row root's layout params are not resolved against the
        // RecyclerView.
        View rootView = View.inflate(viewGroup.getContext(), R.layout.item_private_setting, null);
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        SettingViewHolder settingViewHolder = new SettingViewHolder(rootView);
        View view = settingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");
        view.setOnClickListener(new PrivateSettingAdapter$onCreateViewHolder$1(this, settingViewHolder));
        CheckBox checkBox = settingViewHolder.checkBox;
        boolean styleFlag = ButtonStyler.isDarkMode;
        AppMethodBeat.i(43340);
        Intrinsics.checkNotNullParameter(checkBox, "cb");
        // Swap in the alternate checked icon when the configured style asks for it
        if (ButtonStyler.isPrimaryCustomStyle()) {
            Drawable checkedDrawable = ContextCompat.getDrawable(checkBox.getContext(), R.drawable.private_setting_checked_2);
            // Wrapping the icon in a StateListDrawable binds it to android.R.attr.state_checked,
            // so it shows when the box is checked.
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
            checkBox.setButtonDrawable(stateListDrawable);
        }
        AppMethodBeat.o(43340);
        AppMethodBeat.o(32418);
        AppMethodBeat.o(32423);
        return settingViewHolder;
    }
}
