/*
 * Shows a list of ABTestItem entries in a RecyclerView, one row per item with a name label and a
 * checkbox, and passes taps and checkbox toggles to a Listener by row position. The adapter only
 * reads the list: each bind draws the row from the item's name and checked fields, and any change
 * is left to the Listener.
 */
package com.alnevia.mepage.developermode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest.ABTestItem;

import java.util.List;

public final class ABTestDefaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder always read the caller's
     * current list.
     */
    public final List<ABTestItem> data;
    public final Listener listener;

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
            AppMethodBeat.i(45261);
            TextView nameView = (TextView) view.findViewById(R.id.ab_name);
            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) view.findViewById(R.id.ab_check_box);
            AppMethodBeat.o(45261);
        }
    }

    /**
     * Each callback gets the adapter position captured when the row was bound;
     * onItemCheckedChanged also gets the new checked state.
     */
    public interface Listener {
        void onItemCheckedChanged(int i, boolean z);

        void onItemClick(int i);
    }

    public ABTestDefaultAdapter(List<ABTestItem> list, Listener listener) {
        AppMethodBeat.i(45153);
        this.data = list;
        this.listener = listener;
        AppMethodBeat.o(45153);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(45143);
        int size = this.data.size();
        AppMethodBeat.o(45143);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        AppMethodBeat.i(45139);
        TextView textView = (TextView) holder.itemView.findViewById(R.id.ab_name);
        textView.setText(this.data.get(i).name);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppMethodBeat.i(45162);
                ABTestDefaultAdapter.this.listener.onItemClick(i);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(45162);
            }
        });
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) holder.itemView.findViewById(R.id.ab_check_box);
        // Detach the old listener so restoring the checked state does not report a change
        appCompatCheckBox.setOnCheckedChangeListener(null);
        // The adapter never writes a toggle back into the item, and the next bind resets the box
        // from checked, so the Listener must update the item or the change is lost.
        appCompatCheckBox.setChecked(this.data.get(i).checked);
        appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean z) {
                AppMethodBeat.i(45138);
                ABTestDefaultAdapter.this.listener.onItemCheckedChanged(i, z);
                SensorsDataAutoTrackHelper.trackViewOnClick(button);
                AppMethodBeat.o(45138);
            }
        });
        AppMethodBeat.o(45139);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(45136);
        View itemView = View.inflate(viewGroup.getContext(), R.layout.ab_default_item, null);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        AppMethodBeat.o(45136);
        return holder;
    }
}
