/*
 * Carries a CDN acceleration rule that Gson fills from the four annotated fields or that is passed
 * between components as a Parcelable, and turns it into a lookup from source URLs to accelerated
 * URLs. Callers must run initUrlMap before getAccUrl, because lookups read only urlMap. urlMap is
 * neither parcelled nor compared in equals and hashCode. getAccUrl answers only for URIs whose
 * file extension appears in formatList.
 */
package com.alnevia.game.repository.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cache.UrlUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CdnAccData implements Parcelable {
    @com.google.gson.annotations.SerializedName("sourceDomain")
    private final String sourceDomain;
    @com.google.gson.annotations.SerializedName("targetPrefix")
    private final String targetPrefix;
    @com.google.gson.annotations.SerializedName("uris")
    private final List<String> uris;
    @com.google.gson.annotations.SerializedName("formatList")
    private final List<String> formatList;
    /**
     * Built by initUrlMap and keyed by full source URL; stays null until that call, so a freshly
     * unparcelled or deserialized instance maps nothing.
     */
    public Map<String, String> urlMap;
    public static final Creator CREATOR;

    public static final class Creator implements Parcelable.Creator<CdnAccData> {
        public Creator(DefaultConstructorMarker marker) {
        }

        @Override // android.os.Parcelable.Creator
        public CdnAccData createFromParcel(Parcel parcel) {
            return new CdnAccData(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CdnAccData[] newArray(int size) {
            return new CdnAccData[size];
        }
    }

    static {
        AppMethodBeat.i(58749);
        CREATOR = new Creator(null);
        AppMethodBeat.o(58749);
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them, two strings then two string
     * lists; changing either side alone shifts every later field.
     */
    public CdnAccData(Parcel parcel) {
        String sourceDomain = parcel.readString();
        String targetPrefix = parcel.readString();
        ArrayList<String> uris = parcel.createStringArrayList();
        ArrayList<String> formatList = parcel.createStringArrayList();
        this.sourceDomain = sourceDomain;
        this.targetPrefix = targetPrefix;
        this.uris = uris;
        this.formatList = formatList;
        AppMethodBeat.i(58746);
        AppMethodBeat.o(58746);
    }

    /**
     * Returns the mapped URL for the given source URI, or null when its format is not listed.
     */
    public final String getAccUrl(String uri) {
        // Returns null in three cases: formatList is null or empty, the URI's extension is not
        // listed, or urlMap is unbuilt or lacks the key. The key is the whole URI, so it must
        // carry sourceDomain exactly as initUrlMap prefixed it.
        AppMethodBeat.i(58725);
        String accUrl = null;
        if (this.formatList != null && !this.formatList.isEmpty()) {
            String format = UrlUtils.INSTANCE.getFileExtension(uri);
            if (this.formatList.contains(format)) {
                Map<String, String> map = this.urlMap;
                if (map != null) {
                    accUrl = map.get(uri);
                }
                AppMethodBeat.o(58725);
                return accUrl;
            }
        }
        AppMethodBeat.o(58725);
        return null;
    }

    public final void initUrlMap() {
        AppMethodBeat.i(58720);
        Map<String, String> map = this.urlMap;
        // Rebuilds only when the map is absent or empty, so repeated calls cost little; with uris
        // null the map stays empty and the next call tries again.
        if (map == null ? true : map.isEmpty()) {
            this.urlMap = new LinkedHashMap();
            List<String> list = this.uris;
            if (list != null) {
                for (String uri : list) {
                    Map<String, String> map2 = this.urlMap;
                    if (map2 != null) {
                        // Example: sourceDomain "S", targetPrefix "T/", uri "/img/a.png" gives key
                        // "S/img/a.png" and value "T/_img_a.png"; a repeated uri overwrites its
                        // entry with the same value.
                        map2.put(this.sourceDomain + uri, this.targetPrefix + uri.replace("/", "_"));
                    }
                }
            }
        }
        AppMethodBeat.o(58720);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        AppMethodBeat.i(58726);
        CdnAccData cdnAccData = obj instanceof CdnAccData ? (CdnAccData) obj : null;
        // Compares the four serialized fields with null-safe equality and ignores urlMap, so an
        // instance equals its copy whether or not initUrlMap has run.
        if (cdnAccData != null && Objects.equals(cdnAccData.sourceDomain, this.sourceDomain) && Objects.equals(cdnAccData.targetPrefix, this.targetPrefix) && Objects.equals(cdnAccData.uris, this.uris) && Objects.equals(cdnAccData.formatList, this.formatList)) {
            AppMethodBeat.o(58726);
            return true;
        }
        AppMethodBeat.o(58726);
        return false;
    }

    public int hashCode() {
        AppMethodBeat.i(58730);
        String str = this.sourceDomain;
        int i = 0;
        // Chains the fields with multiply-by-31, a null field adding 0; lists hash by their
        // toString text, which equal lists share, keeping this consistent with equals.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.targetPrefix;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        List<String> list = this.uris;
        int hashCode3 = (hashCode2 + (list == null ? 0 : list.toString().hashCode())) * 31;
        List<String> list2 = this.formatList;
        if (list2 != null) {
            i = list2.toString().hashCode();
        }
        int i2 = hashCode3 + i;
        AppMethodBeat.o(58730);
        return i2;
    }

    public String toString() {
        AppMethodBeat.i(59895);
        StringBuilder sb = new StringBuilder();
        sb.append("CdnAccData(sourceDomain=");
        sb.append(this.sourceDomain);
        sb.append(", targetPrefix=");
        sb.append(this.targetPrefix);
        sb.append(", uris=");
        sb.append(this.uris);
        sb.append(", formatList=");
        sb.append(this.formatList);
        sb.append(")");
        String result = sb.toString();
        AppMethodBeat.o(59895);
        return result;
    }

    public void writeToParcel(Parcel parcel, int i) {
        AppMethodBeat.i(58732);
        // A null parcel writes nothing instead of throwing.
        if (parcel != null) {
            parcel.writeString(this.sourceDomain);
            parcel.writeString(this.targetPrefix);
            parcel.writeStringList(this.uris);
            parcel.writeStringList(this.formatList);
        }
        AppMethodBeat.o(58732);
    }
}
