/*
 * Takes an ApiResponse, rebuilds the manager's reasons list from its data, then calls loadReasons
 * and refreshes the adapter. The list is cleared and refilled in place, so anything holding the
 * same list object sees the new reasons. If reasons is null, the response is ignored.
 */
package app.dislike;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.dislike.DislikeManager;

import java.util.List;

import app.model.ApiResponse;
import app.util2.CommonUtils;

import io.reactivex.functions.Consumer;

public class ReasonLoadConsumer implements Consumer {
    public final DislikeManager val$manager;
    public final Context val$context;

    public ReasonLoadConsumer(DislikeManager dislikeManager, Context context) {
        this.val$manager = dislikeManager;
        this.val$context = context;
    }

    @Override
    public void accept(Object value) throws Exception {
        AppMethodBeat.i(22245);
        ApiResponse apiResponse = (ApiResponse) value;
        AppMethodBeat.i(22238);
        List list = this.val$manager.reasons;
        if (list == null) {
            AppMethodBeat.o(22238);
        } else {
            String str = apiResponse.data;
            // Falls back to the bundled reason list when the response carries no data
            ReasonData reasonData = ReasonData.parse(str == null || str.isEmpty() ? CommonUtils.readJsonFromAssets(this.val$context, "reason.json") : str);
            list.clear();
            // Entries follow the order of reasonsById, and each one's English text is taken from
            // reasonsEn under the same id.
            for (Integer num : reasonData.reasonsById.keySet()) {
                int id = num;
                list.add(new DislikeReason(id, reasonData.reasonsById.get(Integer.valueOf(id)), reasonData.reasonsEn.get(Integer.valueOf(id))));
            }
            DislikeManager manager = this.val$manager;
            Context context = this.val$context;
            AppMethodBeat.i(22296);
            // loadReasons is called only after the list has been refilled.
            manager.loadReasons(context);
            AppMethodBeat.o(22296);
            RecyclerView.Adapter adapter = this.val$manager.adapter;
            // The adapter may be unset; without one, only the list changes.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            AppMethodBeat.o(22238);
        }
        AppMethodBeat.o(22245);
    }
}
