/*
 * Handles a reason-list response. It parses the body, or the bundled reason.json asset when the
 * body is null or empty, then rebuilds the manager's reason list and shows the report window.
 */
package app.dislike;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.dislike.DislikeManager;

import app.util.CoroutineUtils;

import io.reactivex.functions.Consumer;

import net.http.response.HttpResponse;

public class ReasonLoadHandler implements Consumer {
    public final DislikeManager manager;
    public final Context context;

    public ReasonLoadHandler(DislikeManager dislikeManager, Context context) {
        this.manager = dislikeManager;
        this.context = context;
    }

    @Override
    public void accept(Object obj) throws Exception {
        AppMethodBeat.i(32547);
        HttpResponse httpResponse = (HttpResponse) obj;
        AppMethodBeat.i(32544);
        // A null reasonList ends handling without parsing or showing anything.
        if (this.manager.reasonList == null) {
            AppMethodBeat.o(32544);
        } else {
            String body = httpResponse.body;
            DislikeReasons dislikeReasons = DislikeReasons.parse(body == null || body.isEmpty() ? CoroutineUtils.readAssetText(this.context, "reason.json") : body);
            // Clearing first keeps reasons from an earlier load from adding up in the list.
            this.manager.reasonList.clear();
            // Rows follow the parsed id order. Each pairs an id's text with its English text,
            // which is null when reasonsEn has no entry for that id.
            for (Integer integer : dislikeReasons.reasons.keySet()) {
                int intValue = integer;
                this.manager.reasonList.add(new DislikeReason(intValue, dislikeReasons.reasons.get(Integer.valueOf(intValue)), dislikeReasons.reasonsEn.get(Integer.valueOf(intValue))));
            }
            DislikeManager manager = this.manager;
            Context context = this.context;
            AppMethodBeat.i(32584);
            manager.showReportWindow(context);
            AppMethodBeat.o(32584);
            // Only an existing adapter is told that the data changed; without this call its rows
            // would keep showing the old reasons.
            if (this.manager.adapter != null) {
                this.manager.adapter.notifyDataSetChanged();
            }
            AppMethodBeat.o(32544);
        }
        AppMethodBeat.o(32547);
    }
}
