/*
 * Carries the settings for a duet recording and moves them between Android components as a
 * Parcelable. These are a document id, one of five layout codes, a mic flag, the source and local
 * path, size, duration and text details of the original video, and a list of DuetClipData.
 * writeToParcel fixes a field order that the Parcel constructor reads back through its argument
 * list, with readString turning a null string into an empty one and readClipDataList rebuilding
 * each element through DuetClipData.CREATOR. The twelve-argument constructor rejects null for
 * every reference argument. The mask constructor fills in defaults for the arguments whose bits
 * are set, which is how the no-argument constructor builds an empty instance.
 */
package com.alnevia.video.upload.effects.duet;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DuetData implements Parcelable {
    /**
     * These are values for the layout field, but nothing in this class checks that layout holds
     * one of them; the default layout 0 equals LAYOUT_LEFT_MY_RIGHT_ORIGIN.
     */
    public static final int LAYOUT_FULL_MY_INSIDE_ORIGIN = 4;
    public static final int LAYOUT_LEFT_MY_RIGHT_ORIGIN = 0;
    public static final int LAYOUT_LEFT_ORIGIN_RIGHT_MY = 1;
    public static final int LAYOUT_TOP_MY_BOTTOM_ORIGIN = 3;
    public static final int LAYOUT_TOP_ORIGIN_BOTTOM_MY = 2;
    /**
     * The companion holds no state or methods and is created once in the static initializer.
     */
    public static final DuetDataCompanion Companion;
    public static final Parcelable.Creator<DuetData> CREATOR;

    private String docId;

    private int layout;

    private boolean micSwitch;

    private String duetSource;

    private String originLocalPath;

    private int originVideoWidth;

    private int originVideoHeight;

    private int originVideoDuration;

    private String originVideoAuthor;

    private String originVideoEffect;

    private String originVideoMusic;

    /**
     * This is never null: the constructors and setClipDataList reject null, and the Parcel path
     * always builds a new ArrayList.
     */
    private List<DuetClipData> clipDataList;

    static {
        AppMethodBeat.i(37433);
        Companion = new DuetDataCompanion(null);
        // The platform looks up this anonymous creator by the field name CREATOR; newArray gives
        // parcelled arrays their element type.
        CREATOR = new Parcelable.Creator<DuetData>() {
            public DuetData createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new DuetData(parcel);
            }

            public DuetData[] newArray(int size) {
                return new DuetData[size];
            }
        };
        AppMethodBeat.o(37433);
    }

    public DuetData() {
        // Mask 4095 has all twelve low bits set, so every argument is replaced by its default:
        // empty strings, zeros, false and a new ArrayList.
        this(null, 0, false, null, null, 0, 0, 0, null, null, null, null, 4095, null);
    }

    public int describeContents() {
        return 0;
    }

    // Arguments are evaluated left to right, so the fields are read in parcel order.
    public DuetData(Parcel parcel) {
        // checkParcel runs inside the first argument because the delegating this(...) call must be
        // the first statement, so the null check cannot be a separate line before the reads.
        this(readString(checkParcel(parcel)), parcel.readInt(), parcel.readByte() != ((byte) 0), readString(parcel), readString(parcel), parcel.readInt(), parcel.readInt(), parcel.readInt(), readString(parcel), readString(parcel), readString(parcel), readClipDataList(parcel));
        AppMethodBeat.o(37429);
    }

    /**
     * Returns its argument unchanged after the null check, so the check can sit inside an argument
     * expression.
     */
    private static Parcel checkParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    /**
     * Maps a null from the parcel to an empty string so the non-null checks in the twelve-argument
     * constructor pass. A value written by this class is never null, since every string field is
     * checked on the way in.
     */
    private static String readString(Parcel parcel) {
        String string = parcel.readString();
        if (string == null) {
            string = "";
        }
        Intrinsics.checkNotNullExpressionValue(string, "parcel.readString()?:\"\"");
        return string;
    }

    /**
     * Fills a fresh list from the size and elements that writeTypedList wrote, rebuilding each
     * element through DuetClipData.CREATOR.
     */
    private static List<DuetClipData> readClipDataList(Parcel parcel) {
        ArrayList<DuetClipData> arrayList = new ArrayList<>();
        parcel.readTypedList(arrayList, DuetClipData.CREATOR);
        return arrayList;
    }

    /**
     * Stores each argument as given, including the list reference itself; a null reference
     * argument throws before any field is assigned.
     */
    public DuetData(String docId, int layout, boolean micSwitch, String duetSource, String originLocalPath, int originVideoWidth, int originVideoHeight, int originVideoDuration, String originVideoAuthor, String originVideoEffect, String originVideoMusic, List<DuetClipData> clipDataList) {
        Intrinsics.checkNotNullParameter(docId, "docId");
        Intrinsics.checkNotNullParameter(duetSource, "duetSource");
        Intrinsics.checkNotNullParameter(originLocalPath, "originLocalPath");
        Intrinsics.checkNotNullParameter(originVideoAuthor, "originVideoAuthor");
        Intrinsics.checkNotNullParameter(originVideoEffect, "originVideoEffect");
        Intrinsics.checkNotNullParameter(originVideoMusic, "originVideoMusic");
        Intrinsics.checkNotNullParameter(clipDataList, "clipDataList");
        AppMethodBeat.i(37417);
        this.docId = docId;
        this.layout = layout;
        this.micSwitch = micSwitch;
        this.duetSource = duetSource;
        this.originLocalPath = originLocalPath;
        this.originVideoWidth = originVideoWidth;
        this.originVideoHeight = originVideoHeight;
        this.originVideoDuration = originVideoDuration;
        this.originVideoAuthor = originVideoAuthor;
        this.originVideoEffect = originVideoEffect;
        this.originVideoMusic = originVideoMusic;
        this.clipDataList = clipDataList;
        AppMethodBeat.o(37417);
    }

    /**
     * Bit n of mask (1, 2, 4 and so on up to 2048) replaces the nth argument with its default. For
     * example, mask 3 sets docId to an empty string and layout to 0 and keeps the other ten
     * arguments. The marker only keeps this signature distinct and is not read.
     */
    public DuetData(String docId, int layout, boolean micSwitch, String duetSource, String originLocalPath, int originVideoWidth, int originVideoHeight, int originVideoDuration, String originVideoAuthor, String originVideoEffect, String originVideoMusic, List clipDataList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : docId, (mask & 2) != 0 ? 0 : layout, (mask & 4) != 0 ? false : micSwitch, (mask & 8) != 0 ? "" : duetSource, (mask & 16) != 0 ? "" : originLocalPath, (mask & 32) != 0 ? 0 : originVideoWidth, (mask & 64) != 0 ? 0 : originVideoHeight, (mask & 128) != 0 ? 0 : originVideoDuration, (mask & 256) != 0 ? "" : originVideoAuthor, (mask & 512) != 0 ? "" : originVideoEffect, (mask & 1024) != 0 ? "" : originVideoMusic, (mask & 2048) != 0 ? new ArrayList() : clipDataList);
        AppMethodBeat.i(37424);
        AppMethodBeat.o(37424);
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object and
     * written out by writeToParcel.
     */
    public final List<DuetClipData> getClipDataList() {
        return this.clipDataList;
    }

    public final String getDocId() {
        return this.docId;
    }

    public final String getDuetSource() {
        return this.duetSource;
    }

    public final int getLayout() {
        return this.layout;
    }

    public final boolean getMicSwitch() {
        return this.micSwitch;
    }

    public final String getOriginLocalPath() {
        return this.originLocalPath;
    }

    public final String getOriginVideoAuthor() {
        return this.originVideoAuthor;
    }

    public final int getOriginVideoDuration() {
        return this.originVideoDuration;
    }

    public final String getOriginVideoEffect() {
        return this.originVideoEffect;
    }

    public final int getOriginVideoHeight() {
        return this.originVideoHeight;
    }

    public final String getOriginVideoMusic() {
        return this.originVideoMusic;
    }

    public final int getOriginVideoWidth() {
        return this.originVideoWidth;
    }

    public final void setClipDataList(List<DuetClipData> clipDataList) {
        AppMethodBeat.i(37411);
        // Rejecting null keeps clipDataList non-null for writeToParcel and for callers of the
        // getter.
        Intrinsics.checkNotNullParameter(clipDataList, "<set-?>");
        this.clipDataList = clipDataList;
        AppMethodBeat.o(37411);
    }

    public final void setDocId(String docId) {
        AppMethodBeat.i(37344);
        Intrinsics.checkNotNullParameter(docId, "<set-?>");
        this.docId = docId;
        AppMethodBeat.o(37344);
    }

    public final void setDuetSource(String duetSource) {
        AppMethodBeat.i(37362);
        Intrinsics.checkNotNullParameter(duetSource, "<set-?>");
        this.duetSource = duetSource;
        AppMethodBeat.o(37362);
    }

    /**
     * Accepts any int; values outside the LAYOUT_ constants are stored and parcelled unchanged.
     */
    public final void setLayout(int layout) {
        this.layout = layout;
    }

    public final void setMicSwitch(boolean micSwitch) {
        this.micSwitch = micSwitch;
    }

    public final void setOriginLocalPath(String originLocalPath) {
        AppMethodBeat.i(37368);
        Intrinsics.checkNotNullParameter(originLocalPath, "<set-?>");
        this.originLocalPath = originLocalPath;
        AppMethodBeat.o(37368);
    }

    public final void setOriginVideoAuthor(String originVideoAuthor) {
        AppMethodBeat.i(37393);
        Intrinsics.checkNotNullParameter(originVideoAuthor, "<set-?>");
        this.originVideoAuthor = originVideoAuthor;
        AppMethodBeat.o(37393);
    }

    public final void setOriginVideoDuration(int originVideoDuration) {
        this.originVideoDuration = originVideoDuration;
    }

    public final void setOriginVideoEffect(String originVideoEffect) {
        AppMethodBeat.i(37398);
        Intrinsics.checkNotNullParameter(originVideoEffect, "<set-?>");
        this.originVideoEffect = originVideoEffect;
        AppMethodBeat.o(37398);
    }

    public final void setOriginVideoHeight(int originVideoHeight) {
        this.originVideoHeight = originVideoHeight;
    }

    public final void setOriginVideoMusic(String originVideoMusic) {
        AppMethodBeat.i(37404);
        Intrinsics.checkNotNullParameter(originVideoMusic, "<set-?>");
        this.originVideoMusic = originVideoMusic;
        AppMethodBeat.o(37404);
    }

    public final void setOriginVideoWidth(int originVideoWidth) {
        this.originVideoWidth = originVideoWidth;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(37333);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order of writes here is the parcel format: the Parcel constructor reads the same
        // twelve values in the same sequence, so adding, removing or moving a field means changing
        // both.
        parcel.writeString(this.docId);
        parcel.writeInt(this.layout);
        // The boolean goes out as one byte, and the reader treats any nonzero byte as true.
        parcel.writeByte(this.micSwitch ? (byte) 1 : (byte) 0);
        parcel.writeString(this.duetSource);
        parcel.writeString(this.originLocalPath);
        parcel.writeInt(this.originVideoWidth);
        parcel.writeInt(this.originVideoHeight);
        parcel.writeInt(this.originVideoDuration);
        parcel.writeString(this.originVideoAuthor);
        parcel.writeString(this.originVideoEffect);
        parcel.writeString(this.originVideoMusic);
        // Writes the list size and then each element through DuetClipData.writeToParcel;
        // readClipDataList reverses this.
        parcel.writeTypedList(this.clipDataList);
        AppMethodBeat.o(37333);
    }

    /**
     * This is an empty holder with no members beyond its constructor.
     */
    public static final class DuetDataCompanion {
        public DuetDataCompanion(DefaultConstructorMarker marker) {
        }
    }
}
