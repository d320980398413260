/*
 * Parses one first-level comment's JSON into a flat list of CommentItem rows for display. The
 * comment itself comes first. If it reports replies and carries an inline reply array, each reply
 * is parsed by ReplyCommentParser and appended, followed by one operate item that holds the reply
 * totals and that every inline reply points to. The page-level values given to the constructor are
 * copied onto the comment item, and the document id and source tag also flow into each reply.
 */
package app.comment.parser;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.at.bean.AtLabelBean;
import com.alnevia.comment.data.CommentGifItem;
import com.alnevia.comment.data.CommentItem;

import app.comment.CommentItemType;
import app.crypto.JsonParser;


import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FirstLevelCommentParser implements JsonParser<List<CommentItem>> {
    public String docId;
    /**
     * The constructor's pageType, isHighlighted and rank end up in the comment item's count,
     * hasMore and page fields.
     */
    public boolean isHighlighted;
    public int pageType;
    public int rank;
    public String sourceTag;
    public String highlightCommentId;

    public FirstLevelCommentParser(String docId, String sourceTag, String highlightCommentId, int pageType, boolean isHighlighted, int rank) {
        // Throws when docId is null; the value is stamped on the comment and passed to each
        // reply's parser.
        Intrinsics.checkNotNullParameter(docId, "docId");
        AppMethodBeat.i(40008);
        this.docId = docId;
        this.sourceTag = sourceTag;
        this.highlightCommentId = highlightCommentId;
        this.pageType = pageType;
        this.isHighlighted = isHighlighted;
        this.rank = rank;
        AppMethodBeat.o(40008);
    }

    public List<CommentItem> parse(String data) {
        AppMethodBeat.i(39975);
        ArrayList items = new ArrayList();
        // Null or empty input returns the empty list.
        if (TextUtils.isEmpty(data)) {
            AppMethodBeat.o(39975);
            return items;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Starts from a default-filled item; the lines below overwrite the fields taken from
            // JSON.
            CommentItem commentItem = new CommentItem(0, null, null, null, null, null, 0, 0, false, 0L, null, 0, null, false, 0, 0, 0, null, false, null, false, null, null, false, null, null, null, false, 0, null, false, 0, null, null, null, 0, 0, null, null, null, -1, 255);
            commentItem.itemType = CommentItemType.FIRST_LEVEL_COMMENT.getItemType();
            String commentId = jsonObject.optString("commentId");
            Intrinsics.checkNotNullExpressionValue(commentId, "obj.optString(\"commentId\")");
            commentItem.setCommentId(commentId);
            String documents = jsonObject.optString("documents");
            Intrinsics.checkNotNullExpressionValue(documents, "obj.optString(\"documents\")");
            commentItem.setDocuments(documents);
            // The whole comment object is passed to the image parser.
            commentItem.imageInfo = CommentGifItem.CREATOR.parseFromJson(jsonObject);
            String userId = jsonObject.optString("userId");
            Intrinsics.checkNotNullExpressionValue(userId, "obj.optString(\"userId\")");
            commentItem.setUserId(userId);
            String nickName = jsonObject.optString("nickName");
            Intrinsics.checkNotNullExpressionValue(nickName, "obj.optString(\"nickName\")");
            commentItem.setUserName(nickName);
            String icon = jsonObject.optString("icon");
            Intrinsics.checkNotNullExpressionValue(icon, "obj.optString(\"icon\")");
            commentItem.setIcon(icon);
            commentItem.likeCount = jsonObject.optInt("likeCount");
            commentItem.replyCount = jsonObject.optInt("replyCount");
            commentItem.isLiked = jsonObject.optBoolean("like");
            commentItem.createTime = jsonObject.optLong("createTime");
            commentItem.top = jsonObject.optBoolean("top");
            commentItem.featured = jsonObject.optBoolean("featured");
            commentItem.userRank = jsonObject.optInt("originTotalRank");
            String topicWidgetUrl = jsonObject.optString("topicWidgetUrl");
            Intrinsics.checkNotNullExpressionValue(topicWidgetUrl, "obj.optString(\"topicWidgetUrl\")");
            commentItem.setTopicWidgetUrl(topicWidgetUrl);
            String topicLink = jsonObject.optString("topicLink");
            Intrinsics.checkNotNullExpressionValue(topicLink, "obj.optString(\"topicLink\")");
            commentItem.setTopicLink(topicLink);
            commentItem.identity = jsonObject.optInt("identity");
            commentItem.level = jsonObject.optInt("level");
            commentItem.atList = AtLabelBean.CREATOR.parseList(jsonObject.optString("atList"));
            // The document id comes from the parser, not the JSON, and a null sourceTag becomes an
            // empty video user id.
            commentItem.setDocId(this.docId);
            String videoUserId = this.sourceTag;
            if (videoUserId == null) {
                videoUserId = "";
            }
            commentItem.setVideoUserId(videoUserId);
            commentItem.count = this.pageType;
            commentItem.hasMore = this.isHighlighted;
            commentItem.page = this.rank;
            // The comment is added before the reply section, so a later JSON failure still returns
            // it.
            items.add(commentItem);
            // Inline replies are read only when replyCount is positive, so an array sent with a
            // zero count is ignored.
            if (commentItem.replyCount > 0) {
                JSONArray replies = jsonObject.optJSONArray("reply");
                if (replies != null) {
                    int length = replies.length();
                    // For example, replyCount 5 with 2 inline replies gives hasMoreReplies true
                    // and requestCount 2; 5 inline replies out of 5 gives false.
                    boolean hasMoreReplies = length < commentItem.replyCount;
                    if (length > 0) {
                        // The operate item copies the parent's id, top flag, user id and atList,
                        // and its count is the total reply count.
                        CommentItem operateItem = new CommentItem(0, null, null, null, null, null, 0, 0, false, 0L, null, 0, null, false, 0, 0, 0, null, false, null, false, null, null, false, null, null, null, false, 0, null, false, 0, null, null, null, 0, 0, null, null, null, -1, 255);
                        operateItem.itemType = CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.getItemType();
                        operateItem.setCommentId(commentItem.commentId);
                        operateItem.count = commentItem.replyCount;
                        operateItem.hasMore = hasMoreReplies;
                        operateItem.requestCount = length;
                        // showCount starts at zero and becomes the inline length only when the
                        // highlighted id matches a reply below.
                        operateItem.showCount = 0;
                        operateItem.top = commentItem.top;
                        operateItem.setUserId(commentItem.userId);
                        operateItem.atList = commentItem.atList;
                        ArrayList replyObjects = new ArrayList(length);
                        for (int index = 0; index < length; index++) {
                            // optJSONObject yields null for an entry that is not an object.
                            replyObjects.add(replies.optJSONObject(index));
                        }
                        ArrayList parsedReplies = new ArrayList(replyObjects.size());
                        Iterator replyIterator = replyObjects.iterator();
                        boolean containsHighlight = false;
                        while (replyIterator.hasNext()) {
                            JSONObject replyObject = (JSONObject) replyIterator.next();
                            // Each reply is linked to the operate item rather than to the
                            // top-level comment, and carries the full reply count and
                            // hasMoreReplies.
                            CommentItem reply = new ReplyCommentParser(this.docId, this.sourceTag, commentItem.replyCount, hasMoreReplies).parseReply(replyObject.toString(), operateItem);
                            String highlightId = this.highlightCommentId;
                            // Show all inline replies when the highlighted comment is among them
                            if (highlightId != null && Intrinsics.areEqual(reply.commentId, highlightId)) {
                                containsHighlight = true;
                            }
                            parsedReplies.add(reply);
                        }
                        // List order is comment, replies, then operate item, e.g. [comment, r1,
                        // r2, operate] for two inline replies.
                        items.addAll(parsedReplies);
                        if (containsHighlight) {
                            // With 2 inline replies and the highlight among them, showCount
                            // becomes 2.
                            operateItem.showCount = length;
                        }
                        items.add(operateItem);
                    }
                }
            }
        } catch (JSONException exception) {
            // A JSON failure is logged and the items collected so far are returned.
            LogRecorder.e(6, "CommentParser", "parse", exception);
        }
        AppMethodBeat.o(39975);
        return items;
    }
}
