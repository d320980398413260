/*
 * Maps one ApiResponse holding a page of replies into a list of CommentItem objects that belong to
 * a given parent comment. apply parses the response's data string as JSON, reads the page-level
 * hasMore flag, count and list array, and runs each list entry through its own ReplyCommentParser
 * with the parent item, so every reply links back to it. The parsed replies are handed with the
 * result list to f_2.C, and that list is returned; empty data or unparseable JSON gives an empty
 * list instead of an error.
 */
package app.comment.gif;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;

import app.comment.parser.ReplyCommentParser;
import app.util.AppUtilsKt;

import common.collection.CollectionHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import k1.s.f_2;
import k1.s.l;
import kotlin.jvm.internal.Intrinsics;
import k1.z.d;
import k1.z.e;

import miui.common.log.LogRecorder;

import app.model.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SecondLevelCommentMapper<T, R> implements g1.a.x.e {
    public final CommentListener loader;
    public final CommentItem parentItem;
    public final String highlightId;
    public final String sourceTag;

    public SecondLevelCommentMapper(CommentListener loader, CommentItem parentItem, String sourceTag, String highlightId) {
        this.loader = loader;
        this.parentItem = parentItem;
        this.sourceTag = sourceTag;
        this.highlightId = highlightId;
    }

    @Override
    public Object apply(Object obj) {
        AppMethodBeat.i(39734);
        ApiResponse response = (ApiResponse) obj;
        AppMethodBeat.i(39738);
        Intrinsics.checkNotNullParameter(response, "r");
        CommentListener commentListener = this.loader;
        CommentItem commentItem = this.parentItem;
        String tag = this.sourceTag;
        String highlight = this.highlightId;
        String responseData = response.data;
        Intrinsics.checkNotNullExpressionValue(responseData, "r.data");
        AppMethodBeat.i(39833);
        // Fails with NullPointerException before any parsing when the mapper was built without a
        // loader.
        Objects.requireNonNull(commentListener);
        AppMethodBeat.i(39828);
        ArrayList result = new ArrayList();
        // Null or empty data short-circuits to the empty list.
        if (TextUtils.isEmpty(responseData)) {
            AppMethodBeat.o(39828);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(responseData);
                // Absent keys fall back to false and 0, and these then reach every reply item as
                // its hasMore and count.
                boolean optBoolean = jsonObject.optBoolean("hasMore");
                int optInt = jsonObject.optInt("count");
                JSONArray replies = jsonObject.optJSONArray("list");
                if (replies != null) {
                    // Index range over the array, used to pull each entry by position.
                    d range = AppUtilsKt.until(0, replies.length());
                    ArrayList replyObjects = new ArrayList(CollectionHelper.sizeOrDefault(range, 10));
                    Iterator iterator = range.iterator();
                    while (((e) iterator).hasNext()) {
                        replyObjects.add(replies.optJSONObject(((l) iterator).a()));
                    }
                    ArrayList parsedReplies = new ArrayList(CollectionHelper.sizeOrDefault(replyObjects, 10));
                    Iterator replyIterator = replyObjects.iterator();
                    while (replyIterator.hasNext()) {
                        JSONObject replyObject = (JSONObject) replyIterator.next();
                        // Each reply gets a fresh parser, and every parser is given the same
                        // page-level count and hasMore.
                        parsedReplies.add(new ReplyCommentParser(tag, highlight, optInt, optBoolean).parseReply(replyObject.toString(), commentItem));
                    }
                    f_2.C(parsedReplies, result);
                }
            } catch (JSONException exception) {
                // A JSON failure is logged under the loader tag and the list is returned as it
                // stands.
                LogRecorder.d(6, "CommentSecondLevelLoader", exception.getMessage());
            }
            AppMethodBeat.o(39828);
        }
        AppMethodBeat.o(39833);
        AppMethodBeat.o(39738);
        AppMethodBeat.o(39734);
        return result;
    }
}
