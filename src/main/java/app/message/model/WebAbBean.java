/*
 * Carries one string that Gson fills from the JSON key "key". Equality, hashing and the text form
 * are all based on that single value.
 */
package app.message.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class WebAbBean {
    @com.google.gson.annotations.SerializedName("key")
    private String key;

    public final String getKey() {
        return this.key;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(39326);
        if (this != obj) {
            if (obj instanceof WebAbBean) {
                // areEqual treats two null keys as equal, and hashCode maps a null key to 0. So
                // two instances with null keys are equal and also hash alike.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key, ((WebAbBean) obj).key)) {
                    AppMethodBeat.o(39326);
                    return false;
                }
            } else {
                AppMethodBeat.o(39326);
                return false;
            }
        }
        AppMethodBeat.o(39326);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(39320);
        String key = this.key;
        int hashCode = key != null ? key.hashCode() : 0;
        AppMethodBeat.o(39320);
        return hashCode;
    }

    @Override
    public String toString() {
        return TraceHelper.endWithString(TraceHelper.startBuilder(39316, "WebAbBean(key="), this.key, ")", 39316);
    }
}
