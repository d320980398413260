/*
 * Carries one string that Gson fills from the JSON key source. Equality, the hash and the text
 * form are all based on it.
 */
package app.message.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class WebLoginBean {
    @com.google.gson.annotations.SerializedName("source")
    private String source;

    public final String getSource() {
        return this.source;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(38674);
        if (this != obj) {
            if (obj instanceof WebLoginBean) {
                // Two beans whose source is null count as equal. hashCode gives 0 for a null
                // source, so equal beans still get the same hash.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.source, ((WebLoginBean) obj).source)) {
                    AppMethodBeat.o(38674);
                    return false;
                }
            } else {
                AppMethodBeat.o(38674);
                return false;
            }
        }
        AppMethodBeat.o(38674);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38671);
        String source = this.source;
        int hashCode = source != null ? source.hashCode() : 0;
        AppMethodBeat.o(38671);
        return hashCode;
    }

    @Override
    public String toString() {
        return TraceHelper.endWithString(TraceHelper.startBuilder(38668, "WebLoginBean(source="), this.source, ")", 38668);
    }
}
