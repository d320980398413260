package app.friend.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a list of users together with a total count. FriendListParser creates it directly, and
 * Gson can fill it from the keys "list" and "total". equals compares total as a number and the
 * list through its own equals, and hashCode combines the same two fields, so equal instances
 * always have equal hashes.
 */
public final class FriendList {
    @com.google.gson.annotations.SerializedName("list")
    private final List<UserInfo> list;
    @com.google.gson.annotations.SerializedName("total")
    private final int total;

    public FriendList(int total, List<UserInfo> list) {
        this.total = total;
        // The list reference is stored as given, with no copy and no null check.
        this.list = list;
    }

    public final List<UserInfo> getList() {
        return this.list;
    }

    public final int getTotal() {
        return this.total;
    }

    public boolean equals(Object obj) {
        boolean z = false;
        AppMethodBeat.i(42922);
        if (this != obj) {
            if ((obj instanceof FriendList)) {
                FriendList friendList = (FriendList) obj;
                // total is compared first, so when it differs the list comparison is skipped.
                if (this.total == friendList.total && Intrinsics.areEqual(this.list, friendList.list)) {
                    z = true;
                }
            }
            AppMethodBeat.o(42922);
            return z;
        }
        z = true;
        AppMethodBeat.o(42922);
        return z;
    }

    public int hashCode() {
        AppMethodBeat.i(42918);
        // For example, total 3 with a null list gives 3*31 + 0 = 93.
        int i = this.total * 31;
        List<UserInfo> list2 = this.list;
        int hashCode = i + (list2 != null ? list2.hashCode() : 0);
        AppMethodBeat.o(42918);
        return hashCode;
    }

    public String toString() {
        AppMethodBeat.i(42913);
        StringBuilder builder = new StringBuilder("FriendList(total=");
        builder.append(this.total);
        builder.append(", list=");
        builder.append(this.list);
        builder.append(")");
        String sb = builder.toString();
        AppMethodBeat.o(42913);
        return sb;
    }
}
