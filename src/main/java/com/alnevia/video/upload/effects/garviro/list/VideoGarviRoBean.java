/*
 * Holds one video-collage template record and carries it between components, either as a
 * Parcelable or through Java serialization. writeToParcel writes the fields in a fixed order, and
 * BeanCreator reads them back in that same order, turning null strings into empty ones. Identity
 * is the integer id alone: equals and hashCode ignore every other field. The getters and setters
 * hand fields in and out directly, without copying.
 */
package com.alnevia.video.upload.effects.garviro.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class VideoGarviRoBean implements Parcelable, Serializable {
    /**
     * Assigned in the static block below; Android looks up this field by name when unparcelling.
     */
    public static final Parcelable.Creator<VideoGarviRoBean> CREATOR;
    private int collageType;
    private String downloadUrl;
    private String icon;
    private int iconType;
    private int id;
    private int imageCount;
    private int imgCount;
    private int imgHeight;
    private int imgWidth;
    private String key;
    private String name;
    private String nameInEn;
    /**
     * Stored as given, and the getter returns that same list, so a caller that modifies it also
     * modifies the bean.
     */
    private List<Integer> statusList;
    /**
     * Declared as HashSet because writeToParcel writes it with writeSerializable and
     * createFromParcel casts it back to HashSet.
     */
    private HashSet<Integer> tag;
    private long templateSize;
    private int textCount;
    private String videoUrl;

    /**
     * createFromParcel must read exactly the sequence writeToParcel writes: id, name, key,
     * nameInEn, imageCount, icon, downloadUrl, videoUrl, templateSize, imgCount, statusList, tag,
     * textCount, imgWidth, imgHeight, iconType, collageType. Adding or reordering a field means
     * changing both sides.
     */
    public static final class BeanCreator implements Parcelable.Creator<VideoGarviRoBean> {
        @Override // android.os.Parcelable.Creator
        @SuppressWarnings("unchecked")
        public VideoGarviRoBean createFromParcel(Parcel parcel) {
            int id = parcel.readInt();
            String name = parcel.readString();
            // Each string field is normalised to "" here, so an unparcelled bean has no null
            // strings even if the sender's bean did.
            if (name == null) {
                name = "";
            }
            String key = parcel.readString();
            if (key == null) {
                key = "";
            }
            String nameInEn = parcel.readString();
            if (nameInEn == null) {
                nameInEn = "";
            }
            int imageCount = parcel.readInt();
            String icon = parcel.readString();
            if (icon == null) {
                icon = "";
            }
            String downloadUrl = parcel.readString();
            if (downloadUrl == null) {
                downloadUrl = "";
            }
            String videoUrl = parcel.readString();
            if (videoUrl == null) {
                videoUrl = "";
            }
            long templateSize = parcel.readLong();
            int imgCount = parcel.readInt();
            ArrayList<Integer> statusList = new ArrayList<>();
            // Read into a fresh ArrayList, so the unparcelled bean never shares a list with the
            // sender's bean.
            parcel.readList(statusList, int.class.getClassLoader());
            // The unchecked cast holds only because writeToParcel wrote a HashSet, or null, for
            // tag.
            HashSet<Integer> tag = (HashSet<Integer>) parcel.readSerializable();
            int textCount = parcel.readInt();
            int imgWidth = parcel.readInt();
            int imgHeight = parcel.readInt();
            int iconType = parcel.readInt();
            int collageType = parcel.readInt();
            // The constructor takes the values in the same order they were read.
            VideoGarviRoBean bean = new VideoGarviRoBean(id, name, key, nameInEn, imageCount, icon,
                    downloadUrl, videoUrl, templateSize, imgCount, statusList, tag, textCount, imgWidth, imgHeight,
                    iconType, collageType);
            AppMethodBeat.o(37137);
            return bean;
        }

        @Override // android.os.Parcelable.Creator
        public VideoGarviRoBean[] newArray(int size) {
            // Required by Parcelable.Creator for arrays; the elements start as null.
            return new VideoGarviRoBean[size];
        }
    }

    static {
        AppMethodBeat.i(37140);
        CREATOR = new BeanCreator();
        AppMethodBeat.o(37140);
    }

    /**
     * Empty strings and zeros, with statusList and tag left null, so code that reads a default
     * bean must handle those two nulls.
     */
    public VideoGarviRoBean() {
        this(0, "", "", "", 0, "", "", "", 0L, 0, null, null, 0, 0, 0, 0, 0);
    }

    public final int getCollageType() {
        return this.collageType;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final int getIconType() {
        return this.iconType;
    }

    public final int getId() {
        return this.id;
    }

    public final int getImageCount() {
        return this.imageCount;
    }

    public final int getImgCount() {
        return this.imgCount;
    }

    public final int getImgHeight() {
        return this.imgHeight;
    }

    public final int getImgWidth() {
        return this.imgWidth;
    }

    /**
     * Sums imgCount and textCount; imageCount is a separate field and is not part of the sum.
     * Example: imgCount 3 and textCount 2 give 5.
     */
    public final int getTotalCount() {
        return this.imgCount + this.textCount;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNameInEn() {
        return this.nameInEn;
    }

    public final List<Integer> getStatusList() {
        return this.statusList;
    }

    public final HashSet<Integer> getTag() {
        return this.tag;
    }

    public final long getTemplateSize() {
        return this.templateSize;
    }

    public final int getTextCount() {
        return this.textCount;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final void setCollageType(int collageType) {
        this.collageType = collageType;
    }

    public final void setDownloadUrl(String downloadUrl) {
        AppMethodBeat.i(37081);
        this.downloadUrl = downloadUrl;
        AppMethodBeat.o(37081);
    }

    public final void setIcon(String icon) {
        AppMethodBeat.i(37073);
        this.icon = icon;
        AppMethodBeat.o(37073);
    }

    public final void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public final void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public final void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public final void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public final void setKey(String key) {
        AppMethodBeat.i(37055);
        this.key = key;
        AppMethodBeat.o(37055);
    }

    public final void setName(String name) {
        AppMethodBeat.i(37045);
        this.name = name;
        AppMethodBeat.o(37045);
    }

    public final void setNameInEn(String nameInEn) {
        AppMethodBeat.i(37061);
        this.nameInEn = nameInEn;
        AppMethodBeat.o(37061);
    }

    public final void setStatusList(List<Integer> statusList) {
        this.statusList = statusList;
    }

    public final void setTag(HashSet<Integer> tag) {
        this.tag = tag;
    }

    public final void setTemplateSize(long templateSize) {
        this.templateSize = templateSize;
    }

    public final void setTextCount(int textCount) {
        this.textCount = textCount;
    }

    public final void setVideoUrl(String videoUrl) {
        AppMethodBeat.i(37084);
        this.videoUrl = videoUrl;
        AppMethodBeat.o(37084);
    }

    @Override // java.lang.Object
    public String toString() {
        // Lists every field in parcel order, including the contents of statusList and tag through
        // their own toString.
        AppMethodBeat.i(37187);
        StringBuilder builder = new StringBuilder("VideoGarviRoBean(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", key=");
        builder.append(this.key);
        builder.append(", nameInEn=");
        builder.append(this.nameInEn);
        builder.append(", imageCount=");
        builder.append(this.imageCount);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", downloadUrl=");
        builder.append(this.downloadUrl);
        builder.append(", videoUrl=");
        builder.append(this.videoUrl);
        builder.append(", templateSize=");
        builder.append(this.templateSize);
        builder.append(", imgCount=");
        builder.append(this.imgCount);
        builder.append(", statusList=");
        builder.append(this.statusList);
        builder.append(", tag=");
        builder.append(this.tag);
        builder.append(", textCount=");
        builder.append(this.textCount);
        builder.append(", imgWidth=");
        builder.append(this.imgWidth);
        builder.append(", imgHeight=");
        builder.append(this.imgHeight);
        builder.append(", iconType=");
        builder.append(this.iconType);
        builder.append(", collageType=");
        builder.append(this.collageType);
        builder.append(")");
        String result = builder.toString();
        AppMethodBeat.o(37187);
        return result;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(37017);
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.key);
        parcel.writeString(this.nameInEn);
        parcel.writeInt(this.imageCount);
        parcel.writeString(this.icon);
        parcel.writeString(this.downloadUrl);
        parcel.writeString(this.videoUrl);
        parcel.writeLong(this.templateSize);
        parcel.writeInt(this.imgCount);
        // Must stay in step with the reads in BeanCreator.createFromParcel.
        parcel.writeList(this.statusList);
        parcel.writeSerializable(this.tag);
        parcel.writeInt(this.textCount);
        parcel.writeInt(this.imgWidth);
        parcel.writeInt(this.imgHeight);
        parcel.writeInt(this.iconType);
        parcel.writeInt(this.collageType);
        AppMethodBeat.o(37017);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Two beans with the same id are equal even when every other field differs, so a HashSet
        // or map keeps only one of them.
        return (obj instanceof VideoGarviRoBean) && this.id == ((VideoGarviRoBean) obj).id;
    }

    @Override // java.lang.Object
    public int hashCode() {
        AppMethodBeat.i(37028);
        // The id itself is the hash, which keeps hashCode consistent with equals.
        int id = this.id;
        AppMethodBeat.o(37028);
        return id;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Stores every argument as given, with no null checks; only the parcel path and the
     * no-argument constructor supply empty strings.
     */
    public VideoGarviRoBean(int id, String name, String key, String nameInEn, int imageCount, String icon,
            String downloadUrl, String videoUrl, long templateSize, int imgCount, List<Integer> statusList,
            HashSet<Integer> tag, int textCount, int imgWidth, int imgHeight, int iconType, int collageType) {
        AppMethodBeat.i(37132);
        this.id = id;
        this.name = name;
        this.key = key;
        this.nameInEn = nameInEn;
        this.imageCount = imageCount;
        this.icon = icon;
        this.downloadUrl = downloadUrl;
        this.videoUrl = videoUrl;
        this.templateSize = templateSize;
        this.imgCount = imgCount;
        this.statusList = statusList;
        this.tag = tag;
        this.textCount = textCount;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.iconType = iconType;
        this.collageType = collageType;
        AppMethodBeat.o(37132);
    }
}
