/*
 * Describes one recommended friend: the recommended user, the owner the entry belongs to, a type,
 * a followed status, a label text and an insert time. All six fields are public and mutable, and
 * equals and hashCode use every one of them. Changing any field after the object has been used as
 * a HashMap key or added to a HashSet changes its hash, and the collection can then no longer find
 * it.
 */
package app.friend.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendFriend {
    public int followedStatus;
    public int friendType;
    public String friendLabel;
    public long insertTime;
    public String ownerId;
    public String userId;

    public RecommendFriend() {
        // The defaults are empty ids and label, friendType -1, followedStatus 0 and insertTime 0.
        this("", "", -1, 0, "", 0L);
        AppMethodBeat.i(43620);
        AppMethodBeat.o(43620);
    }

    public RecommendFriend(String userId, String ownerId, int friendType, int followedStatus, String friendLabel, long insertTime) {
        // Only userId and ownerId are checked for null; friendLabel may be null.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(ownerId, "ownerId");
        AppMethodBeat.i(43618);
        this.userId = userId;
        this.ownerId = ownerId;
        this.friendType = friendType;
        this.followedStatus = followedStatus;
        this.friendLabel = friendLabel;
        this.insertTime = insertTime;
        AppMethodBeat.o(43618);
    }

    public boolean equals(Object obj) {
        boolean z = false;
        AppMethodBeat.i(43658);
        if (this != obj) {
            if ((obj instanceof RecommendFriend)) {
                RecommendFriend recommendFriend = (RecommendFriend) obj;
                // All six fields must match; strings are compared with equals, and a null matches
                // only a null.
                if (Intrinsics.areEqual(this.userId, recommendFriend.userId) && Intrinsics.areEqual(this.ownerId, recommendFriend.ownerId) && this.friendType == recommendFriend.friendType && this.followedStatus == recommendFriend.followedStatus && Intrinsics.areEqual(this.friendLabel, recommendFriend.friendLabel) && this.insertTime == recommendFriend.insertTime) {
                    z = true;
                }
            }
            AppMethodBeat.o(43658);
            return z;
        }
        z = true;
        AppMethodBeat.o(43658);
        return z;
    }

    public int hashCode() {
        AppMethodBeat.i(43654);
        String str = this.userId;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.ownerId;
        int r1 = 0;
        if (str2 != null) {
            r1 = str2.hashCode();
        }
        // The hash is a 31-multiplier chain over the fields in constructor order. For the default
        // instance: ((0*31 + -1)*31 + 0)*31 = -961.
        int i = (((((hashCode + r1) * 31) + this.friendType) * 31) + this.followedStatus) * 31;
        String str3 = this.friendLabel;
        // Long.hashCode combines the two 32-bit halves with XOR, so insertTime 0 adds 0 and the
        // default instance hashes to (-961 + 0)*31 = -29791.
        int j = (i + (str3 != null ? str3.hashCode() : 0)) * 31 + Long.hashCode(this.insertTime);
        AppMethodBeat.o(43654);
        return j;
    }

    public String toString() {
        AppMethodBeat.i(43652);
        StringBuilder builder = new StringBuilder("RecommendFriend(userId=");
        builder.append(this.userId);
        builder.append(", ownerId=");
        builder.append(this.ownerId);
        builder.append(", friendType=");
        builder.append(this.friendType);
        builder.append(", followedStatus=");
        builder.append(this.followedStatus);
        builder.append(", friendLabel=");
        builder.append(this.friendLabel);
        builder.append(", insertTime=");
        builder.append(this.insertTime);
        builder.append(")");
        String sb = builder.toString();
        AppMethodBeat.o(43652);
        return sb;
    }
}
