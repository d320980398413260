/*
 * Holds one AltenoShare row: document id, image, alteno amount, local image path, time and user
 * id. The DAO's insertion adapter and query read and build it column by column, and the delete
 * adapter keys on its docId and userId.
 */
package alteno.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * docId, img and alteno are final, but imgPath, time and userId are public and mutable; all six
 * take part in equals and hashCode.
 */
public final class AltenoShareEntity {

    @SerializedName("docId")
    private final String docId;

    @SerializedName("img")
    private final String img;
    /**
     * imgPath, time and userId are read and written directly. Changing any of them changes
     * hashCode, so an entity must not be mutated while it is a key in a hash-based collection.
     */
    public String imgPath;
    public long time;
    public String userId;

    @SerializedName("alteno")
    private final double alteno;

    public AltenoShareEntity() {
        // the no-arg form gives empty docId and userId, null img and imgPath, zero alteno and
        // time.
        this("", null, 0.0d, null, 0L, "");
        AppMethodBeat.i(38586);
        AppMethodBeat.o(38586);
    }

    public AltenoShareEntity(String docId, String img, double alteno, String imgPath, long time, String userId) {
        // A null docId or userId throws NullPointerException here, before any field is set; img
        // and imgPath may be null.
        Intrinsics.checkNotNullParameter(docId, "docId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        AppMethodBeat.i(38582);
        this.docId = docId;
        this.img = img;
        this.alteno = alteno;
        this.imgPath = imgPath;
        this.time = time;
        this.userId = userId;
        AppMethodBeat.o(38582);
    }

    public final String getDocId() {
        return this.docId;
    }

    public final String getImg() {
        return this.img;
    }

    public final double getAlteno() {
        return this.alteno;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(38619);
        if (this != obj) {
            // alteno uses Double.compare, as AltenoMoneyData does, while the strings compare
            // null-safely.
            if ((obj instanceof AltenoShareEntity) && Intrinsics.areEqual(this.docId, ((AltenoShareEntity) obj).docId) && Intrinsics.areEqual(this.img, ((AltenoShareEntity) obj).img) && Double.compare(this.alteno, ((AltenoShareEntity) obj).alteno) == 0 && Intrinsics.areEqual(this.imgPath, ((AltenoShareEntity) obj).imgPath) && this.time == ((AltenoShareEntity) obj).time && Intrinsics.areEqual(this.userId, ((AltenoShareEntity) obj).userId)) {
                AppMethodBeat.o(38619);
                return true;
            }
            AppMethodBeat.o(38619);
            return false;
        }
        AppMethodBeat.o(38619);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38617);
        String docId = this.docId;
        // Each step multiplies the running hash by 31 and adds the next field, in the order docId,
        // img, alteno, imgPath, time, userId, with 0 for a null string.
        int docIdHash = (docId != null ? docId.hashCode() : 0) * 31;
        String img = this.img;
        int imgHash = img != null ? img.hashCode() : 0;
        int altenoHash = Double.valueOf(this.alteno).hashCode() + ((docIdHash + imgHash) * 31);
        String imgPath = this.imgPath;
        int imgPathHash = (altenoHash * 31) + (imgPath != null ? imgPath.hashCode() : 0);
        int i = imgPathHash * 31;
        long time = this.time;
        // time is folded as its high 32 bits XOR its low 32 bits, as Long.hashCode does. For
        // example, time = 1L << 32 gives 1.
        int timeHash = (i + ((int) (time ^ (time >>> 32)))) * 31;
        String userId = this.userId;
        int hash = timeHash + (userId != null ? userId.hashCode() : 0);
        AppMethodBeat.o(38617);
        return hash;
    }

    @Override
    public String toString() {
        // All six fields print, with null strings shown as null.
        StringBuilder sb = TraceHelper.newStringBuilderAppend(38614, "AltenoShareEntity(docId=");
        sb.append(this.docId);
        sb.append(", img=");
        sb.append(this.img);
        sb.append(", alteno=");
        sb.append(this.alteno);
        sb.append(", imgPath=");
        sb.append(this.imgPath);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", userId=");
        // appends the user id and ")", builds the string and closes trace 38614
        return TraceHelper.appendTwoBuild(sb, this.userId, ")", 38614);
    }
}
