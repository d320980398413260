/*
 * Holds a user id tied to a range of text given by start and end indices, mapped from JSON by Gson
 * field names and passed between Android components as a Parcelable. The nested creator rebuilds
 * instances from a Parcel and turns a JSON string into a list through JsonUtils2. writeToParcel
 * and the Parcel constructor share one fixed field order: start index, end index, then user id.
 * Changing either of them means changing the other.
 */
package com.alnevia.at.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import app.content.JsonUtils2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AtLabelBean implements Parcelable {
    @SerializedName("endIndex")
    private int endIndex;
    @SerializedName("startIndex")
    private int startIndex;
    @SerializedName("userId")
    private String userId;
    /**
     * Android looks this field up by name when unparceling; the static block below sets it once.
     */
    public static final AtLabelBeanCreator CREATOR;

    static {
        AppMethodBeat.i(29692);
        CREATOR = new AtLabelBeanCreator(null);
        AppMethodBeat.o(29692);
    }

    public static final class AtLabelBeanCreator implements android.os.Parcelable.Creator {

        public AtLabelBeanCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AtLabelBean(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new AtLabelBean[i];
        }

        /**
         * A null string returns null without parsing; otherwise the string and the token type from
         * AtLabelBeanListType go to JsonUtils2.
         */
        public final List<AtLabelBean> parseList(String str) {
            if (str != null) {
                return JsonUtils2.fromJsonTypedList(str, new AtLabelBeanListType().getType());
            }
            return null;
        }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; a null string from the parcel
     * becomes an empty id, so userId is not null after this constructor.
     */
    public AtLabelBean(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.userId = "";
        AppMethodBeat.i(29688);
        this.startIndex = parcel.readInt();
        this.endIndex = parcel.readInt();
        String readString = parcel.readString();
        if (readString == null) {
            readString = "";
        }
        this.userId = readString;
        AppMethodBeat.o(29688);
    }

    public final int getEndIndex() {
        return this.endIndex;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(29668);
        // A null argument or one of another class fails the instanceof test and compares unequal;
        // otherwise both indices and the user id must match.
        AtLabelBean atLabelBean = obj instanceof AtLabelBean ? (AtLabelBean) obj : null;
        boolean z = atLabelBean != null && atLabelBean.startIndex == this.startIndex && atLabelBean.endIndex == this.endIndex && Intrinsics.areEqual(atLabelBean.userId, this.userId);
        AppMethodBeat.o(29668);
        return z;
    }

    public final void setEndIndex(int i) {
        this.endIndex = i;
    }

    public final void setStartIndex(int i) {
        this.startIndex = i;
    }

    public final void setUserId(String str) {
        AppMethodBeat.i(29664);
        // Throws for a null id, unlike the Parcel constructor, which substitutes an empty one.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.userId = str;
        AppMethodBeat.o(29664);
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(29674);
        // For startIndex 2, endIndex 5 and userId "a": (2 + 31) * 31 + 5 = 1028, then 1028 * 31 +
        // 97 = 31965; equals compares the same three fields, so equal beans hash alike.
        int i = ((this.startIndex + 31) * 31) + this.endIndex;
        String str = this.userId;
        if (str != null) {
            i = (i * 31) + str.hashCode();
        }
        AppMethodBeat.o(29674);
        return i;
    }

    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.newTracedBuilder(29672, "AtLabelBean{userId=");
        builder.append(this.userId);
        builder.append(", startIndex=");
        builder.append(this.startIndex);
        builder.append(", endIndex=");
        return TraceHelper.finishTracedBuilder(builder, this.endIndex, '}', 29672);
    }

    public AtLabelBean() {
        this.userId = "";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        AppMethodBeat.i(29680);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.startIndex);
        parcel.writeInt(this.endIndex);
        parcel.writeString(this.userId);
        AppMethodBeat.o(29680);
    }
}
