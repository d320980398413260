/*
 * Holds the experiment list that Gson fills from the "expList" key, and gives it value semantics:
 * equals and hashCode depend only on that list, and toString prints it. Each AppMethodBeat i/o
 * pair brackets a method for tracing and carries no data.
 */
package app.experiment;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import app.trace.util.TraceHelper;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ServerExperimentData {
    /**
     * Starts as null and has no setter, so when the JSON has no "expList" key, getExperimentList
     * returns null rather than an empty list.
     */
    @SerializedName("expList")
    private List<ServerExperimentItem> experimentList = null;

    public ServerExperimentData() {
        AppMethodBeat.i(38615);
        AppMethodBeat.o(38615);
    }

    public final List<ServerExperimentItem> getExperimentList() {
        return this.experimentList;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(38634);
        // The same reference returns true at once. Otherwise another ServerExperimentData matches
        // when the two lists are equal, and Intrinsics.areEqual counts two null lists as equal.
        if (this != obj) {
            if (obj instanceof ServerExperimentData) {
                ServerExperimentData serverExperimentData = (ServerExperimentData) obj;
                if (Intrinsics.areEqual(this.experimentList, serverExperimentData.experimentList)) {
                    AppMethodBeat.o(38634);
                    return true;
                }
            }
            AppMethodBeat.o(38634);
            return false;
        }
        AppMethodBeat.o(38634);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38631);
        List<ServerExperimentItem> list = this.experimentList;
        // A null list hashes to 0, which agrees with equals treating two null lists as equal.
        int hashCode = list != null ? list.hashCode() : 0;
        AppMethodBeat.o(38631);
        return hashCode;
    }

    @Override
    public String toString() {
        // Renders as ServerExperimentData(list=...), with the list appended in its own string
        // form.
        String sb2 = TraceHelper.startBuilder(38627, "ServerExperimentData(list=").append(this.experimentList).append(")").toString();
        AppMethodBeat.o(38627);
        return sb2;
    }
}
