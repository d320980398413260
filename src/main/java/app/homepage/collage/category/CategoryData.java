/*
 * Mutable model of one home category, filled from server JSON by CategoryParser or read back from
 * the local database. It is compared by value, and every field takes part in equals, hashCode and
 * toString. Two entries match only when id, texts, tracking numbers, type and language are all the
 * same. getSafeKey gives an identifier even when the key text is missing.
 */
package app.homepage.collage.category;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryData {
    /**
     * -1 until set, as given by the constructor.
     */
    public int id;
    public String name;
    public String key;
    public String img;
    public String url;
    public int trackPoint;
    public int trackPointVersion;
    public String language;
    /**
     * -1 until set; CategoryParser replaces it with the JSON value, or 0 when the field is
     * missing.
     */
    public int type;

    /**
     * String fields start as empty strings and id and type start at -1. A parse that stops early
     * still leaves an object with no null strings.
     */
    public CategoryData() {
        Intrinsics.checkNotNullParameter("", "name");
        Intrinsics.checkNotNullParameter("", "key");
        Intrinsics.checkNotNullParameter("", "img");
        Intrinsics.checkNotNullParameter("", "url");
        Intrinsics.checkNotNullParameter("", "language");
        AppMethodBeat.i(40552);
        this.id = -1;
        this.name = "";
        this.key = "";
        this.img = "";
        this.url = "";
        this.trackPoint = 0;
        this.trackPointVersion = 0;
        this.type = -1;
        this.language = "";
        AppMethodBeat.o(40552);
    }

    /**
     * Falls back to the id as text when key is null or empty. For example, id 7 with an empty key
     * yields "7", while key "news" yields "news".
     */
    public final String getSafeKey() {
        AppMethodBeat.i(40503);
        String valueOf = TextUtils.isEmpty(this.key) ? String.valueOf(this.id) : this.key;
        AppMethodBeat.o(40503);
        return valueOf;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(40595);
        if (this == obj) {
            AppMethodBeat.o(40595);
            return true;
        } else if (!(obj instanceof CategoryData)) {
            AppMethodBeat.o(40595);
            return false;
        } else {
            CategoryData categoryData = (CategoryData) obj;
            if (this.id != categoryData.id) {
                AppMethodBeat.o(40595);
                return false;
            } else if (!Intrinsics.areEqual(this.name, categoryData.name)) {
                AppMethodBeat.o(40595);
                return false;
            } else if (!Intrinsics.areEqual(this.key, categoryData.key)) {
                AppMethodBeat.o(40595);
                return false;
            } else if (!Intrinsics.areEqual(this.img, categoryData.img)) {
                AppMethodBeat.o(40595);
                return false;
            } else if (!Intrinsics.areEqual(this.url, categoryData.url)) {
                AppMethodBeat.o(40595);
                return false;
            } else if (this.trackPoint != categoryData.trackPoint) {
                AppMethodBeat.o(40595);
                return false;
            } else if (this.trackPointVersion != categoryData.trackPointVersion) {
                AppMethodBeat.o(40595);
                return false;
            } else if (this.type != categoryData.type) {
                AppMethodBeat.o(40595);
                return false;
            } else if (!Intrinsics.areEqual(this.language, categoryData.language)) {
                AppMethodBeat.o(40595);
                return false;
            } else {
                AppMethodBeat.o(40595);
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(40589);
        int i = this.id * 31;
        String name = this.name;
        int i2 = 0;
        int hashCode = (i + (name == null ? 0 : name.hashCode())) * 31;
        String key = this.key;
        int hashCode2 = (hashCode + (key == null ? 0 : key.hashCode())) * 31;
        String img = this.img;
        int hashCode3 = (hashCode2 + (img == null ? 0 : img.hashCode())) * 31;
        String url = this.url;
        if (url != null) {
            i2 = url.hashCode();
        }
        int i3 = (((((hashCode3 + i2) * 31) + this.trackPoint) * 31) + this.trackPointVersion) * 31;
        int i4 = this.type;
        String language = this.language;
        int i6 = 0;
        if (language != null) {
            i6 = language.hashCode();
        }
        int i5 = ((i3 + i4) * 31) + i6;
        AppMethodBeat.o(40589);
        return i5;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(40585);
        StringBuilder builder = new StringBuilder();
        builder.append("CategoryData(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", key=");
        builder.append(this.key);
        builder.append(", img=");
        builder.append(this.img);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", trackPoint=");
        builder.append(this.trackPoint);
        builder.append(", trackPointVersion=");
        builder.append(this.trackPointVersion);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", language=");
        builder.append(this.language);
        builder.append(")");
        String result = builder.toString();
        AppMethodBeat.o(40585);
        return result;
    }
}
