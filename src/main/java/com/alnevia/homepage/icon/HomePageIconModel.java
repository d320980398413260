/*
 * Parcelable pair of an IconModel and an integer status, with value equality on both fields. The
 * parcel constructor reads fields in the same order writeToParcel writes them: the icon as a
 * nested Parcelable, then the status int. CREATOR rebuilds instances through that constructor.
 */
package com.alnevia.homepage.icon;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomePageIconModel implements Parcelable {
    public static final Creator CREATOR;
    public IconModel icon;
    public int status;

    static {
        AppMethodBeat.i(41065);
        CREATOR = new Creator(null);
        AppMethodBeat.o(41065);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        AppMethodBeat.i(41087);
        boolean z = false;
        // The same reference returns true at once; otherwise the other object must be a
        // HomePageIconModel with an equal icon (both null counts as equal) and the same status.
        if (this != obj) {
            if (obj instanceof HomePageIconModel) {
                HomePageIconModel homePageIconModel = (HomePageIconModel) obj;
                if (Intrinsics.areEqual(this.icon, homePageIconModel.icon) && this.status == homePageIconModel.status) {
                    z = true;
                }
            }
            AppMethodBeat.o(41087);
            return z;
        }
        AppMethodBeat.o(41087);
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        AppMethodBeat.i(41082);
        IconModel iconModel = this.icon;
        // A null icon hashes as 0; for example, icon hash 2 and status 1 give 2*31+1 = 63.
        int hashCode = this.status + ((iconModel != null ? iconModel.hashCode() : 0) * 31);
        AppMethodBeat.o(41082);
        return hashCode;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return TraceHelper.finishBuilder(TraceHelper.startBuilder(41079, "HomePageIconModel(icon=").append(this.icon).append(", status="), this.status, ")", 41079);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(41035);
        // The order must match the Parcel constructor, icon first and then status, or reading will
        // misalign.
        parcel.writeParcelable(this.icon, flags);
        parcel.writeInt(this.status);
        AppMethodBeat.o(41035);
    }

    public HomePageIconModel() {
        this(null, 0, 3);
    }

    public HomePageIconModel(IconModel iconModel, int status, int mask) {
        // Mask bit 1 sets icon to null and bit 2 sets status to 1; the no-arg constructor passes
        // 3, giving a null icon and status 1.
        status = (mask & 2) != 0 ? 1 : status;
        this.icon = (mask & 1) != 0 ? null : iconModel;
        this.status = status;
        AppMethodBeat.i(41058);
        AppMethodBeat.o(41058);
    }

    public HomePageIconModel(Parcel parcel) {
        // The IconModel class loader is needed to rebuild the nested icon; an icon written as null
        // reads back as null.
        Object readParcelable = parcel.readParcelable(IconModel.class.getClassLoader());
        IconModel iconModel = (IconModel) readParcelable;
        int readInt = parcel.readInt();
        this.icon = iconModel;
        this.status = readInt;
        AppMethodBeat.i(41062);
        AppMethodBeat.o(41062);
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
        }

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            return new HomePageIconModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return new HomePageIconModel[size];
        }
    }
}
