/*
 * Immutable value holding a docId, userId, channel, date and showCard, compared and hashed over
 * all five fields.
 */
package app.message.model;

import com.tencent.matrix.trace.core.AppMethodBeat;


import kotlin.jvm.internal.Intrinsics;

public final class VideoGuideEntity {
    public final String channel;
    /**
     * date is the only string the constructor does not check for null, so it may be null; equals,
     * hashCode and toString all accept that.
     */
    public final String date;
    public final String docId;
    public final int showCard;
    public final String userId;

    public VideoGuideEntity(String docId, String userId, String channel, String date, int showCard) {
        // docId, userId and channel must be non-null; a null one raises an exception before any
        // field is assigned.
        Intrinsics.checkNotNullParameter(docId, "docId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(channel, "channel");
        AppMethodBeat.i(38716);
        this.docId = docId;
        this.userId = userId;
        this.channel = channel;
        this.date = date;
        this.showCard = showCard;
        AppMethodBeat.o(38716);
    }

    @Override
    public boolean equals(Object other) {
        AppMethodBeat.i(38737);
        if (this != other) {
            if (other instanceof VideoGuideEntity) {
                VideoGuideEntity videoGuideEntity = (VideoGuideEntity) other;
                // Equal only when every field matches, with the strings compared by value and a
                // null date matching only another null date.
                if (Intrinsics.areEqual(this.docId, videoGuideEntity.docId) && Intrinsics.areEqual(this.userId, videoGuideEntity.userId) && Intrinsics.areEqual(this.channel, videoGuideEntity.channel) && Intrinsics.areEqual(this.date, videoGuideEntity.date) && this.showCard == videoGuideEntity.showCard) {
                    AppMethodBeat.o(38737);
                    return true;
                }
            }
            AppMethodBeat.o(38737);
            return false;
        }
        AppMethodBeat.o(38737);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38734);
        String docId = this.docId;
        int hash = (docId != null ? docId.hashCode() : 0) * 31;
        String userId = this.userId;
        int hash2 = (hash + (userId != null ? userId.hashCode() : 0)) * 31;
        String channel = this.channel;
        int hash3 = (hash2 + (channel != null ? channel.hashCode() : 0)) * 31;
        String date = this.date;
        // Folds the four strings and showCard with factor 31, with a null date counting as 0, so
        // equal entities get equal hashes.
        int hash4 = ((hash3 + (date != null ? date.hashCode() : 0)) * 31) + this.showCard;
        AppMethodBeat.o(38734);
        return hash4;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(38732);
        // Lists the fields in constructor order; a null date prints as null.
        StringBuilder builder = new StringBuilder("VideoGuideEntity(docId=");
        builder.append(this.docId);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", channel=");
        builder.append(this.channel);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", showCard=");
        builder.append(this.showCard);
        builder.append(")");
        String string = builder.toString();
        AppMethodBeat.o(38732);
        return string;
    }
}
