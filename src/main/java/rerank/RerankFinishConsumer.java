/*
 * Rx success consumer for a finished rerank. It receives the resulting list, and only when that
 * list is non-empty does it post a RerankManager.RerankResult on the "rerank_finish" event-bus
 * channel and send a "rerank_finish" tracking event. The rerank type, position and feedback flag
 * are captured at construction and used in both outputs, while the list size is taken from the
 * received list.
 */
package rerank;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.Objects;

import app.report2.EventTracker;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import common.core.event.EventBus;

public final class RerankFinishConsumer implements Consumer {
    public final String rerankType;
    public final int position;
    public final boolean feedbackType;

    public RerankFinishConsumer(String rerankType, int position, boolean feedbackType) {
        this.rerankType = rerankType;
        this.position = position;
        this.feedbackType = feedbackType;
    }

    @Override
    public final void accept(Object obj) {
        String rerankType = this.rerankType;
        int position = this.position;
        boolean feedbackType = this.feedbackType;
        List list = (List) obj;
        AppMethodBeat.i(47232);
        Intrinsics.checkNotNullParameter(rerankType, "$rerankType");
        Intrinsics.checkNotNullExpressionValue(list, "finalList");
        // An empty result posts nothing and tracks nothing, so "rerank_finish" listeners only
        // receive non-empty lists.
        if (!list.isEmpty()) {
            EventBus.get().with("rerank_finish").postValue(new RerankManager.RerankResult(rerankType, position, list));
            RerankSingleton rerankSingleton = RerankSingleton.INSTANCE;
            int size = list.size();
            Objects.requireNonNull(rerankSingleton);
            AppMethodBeat.i(47118);
            Intrinsics.checkNotNullParameter(rerankType, "rerankType");
            EventTracker.TrackerBuilder trackerBuilder = new EventTracker.TrackerBuilder();
            trackerBuilder.setTag("rerank_finish");
            trackerBuilder.put("rerank_type", rerankType);
            // Every value is tracked as a string. Example: feedback flag true becomes "true", and
            // a 12-item list gives list_size "12".
            trackerBuilder.put("feedback_type", String.valueOf(feedbackType));
            trackerBuilder.put("position", String.valueOf(position));
            trackerBuilder.put("list_size", String.valueOf(size));
            trackerBuilder.flush();
            AppMethodBeat.o(47118);
        }
        AppMethodBeat.o(47232);
    }
}
