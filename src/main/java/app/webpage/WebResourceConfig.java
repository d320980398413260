/*
 * Gson-mapped description of a downloadable web resource package: version, download URL, md5, host
 * URL list, file size and the time it was last checked. JSON keys come from the SerializedName
 * annotations, so renaming a Java field does not change the wire format. equals and hashCode cover
 * all six fields, and checkedTimeStamp is the only field with a setter.
 */
package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WebResourceConfig {
    @SerializedName("checkedTimeStamp")
    private long checkedTimeStamp;
    @SerializedName("downloadUrl")
    private String downloadUrl;
    @SerializedName("fileSize")
    private long fileSize;
    @SerializedName("hostUrl")
    private List<String> hostUrl;
    @SerializedName("md5")
    private String md5;
    @SerializedName("version")
    private String version;

    public final long getCheckedTimeStamp() {
        return this.checkedTimeStamp;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object and
     * by equals and hashCode.
     */
    public final List<String> getHostUrl() {
        return this.hostUrl;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final String getVersion() {
        return this.version;
    }

    /**
     * Equal when both refer to the same object or all six fields match; strings and the list use
     * null-safe equality, so two null versions count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(44370);
        if (this != obj) {
            if (obj instanceof WebResourceConfig) {
                WebResourceConfig webResourceConfig = (WebResourceConfig) obj;
                if (Intrinsics.areEqual(this.version, webResourceConfig.version) && Intrinsics.areEqual(this.downloadUrl, webResourceConfig.downloadUrl) && Intrinsics.areEqual(this.md5, webResourceConfig.md5) && Intrinsics.areEqual(this.hostUrl, webResourceConfig.hostUrl) && this.fileSize == webResourceConfig.fileSize && this.checkedTimeStamp == webResourceConfig.checkedTimeStamp) {
                    AppMethodBeat.o(44370);
                    return true;
                }
            }
            AppMethodBeat.o(44370);
            return false;
        }
        AppMethodBeat.o(44370);
        return true;
    }

    /**
     * Changing the timestamp changes equals and hashCode, so a config should not be modified while
     * it is a key in a hash-based collection.
     */
    public final void setCheckedTimeStamp(long checkedTimeStamp) {
        this.checkedTimeStamp = checkedTimeStamp;
    }

    /**
     * Combines the fields in the order equals checks them with the multiplier 31, a null field
     * adding 0; e.g. all fields null or zero except fileSize 5 gives 5 after the fileSize step and
     * 5 * 31 = 155 at the end.
     */
    @Override
    public int hashCode() {
        int versionHash;
        AppMethodBeat.i(44367);
        String version = this.version;
        int downloadUrlHash = 0;
        if (version != null) {
            versionHash = version.hashCode();
        } else {
            versionHash = 0;
        }
        int i3 = versionHash * 31;
        String downloadUrl = this.downloadUrl;
        if (downloadUrl != null) {
            downloadUrlHash = downloadUrl.hashCode();
        }
        int i4 = (i3 + downloadUrlHash) * 31;
        String md5 = this.md5;
        if (md5 != null) {
            i4 += md5.hashCode();
        }
        int i5 = i4 * 31;
        List<String> list = this.hostUrl;
        int hashCode = list != null ? list.hashCode() : 0;
        int hashCode2 = Long.valueOf(this.fileSize).hashCode() + ((hashCode + i5) * 31);
        int hashCode3 = Long.valueOf(this.checkedTimeStamp).hashCode() + (hashCode2 * 31);
        AppMethodBeat.o(44367);
        return hashCode3;
    }

    /**
     * Prints all six fields in the same order that equals compares them.
     */
    @Override
    public String toString() {
        AppMethodBeat.i(44365);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("WebResourceConfig(version=");
        sb2.append(this.version);
        sb2.append(", downloadUrl=");
        sb2.append(this.downloadUrl);
        sb2.append(", md5=");
        sb2.append(this.md5);
        sb2.append(", hostUrl=");
        sb2.append(this.hostUrl);
        sb2.append(", fileSize=");
        sb2.append(this.fileSize);
        sb2.append(", checkedTimeStamp=");
        sb2.append(this.checkedTimeStamp);
        sb2.append(")");
        String result = sb2.toString();
        AppMethodBeat.o(44365);
        return result;
    }
}
