/*
 * Carries two strings that Gson fills from the JSON keys key and data, and compares and hashes
 * them by value.
 */
package app.message.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class WebBean {
    @com.google.gson.annotations.SerializedName("data")
    private String data;
    @com.google.gson.annotations.SerializedName("key")
    private String key;

    public final String getData() {
        return this.data;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(38783);
        if (this != obj) {
            if (obj instanceof WebBean) {
                WebBean webBean = (WebBean) obj;
                // Both fields must match for equality, and areEqual counts two nulls as equal.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key, webBean.key) || !kotlin.jvm.internal.Intrinsics.areEqual(this.data, webBean.data)) {
                    AppMethodBeat.o(38783);
                    return false;
                }
            } else {
                AppMethodBeat.o(38783);
                return false;
            }
        }
        AppMethodBeat.o(38783);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38781);
        String key = this.key;
        int keyHash = key != null ? key.hashCode() : 0;
        // Field order matters here. Key "a" with data "b" hashes to 97*31+98 = 3105, while
        // swapping them gives 98*31+97 = 3135, and a null field contributes 0.
        int result = keyHash * 31;
        String data = this.data;
        int dataHash = data != null ? data.hashCode() : 0;
        result = result + dataHash;
        AppMethodBeat.o(38781);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.startBuilder(38779, "WebBean(key=");
        builder.append(this.key);
        builder.append(", data=");
        return TraceHelper.endWithString(builder, this.data, ")", 38779);
    }
}
