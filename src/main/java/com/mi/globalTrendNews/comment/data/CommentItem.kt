/*
 * Holds one comment row: author, counts, flags, an attached GIF image and a source user. It moves
 * between components through an Android Parcel. writeToParcel and createFromParcel must keep the
 * same field order and kinds, because a Parcel is read back by position. Items of the three first-
 * and second-level comment types are equal by commentId alone. The companion also builds a
 * self-typed item from a ZalsaViaItem, using the signed-in account's name and icon when the item
 * belongs to that user.
 */
package com.mi.globalTrendNews.comment.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.mi.globalTrendNews.data.beans.ZalsaViaItem
import app.trend.base.list.adapter.entity.CommentEntity
import app.account.AccountManager2
import app.trend.base.comment.CommentType
import java.util.Locale

/**
 * Every property has a default, so CommentItem() yields an empty item. A type of -1 stands for no
 * type until one is set. operateCommentItem may hold another CommentItem, which is parcelled
 * recursively.
 */
class CommentItem(var type: Int = -1,
                  var commentId: String = "", 
                  var documents: String = "",
                  var userId: String = "",
                  var userName: String = "",
                  var icon: String = "",
                  var likeCount: Int = 0,
                  var replyCount: Int = 0,
                  var like: Boolean = false,
                  var createTime: Long = 0,
                  var docId: String = "", // 评论新闻的doc id
                  var page: Int = -1,
                  var videoUserId: String = "",
                  var hasMore: Boolean = false,
                  var count: Int = 0,
                  var requestCount: Int = 0,
                  var showCount: Int = 0,
                  var endMark: String = "",
                  var follow: Boolean = false,
                  var music: String = "",
                  var videoTagKeys: String = "",
                  var videoTags: String = "",
                  var isTopic: Boolean = false,
                  var lang: String = "",
                  var operateCommentItem: CommentItem? = null,
                  var imageInfo: CommentGifItem? = null,
                  var top: Boolean = false,
                  var topShowCount: Int = 0,
                  var sourceUser: SourceUser? = null,
                  var featured: Boolean = false,
                  var userRank: Int = 0,
                  var parentCommentId: String = "") : Parcelable, CommentEntity {

    /**
     * True only when imageInfo exists and its imgUrl is non-empty; a null imageInfo or a null url
     * gives false through the safe calls.
     */
    fun hasImageInfo() = imageInfo?.imgUrl?.isNotEmpty() == true

    /**
     * Exposes the type field through the CommentEntity interface.
     */
    override fun getItemType(): Int {
        return type
    }

    /**
     * Two items of the same first-level, second-level or second-level-reply type are equal when
     * their commentId matches, whatever their other fields. Mixed types, or any other type, fall
     * back to Any.equals, which is reference identity.
     */
    override fun equals(other: Any?): Boolean {
        if (other is CommentItem) {
            if (type == CommentType.FIRST_LEVEL_COMMENT.value && other.type == CommentType.FIRST_LEVEL_COMMENT.value) {
                return commentId == other.commentId
            }

            if (type == CommentType.SECOND_LEVEL_COMMENT.value && other.type == CommentType.SECOND_LEVEL_COMMENT.value) {
                return commentId == other.commentId
            }

            if (type == CommentType.SECOND_LEVEL_COMMENT_REPLY.value && other.type == CommentType.SECOND_LEVEL_COMMENT_REPLY.value) {
                return commentId == other.commentId
            }
        }
        return super.equals(other)
    }

    /**
     * Combines type and commentId, so items that are equal under the commentId rule also hash
     * alike. For example, type 1 and commentId "a" give 31 * 1 + 97 = 128.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + commentId.hashCode()
        return result
    }


    /**
     * Writes fields in exactly the order createFromParcel reads them. Booleans are written as a
     * byte of 1 or 0 and nested items through writeParcelable. A null parcel writes nothing.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.apply {
            writeInt(type)
            writeString(commentId)
            writeString(documents)
            writeString(userId)
            writeString(userName)
            writeString(icon)
            writeInt(likeCount)
            writeInt(replyCount)
            writeByte(if (like) 1 else 0)
            writeLong(createTime)
            writeString(docId)
            writeInt(page)
            writeString(videoUserId)
            writeByte(if (hasMore) 1 else 0)
            writeInt(count)
            writeInt(requestCount)
            writeInt(showCount)
            writeString(endMark)
            writeByte(if (follow) 1 else 0)
            writeString(music)
            writeString(videoTagKeys)
            writeString(videoTags)
            writeByte(if (isTopic) 1 else 0)
            writeString(lang)
            writeParcelable(operateCommentItem, flags)
            writeParcelable(imageInfo, flags)
            writeByte(if (top) 1 else 0)
            writeInt(topShowCount)
            writeParcelable(sourceUser, flags)
            writeByte(if (featured) 1 else 0)
            writeInt(userRank)
            writeString(parentCommentId)
        }
    }

    /**
     * Zero, because no file descriptors are among the written fields.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CommentItem(type=$type, commentId=$commentId, documents=$documents, userId=$userId, " +
                "userName=$userName, icon=$icon, likeCount=$likeCount, replyCount=$replyCount, like=$like, " +
                "createTime=$createTime, docId=$docId, page=$page, videoUserId=$videoUserId, hasMore=$hasMore, " +
                "count=$count, requestCount=$requestCount, showCount=$showCount, endMark=$endMark, " +
                "follow=$follow, music=$music, videoTagKeys=$videoTagKeys, videoTags=$videoTags, " +
                "isTopic=$isTopic, lang=$lang, operateCommentItem=$operateCommentItem, " +
                "imageInfo=$imageInfo, top=$top, topShowCount=$topShowCount, " +
                "sourceUser=$sourceUser, featured=$featured, userRank=$userRank, parentCommentId=$parentCommentId)"
    }

    companion object CommentItemCreator : Parcelable.Creator<CommentItem> {
        @JvmField
        val CREATOR = this

        /**
         * Reads values by position into the constructor, in the same order writeToParcel wrote
         * them. Adding, removing or reordering a field must change both sides, or every later
         * value lands in the wrong property.
         */
        override fun createFromParcel(parcel: Parcel) = CommentItem(parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readParcelable(CommentItem::class.java.classLoader),
                parcel.readParcelable(CommentGifItem::class.java.classLoader),
                parcel.readByte() != 0.toByte(),
                parcel.readInt(),
                parcel.readParcelable(SourceUser::class.java.classLoader),
                parcel.readByte() != 0.toByte(),
                parcel.readInt(),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<CommentItem?> = arrayOfNulls(size)

        /**
         * Builds a SELF_COMMENT item, turning null strings into empty ones; the item's userId
         * fills both userId and videoUserId.
         */
        fun fromZalsaViaItem(item: ZalsaViaItem) : CommentItem {
            val self = CommentItem()
            self.type = CommentType.SELF_COMMENT.value
            self.documents = item.documents ?: ""
            self.userId = item.userId ?: ""
            self.videoUserId = item.userId ?: ""
            // When the item belongs to the signed-in account, the account's current nickname
            // replaces the item's source name. The same check below picks iconUrl over sourceIcon
            // for the icon.
            self.userName = if (AccountManager2.getInstance().userId == self.userId) {
                AccountManager2.getInstance().account?.nickName ?: ""
            } else {
                item.source ?: ""
            }
            self.docId = item.docId ?: ""
            self.icon = if (AccountManager2.getInstance().userId == self.userId) {
                AccountManager2.getInstance().account?.iconUrl ?: ""
            } else {
                item.sourceIcon ?: ""
            }
            self.isTopic = item.isStyle18
            // True if followStatus is any non-zero value or if the item's user is the signed-in
            // user, so one's own item always counts as followed.
            self.follow = item.followStatus != 0 || TextUtils.equals(item.userId, AccountManager2.getInstance().userId)
            self.lang = item.lang ?: ""
            val ei = item.extraInfo
            if (ei != null) {
                // Original-music keys show only the name. Others show "name - artist", for example
                // "Song - Band", or "Song - " when the artist is empty. Without extraInfo, music
                // stays empty.
                self.music = if (ei.key.contains("zzz_Music_original")) {
                    ei.name ?: ""
                } else {
                    String.format(Locale.US, "%s - %s", ei.name, if (TextUtils.isEmpty(ei.artist)) {
                        ""
                    } else {
                        ei.artist
                    })
                }
            } else {
                self.music = ""
            }
            self.videoTagKeys = item.videoTagKeys ?: ""
            self.videoTags = item.videoTags ?: ""
            self.userRank = item.userRank
            return self
        }
    }
}
