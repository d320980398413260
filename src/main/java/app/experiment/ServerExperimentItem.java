/*
 * Value object for one experiment assignment, filled by Gson through the keys "expName" and
 * "groupNo". The no-argument constructor sets both fields to empty strings. Gson calls that
 * constructor before reading JSON, so a key that is absent leaves "" rather than null. equals,
 * hashCode and toString all use the two fields together.
 */
package app.experiment;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ServerExperimentItem {
    @SerializedName("expName")
    private String experimentName;
    @SerializedName("groupNo")
    private String groupNo;

    public ServerExperimentItem() {
        Intrinsics.checkNotNullParameter("", "experimentName");
        Intrinsics.checkNotNullParameter("", "groupNo");
        AppMethodBeat.i(38605);
        // The defaults are assigned in the constructor, so they are already in place when Gson
        // overwrites only the keys that are present.
        this.experimentName = "";
        this.groupNo = "";
        TraceHelper.traceOutInOut(38605, 38608, 38608);
    }

    public final String getExperimentName() {
        return this.experimentName;
    }

    public final String getGroupNo() {
        return this.groupNo;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(38630);
        if (this != obj) {
            if (obj instanceof ServerExperimentItem) {
                ServerExperimentItem serverExperimentItem = (ServerExperimentItem) obj;
                // Both name and group must match. Either field may still be null after JSON sets
                // it explicitly, and two nulls compare equal.
                if (Intrinsics.areEqual(this.experimentName, serverExperimentItem.experimentName)
                        && Intrinsics.areEqual(this.groupNo, serverExperimentItem.groupNo)) {
                    AppMethodBeat.o(38630);
                    return true;
                }
            }
            AppMethodBeat.o(38630);
            return false;
        }
        AppMethodBeat.o(38630);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38625);
        String experimentName = this.experimentName;
        // Combines the field hashes as h1 * 31 + h2, with a null field counting as 0 and int
        // overflow wrapping silently. Swapping the name and group values therefore usually changes
        // the hash.
        int hashCode = (experimentName != null ? experimentName.hashCode() : 0) * 31;
        String groupNo = this.groupNo;
        int hashCode2 = hashCode + (groupNo != null ? groupNo.hashCode() : 0);
        AppMethodBeat.o(38625);
        return hashCode2;
    }

    @Override
    public String toString() {
        // Renders as ServerExperimentItem(experimentName=..., groupNo=...); finishBuilder receives
        // the group value and the closing parenthesis to append.
        return TraceHelper.finishBuilder(TraceHelper.startBuilder(38622, "ServerExperimentItem(experimentName=").append(this.experimentName).append(", groupNo="),
                this.groupNo, ")", 38622);
    }
}
