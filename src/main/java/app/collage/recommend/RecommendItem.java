/*
 * A data holder for one recommend entry with field-by-field equals, hashCode and toString. The
 * constructor fills every string with "" and statusList with the shared EmptyList, so a fresh item
 * never holds null. Companion.createDefault builds the placeholder entry used while real data is
 * missing. typeName turns the numeric type into a short label.
 */
package app.collage.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendItem {
    public static final Companion Companion;
    /**
     * ItemOrderComparator compares this id with CollageConfig.ids by its decimal string and also
     * checks it against CollageConfig.sentinelId.
     */
    public int id;
    public String content;
    public String buttonName;
    public String img;
    public int width;
    /**
     * RecommendAdapter divides height by width to size the cell, so the two values together set
     * the aspect ratio.
     */
    public int height;
    /**
     * Types 2, 3, 6, 7 and 100 have labels in typeName. Type -1 marks a placeholder. Type 101 has
     * a badge drawable in the adapter but typeName labels it "others".
     */
    public int type;
    public String url;
    public String key;
    /**
     * RecommendRequest fills this from the app's language setting, not from the JSON, and its
     * database read filters on the same value.
     */
    public String language;
    /**
     * The default EmptyList is immutable, so code must assign a new list rather than add to this
     * one, as parseResponse does.
     */
    public List<Integer> statusList;
    public int imgCount;
    public int imgType;
    public int collageType;

    static {
        AppMethodBeat.i(40544);
        Companion = new Companion(null);
        AppMethodBeat.o(40544);
    }

    public RecommendItem() {
        EmptyList emptyList = EmptyList.INSTANCE;
        Intrinsics.checkNotNullParameter("", "content");
        Intrinsics.checkNotNullParameter("", "buttonName");
        Intrinsics.checkNotNullParameter("", "img");
        Intrinsics.checkNotNullParameter("", "url");
        Intrinsics.checkNotNullParameter("", "key");
        Intrinsics.checkNotNullParameter("", "language");
        Intrinsics.checkNotNullParameter(emptyList, "statusList");
        AppMethodBeat.i(40539);
        this.id = 0;
        this.content = "";
        this.buttonName = "";
        this.img = "";
        this.width = 0;
        this.height = 0;
        this.type = 0;
        this.url = "";
        this.key = "";
        this.language = "";
        this.statusList = (List) emptyList;
        this.imgCount = 0;
        this.imgType = 0;
        this.collageType = 0;
        AppMethodBeat.o(40539);
        AppMethodBeat.i(40542);
        AppMethodBeat.o(40542);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(40599);
        boolean equal;
        if (this != obj) {
            if (obj instanceof RecommendItem) {
                RecommendItem recommendItem = (RecommendItem) obj;
                // All fourteen fields take part. statusList is compared with List.equals, so the
                // default EmptyList equals a parsed but empty ArrayList.
                if (this.id != recommendItem.id || !Intrinsics.areEqual(this.content, recommendItem.content) || !Intrinsics.areEqual(this.buttonName, recommendItem.buttonName) || !Intrinsics.areEqual(this.img, recommendItem.img) || this.width != recommendItem.width || this.height != recommendItem.height || this.type != recommendItem.type || !Intrinsics.areEqual(this.url, recommendItem.url) || !Intrinsics.areEqual(this.key, recommendItem.key) || !Intrinsics.areEqual(this.language, recommendItem.language) || !Intrinsics.areEqual(this.statusList, recommendItem.statusList) || this.imgCount != recommendItem.imgCount || this.imgType != recommendItem.imgType || this.collageType != recommendItem.collageType) {
                    equal = false;
                } else {
                    equal = true;
                }
            } else {
                equal = false;
            }
        } else {
            equal = true;
        }
        AppMethodBeat.o(40599);
        return equal;
    }

    /**
     * For example, type 100 gives "video", while 101 and -1 both give "others".
     */
    public final String typeName() {
        int type = this.type;
        if (type == 2) {
            return "collage";
        }
        if (type == 3) {
            return "music";
        }
        if (type == 6) {
            return "effect";
        }
        if (type == 7) {
            return "filter";
        }
        if (type != 100) {
            return "others";
        }
        return "video";
    }

    @Override
    public String toString() {
        StringBuilder newStringBuilderAppend = TraceHelper.newStringBuilderAppend(40588, "HomeRecommendItem(id=");
        newStringBuilderAppend.append(this.id);
        newStringBuilderAppend.append(", content=");
        newStringBuilderAppend.append(this.content);
        newStringBuilderAppend.append(", buttonName=");
        newStringBuilderAppend.append(this.buttonName);
        newStringBuilderAppend.append(", img=");
        newStringBuilderAppend.append(this.img);
        newStringBuilderAppend.append(", width=");
        newStringBuilderAppend.append(this.width);
        newStringBuilderAppend.append(", height=");
        newStringBuilderAppend.append(this.height);
        newStringBuilderAppend.append(", type=");
        newStringBuilderAppend.append(this.type);
        newStringBuilderAppend.append(", url=");
        newStringBuilderAppend.append(this.url);
        newStringBuilderAppend.append(", key=");
        newStringBuilderAppend.append(this.key);
        newStringBuilderAppend.append(", language=");
        newStringBuilderAppend.append(this.language);
        newStringBuilderAppend.append(", statusList=");
        newStringBuilderAppend.append(this.statusList);
        newStringBuilderAppend.append(", imgCount=");
        newStringBuilderAppend.append(this.imgCount);
        newStringBuilderAppend.append(", imgType=");
        newStringBuilderAppend.append(this.imgType);
        newStringBuilderAppend.append(", collageType=");
        return TraceHelper.appendIntStringBuild(newStringBuilderAppend, this.collageType, ")", 40588);
    }

    @Override
    public int hashCode() {
        int i2;
        int i3;
        AppMethodBeat.i(40594);
        // Each step multiplies by 31 and adds the next field in the same order as equals, so equal
        // items hash equal. A null field adds 0, and int overflow just wraps.
        int i4 = this.id * 31;
        String content = this.content;
        int i5 = 0;
        if (content != null) {
            i2 = content.hashCode();
        } else {
            i2 = 0;
        }
        int i6 = (i4 + i2) * 31;
        String buttonName = this.buttonName;
        if (buttonName != null) {
            i3 = buttonName.hashCode();
        } else {
            i3 = 0;
        }
        int i7 = (i6 + i3) * 31;
        String img = this.img;
        if (img != null) {
            i5 = img.hashCode();
        }
        int i8 = (((((((i7 + i5) * 31) + this.width) * 31) + this.height) * 31) + this.type) * 31;
        String url = this.url;
        int i9 = 0;
        int hashCode = (i8 + (url != null ? url.hashCode() : 0)) * 31;
        String key = this.key;
        int hashCode2 = (hashCode + (key != null ? key.hashCode() : 0)) * 31;
        String language = this.language;
        int hashCode3 = (hashCode2 + (language != null ? language.hashCode() : 0)) * 31;
        List<Integer> list = this.statusList;
        if (list != null) {
            i9 = list.hashCode();
        }
        int i10 = ((((((hashCode3 + i9) * 31) + this.imgCount) * 31) + this.imgType) * 31) + this.collageType;
        AppMethodBeat.o(40594);
        return i10;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Builds a 540x960 item of type -1. The adapter hides every badge for that type, and
         * RecommendRequest.getPlaceholderItems uses this method to fill the grid.
         */
        public final RecommendItem createDefault() {
            AppMethodBeat.i(40427);
            RecommendItem recommendItem = new RecommendItem();
            recommendItem.width = 540;
            recommendItem.height = 960;
            recommendItem.type = -1;
            AppMethodBeat.o(40427);
            return recommendItem;
        }
    }
}
