/*
 * Holds a user's name, id and integer identity, and carries them across a Parcel through the
 * nested Creator, which reads the fields in the order writeToParcel writes them. Equality and
 * hashing compare all three fields by value, and getName and getId return name and userId.
 */
package com.alnevia.comment.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SourceUser implements Parcelable {
    public static final Creator CREATOR;
    public int identity;
    public String name;
    public String userId;

    static {
        AppMethodBeat.i(39931);
        CREATOR = new Creator(null);
        AppMethodBeat.o(39931);
    }

    /**
     * Reached through the static CREATOR field. The marker argument is ignored, and the static
     * initializer passes null.
     */
    public static final class Creator implements android.os.Parcelable.Creator<SourceUser> {
        public Creator(DefaultConstructorMarker marker) {
        }

        @Override
        public final SourceUser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the order writeToParcel writes: name, userId, identity. Either string read
            // as null becomes "", since the constructor rejects null.
            String name = parcel.readString();
            // One empty string serves as the fallback for both name and userId.
            String userId = "";
            if (name == null) {
                name = userId;
            }
            Intrinsics.checkNotNullExpressionValue(name, "parcel.readString() ?: \"\"");
            String readUserId = parcel.readString();
            if (readUserId != null) {
                userId = readUserId;
            }
            Intrinsics.checkNotNullExpressionValue(userId, "parcel.readString() ?: \"\"");
            SourceUser sourceUser = new SourceUser(name, userId, parcel.readInt());
            AppMethodBeat.i(39928);
            AppMethodBeat.o(39928);
            return sourceUser;
        }

        @Override
        public SourceUser[] newArray(int size) {
            return new SourceUser[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(39949);
        if (this != obj) {
            if (obj instanceof SourceUser) {
                SourceUser sourceUser = (SourceUser) obj;
                if (Intrinsics.areEqual(this.name, sourceUser.name) && Intrinsics.areEqual(this.userId, sourceUser.userId) && this.identity == sourceUser.identity) {
                    AppMethodBeat.o(39949);
                    return true;
                }
            }
            AppMethodBeat.o(39949);
            return false;
        }
        AppMethodBeat.o(39949);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(39945);
        String name = this.name;
        int hashCode = (name != null ? name.hashCode() : 0) * 31;
        String userId = this.userId;
        // Example: name "" and userId "" (both hash 0) with identity 7 give (0*31+0)*31+7 = 7.
        hashCode = ((hashCode + (userId != null ? userId.hashCode() : 0)) * 31) + this.identity;
        AppMethodBeat.o(39945);
        return hashCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(39942);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SourceUser(name=").append(this.name).append(", userId=").append(this.userId).append(", identity=").append(this.identity).append(")");
        String result = stringBuilder.toString();
        AppMethodBeat.o(39942);
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(39905);
        // Unlike CommentGifItem, this method throws on a null parcel instead of skipping the
        // writes.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.userId);
        parcel.writeInt(this.identity);
        AppMethodBeat.o(39905);
    }

    /**
     * A null name or userId throws, so each instance built here starts with two non-null strings.
     */
    public SourceUser(String name, String userId, int identity) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(userId, "userId");
        AppMethodBeat.i(39920);
        this.name = name;
        this.userId = userId;
        this.identity = identity;
        AppMethodBeat.o(39920);
    }

    public String getName() { return name; }

    /**
     * Returns userId, not identity.
     */
    public String getId() { return userId; }
}
