/*
 * Shows dislike reasons in a RecyclerView, one checkbox row per reason, and passes user input to a
 * ReasonSelectListener. Rows are built from the dislike_report_item layout and get a click
 * listener when created. On each bind they are filled from the DislikeReason at their position.
 * The constructor keeps the given list itself, so whoever changes that list must call
 * notifyDataSetChanged for the rows to update. A single ReasonTextWatcher reports typed text
 * together with the position held in its index field.
 */
package app.dislike;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.dislike.AccuseAdapter$1;
import com.alnevia.dislike.DislikeManager;

import java.util.ArrayList;
import java.util.List;

public class DislikeReasonAdapter extends RecyclerView.Adapter {
    public List<DislikeReason> items;
    public ReasonSelectListener listener;
    /**
     * One watcher serves the whole adapter, so each edit is reported against whatever index was
     * last set on it.
     */
    public ReasonTextWatcher textWatcher = new ReasonTextWatcher(null);

    public static final class ReasonViewHolder extends RecyclerView.ViewHolder {
        public TextView reasonText;
        public CheckBox checkBox;
        public EditText inputReason;

        /**
         * Looks up the label, checkbox and free-text field by id in the inflated row view; the
         * second argument is not used.
         */
        public ReasonViewHolder(View view, AccuseAdapter$1 o) {
            super(view);
            AppMethodBeat.i(32557);
            this.reasonText = (TextView) view.findViewById(R.id.report_reason);
            this.checkBox = (CheckBox) view.findViewById(R.id.report_check);
            this.inputReason = (EditText) view.findViewById(R.id.input_reason);
            AppMethodBeat.o(32557);
        }
    }

    public class ReasonTextWatcher implements TextWatcher {
        /**
         * Position sent with each text change; it stays 0 until set.
         */
        public int index;

        public ReasonTextWatcher(AccuseAdapter$1 o) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            AppMethodBeat.i(32579);
            ReasonSelectListener reasonSelectListener = DislikeReasonAdapter.this.listener;
            if (reasonSelectListener != null) {
                String text = editable.toString();
                // Every edit, including clearing the field, goes to the listener with the
                // position of the reason being typed.
                reasonSelectListener.onReasonTextChanged(index, text);
            }
            AppMethodBeat.o(32579);
        }
    }

    /**
     * Positions passed to these callbacks are indexes into items.
     */
    public interface ReasonSelectListener {
        void onReasonToggled(int position);

        void onReasonTextChanged(int position, String text);
    }

    public DislikeReasonAdapter(List<DislikeReason> list) {
        AppMethodBeat.i(32568);
        // A null list becomes an empty one, so getItemCount and getItem never dereference null.
        if (list == null) {
            list = new ArrayList();
        }
        this.items = list;
        AppMethodBeat.o(32568);
    }

    public DislikeReason getItem(int i) {
        DislikeReason dislikeReason = null;
        AppMethodBeat.i(32574);
        // Positions outside the list return null instead of throwing. For example, with 3 items
        // both -1 and 3 give null.
        if (i < 0) {
            AppMethodBeat.o(32574);
            return null;
        }
        if (i < getItemCount()) {
            dislikeReason = this.items.get(i);
        }
        AppMethodBeat.o(32574);
        return dislikeReason;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(32577);
        int size = this.items.size();
        AppMethodBeat.o(32577);
        return size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(32586);
        AppMethodBeat.i(32572);
        // Inflated without a parent, so the row gets no layout params from the RecyclerView at
        // this point.
        ReasonViewHolder reasonViewHolder = new ReasonViewHolder(View.inflate(viewGroup.getContext(), R.layout.dislike_report_item, null), null);
        AppMethodBeat.i(32580);
        View itemView = reasonViewHolder.itemView;
        if (itemView != null) {
            // The listener is bound once per holder rather than on every bind, and it is given the
            // holder itself, so a recycled row keeps the same listener.
            itemView.setOnClickListener(new AccuseAdapter$1(this, reasonViewHolder));
        }
        AppMethodBeat.o(32580);
        AppMethodBeat.o(32572);
        AppMethodBeat.o(32586);
        return reasonViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppMethodBeat.i(32581);
        // The cast holds because onCreateViewHolder only creates ReasonViewHolder instances.
        ReasonViewHolder reasonViewHolder = (ReasonViewHolder) viewHolder;
        AppMethodBeat.i(32573);
        DislikeReason item = getItem(i);
        // A position with no item leaves the row showing whatever it held before.
        if (item == null) {
            AppMethodBeat.o(32573);
        } else {
            // The label shows the English text rather than reason. The checkbox is reset from the
            // stored flag, so a recycled row does not keep a stale tick.
            reasonViewHolder.reasonText.setText(item.reasonEn);
            reasonViewHolder.checkBox.setChecked(item.checked);
            AppMethodBeat.o(32573);
        }
        AppMethodBeat.o(32581);
    }
}
