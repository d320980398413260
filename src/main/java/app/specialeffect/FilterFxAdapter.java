/*
 * RecyclerView adapter for the filter effect list. Each row shows a TemplateItem's animated icon
 * and name, plus a download icon or a progress bar chosen from the item's status. Each row also
 * gets a click and a long-click listener that remember its position. FilterLongClickListener reads
 * listener and items back from this adapter to start a filter.
 */
package app.specialeffect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.effect.asset.TemplateItem;
import app.trace.util.TraceHelper;
import app.util.ImageLoadUtils;

import java.util.List;

public class FilterFxAdapter extends RecyclerView.Adapter {
    /**
     * FilterLongClickListener casts this to FilterFxCallback, so anything stored here must be that
     * type or a long press throws ClassCastException; while it is null, long presses do nothing.
     */
    public FilterFxListener listener;
    public List<TemplateItem> items = TraceHelper.newArrayList(23559);

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadIcon;
        public ImageView icon;
        public TextView label;
        public ProgressBar progress;

        public FilterViewHolder(View view) {
            super(view);
            AppMethodBeat.i(23529);
            this.icon = (ImageView) view.findViewById(R.id.iv_icon);
            this.label = (TextView) view.findViewById(R.id.tv_text);
            this.downloadIcon = (ImageView) view.findViewById(R.id.iv_need_download_icon);
            this.progress = (ProgressBar) view.findViewById(R.id.progressbar);
            AppMethodBeat.o(23529);
        }
    }

    /**
     * Has no methods; it only types the object held in listener.
     */
    public interface FilterFxListener {
    }

    public FilterFxAdapter(List<TemplateItem> list) {
        // The list is held as given and replaces the field's initial list; it must not be null,
        // since getItemCount calls size() on it.
        this.items = list;
        AppMethodBeat.o(23559);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(23579);
        int size = this.items.size();
        AppMethodBeat.o(23579);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppMethodBeat.i(23582);
        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        AppMethodBeat.i(23574);
        TemplateItem templateItem = this.items.get(i);
        ImageLoadUtils.loadGifImage(filterViewHolder.icon, templateItem.iconUrl, 0, true);
        // Statuses 0, 1, 6 and 7 show the download icon, 2 to 4 show the progress bar, and 5 or
        // any other value hides both; for example, status 3 hides the icon and shows the bar.
        switch (templateItem.status) {
            case 0:
            case 1:
            case 6:
            case 7:
                filterViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                filterViewHolder.progress.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
                filterViewHolder.downloadIcon.setVisibility(View.GONE);
                filterViewHolder.progress.setVisibility(View.VISIBLE);
                break;
            case 5:
                filterViewHolder.downloadIcon.setVisibility(View.GONE);
                filterViewHolder.progress.setVisibility(View.GONE);
                break;
            default:
                filterViewHolder.downloadIcon.setVisibility(View.GONE);
                filterViewHolder.progress.setVisibility(View.GONE);
                break;
        }
        // The label shows the filter's name.
        filterViewHolder.label.setText(templateItem.name);
        // Both listeners keep the position from bind time, so if items changes without a rebind
        // they refer to that index, not to the original item.
        filterViewHolder.itemView.setOnClickListener(new FilterItemClickListener(this, i));
        filterViewHolder.itemView.setOnLongClickListener(new FilterLongClickListener(this, i));
        AppMethodBeat.o(23574);
        AppMethodBeat.o(23582);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(23585);
        AppMethodBeat.i(23571);
        // Inflating against the parent without attaching gives the row layout params suited to the
        // RecyclerView.
        FilterViewHolder filterViewHolder = new FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter_fx, viewGroup, false));
        AppMethodBeat.o(23571);
        AppMethodBeat.o(23585);
        return filterViewHolder;
    }
}
