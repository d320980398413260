/*
 * Reads a collage template, stored as plain or cipher-encoded XML, into a list of Item cells, and
 * lets those cells travel between Android components as Parcelables. Companion.parse walks the XML
 * once with a pull parser and keeps the cell being built in one local variable. A track or
 * mi_caption start tag creates that cell, param and mi_text tags add an alpha source or a TextInfo
 * to it, and the matching end tag appends it to the list. Item and TextInfo each write and read
 * their fields in one fixed order, and their creators must match that order.
 */
package com.alnevia.video.upload.effects.garviro.edit;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Xml;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo;

import app.collage.list.ItemNameComparator;
import app.collage.list.VideoFileCipher;
import app.trace.util.TracedHelpers;
import app.download.task.AppUtils;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import miui.common.log.LogRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

/**
 * Holds no state of its own; its work is in the nested types and the single companion instance.
 */
public final class VideoGarviRoParser {
    /**
     * Created once in the static block at the end of the class; parse is reached through it.
     */
    public static final Companion companion;

    /**
     * One slot of the template. Its equals treats two cells as the same slot by placeholder name,
     * or by video path when the other cell holds a video, and parse relies on this to drop
     * repeated tracks.
     */
    public static final class Item implements Parcelable {
        /**
         * Rebuilds an Item from a Parcel by reading fields in the order writeToParcel writes them.
         */
        public static final Parcelable.Creator<Item> CREATOR;
        public String alphaSource;
        public TextInfo captionInfo;
        public Integer height;
        /**
         * Position in the parsed list, set when parse appends the cell. The short constructors
         * give -1, and parse uses 0 while the cell is still being built.
         */
        public Integer index;
        public String imageUrl;
        public Uri originUri;
        /**
         * The track's source attribute. Caption cells have null here, which is why parse checks
         * captions for duplicates by identity rather than by equals.
         */
        public String placeHolder;
        public TextInfo textInfo;
        public CollageVideoInfo videoCollageInfo;
        public Integer width;

        /** Empties the cell: its picked media, its cropped file and its video. */
        public void reset() {
            originUri = null;
            imageUrl = null;
            // Unlike clearMedia, this leaves the video's state field as it was.
            if (videoCollageInfo != null) {
                videoCollageInfo.clear();
            }
        }

        public static final class ItemCreator implements Parcelable.Creator {
            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "source");
                Class<Integer> integerClass = int.class;
                // readValue returns the boxed Integer, or the null that writeValue stored, so a
                // null index, width or height survives the round trip.
                Integer index = (Integer) parcel.readValue(integerClass.getClassLoader());
                String placeHolder = parcel.readString();
                String imageUrl = parcel.readString();
                Uri originUri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
                Integer width = (Integer) parcel.readValue(integerClass.getClassLoader());
                Integer height = (Integer) parcel.readValue(integerClass.getClassLoader());
                String alphaSource = parcel.readString();
                TextInfo textInfo = (TextInfo) parcel.readParcelable(TextInfo.class.getClassLoader());
                TextInfo captionInfo = (TextInfo) parcel.readParcelable(TextInfo.class.getClassLoader());
                CollageVideoInfo videoCollageInfo = (CollageVideoInfo) parcel.readParcelable(CollageVideoInfo.class.getClassLoader());
                // The reads above follow writeToParcel field for field. A new field must be added
                // at the same place in both methods, or every later field is read from the wrong
                // bytes.
                Item item = new Item(index, placeHolder, imageUrl, originUri, width, height, alphaSource, textInfo, captionInfo, videoCollageInfo);
                AppMethodBeat.i(36294);
                AppMethodBeat.o(36294);
                return item;
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int size) {
                return new Item[size];
            }
        }

        static {
            AppMethodBeat.i(36301);
            CREATOR = new ItemCreator();
            AppMethodBeat.o(36301);
        }

        public Item() {
            // Empty cell: index -1, empty placeholder and alpha source, size 0 by 0, and no media,
            // text or video.
            this(-1, "", null, null, 0, 0, "", null, null, null);
            AppMethodBeat.i(36290);
            AppMethodBeat.o(36290);
        }

        public Item(Uri uri, String url, Integer width, Integer height) {
            // Cell for picked media alone, with an empty placeholder and no text or video. Its
            // index stays -1 until something sets it.
            this(-1, "", url, uri, width, height, "", null, null, null);
            AppMethodBeat.i(36298);
            AppMethodBeat.o(36298);
        }

        public Item(Integer index, String placeHolder, String imageUrl, Uri uri, Integer width, Integer height, String alphaSource, TextInfo textInfo, TextInfo captionInfo, CollageVideoInfo videoCollageInfo) {
            this.index = index;
            this.placeHolder = placeHolder;
            this.imageUrl = imageUrl;
            this.originUri = uri;
            this.width = width;
            this.height = height;
            this.alphaSource = alphaSource;
            this.textInfo = textInfo;
            this.captionInfo = captionInfo;
            this.videoCollageInfo = videoCollageInfo;
        }

        /**
         * Does what reset does and also sets the video's state to 0. Both null checks guard the
         * same field, so a cell without video only loses its uri and url.
         */
        public final void clearMedia() {
            AppMethodBeat.i(36210);
            this.originUri = null;
            this.imageUrl = null;
            CollageVideoInfo collageVideoInfo = this.videoCollageInfo;
            if (collageVideoInfo != null) {
                collageVideoInfo.clear();
            }
            CollageVideoInfo collageVideoInfo2 = this.videoCollageInfo;
            if (collageVideoInfo2 != null) {
                collageVideoInfo2.state = 0;
            }
            AppMethodBeat.o(36210);
        }

        /** A cell that holds a video (its videoCollageInfo) rather than an image. */
        public final boolean isVideo() {
            return hasVideoCollageInfo();
        }

        public final boolean hasVideoCollageInfo() {
            return this.videoCollageInfo != null;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Returns true in three cases: the same object; the other cell has no video and the
         * placeholders are equal, with null equal to null; or the other cell has a video and both
         * video paths are equal, where a missing video on this side counts as a null path. For
         * example, two track cells with source "a" but different sizes are equal.
         */
        public boolean equals(Object other) {
            AppMethodBeat.i(36217);
            boolean result = false;
            if (!(other == null || !(other instanceof Item))) {
                Item item = (Item) other;
                // Item extends Object, so super.equals here is the identity check.
                if (super.equals(other) || (!item.hasVideoCollageInfo() && Intrinsics.areEqual(item.placeHolder, this.placeHolder))) {
                    result = true;
                } else {
                    if (item.hasVideoCollageInfo()) {
                        CollageVideoInfo collageVideoInfo = item.videoCollageInfo;
                        String otherPath = collageVideoInfo != null ? collageVideoInfo.videoPath : null;
                        CollageVideoInfo collageVideoInfo2 = this.videoCollageInfo;
                        if (Intrinsics.areEqual(otherPath, collageVideoInfo2 != null ? collageVideoInfo2.videoPath : null)) {
                            result = true;
                        }
                    }
                }
            }
            AppMethodBeat.o(36217);
            return result;
        }

        /**
         * Folds every field with the usual 31 multiplier, counting a null as 0. The video's hash
         * is added last, without a final multiply.
         */
        public int hashCode() {
            AppMethodBeat.i(36334);
            int videoHash = 0;
            Integer index = this.index;
            int hashCode = (index != null ? index.hashCode() : 0) * 31;
            String placeHolder = this.placeHolder;
            hashCode = (hashCode + (placeHolder != null ? placeHolder.hashCode() : 0)) * 31;
            String imageUrl = this.imageUrl;
            hashCode = (hashCode + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
            Uri originUri = this.originUri;
            hashCode = (hashCode + (originUri != null ? originUri.hashCode() : 0)) * 31;
            Integer width = this.width;
            hashCode = (hashCode + (width != null ? width.hashCode() : 0)) * 31;
            Integer height = this.height;
            hashCode = (hashCode + (height != null ? height.hashCode() : 0)) * 31;
            String alphaSource = this.alphaSource;
            hashCode = (hashCode + (alphaSource != null ? alphaSource.hashCode() : 0)) * 31;
            TextInfo textInfo = this.textInfo;
            hashCode = (hashCode + (textInfo != null ? textInfo.hashCode() : 0)) * 31;
            TextInfo captionInfo = this.captionInfo;
            hashCode = (hashCode + (captionInfo != null ? captionInfo.hashCode() : 0)) * 31;
            CollageVideoInfo collageVideoInfo = this.videoCollageInfo;
            if (collageVideoInfo != null) {
                videoHash = collageVideoInfo.hashCode();
            }
            int result = hashCode + videoHash;
            AppMethodBeat.o(36334);
            return result;
        }

        public String toString() {
            StringBuilder builder = TracedHelpers.create(36332, "Item(mIndex=");
            builder.append(this.index);
            builder.append(", mPlaceHolder=");
            builder.append(this.placeHolder);
            builder.append(", mImageUrl=");
            builder.append(this.imageUrl);
            builder.append(", mOriginUri=");
            builder.append(this.originUri);
            builder.append(", mWidth=");
            builder.append(this.width);
            builder.append(", mHeight=");
            builder.append(this.height);
            builder.append(", mAlphaSource=");
            builder.append(this.alphaSource);
            builder.append(", mTextInfo=");
            builder.append(this.textInfo);
            builder.append(", mCaptionInfo=");
            builder.append(this.captionInfo);
            builder.append(", mVideoCollageInfo=");
            builder.append(this.videoCollageInfo);
            builder.append(')');
            String sb = builder.toString();
            AppMethodBeat.o(36332);
            return sb;
        }

        /**
         * The order here is the wire format: index, placeholder, url, uri, width, height, alpha
         * source, text, caption, video. writeValue keeps a null Integer apart from a number.
         */
        public void writeToParcel(Parcel dest, int flags) {
            AppMethodBeat.i(36224);
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeValue(this.index);
            dest.writeString(this.placeHolder);
            dest.writeString(this.imageUrl);
            dest.writeParcelable(this.originUri, 0);
            dest.writeValue(this.width);
            dest.writeValue(this.height);
            dest.writeString(this.alphaSource);
            dest.writeParcelable(this.textInfo, 0);
            dest.writeParcelable(this.captionInfo, 0);
            dest.writeParcelable(this.videoCollageInfo, 0);
            AppMethodBeat.o(36224);
        }
    }

    /**
     * Styling and timing for one text or caption overlay. Parse fills it like this: position 1
     * middle, 2 left, 3 right; weight 1 thin, 2 bold; textAlign a bit set of left 1, right 2, top
     * 4, bottom 8. inPoint and duration are the attribute values times 1000.
     */
    public static final class TextInfo implements Parcelable {
        public static final TextInfoCreator CREATOR;
        public String color;
        /**
         * Set only for captions: 101 for the first caption tag in a parsed file, then 102 and so
         * on. It is 0 for mi_text.
         */
        public int captionId;
        public long duration;
        public String font;
        public long inPoint;
        public String note;
        public int position;
        public int size;
        public String source;
        public int textAlign;
        public int weight;
        public int xOffset;
        public int yOffset;

        public static final class TextInfoCreator implements Parcelable.Creator {
            public TextInfoCreator(DefaultConstructorMarker marker) {
            }

            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String source = parcel.readString();
                String color = parcel.readString();
                String font = parcel.readString();
                int size = parcel.readInt();
                String note = parcel.readString();
                int position = parcel.readInt();
                int weight = parcel.readInt();
                int textAlign = parcel.readInt();
                int xOffset = parcel.readInt();
                int yOffset = parcel.readInt();
                long inPoint = parcel.readLong();
                long duration = parcel.readLong();
                int captionId = parcel.readInt();
                // Reads in writeToParcel's order. A mismatch would shift every later field, and
                // the longs would be read from the wrong bytes.
                TextInfo textInfo = new TextInfo(source, color, font, size, note, position, weight, textAlign, xOffset, yOffset, inPoint, duration, captionId);
                AppMethodBeat.i(36635);
                AppMethodBeat.o(36635);
                return textInfo;
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int size) {
                return new TextInfo[size];
            }
        }

        static {
            AppMethodBeat.i(36637);
            CREATOR = new TextInfoCreator(null);
            AppMethodBeat.o(36637);
        }

        public TextInfo(String source, String color, String font, int size, String note, int position, int weight, int textAlign, int xOffset, int yOffset, long inPoint, long duration, int captionId) {
            this.source = source;
            this.color = color;
            this.font = font;
            this.size = size;
            this.note = note;
            this.position = position;
            this.weight = weight;
            this.textAlign = textAlign;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.inPoint = inPoint;
            this.duration = duration;
            this.captionId = captionId;
        }

        // The mask's bits select the default value for the matching argument
        public TextInfo(String source, String color, String font, int size, String note, int position, int weight, int textAlign, int xOffset, int yOffset, long inPoint, long duration, int captionId, int mask) {
            // With the mask 8160 that parse passes, bits 32 through 4096 are set. So position and
            // weight become 1, and textAlign, both offsets, both times and captionId become 0. Bit
            // 8 is clear, so size keeps the 12 passed in. source, color, font and note are null
            // whatever is passed, and parse assigns them afterwards.
            this(null, null, null, (mask & 8) != 0 ? 12 : size, null, (mask & 32) != 0 ? 1 : position, (mask & 64) != 0 ? 1 : weight, (mask & 128) != 0 ? 0 : textAlign, (mask & 256) != 0 ? 0 : xOffset, (mask & 512) != 0 ? 0 : yOffset, (mask & 1024) != 0 ? 0L : inPoint, (mask & 2048) != 0 ? 0L : duration, (mask & 4096) != 0 ? 0 : captionId);
            AppMethodBeat.i(36631);
            AppMethodBeat.o(36631);
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Value equality over all thirteen fields, in the constructor's order. Strings are
         * compared so that null equals null.
         */
        public boolean equals(Object other) {
            AppMethodBeat.i(36694);
            if (this == other) {
                AppMethodBeat.o(36694);
                return true;
            } else if (!(other instanceof TextInfo)) {
                AppMethodBeat.o(36694);
                return false;
            } else {
                TextInfo textInfo = (TextInfo) other;
                if (!Intrinsics.areEqual(this.source, textInfo.source)) {
                    AppMethodBeat.o(36694);
                    return false;
                } else if (!Intrinsics.areEqual(this.color, textInfo.color)) {
                    AppMethodBeat.o(36694);
                    return false;
                } else if (!Intrinsics.areEqual(this.font, textInfo.font)) {
                    AppMethodBeat.o(36694);
                    return false;
                } else if (this.size != textInfo.size) {
                    AppMethodBeat.o(36694);
                    return false;
                } else if (!Intrinsics.areEqual(this.note, textInfo.note)) {
                    AppMethodBeat.o(36694);
                    return false;
                } else if (this.position != textInfo.position) {
                    AppMethodBeat.o(36694);
                    return false;
                } else if (this.weight != textInfo.weight) {
                    AppMethodBeat.o(36694);
                    return false;
                } else if (this.textAlign != textInfo.textAlign) {
                    AppMethodBeat.o(36694);
                    return false;
                } else if (this.xOffset != textInfo.xOffset) {
                    AppMethodBeat.o(36694);
                    return false;
                } else if (this.yOffset != textInfo.yOffset) {
                    AppMethodBeat.o(36694);
                    return false;
                } else if (this.inPoint != textInfo.inPoint) {
                    AppMethodBeat.o(36694);
                    return false;
                } else if (this.duration != textInfo.duration) {
                    AppMethodBeat.o(36694);
                    return false;
                } else if (this.captionId != textInfo.captionId) {
                    AppMethodBeat.o(36694);
                    return false;
                } else {
                    AppMethodBeat.o(36694);
                    return true;
                }
            }
        }

        public int hashCode() {
            AppMethodBeat.i(36688);
            String source = this.source;
            int hashCode = (source != null ? source.hashCode() : 0) * 31;
            String color = this.color;
            hashCode = (hashCode + (color != null ? color.hashCode() : 0)) * 31;
            String font = this.font;
            hashCode = ((hashCode + (font != null ? font.hashCode() : 0)) * 31 + this.size) * 31;
            String note = this.note;
            // Long.hashCode folds the high and low 32 bits, so the two long timings join the int
            // fold like the other fields.
            int result = ((((((((hashCode + (note != null ? note.hashCode() : 0)) * 31 + this.position) * 31 + this.weight) * 31 + this.textAlign) * 31 + this.xOffset) * 31 + this.yOffset) * 31 + Long.hashCode(this.inPoint)) * 31 + Long.hashCode(this.duration)) * 31 + this.captionId;
            AppMethodBeat.o(36688);
            return result;
        }

        public String toString() {
            StringBuilder sb = TracedHelpers.create(36684, "TextInfo(source=");
            sb.append(this.source);
            sb.append(", color=");
            sb.append(this.color);
            sb.append(", font=");
            sb.append(this.font);
            sb.append(", size=");
            sb.append(this.size);
            sb.append(", note=");
            sb.append(this.note);
            sb.append(", position=");
            sb.append(this.position);
            sb.append(", weight=");
            sb.append(this.weight);
            sb.append(", textAlign=");
            sb.append(this.textAlign);
            sb.append(", xOffset=");
            sb.append(this.xOffset);
            sb.append(", yOffset=");
            sb.append(this.yOffset);
            sb.append(", inPoint=");
            sb.append(this.inPoint);
            sb.append(", duration=");
            sb.append(this.duration);
            sb.append(", captionId=");
            return TracedHelpers.finish(sb, this.captionId, ")", 36684);
        }

        /**
         * Wire order: source, color, font, size, note, position, weight, textAlign, the two
         * offsets, inPoint, duration, captionId. Strings may be null; ints and longs are written
         * as primitives.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            AppMethodBeat.i(36544);
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeString(this.source);
            parcel.writeString(this.color);
            parcel.writeString(this.font);
            parcel.writeInt(this.size);
            parcel.writeString(this.note);
            parcel.writeInt(this.position);
            parcel.writeInt(this.weight);
            parcel.writeInt(this.textAlign);
            parcel.writeInt(this.xOffset);
            parcel.writeInt(this.yOffset);
            parcel.writeLong(this.inPoint);
            parcel.writeLong(this.duration);
            parcel.writeInt(this.captionId);
            AppMethodBeat.o(36544);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Caption cells all have a null placeholder and no video, so equals would call any two of
         * them equal, and list.contains would reject every caption after the first. This loop
         * matches only the same object.
         */
        private static boolean containsSame(List<Item> list, Item item) {
            for (Item existing : list) {
                if (existing == item) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns an empty list for an empty path or a file that does not exist. Otherwise it
         * returns the cells built from the XML, in document order, or sorted when the mi_picture
         * tag asks for it. Pull-parser errors, and a track size that is missing or not numeric,
         * leave as exceptions.
         */
        public final List<Item> parse(String path) throws Exception {
            List<Item> list;
            AppMethodBeat.i(36150);
            Intrinsics.checkNotNullParameter(path, "file");
            if (path.length() == 0) {
                // EmptyList is Kotlin's shared read-only empty list, so a caller must not add to
                // the result in this case.
                list = (List) EmptyList.INSTANCE;
            } else {
                File file = new File(path);
                AppMethodBeat.i(36157);
                Intrinsics.checkNotNullParameter(file, "file");
                if (!file.exists()) {
                    list = (List) EmptyList.INSTANCE;
                    AppMethodBeat.o(36157);
                } else {
                    List<Item> arrayList = new ArrayList<>();
                    VideoFileCipher.Companion videoFileCipher = VideoFileCipher.Companion;
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                    Objects.requireNonNull(videoFileCipher);
                    AppMethodBeat.i(36416);
                    Intrinsics.checkNotNullParameter(absolutePath, "filePath");
                    XmlPullParser newPullParser = Xml.newPullParser();
                    InputStream templateStream = null;
                    try {
                        // When hasXmlHeader reports true, the file is read as it is; otherwise the
                        // stream comes from decryptStream. Both branches decode the bytes as
                        // UTF-8.
                        if (videoFileCipher.hasXmlHeader(absolutePath)) {
                            templateStream = new FileInputStream(new File(absolutePath));
                            newPullParser.setInput(templateStream, "utf-8");
                        } else {
                            templateStream = videoFileCipher.decryptStream(absolutePath);
                            newPullParser.setInput(templateStream, "utf-8");
                        }
                    } catch (Exception e) {
                        // A failure while opening or decrypting is only logged, and parsing
                        // carries on with the parser as it stands.
                        LogRecorder.e(6, "FileCipherWrapper", "getXmlParser", e);
                    }
                    Intrinsics.checkNotNullExpressionValue(newPullParser, "parser");
                    AppMethodBeat.o(36416);
                    int eventType = newPullParser.getEventType();
                    // Caption ids are handed out from this counter in document order.
                    int nextCaptionId = 101;
                    // The cell being built. It stays set after being appended, until the next
                    // track or caption start tag replaces it, so mi_text and param tags that
                    // follow an end tag still change the last cell.
                    Item item = null;
                    // Set by the mi_picture tag and acted on only after the whole file is read.
                    boolean sortItems = false;
                    // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
                    while (eventType != 1) {
                        if (eventType != 2) {
                            if (eventType == 3 && (Intrinsics.areEqual("track", newPullParser.getName()) || Intrinsics.areEqual("mi_caption", newPullParser.getName()))) {
                                // item is not cleared after being added, so contains (identity for
                                // captions) also stops a later end tag from adding the same slot
                                // twice. A filtered track
                                // leaves item null, so its end tag adds nothing. index is the list
                                // size at insertion: 0, 1, 2 and so on.
                                if (!(item == null || (item.captionInfo != null ? containsSame(arrayList, item) : arrayList.contains(item)))) {
                                    item.index = Integer.valueOf(arrayList.size());
                                    arrayList.add(item);
                                }
                            }
                        } else if (Intrinsics.areEqual("storyboard", newPullParser.getName())) {
                            // Each storyboard start tag drops every cell collected so far, so only
                            // cells after the last storyboard tag are returned.
                            arrayList = new ArrayList<>();
                        } else if (Intrinsics.areEqual("track", newPullParser.getName())) {
                            String sourceValue = newPullParser.getAttributeValue(null, "source");
                            String widthValue = newPullParser.getAttributeValue(null, "width");
                            Intrinsics.checkNotNullExpressionValue(widthValue, "parser.getAttributeValue(null, \"width\")");
                            // A track without a width or height, or with a value that is not an
                            // integer, throws here and ends the whole parse.
                            int width = Integer.parseInt(widthValue);
                            String heightValue = newPullParser.getAttributeValue(null, "height");
                            Intrinsics.checkNotNullExpressionValue(heightValue, "parser.getAttributeValue(null, \"height\")");
                            int height = Integer.parseInt(heightValue);
                            // A track without a source, or whose source starts with either prefix,
                            // gets no cell. Setting item to null makes its end tag, and any
                            // mi_text or param inside it, change nothing.
                            if (sourceValue != null && (!StringsKt.startsWith(sourceValue, "ssss_", false) && !StringsKt.startsWith(sourceValue, "tttt_", false))) {
                                // Index 0 is temporary; the end tag replaces it with the list
                                // position.
                                item = new Item(0, sourceValue, null, null, Integer.valueOf(width), Integer.valueOf(height), "", null, null, null);
                            } else {
                                item = null;
                            }
                        } else if (Intrinsics.areEqual("param", newPullParser.getName())) {
                            // Only the alphaChannelSource param is read. A missing or empty value
                            // keeps the empty-string alpha source set when the cell was made.
                            if (TextUtils.equals(newPullParser.getAttributeValue(null, "name"), "alphaChannelSource")) {
                                String alphaValue = newPullParser.getAttributeValue(null, "value");
                                if (!TextUtils.isEmpty(alphaValue) && item != null) {
                                    item.alphaSource = alphaValue;
                                }
                            }
                        } else if (Intrinsics.areEqual("mi_text", newPullParser.getName())) {
                            // A fresh TextInfo is made for each mi_text tag, so a second one in
                            // the same track replaces the first. Its size stays 12 when the
                            // attribute is missing or not an integer.
                            TextInfo textInfo = new TextInfo(null, null, null, 12, null, 0, 0, 0, 0, 0, 0L, 0L, 0, 8160);
                            textInfo.source = newPullParser.getAttributeValue(null, "source");
                            textInfo.color = newPullParser.getAttributeValue(null, "color");
                            String sizeValue = newPullParser.getAttributeValue(null, "size");
                            if (sizeValue != null) {
                                Integer size = StringsKt.toIntOrNull(sizeValue);
                                if (size != null) {
                                    textInfo.size = size.intValue();
                                }
                            }
                            textInfo.font = newPullParser.getAttributeValue(null, "font");
                            if (item != null) {
                                // Attached before note, position and weight are read. The later
                                // writes go to the same object, so the cell still sees them.
                                item.textInfo = textInfo;
                            }
                            textInfo.note = newPullParser.getAttributeValue(null, "note");
                            String positionValue = newPullParser.getAttributeValue(null, "position");
                            boolean weightEmpty = true;
                            if (positionValue != null && positionValue.length() != 0) {
                                // The hash comparisons only narrow the choice, and equals decides.
                                // Any other value keeps the position of 1 from the mask default.
                                int hashCode = positionValue.hashCode();
                                if (hashCode != -1074341483) {
                                    if (hashCode != 3317767) {
                                        if (hashCode == 108511772 && positionValue.equals("right")) {
                                            textInfo.position = 3;
                                        }
                                    } else if (positionValue.equals("left")) {
                                        textInfo.position = 2;
                                    }
                                } else if (positionValue.equals("middle")) {
                                    textInfo.position = 1;
                                }
                            }
                            String weightValue = newPullParser.getAttributeValue(null, "weight");
                            if (weightValue != null && weightValue.length() != 0) {
                                weightEmpty = false;
                            }
                            // Only "bold" changes the weight to 2. "thin" sets 1, and any other
                            // value keeps the default of 1.
                            if (!weightEmpty && weightValue != null) {
                                int weightHash = weightValue.hashCode();
                                if (weightHash != 3029637) {
                                    if (weightHash == 3559065 && weightValue.equals("thin")) {
                                        textInfo.weight = 1;
                                    }
                                } else if (weightValue.equals("bold")) {
                                    textInfo.weight = 2;
                                }
                            }
                        } else if (Intrinsics.areEqual("mi_caption", newPullParser.getName())) {
                            // A caption cell has a null placeholder and a size of 0 by 0; only its
                            // captionInfo carries data.
                            item = new Item(0, null, null, null, 0, 0, "", null, null, null);
                            TextInfo captionInfo = new TextInfo(null, null, null, 12, null, 0, 0, 0, 0, 0, 0L, 0L, 0, 8160);
                            captionInfo.source = newPullParser.getAttributeValue(null, "source");
                            captionInfo.color = newPullParser.getAttributeValue(null, "color");
                            String sizeValue = newPullParser.getAttributeValue(null, "size");
                            if (sizeValue != null) {
                                Integer size = StringsKt.toIntOrNull(sizeValue);
                                if (size != null) {
                                    captionInfo.size = size.intValue();
                                }
                            }
                            captionInfo.font = newPullParser.getAttributeValue(null, "font");
                            captionInfo.note = newPullParser.getAttributeValue(null, "note");
                            String alignValue = newPullParser.getAttributeValue(null, "align");
                            if (alignValue != null) {
                                int align = 0;
                                // Parts are split on '|' and their bits are OR-ed together. For
                                // example, "bottom|left" gives 8 | 1 = 9. Unknown parts add
                                // nothing, so an align with no known part gives 0.
                                for (String alignPart : StringsKt.split(alignValue, new String[]{"|"}, false, 0)) {
                                    switch (alignPart.hashCode()) {
                                        case -1383228885:
                                            if (alignPart.equals("bottom")) {
                                                align |= 8;
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 115029:
                                            if (alignPart.equals("top")) {
                                                align |= 4;
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 3317767:
                                            if (alignPart.equals("left")) {
                                                align |= 1;
                                                break;
                                            } else {
                                                break;
                                            }
                                        case 108511772:
                                            if (alignPart.equals("right")) {
                                                align |= 2;
                                                break;
                                            } else {
                                                break;
                                            }
                                    }
                                }
                                captionInfo.textAlign = align;
                            }
                            String offsetXValue = newPullParser.getAttributeValue(null, "offsetX");
                            if (offsetXValue != null) {
                                // An offset that is missing or not an integer stays 0; the same
                                // holds for offsetY below.
                                Integer offsetX = StringsKt.toIntOrNull(offsetXValue);
                                if (offsetX != null) {
                                    captionInfo.xOffset = offsetX.intValue();
                                }
                            }
                            String offsetYValue = newPullParser.getAttributeValue(null, "offsetY");
                            if (offsetYValue != null) {
                                Integer offsetY = StringsKt.toIntOrNull(offsetYValue);
                                if (offsetY != null) {
                                    captionInfo.yOffset = offsetY.intValue();
                                }
                            }
                            String inPointValue = newPullParser.getAttributeValue(null, "inPoint");
                            if (inPointValue != null) {
                                Long inPoint = StringsKt.toLongOrNull(inPointValue);
                                if (inPoint != null) {
                                    // For example, inPoint="2" is stored as 2000. A missing or
                                    // non-numeric value leaves 0, and duration below follows the
                                    // same rule.
                                    captionInfo.inPoint = inPoint.longValue() * 1000;
                                }
                            }
                            String durationValue = newPullParser.getAttributeValue(null, "duration");
                            if (durationValue != null) {
                                Long duration = StringsKt.toLongOrNull(durationValue);
                                if (duration != null) {
                                    captionInfo.duration = duration.longValue() * 1000;
                                }
                            }
                            captionInfo.captionId = nextCaptionId;
                            item.captionInfo = captionInfo;
                            // The counter advances for every caption tag, including ones later
                            // dropped by a storyboard reset, so the returned captions need not
                            // start at 101.
                            nextCaptionId++;
                        } else if (Intrinsics.areEqual("mi_picture", newPullParser.getName())) {
                            String sortValue = newPullParser.getAttributeValue(null, "sort");
                            // Only the exact value "1" turns sorting on, and once on it stays on
                            // for the rest of the file.
                            if (sortValue != null && sortValue.equals("1")) {
                                sortItems = true;
                            }
                        }
                        // Advances to the next event; the loop ends at END_DOCUMENT.
                        eventType = newPullParser.next();
                    }
                    // Closes whichever stream was opened, plain or decrypted.
                    if (templateStream != null) {
                        templateStream.close();
                    }
                    // Sorting runs after every index was set, so the index values keep document
                    // order while list positions follow ItemNameComparator. A list of one cell is
                    // left as it is.
                    if (sortItems && arrayList.size() > 1) {
                        kotlin.collections.CollectionsKt.sortWith(arrayList, new ItemNameComparator<>());
                    }
                    list = arrayList;
                    AppMethodBeat.o(36157);
                }
            }
            AppMethodBeat.o(36150);
            return list;
        }
    }

    static {
        AppMethodBeat.i(36420);
        // The companion is created once, when the class is loaded.
        companion = new Companion(null);
        AppMethodBeat.o(36420);
    }
}
