/*
 * Holds one page of users who can be @-mentioned, plus last-id values for the friend and follow
 * lists, filled from JSON by Gson through the SerializedName keys. It behaves as a value object:
 * equals, hashCode and toString all cover the same three fields, users, friendLastId and
 * followLastId.
 */
package app.at.bean;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AtData {
    @SerializedName("followLastId")
    private final Integer followLastId = null;
    @SerializedName("friendLastId")
    private final Integer friendLastId = null;
    @SerializedName("users")
    private final List<AtUserBean> users = null;

    /**
     * Objects built here compare equal to each other and hash to 0, because all three fields stay
     * null.
     */
    public AtData(List<AtUserBean> users, Integer friendLastId, Integer followLastId) {
        // The arguments are not stored; the fields keep their null defaults.
    }

    public final Integer getFollowLastId() {
        return this.followLastId;
    }

    public final Integer getFriendLastId() {
        return this.friendLastId;
    }

    public final List<AtUserBean> getUsers() {
        return this.users;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(29693);
        if (this != obj) {
            if (obj instanceof AtData) {
                AtData atData = (AtData) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
                // user lists are compared element by element.
                if (!Intrinsics.areEqual(this.users, atData.users) || !Intrinsics.areEqual(this.friendLastId, atData.friendLastId) || !Intrinsics.areEqual(this.followLastId, atData.followLastId)) {
                    AppMethodBeat.o(29693);
                    return false;
                }
            } else {
                AppMethodBeat.o(29693);
                return false;
            }
        }
        AppMethodBeat.o(29693);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(29691);
        List<AtUserBean> list = this.users;
        // This is a 31-based fold with null counted as 0. For users null, friendLastId 5 and
        // followLastId 7 it gives (0*31+5)*31+7 = 162.
        int result = (list != null ? list.hashCode() : 0) * 31;
        Integer friendId = this.friendLastId;
        result = (result + (friendId != null ? friendId.hashCode() : 0)) * 31;
        Integer followId = this.followLastId;
        result = result + (followId != null ? followId.hashCode() : 0);
        AppMethodBeat.o(29691);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.startBuilder(29685, "AtData(users=");
        builder.append(this.users);
        builder.append(", friendLastId=");
        builder.append(this.friendLastId);
        builder.append(", followLastId=");
        builder.append(this.followLastId);
        builder.append(")");
        String sb = builder.toString();
        AppMethodBeat.o(29685);
        return sb;
    }
}
