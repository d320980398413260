/*
 * Dialog with two text options, tv_random and tv_delete, that report 0 and 1 to optionListener
 * through OptionClickListener and then dismiss. Views are looked up through a per-dialog id cache
 * that is emptied when the view is destroyed.
 */
package app.media.picker.ui;

import android.view.View;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;

import java.util.HashMap;

import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import app.dialog.BaseDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RandomSelectorDialog extends BaseDialogFragment {
    public RandomSelectorDialog.OnOptionChosenListener optionListener;
    public HashMap viewCache;

    static {
        AppMethodBeat.i(43631);
        AppMethodBeat.o(43631);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_image_random_selector;
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(43621);
        TextView randomView = (TextView) this.findCachedView(R$id.tv_random);
        Intrinsics.checkNotNullExpressionValue(randomView, "tv_random");
        // The label text is picked from SelectionSpec.randomByItem, choosing between the item and
        // the image string.
        randomView.setText(this.getString(SelectionSpec.getInstance().randomByItem ? R.string.item_random : R.string.image_random));
        ((TextView) this.findCachedView(R$id.tv_random)).setOnClickListener(new OptionClickListener(0, this));
        ((TextView) this.findCachedView(R$id.tv_delete)).setOnClickListener(new OptionClickListener(1, this));
        AppMethodBeat.o(43621);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(43648);
        super.onDestroyView();
        AppMethodBeat.i(43644);
        // Emptying the cache keeps lookups made after a new view is created from returning views
        // of the destroyed one.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
        AppMethodBeat.o(43644);
        AppMethodBeat.o(43648);
    }

    /**
     * Creates the cache on first use, then looks the id up there first. On a miss it searches the
     * root view and stores the result, null included; when the dialog has no view yet it returns
     * null without caching anything.
     */
    public View findCachedView(int id) {
        AppMethodBeat.i(43639);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                AppMethodBeat.o(43639);
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        AppMethodBeat.o(43639);
        return view;
    }

    public interface OnOptionChosenListener {
        void onOptionChosen(int option);
    }
}
