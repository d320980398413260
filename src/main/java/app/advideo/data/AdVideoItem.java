/*
 * Gson-mapped ad video entry carrying a position, a priority and the video itself, with value
 * equality over all three fields.
 */
package app.advideo.data;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.trace.util.TraceHelper;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AdVideoItem {

    /**
     * Missing JSON keys leave position and priority at 0 and video at null, since the no-argument
     * constructor runs the field initializers.
     */
    @SerializedName("position")
    private int position = 0;

    @SerializedName("priority")
    private int priority = 0;

    @SerializedName("video")
    private ZalsaViaItem video = null;

    public AdVideoItem() {
        AppMethodBeat.i(33787);
        AppMethodBeat.o(33787);
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getPriority() {
        return this.priority;
    }

    /**
     * Can be null when the JSON has no "video" object.
     */
    public final ZalsaViaItem getVideo() {
        return this.video;
    }

    @Override
    public boolean equals(Object other) {
        AppMethodBeat.i(33819);
        if (this != other) {
            if (!(other instanceof AdVideoItem)) {
                AppMethodBeat.o(33819);
                return false;
            }
            AdVideoItem adVideoItem = (AdVideoItem) other;
            // Both ints must match exactly and the videos must be null-safely equal; the first
            // mismatch returns false.
            if (!(this.position == adVideoItem.position) || !(this.priority == adVideoItem.priority) || !Intrinsics.areEqual(this.video, adVideoItem.video)) {
                AppMethodBeat.o(33819);
                return false;
            }
            AppMethodBeat.o(33819);
            return true;
        }
        AppMethodBeat.o(33819);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(33816);
        // Position 2, priority 3 and a null video give ((2*31)+3)*31+0 = 2015, built from the same
        // fields equals compares.
        int i = ((this.position * 31) + this.priority) * 31;
        ZalsaViaItem zalsaViaItem = this.video;
        int hashCode = i + (zalsaViaItem != null ? zalsaViaItem.hashCode() : 0);
        AppMethodBeat.o(33816);
        return hashCode;
    }

    @Override
    public String toString() {
        // The same item prints as "AdVideoItem(position=2, priority=3, video=null)", with the
        // video shown through its own toString.
        StringBuilder append = TraceHelper.newStringBuilder(33812, "AdVideoItem(position=");
        append.append(this.position);
        append.append(", priority=");
        append.append(this.priority);
        append.append(", video=");
        append.append(this.video);
        append.append(")");
        String text = append.toString();
        AppMethodBeat.o(33812);
        return text;
    }
}
