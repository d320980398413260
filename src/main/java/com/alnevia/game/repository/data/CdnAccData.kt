/*
 * Maps resource addresses under a source domain to flattened names under a target prefix, and
 * travels between components as a Parcelable. Only the four constructor fields go into a parcel,
 * so uriMap is null on a freshly unparceled copy. buildUriMap must run before resolveUri can
 * return anything. equals, hashCode and toString read the same four fields and ignore uriMap.
 */
package com.alnevia.game.repository.data

import android.os.Parcel
import android.os.Parcelable
import app.core.game.common.util.UriUtils
import com.google.gson.annotations.SerializedName
import com.tencent.matrix.trace.core.AppMethodBeat

class CdnAccData(
    @SerializedName("sourceDomain")
    private val sourceDomain: String?,
    @SerializedName("targetPrefix")
    private val targetPrefix: String?,
    @SerializedName("uris")
    private val uris: List<String>?,
    @SerializedName("formatList")
    private val formatList: List<String>?
) : Parcelable {
    /**
     * Lookup from full source address to replacement name; it is null until buildUriMap fills it
     * and is never written to a parcel.
     */
    var uriMap: MutableMap<String, String>? = null

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other shifts every value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
        AppMethodBeat.i(60068);
        AppMethodBeat.o(60068);
    }

    /**
     * Gives a name only when formatList is non-empty, UriUtils.getUrlExt of sourceUri is one of
     * its entries, and sourceUri is exactly a key added by buildUriMap; any other case, including
     * an unbuilt map, yields null.
     */
    fun resolveUri(sourceUri: String): String? {
        AppMethodBeat.i(60072);
        return if (formatList.isNullOrEmpty()) {
            AppMethodBeat.o(60072);
            null
        } else {
            val getUrlExt = UriUtils.getUrlExt(sourceUri);
            var result: String? = null;
            if (formatList.contains(getUrlExt)) {
                result = uriMap?.get(sourceUri)
            }
            AppMethodBeat.o(60072);
            result
        };
    }

    fun buildUriMap() {
        AppMethodBeat.i(60069);
        if (uriMap == null || uriMap?.isEmpty() == true) {
            uriMap = LinkedHashMap();
            val uris = uris;
            if (uris != null) {
                for (uri in uris) {
                    uriMap?.put(
                        sourceDomain + uri,
                        targetPrefix + uri.replace("/", "_")
                    );
                }
            }
        }
        AppMethodBeat.o(60069);
    }

    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(60077);
        val otherData = (other as? CdnAccData)?.let {
            it.sourceDomain == sourceDomain &&
                    it.targetPrefix == targetPrefix &&
                    it.uris == uris &&
                    it.formatList == formatList
        } ?: false;
        AppMethodBeat.o(60077);
        return otherData
    }

    override fun hashCode(): Int {
        AppMethodBeat.i(60079);
        var result = sourceDomain?.hashCode() ?: 0;
        result = 31 * result + (targetPrefix?.hashCode() ?: 0);
        // Equal lists of strings print the same, so hashing their toString stays consistent with
        // equals.
        result = 31 * result + (uris?.toString()?.hashCode() ?: 0);
        result = 31 * result + (formatList?.toString()?.hashCode() ?: 0);
        AppMethodBeat.o(60079);
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        AppMethodBeat.i(60082);
        parcel?.apply {
            writeString(sourceDomain)
            writeString(targetPrefix)
            writeStringList(uris)
            writeStringList(formatList)
        }
        AppMethodBeat.o(60082);
    }

    override fun toString(): String {
        AppMethodBeat.i(60094);
        val sb = StringBuilder()
            .append("CdnAccData(sourceDomain=")
            .append(sourceDomain)
            .append(", targetPrefix=")
            .append(targetPrefix)
            .append(", uris=")
            .append(uris)
            .append(", formatList=")
            .append(formatList)
            .append(')')
            .toString();
        AppMethodBeat.o(60094);
        return sb
    }

    /**
     * Android finds this creator by the CREATOR name; it delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CdnAccData> {
        init {
            AppMethodBeat.i(60098);
            AppMethodBeat.o(60098);
        }

        override fun createFromParcel(parcel: Parcel): CdnAccData {
            return CdnAccData(parcel);
        }

        override fun newArray(size: Int): Array<CdnAccData?> {
            return arrayOfNulls(size)
        }
    }
}
