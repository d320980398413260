/*
 * A RecyclerView adapter shows each VideoLangItem as a tile with its name and English name and
 * lets the user toggle up to three of them. The item click handler keeps two records in step: each
 * item's selected flag, which drives binding, and selectedPositions, which keeps the order of
 * picking and feeds getSelectedLanguages and the listener. After each accepted toggle, only that
 * row is rebound and the listener gets the position and the current list. itemHeight starts at 0
 * and is applied as the row height, so the host sets it before rows bind.
 */
package com.alnevia.language.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig;
import app.message.model.VideoLangItem;
import app.ui.widget.ButtonStyler;
import app.trace.util.TraceHelper;

import java.util.ArrayList;
import java.util.List;

public final class FeedVideoLanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This may be null; the click handler checks it before calling.
     */
    public SelectionListener listener;
    /**
     * Indexed by adapter position, so the positions in selectedPositions point into this list.
     */
    public final List<VideoLangItem> languageList;
    public int itemHeight;
    /**
     * This stays null until the first pick and holds positions in the order they were picked.
     */
    public List<Integer> selectedPositions;

    public interface SelectionListener {
        /**
         * The list passed in can be null, and it is the adapter's live list rather than a
         * snapshot.
         */
        void onSelectionChanged(int i, List<Integer> list);
    }

    public class LangViewTextHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView enNameText;
        public ConstraintLayout rootLayout;

        public LangViewTextHolder(View view) {
            super(view);
            AppMethodBeat.i(42546);
            View findViewById = view.findViewById(R.id.tv_name);
            this.nameText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_en_name);
            this.enNameText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.cl_root);
            this.rootLayout = (ConstraintLayout) findViewById3;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppMethodBeat.i(42516);
                    // getLayoutPosition returns -1 when the holder is not laid out; the range
                    // check ignores such clicks.
                    int layoutPosition = LangViewTextHolder.this.getLayoutPosition();
                    if (layoutPosition >= 0 && layoutPosition < FeedVideoLanguageAdapter.this.languageList.size()) {
                        VideoLangItem item = FeedVideoLanguageAdapter.this.languageList.get(layoutPosition);
                        int selectedCount = 0;
                        if (item.selected) {
                            VideoLangItem item2 = FeedVideoLanguageAdapter.this.languageList.get(layoutPosition);
                            item2.selected = false;
                            List<Integer> list = FeedVideoLanguageAdapter.this.selectedPositions;
                            if (list != null) {
                                // Passing an Integer removes by value, the position itself; an int
                                // would remove by index instead.
                                list.remove(Integer.valueOf(layoutPosition));
                            }
                        } else {
                            List<Integer> selectedPositions = FeedVideoLanguageAdapter.this.selectedPositions;
                            if (selectedPositions != null) {
                                // The cap counts entries in selectedPositions, not items whose
                                // flag is set.
                                selectedCount = selectedPositions.size();
                            }
                            // At most three languages can be selected
                            if (selectedCount >= 3) {
                                // A fourth pick is refused: no flag changes, no rebind, no
                                // listener call, and only the click is tracked.
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                AppMethodBeat.o(42516);
                                return;
                            }
                            FeedVideoLanguageAdapter feedVideoLanguageAdapter = FeedVideoLanguageAdapter.this;
                            if (feedVideoLanguageAdapter.selectedPositions == null) {
                                feedVideoLanguageAdapter.selectedPositions = new ArrayList<>();
                            }
                            VideoLangItem item3 = FeedVideoLanguageAdapter.this.languageList.get(layoutPosition);
                            item3.selected = true;
                            List<Integer> list3 = FeedVideoLanguageAdapter.this.selectedPositions;
                            if (list3 != null) {
                                list3.add(Integer.valueOf(layoutPosition));
                            }
                        }
                        // Only the toggled row is rebound, so its background and text state follow
                        // the new flag.
                        FeedVideoLanguageAdapter.this.notifyItemChanged(layoutPosition);
                        FeedVideoLanguageAdapter feedVideoLanguageAdapter2 = FeedVideoLanguageAdapter.this;
                        SelectionListener selectionListener = feedVideoLanguageAdapter2.listener;
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged(layoutPosition, feedVideoLanguageAdapter2.selectedPositions);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.o(42516);
                }
            });
            AppMethodBeat.o(42546);
        }
    }

    public FeedVideoLanguageAdapter(List<VideoLangItem> list) {
        AppMethodBeat.i(42544);
        this.languageList = list;
        AppMethodBeat.o(42544);
    }

    /**
     * Keys are joined in pick order, not grid order. For example, if positions 4 then 1 were
     * picked with keys A and B, the result is "A,B". With a null or empty list the result is "".
     */
    public final String getSelectedLanguages() {
        StringBuilder stringBuilder = TraceHelper.newStringBuilderTraced(42536);
        List<Integer> list = this.selectedPositions;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                stringBuilder.append(this.languageList.get(list.get(i).intValue()).key);
                // The comma goes after every key except the last.
                if (i < list.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        String sb = stringBuilder.toString();
        AppMethodBeat.o(42536);
        return sb;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(42527);
        int size = this.languageList.size();
        AppMethodBeat.o(42527);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(42523);
        LangViewTextHolder langViewTextHolder = (LangViewTextHolder) holder;
        ViewGroup.LayoutParams layoutParams = langViewTextHolder.rootLayout.getLayoutParams();
        // The height is set on every bind, because recycled views may carry layout params from an
        // earlier bind.
        layoutParams.height = this.itemHeight;
        langViewTextHolder.rootLayout.setLayoutParams(layoutParams);
        langViewTextHolder.nameText.setText(this.languageList.get(position).name);
        TextView textView = langViewTextHolder.nameText;
        VideoLangItem item = this.languageList.get(position);
        // Both texts get the flag, so any selected-state styling on them follows the item.
        textView.setSelected(item.selected);
        langViewTextHolder.enNameText.setText(this.languageList.get(position).englishName);
        TextView textView2 = langViewTextHolder.enNameText;
        VideoLangItem item2 = this.languageList.get(position);
        textView2.setSelected(item2.selected);
        VideoLangItem item3 = this.languageList.get(position);
        // Unselected tiles use the unselect drawable. Selected tiles choose between two drawables
        // depending on whether the remote button mode counts as a light style.
        int backgroundRes = R.drawable.feed_video_language_unselect;
        if (item3.selected) {
            boolean darkMode = ButtonStyler.isDarkMode;
            AppMethodBeat.i(43389);
            if (ButtonStyler.isLightStyle(RemoteConfig.getColorConfig().getButtonMode())) {
                backgroundRes = R.drawable.feed_video_language_selected_2;
            } else {
                backgroundRes = R.drawable.feed_video_language_selected;
            }
            AppMethodBeat.o(43389);
        }
        langViewTextHolder.rootLayout.setBackgroundResource(backgroundRes);
        AppMethodBeat.o(42523);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(42518);
        // Inflating against the parent without attaching gives the root RecyclerView layout
        // params, which onBindViewHolder then resizes.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feed_video_language, viewGroup, false);
        LangViewTextHolder langViewTextHolder = new LangViewTextHolder(inflate);
        AppMethodBeat.o(42518);
        return langViewTextHolder;
    }
}
