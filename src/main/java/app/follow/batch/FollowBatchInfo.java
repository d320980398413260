/*
 * Holds four serialized fields for one followed entry: an id, a friend type, a follow-button value
 * and a list position, each mapped to a fixed JSON key through Gson's SerializedName annotation.
 * The mask constructor replaces any argument whose bit is set with a fixed default. The
 * no-argument constructor sets all four bits, so it yields an empty id, friend type -1, follow
 * button 1 and list order 0. Equality, hashing and the string form all read the same four fields,
 * so two instances with equal fields behave as the same key.
 */
package app.follow.batch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FollowBatchInfo {
    @SerializedName("followButton")
    private int followButton;
    @SerializedName("followedId")
    private String followedId;
    @SerializedName("friendType")
    private int friendType;
    @SerializedName("listOrder")
    private int listOrder;

    /**
     * Mask 15 is binary 1111, so every argument passed here is ignored and replaced by its
     * default.
     */
    public FollowBatchInfo() {
        this(null, 0, 0, 0, 15);
    }

    // Each set bit of defaultMask replaces the matching argument with its default value.
    public FollowBatchInfo(String followedId, int friendType, int followButton, int listOrder, int defaultMask) {
        // Example: mask 2 keeps the given id, button and order, and forces friendType to -1; mask
        // 0 keeps all four arguments as passed.
        this.followedId = (defaultMask & 1) != 0 ? "" : followedId;
        this.friendType = (defaultMask & 2) != 0 ? -1 : friendType;
        this.followButton = (defaultMask & 4) != 0 ? 1 : followButton;
        this.listOrder = (defaultMask & 8) != 0 ? 0 : listOrder;
        AppMethodBeat.i(43059);
        AppMethodBeat.o(43059);
    }

    public final int getFollowButton() {
        return this.followButton;
    }

    public final String getFollowedId() {
        return this.followedId;
    }

    public final int getFriendType() {
        return this.friendType;
    }

    public final int getListOrder() {
        return this.listOrder;
    }

    /**
     * The setters change fields that equals and hashCode read, so change an instance only while it
     * is not held in a hash-based set or map.
     */
    public final void setFollowButton(int followButton) {
        this.followButton = followButton;
    }

    public final void setFollowedId(String followedId) {
        this.followedId = followedId;
    }

    public final void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public final void setListOrder(int listOrder) {
        this.listOrder = listOrder;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(43103);
        boolean z = true;
        if (this == obj) {
            AppMethodBeat.o(43103);
            return true;
        }
        if (!(obj instanceof FollowBatchInfo)) {
            AppMethodBeat.o(43103);
            return false;
        }
        FollowBatchInfo followBatchInfo = (FollowBatchInfo) obj;
        // Ids are compared with a null-tolerant equality, so two null ids match; the three int
        // fields are compared directly.
        if (!(Intrinsics.areEqual(this.followedId, followBatchInfo.followedId) && this.friendType == followBatchInfo.friendType && this.followButton == followBatchInfo.followButton && this.listOrder == followBatchInfo.listOrder)) {
            z = false;
        }
        AppMethodBeat.o(43103);
        return z;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(43096);
        String followedId = this.followedId;
        // Fields are combined in the order id, friendType, followButton, listOrder, and a null id
        // counts as 0. Example: null id, -1, 1, 0 gives ((0*31 - 1)*31 + 1)*31 + 0 = -930.
        int hashCode = ((((((followedId != null ? followedId.hashCode() : 0) * 31) + this.friendType) * 31) + this.followButton) * 31) + this.listOrder;
        AppMethodBeat.o(43096);
        return hashCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(43092);
        StringBuilder sb = new StringBuilder();
        sb.append("FollowBatchInfo(followedId=");
        sb.append(this.followedId);
        sb.append(", friendType=");
        sb.append(this.friendType);
        sb.append(", followButton=");
        sb.append(this.followButton);
        sb.append(", listOrder=");
        sb.append(this.listOrder);
        sb.append(")");
        String result = sb.toString();
        AppMethodBeat.o(43092);
        return result;
    }
}
