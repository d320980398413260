/*
 * Holds three boolean flags that Gson maps from the JSON keys isDarkMode, refresh and share. The
 * flags are exposed through getters and compared by value.
 */
package app.message.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class WebBarData {
    /**
     * Each flag starts false. Because a no-argument constructor exists, Gson calls it, so a key
     * missing from the JSON leaves its flag false.
     */
    @com.google.gson.annotations.SerializedName("isDarkMode")
    private boolean darkMode = false;
    @com.google.gson.annotations.SerializedName("refresh")
    private boolean refresh = false;
    @com.google.gson.annotations.SerializedName("share")
    private boolean share = false;

    public WebBarData() {
        AppMethodBeat.i(38675);
        AppMethodBeat.o(38675);
    }

    public final boolean getRefresh() {
        return this.refresh;
    }

    public final boolean getShare() {
        return this.share;
    }

    public final boolean getDarkMode() {
        return this.darkMode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WebBarData) {
                WebBarData webBarData = (WebBarData) obj;
                if (!(this.darkMode == webBarData.darkMode && this.refresh == webBarData.refresh && this.share == webBarData.share)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash equals darkMode*961 + refresh*31 + share. Each of the eight flag combinations
        // gets its own value, ranging from 0 up to 993 when all three flags are true.
        int darkModeHash = this.darkMode ? 1 : 0;
        int result = darkModeHash * 31;
        int refreshHash = this.refresh ? 1 : 0;
        result = (result + refreshHash) * 31;
        int shareHash = this.share ? 1 : 0;
        return result + shareHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.startBuilder(38690, "WebBarData(isDarkMode=");
        builder.append(this.darkMode);
        builder.append(", refresh=");
        builder.append(this.refresh);
        builder.append(", share=");
        return TraceHelper.endWithBoolean(builder, this.share, ")", 38690);
    }
}
