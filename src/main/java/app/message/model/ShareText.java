/*
 * Holds the profile, topic and video share strings that Gson reads from JSON keys of the same
 * names, and compares them by value.
 */
package app.message.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ShareText {

    /**
     * The fields have no setters here; Gson fills them by reflection, and any of them may be null
     * when its key is absent.
     */
    @SerializedName("profile")
    private String profile;

    @SerializedName("topic")
    private String topic;

    @SerializedName("video")
    private String video;

    public final String getProfile() {
        return this.profile;
    }

    public final String getTopic() {
        return this.topic;
    }

    public final String getVideo() {
        return this.video;
    }

    @Override
    public boolean equals(Object other) {
        boolean isEqual;
        AppMethodBeat.i(38756);
        if (this != other) {
            if (other instanceof ShareText) {
                ShareText shareText = (ShareText) other;
                // Equal only to another ShareText whose video, topic and profile match, with null
                // matching null.
                isEqual = Intrinsics.areEqual(this.video, shareText.video) && Intrinsics.areEqual(this.topic, shareText.topic) && Intrinsics.areEqual(this.profile, shareText.profile);
            } else {
                isEqual = false;
            }
        } else {
            isEqual = true;
        }
        AppMethodBeat.o(38756);
        return isEqual;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38753);
        String video = this.video;
        // Folds video, topic and profile with factor 31, with null counting as 0, over the same
        // fields equals compares. All three null gives 0.
        int hash = (video != null ? video.hashCode() : 0) * 31;
        String topic = this.topic;
        int hash2 = (hash + (topic != null ? topic.hashCode() : 0)) * 31;
        String profile = this.profile;
        int hash3 = hash2 + (profile != null ? profile.hashCode() : 0);
        AppMethodBeat.o(38753);
        return hash3;
    }

    @Override
    public String toString() {
        // The last field and the closing parenthesis go to TraceHelper.finishBuilder, which
        // returns the finished string.
        StringBuilder builder = TraceHelper.startBuilder(38751, "ShareText(video=");
        builder.append(this.video);
        builder.append(", topic=");
        builder.append(this.topic);
        builder.append(", profile=");
        return TraceHelper.finishBuilder(builder, this.profile, ")", 38751);
    }
}
