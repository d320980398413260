/*
 * Writes the quote history to the history file as a JSON array, one object per quote holding its
 * id, its content and all its tag ids. QuoteItemClickListener builds it with its own copy of the
 * history list after each pick and schedules it, so the array keeps that list's order, newest
 * first.
 */
package app.quote.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteInfo;

import app.trace.util.TraceHelper;
import app.util2.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuoteSaveTask implements Runnable {
    public final QuoteHistory history;
    public final ArrayList quotes;

    public QuoteSaveTask(QuoteHistory quoteHistory, ArrayList arrayList) {
        this.history = quoteHistory;
        this.quotes = arrayList;
    }

    @Override
    public final void run() {
        try {
            AppMethodBeat.i(35407);
            JSONArray array = new JSONArray();
            for (QuoteInfo info : (ArrayList<QuoteInfo>) quotes) {
                JSONObject object = new JSONObject();
                // A null content leaves out the "content" key, since JSONObject.put with a null
                // value removes the mapping.
                object.put("id", info.id);
                object.put("content", info.content);
                JSONArray tagIds = new JSONArray();
                for (Integer tagId : info.tags) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tagId, "tagId");
                    tagIds.put(tagId.intValue());
                }
                // The key is singular but holds the whole array: id 5, content "hi" and tags [-2]
                // give {"id":5,"content":"hi","tagId":[-2]}.
                object.put("tagId", tagIds);
                array.put(object);
            }
            QuoteHistory quoteHistory = history;
            AppMethodBeat.i(35512);
            String path = quoteHistory.getHistoryPath();
            AppMethodBeat.o(35512);
            CommonUtils.writeFile(path, array.toString());
            AppMethodBeat.o(35407);
        } catch (Throwable thrown) {
            // Any failure, a JSONException or an error while writing, leaves run with its own
            // type, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
