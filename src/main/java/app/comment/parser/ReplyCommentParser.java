/*
 * Builds a single second-level CommentItem from one reply's JSON and links it to the operate item
 * it belongs under. The reply becomes a reply-to-user row when the JSON holds a sourceUser object,
 * and a plain second-level row otherwise. It then takes the same display fields a first-level
 * comment does, apart from top and featured. The document id, source tag, total reply count and
 * hasMore flag come from the constructor, so every reply built by one parser shares them.
 */
package app.comment.parser;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.at.bean.AtLabelBean;
import com.alnevia.comment.data.CommentGifItem;
import com.alnevia.comment.data.CommentItem;
import com.alnevia.comment.data.SourceUser;

import app.comment.CommentItemType;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReplyCommentParser {
    public String docId;
    public boolean hasMore;
    public String sourceTag;
    public int totalReplies;

    public ReplyCommentParser(String docId, String sourceTag, int totalReplies, boolean hasMore) {
        // Throws when docId is null, before any field is set.
        Intrinsics.checkNotNullParameter(docId, "docId");
        AppMethodBeat.i(40009);
        this.docId = docId;
        this.sourceTag = sourceTag;
        this.totalReplies = totalReplies;
        this.hasMore = hasMore;
        AppMethodBeat.o(40009);
    }

    public final CommentItem parseReply(String json, CommentItem operateCommentItem) {
        AppMethodBeat.i(39990);
        // The operate item is required, since it is attached to the result on every path.
        Intrinsics.checkNotNullParameter(operateCommentItem, "operateCommentItem");
        AppMethodBeat.i(39983);
        // The item is created before the empty check, so empty input still yields a default item
        // and never null.
        CommentItem replyItem = new CommentItem(0, null, null, null, null, null, 0, 0, false, 0L, null, 0, null, false, 0, 0, 0, null, false, null, false, null, null, false, null, null, null, false, 0, null, false, 0, null, null, null, 0, 0, null, null, null, -1, 255);
        if (TextUtils.isEmpty(json)) {
            AppMethodBeat.o(39983);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject sourceUserObject = jsonObject.optJSONObject("sourceUser");
                // Missing name or userId keys become empty strings through optString, and a
                // missing identity becomes 0.
                if (sourceUserObject != null) {
                    Object creator = SourceUser.CREATOR;
                    String name = sourceUserObject.optString("name");
                    Intrinsics.checkNotNullExpressionValue(name, "it.optString(\"name\")");
                    String sourceUserId = sourceUserObject.optString("userId");
                    Intrinsics.checkNotNullExpressionValue(sourceUserId, "it.optString(\"userId\")");
                    int identity = sourceUserObject.optInt("identity");
                    replyItem.sourceUser = new SourceUser(name, sourceUserId, identity);
                }
                // The type is set before the other fields, so a failure later in the try block
                // still leaves a typed item.
                if (replyItem.sourceUser != null) {
                    replyItem.itemType = CommentItemType.SECOND_LEVEL_COMMENT_REPLY.getItemType();
                } else {
                    replyItem.itemType = CommentItemType.SECOND_LEVEL_COMMENT.getItemType();
                }
                String commentId = jsonObject.optString("commentId");
                Intrinsics.checkNotNullExpressionValue(commentId, "obj.optString(\"commentId\")");
                replyItem.setCommentId(commentId);
                String documents = jsonObject.optString("documents");
                Intrinsics.checkNotNullExpressionValue(documents, "obj.optString(\"documents\")");
                replyItem.setDocuments(documents);
                // The whole reply object is passed to the image parser, as for first-level
                // comments.
                replyItem.imageInfo = CommentGifItem.CREATOR.parseFromJson(jsonObject);
                String userId = jsonObject.optString("userId");
                Intrinsics.checkNotNullExpressionValue(userId, "obj.optString(\"userId\")");
                replyItem.setUserId(userId);
                String nickName = jsonObject.optString("nickName");
                Intrinsics.checkNotNullExpressionValue(nickName, "obj.optString(\"nickName\")");
                replyItem.setUserName(nickName);
                String icon = jsonObject.optString("icon");
                Intrinsics.checkNotNullExpressionValue(icon, "obj.optString(\"icon\")");
                replyItem.setIcon(icon);
                replyItem.likeCount = jsonObject.optInt("likeCount");
                // Unlike the first-level parser, top and featured are not read here and keep their
                // defaults.
                replyItem.replyCount = jsonObject.optInt("replyCount");
                replyItem.isLiked = jsonObject.optBoolean("like");
                replyItem.createTime = jsonObject.optLong("createTime");
                replyItem.userRank = jsonObject.optInt("originTotalRank");
                String topicWidgetUrl = jsonObject.optString("topicWidgetUrl");
                Intrinsics.checkNotNullExpressionValue(topicWidgetUrl, "obj.optString(\"topicWidgetUrl\")");
                replyItem.setTopicWidgetUrl(topicWidgetUrl);
                String topicLink = jsonObject.optString("topicLink");
                Intrinsics.checkNotNullExpressionValue(topicLink, "obj.optString(\"topicLink\")");
                replyItem.setTopicLink(topicLink);
                replyItem.identity = jsonObject.optInt("identity");
                replyItem.level = jsonObject.optInt("level");
                replyItem.atList = AtLabelBean.CREATOR.parseList(jsonObject.optString("atList"));
                // The document id comes from the parser, not the reply JSON, and a null sourceTag
                // becomes an empty video user id.
                replyItem.setDocId(this.docId);
                String videoUserId = this.sourceTag;
                if (videoUserId == null) {
                    videoUserId = "";
                }
                replyItem.setVideoUserId(videoUserId);
                // count holds the constructor's totalReplies, which is separate from this reply's
                // own replyCount read above.
                replyItem.count = this.totalReplies;
                replyItem.hasMore = this.hasMore;
            } catch (JSONException exception) {
                LogRecorder.e(6, "ReplyParser", "parse", exception);
            }
            AppMethodBeat.o(39983);
        }
        // The link is set after the branch, so it exists even for empty input or a failed parse.
        replyItem.operateCommentItem = operateCommentItem;
        AppMethodBeat.o(39990);
        return replyItem;
    }
}
