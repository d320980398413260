/*
 * Seven boolean push switch flags read from JSON by their serialized names. Equality and hashing
 * both go through the flags in the order like, comment, download, share, follow, followedUpdate,
 * duet, and the text lists them in that same order.
 */
package app.push;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.gson.annotations.SerializedName;

import app.trace.util.TraceHelper;

public final class SwitchBean {
    /**
     * A key missing from the JSON leaves its flag at the default value, false.
     */
    @SerializedName("comment")
    private boolean comment;
    @SerializedName("download")
    private boolean download;
    @SerializedName("duet")
    private boolean duet;
    @SerializedName("follow")
    private boolean follow;
    @SerializedName("followedUpdate")
    private boolean followedUpdate;
    @SerializedName("like")
    private boolean like;
    @SerializedName("share")
    private boolean share;

    public final boolean getComment() {
        return this.comment;
    }

    public final boolean getDownload() {
        return this.download;
    }

    public final boolean getDuet() {
        return this.duet;
    }

    public final boolean getFollow() {
        return this.follow;
    }

    public final boolean getFollowedUpdate() {
        return this.followedUpdate;
    }

    public final boolean getLike() {
        return this.like;
    }

    public final boolean getShare() {
        return this.share;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SwitchBean) {
                SwitchBean other = (SwitchBean) obj;
                // Two beans are equal only when all seven flags match; any other type is never
                // equal.
                if (this.like == other.like && this.comment == other.comment && this.download == other.download
                        && this.share == other.share && this.follow == other.follow
                        && this.followedUpdate == other.followedUpdate && this.duet == other.duet) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds h = h·31 + bit over the flags in the equals order, where each flag counts as 1
        // when true and 0 when false.
        boolean like = this.like;
        // duetBit starts at 1 and drops to 0 only when duet is false, so it ends up as duet's bit.
        int duetBit = 1;
        if (like) {
            like = true;
        }
        int likeBit = like ? 1 : 0;
        int afterLike = likeBit * 31;
        boolean comment = this.comment;
        if (comment) {
            comment = true;
        }
        int afterComment = (afterLike + (comment ? 1 : 0)) * 31;
        boolean download = this.download;
        if (download) {
            download = true;
        }
        int afterDownload = (afterComment + (download ? 1 : 0)) * 31;
        boolean share = this.share;
        if (share) {
            share = true;
        }
        int afterShare = (afterDownload + (share ? 1 : 0)) * 31;
        boolean follow = this.follow;
        if (follow) {
            follow = true;
        }
        int afterFollow = (afterShare + (follow ? 1 : 0)) * 31;
        boolean followedUpdate = this.followedUpdate;
        if (followedUpdate) {
            followedUpdate = true;
        }
        int afterFollowedUpdate = (afterFollow + (followedUpdate ? 1 : 0)) * 31;
        boolean duet = this.duet;
        if (!duet) {
            duetBit = duet ? 1 : 0;
        }
        // With only like set to true, the result is 31^6 = 887503681. With all seven set to true,
        // it is 917087137, which is below the int limit, so the sum never overflows.
        return afterFollowedUpdate + duetBit;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(30504);
        StringBuilder sb = new StringBuilder("SwitchBean(like=");
        sb.append(this.like);
        sb.append(", comment=");
        sb.append(this.comment);
        sb.append(", download=");
        sb.append(this.download);
        sb.append(", share=");
        sb.append(this.share);
        sb.append(", follow=");
        sb.append(this.follow);
        sb.append(", followUpdate=");
        sb.append(this.followedUpdate);
        sb.append(", duet=");
        // The text labels followedUpdate as "followUpdate". The duet value and the closing ")" are
        // handed to TraceHelper.buildStringWithBool to finish the string.
        return TraceHelper.buildStringWithBool(sb, this.duet, ")", 30504);
    }
}
