package app.follow.batch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder whose equals and hashCode cover all four fields, so instances with equal fields
 * count as duplicates in sets and maps.
 */
public final class FollowBatchInfo {
    @SerializedName("followButton")
    private int followButton;
    @SerializedName("followedId")
    private String followedId;
    @SerializedName("friendType")
    private int friendType;
    @SerializedName("listOrder")
    private int listOrder;

    public FollowBatchInfo() {
        // Mask 15 sets all four bits, so every field takes its default: empty id, friendType -1,
        // followButton 1, listOrder 0.
        this(null, 0, 0, 0, 15);
    }

    // Each set bit of i4 replaces the matching argument with its default value.
    public FollowBatchInfo(String str, int i, int i2, int i3, int i4) {
        this.followedId = (i4 & 1) != 0 ? "" : str;
        this.friendType = (i4 & 2) != 0 ? -1 : i;
        this.followButton = (i4 & 4) != 0 ? 1 : i2;
        this.listOrder = (i4 & 8) != 0 ? 0 : i3;
        AppMethodBeat.i(43059);
        AppMethodBeat.o(43059);
    }

    /**
     * Setters change fields used by hashCode, so mutating an instance already stored in a
     * hash-based collection can make it unfindable there.
     */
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

    public final void setFollowButton(int i) {
        this.followButton = i;
    }

    public final void setFollowedId(String str) {
        this.followedId = str;
    }

    public final void setFriendType(int i) {
        this.friendType = i;
    }

    public final void setListOrder(int i) {
        this.listOrder = i;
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
        // Uses the usual 31-multiplier combination. A null followedId contributes 0, which matches
        // equals treating two null ids as equal.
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
