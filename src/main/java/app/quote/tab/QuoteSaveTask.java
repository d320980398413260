/*
 * Serialises a snapshot of recent quotes to JSON and writes it through the cache's store as the
 * saved recent-quotes text. It is meant to run off the calling thread, so it works on its own copy
 * of the list. A JSONException is rethrown unchecked so run can keep Runnable's signature.
 */
package app.quote.tab;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteInfo;

import app.util.CoroutineUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuoteSaveTask implements Runnable {

    public final ArrayList copyItemList;
    public final QuoteSelectionCache cache;

    public QuoteSaveTask(ArrayList copyItemList, QuoteSelectionCache cache) {
        this.copyItemList = copyItemList;
        this.cache = cache;
    }

    @Override
    public final void run() {
        try {
            AppMethodBeat.i(44500);
            JSONArray array = new JSONArray();
            Iterator it = this.copyItemList.iterator();
            while (it.hasNext()) {
                QuoteInfo quoteInfo = (QuoteInfo) it.next();
                // A quote with id 5, content "hi" and tags [-2] becomes
                // {"id":5,"content":"hi","tagId":[-2]}.
                JSONObject object = new JSONObject();
                object.put("id", quoteInfo.id);
                // Under org.json, a null content removes the key, so such a quote is saved without
                // "content".
                object.put("content", quoteInfo.content);
                JSONArray tagArray = new JSONArray();
                for (Integer tagId : quoteInfo.tagIds) {
                    tagArray.put(tagId.intValue());
                }
                object.put("tagId", tagArray);
                array.put(object);
            }
            // The whole list is written as one JSON text; an empty snapshot is saved as "[]".
            CoroutineUtils.saveRecentQuotes(this.cache.getStore(), array.toString());
            AppMethodBeat.o(44500);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
