/*
 * Mutable holder for a location's country, province, city and carrier, with equals, hashCode and
 * toString all built from those four fields in that order. The mask constructor fills masked
 * arguments with "" and rejects null for the rest; the no-argument constructor passes mask 15, so
 * every field starts empty.
 */
package app.location2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class UserLocation {
    public String carrier;
    public String city;
    public String country;
    public String province;

    public UserLocation() {
        this(null, null, null, null, 15);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        AppMethodBeat.i(39296);
        boolean equals;
        // The same reference is equal at once. Another UserLocation is equal when all four fields
        // match, and Intrinsics.areEqual treats two nulls as equal. Any other type, including
        // null, is unequal.
        if (this != obj) {
            if (obj instanceof UserLocation) {
                UserLocation userLocation = (UserLocation) obj;
                equals = Intrinsics.areEqual(this.country, userLocation.country) && Intrinsics.areEqual(this.province, userLocation.province) && Intrinsics.areEqual(this.city, userLocation.city) && Intrinsics.areEqual(this.carrier, userLocation.carrier);
                equal = equals;
            } else {
                equal = false;
            }
        } else {
            equal = true;
        }
        AppMethodBeat.o(39296);
        return equal;
    }

    @Override
    public final int hashCode() {
        AppMethodBeat.i(39291);
        String str = this.country;
        // Computes ((country*31 + province)*31 + city)*31 + carrier, with 0 for a null field,
        // consistent with equals. Example: country "a" (hash 97) with the other three fields null
        // gives 97*31*31*31 = 2889727.
        int i = (str != null ? str.hashCode() : 0) * 31;
        str = this.province;
        int i2 = (i + (str != null ? str.hashCode() : 0)) * 31;
        str = this.city;
        int i3 = (i2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.carrier;
        int i4 = i3 + (str2 != null ? str2.hashCode() : 0);
        AppMethodBeat.o(39291);
        return i4;
    }

    @Override
    public final String toString() {
        AppMethodBeat.i(39287);
        StringBuilder stringBuilder = new StringBuilder("UserLocation(country=");
        stringBuilder.append(this.country);
        stringBuilder.append(", province=");
        stringBuilder.append(this.province);
        stringBuilder.append(", city=");
        stringBuilder.append(this.city);
        stringBuilder.append(", carrier=");
        stringBuilder.append(this.carrier);
        stringBuilder.append(")");
        String stringBuilder2 = stringBuilder.toString();
        AppMethodBeat.o(39287);
        return stringBuilder2;
    }

    /** Bits of {@code mask} mark the arguments that fall back to an empty string. */
    public UserLocation(String country, String province, String city, String carrier, int mask) {
        // Example: mask = 5 (bits 1 and 4) replaces country and city with "" and keeps province and
        // carrier as passed. mask = 15 replaces all four.
        if ((mask & 1) != 0) {
            country = "";
        }
        if ((mask & 2) != 0) {
            province = "";
        }
        if ((mask & 4) != 0) {
            city = "";
        }
        if ((mask & 8) != 0) {
            carrier = "";
        }
        // These checks run after masking, so a null argument gets through only when its mask bit
        // is set; otherwise an exception is thrown before any field is assigned.
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(carrier, "carrier");
        AppMethodBeat.i(39253);
        this.country = country;
        this.province = province;
        this.city = city;
        this.carrier = carrier;
        AppMethodBeat.o(39253);
        AppMethodBeat.i(39258);
        AppMethodBeat.o(39258);
    }
}
