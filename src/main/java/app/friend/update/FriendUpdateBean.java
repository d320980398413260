/*
 * Value holder for a friend's video update: the video item, a times string, and the channel and
 * sub-channel it belongs to. equals, hashCode and toString all cover the same four fields. Two
 * beans with equal fields therefore match as keys in hash-based collections.
 */
package app.friend.update;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class FriendUpdateBean {
    public String channel;
    public String subChannel;
    public ZalsaViaItem videoItem;
    public String times;

    public boolean equals(Object obj) {
        AppMethodBeat.i(42648);
        boolean equal = true;
        if (this != obj) {
            if (obj instanceof FriendUpdateBean) {
                FriendUpdateBean friendUpdateBean = (FriendUpdateBean) obj;
                // Each field is compared null-safely with Intrinsics.areEqual, and any single
                // mismatch makes the result false.
                if (!Intrinsics.areEqual(this.videoItem, friendUpdateBean.videoItem) || !Intrinsics.areEqual(this.times, friendUpdateBean.times) || !Intrinsics.areEqual(this.channel, friendUpdateBean.channel) || !Intrinsics.areEqual(this.subChannel, friendUpdateBean.subChannel)) {
                    equal = false;
                }
            } else {
                equal = false;
            }
            AppMethodBeat.o(42648);
            return equal;
        }
        AppMethodBeat.o(42648);
        return true;
    }

    public int hashCode() {
        AppMethodBeat.i(42645);
        ZalsaViaItem zalsaViaItem = this.videoItem;
        int i2 = 0;
        // Fields are folded in the order videoItem, times, channel, subChannel with multiplier 31,
        // and a null field contributes 0. Example: all-null fields give ((0·31+0)·31+0)·31+0 = 0.
        int hashCode = (zalsaViaItem != null ? zalsaViaItem.hashCode() : 0) * 31;
        String times = this.times;
        int hashCode2 = (hashCode + (times != null ? times.hashCode() : 0)) * 31;
        String channel = this.channel;
        int hashCode3 = (hashCode2 + (channel != null ? channel.hashCode() : 0)) * 31;
        String subChannel = this.subChannel;
        if (subChannel != null) {
            i2 = subChannel.hashCode();
        }
        AppMethodBeat.o(42645);
        return hashCode3 + i2;
    }

    public String toString() {
        StringBuilder builder = TraceHelper.newBuilder(42640, "FriendUpdateBean(videoItem=");
        builder.append(this.videoItem);
        builder.append(", times=");
        builder.append(this.times);
        builder.append(", channel=");
        builder.append(this.channel);
        builder.append(", subChannel=");
        // appends the last value and the closing text, then ends the trace section
        return TraceHelper.appendAndBuild(builder, this.subChannel, ")", 42640);
    }

    /**
     * videoItem, times and channel are checked for null up front; subChannel may be null.
     */
    public FriendUpdateBean(ZalsaViaItem zalsaViaItem, String times, String channel, String subChannel) {
        Intrinsics.checkNotNullParameter(zalsaViaItem, "videoItem");
        Intrinsics.checkNotNullParameter(times, "times");
        Intrinsics.checkNotNullParameter(channel, "channel");
        AppMethodBeat.i(42608);
        this.videoItem = zalsaViaItem;
        this.times = times;
        this.channel = channel;
        this.subChannel = subChannel;
        AppMethodBeat.o(42608);
    }
}
