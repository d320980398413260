/*
 * Holds the data a news detail screen shows and carries it between Android components as a
 * Parcelable. An instance is built in one of two ways: fromFlowItem copies fields from a
 * ZalsaViaItem feed entry, and the Parcel constructor reads back what writeToParcel wrote. CREATOR
 * hands that constructor to the framework, for example when an Intent extra is read with
 * getParcelableExtra. The fields are public and mutable, so the detail activity fills in docId and
 * contentType and flips isLiked directly. writeToParcel and the Parcel constructor must keep one
 * shared field order.
 */
package com.mi.globalTrendNews.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsDetailItem implements Parcelable {
    /**
     * The detail activity fills this from its newsId extra when it arrives empty.
     */
    public String docId;
    public String url;
    public int playType;
    public String playUrl;
    public String shareUrl;
    public String source;
    public String sourceId;
    public String sourceIcon;
    /**
     * likes and isLiked together drive the like counter and the like button background on the
     * detail screen.
     */
    public int likes;
    public int views;
    /**
     * The detail activity flips this on each like tap and copies it back to the feed item when one
     * exists.
     */
    public boolean isLiked;
    public String title;
    public String img;
    /**
     * The detail activity checks the configured view-source id strings for this value to decide
     * whether to show the view-source link.
     */
    public String cpId;
    public float gifRatio;
    /**
     * When empty, the detail activity sets this to "altas", "gif" or "video" according to its news
     * type.
     */
    public String contentType;

    /**
     * When no feed item is present, the detail activity derives the tracking type from this flag.
     */
    public int itemFlag;
    public String videoTags;
    public String videoTagKeys;
    public String userId;
    public String extraInfo;
    public int extraNumber;
    public int extraCount;
    public boolean extraFlag;
    public String videoTagType;
    public String spacialName;

    public boolean topping;
    public String seriesTitle;
    public String episode;


    public int newsType;
    public int extraIndex;
    public int extraType;
    public String extraLabel;
    public String extraData;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCpId() {
        return cpId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Returns null for null input, and bindDetail returns early on null. img and contentType are
     * read through getters; the other values are copied straight from public fields. Any field not
     * assigned here keeps its Java default (0, false or null).
     */
    public static NewsDetailItem fromFlowItem(ZalsaViaItem zalsaViaItem){
        if(zalsaViaItem == null) return null;
        NewsDetailItem me = new NewsDetailItem();
        me.docId = zalsaViaItem.docId;
        me.url = zalsaViaItem.url;
        me.playType = zalsaViaItem.playType;
        me.playUrl = zalsaViaItem.playUrl;
        me.shareUrl = zalsaViaItem.shareUrl;
        me.source = zalsaViaItem.source;
        me.sourceId = zalsaViaItem.sourceId;
        me.sourceIcon = zalsaViaItem.sourceIcon;
        me.itemFlag = zalsaViaItem.itemFlag;
        me.likes = zalsaViaItem.likes;
        me.isLiked = zalsaViaItem.isLiked;
        me.title = zalsaViaItem.title;
        me.cpId = zalsaViaItem.cpId;
        me.img = zalsaViaItem.getImg();
        me.contentType = zalsaViaItem.getContentType();
        me.views = zalsaViaItem.views;
        me.newsType = zalsaViaItem.newsType;
        me.videoTags = zalsaViaItem.videoTags;
        me.videoTagKeys = zalsaViaItem.videoTagKeys;
        me.userId = zalsaViaItem.userId;

        me.extraNumber = zalsaViaItem.extraNumber;
        me.extraCount = zalsaViaItem.extraCount;
        me.extraFlag = zalsaViaItem.extraFlag;
        me.extraInfo = zalsaViaItem.extraInfo;

        me.extraIndex = zalsaViaItem.extraIndex;
        me.extraType = zalsaViaItem.extraType;
        me.videoTagType = zalsaViaItem.videoTagType;
        me.spacialName = zalsaViaItem.spacialName;
        me.topping = zalsaViaItem.topping;
        me.seriesTitle = zalsaViaItem.seriesTitle;
        me.episode = zalsaViaItem.episode;
        me.extraLabel = zalsaViaItem.extraLabel;
        me.extraData = zalsaViaItem.extraData;
        return me;
    }

    /**
     * Builds a readable string from a subset of the fields for logging. It plays no part in the
     * parcel format.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NewsDetailItem{");
        sb.append("docId='").append(docId).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append(", playType=").append(playType);
        sb.append(", playUrl='").append(playUrl).append('\'');
        sb.append(", shareUrl='").append(shareUrl).append('\'');
        sb.append(", source='").append(source).append('\'');
        sb.append(", sourceId='").append(sourceId).append('\'');
        sb.append(", sourceIcon='").append(sourceIcon).append('\'');
        sb.append(", likes=").append(likes);
        sb.append(", views=").append(views);
        sb.append(", isLiked=").append(isLiked);
        sb.append(", title='").append(title).append('\'');
        sb.append(", img='").append(img).append('\'');
        sb.append(", cpId='").append(cpId).append('\'');
        sb.append(", gifRatio=").append(gifRatio);
        sb.append('\'');
        sb.append(", contentType='").append(contentType).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", videoTags='").append(videoTags).append('\'');
        sb.append(", videoTagKeys='").append(videoTagKeys).append('\'');
        sb.append(", videoTagType='").append(videoTagType).append('\'');
        sb.append(", spacialName='").append(spacialName).append('\'');
        sb.append(", topping='").append(topping).append('\'');
        sb.append(", seriesTitle='").append(seriesTitle).append('\'');
        sb.append(", episode='").append(episode).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public NewsDetailItem() {
    }


    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values by position only, with no field names. A field added here must be
     * read at the same position in the Parcel constructor, or every later read gets misaligned
     * values, for example a string read where an int was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.docId);
        dest.writeString(this.url);
        dest.writeInt(this.playType);
        dest.writeString(this.playUrl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.source);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourceIcon);
        dest.writeInt(this.likes);
        // Booleans go out as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte((byte)(this.isLiked?1:0));
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.cpId);
        dest.writeFloat(this.gifRatio);
        dest.writeString(this.contentType);

        dest.writeInt(this.itemFlag);
        dest.writeInt(this.views);
        dest.writeInt(this.extraNumber);
        dest.writeInt(this.extraCount);
        dest.writeString(this.videoTags);
        dest.writeString(this.videoTagKeys);
        dest.writeString(this.userId);
        dest.writeByte((byte) (this.extraFlag ? 1 : 0));
        dest.writeString(this.extraInfo);

        dest.writeInt(this.extraIndex);
        dest.writeInt(this.extraType);
        dest.writeString(this.videoTagType);
        dest.writeString(this.spacialName);
        dest.writeByte((byte) (this.topping ? 1 : 0));
        dest.writeString(this.seriesTitle);
        dest.writeString(this.episode);
        dest.writeString(extraLabel);
        dest.writeString(extraData);
        // newsType is written last even though it is declared earlier. The constructor depends on
        // the position in the stream, not on the declaration order.
        dest.writeInt(this.newsType);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them.
     */
    public NewsDetailItem(Parcel in) {

        this.docId = in.readString();
        this.url = in.readString();
        this.playType = in.readInt();
        this.playUrl = in.readString();
        this.shareUrl = in.readString();
        this.source = in.readString();
        this.sourceId = in.readString();
        this.sourceIcon = in.readString();
        this.likes = in.readInt();
        this.isLiked = in.readByte()!=0;
        this.title = in.readString();
        this.img = in.readString();
        this.cpId = in.readString();
        this.gifRatio = in.readFloat();
        this.contentType = in.readString();
        this.itemFlag = in.readInt();
        this.views = in.readInt();
        this.extraNumber = in.readInt();
        this.extraCount = in.readInt();
        this.videoTags = in.readString();
        this.videoTagKeys = in.readString();
        this.userId = in.readString();
        this.extraFlag = in.readByte() != 0;
        this.extraInfo = in.readString();

        this.extraIndex = in.readInt();
        this.extraType = in.readInt();
        this.videoTagType = in.readString();
        this.spacialName = in.readString();
        this.topping = in.readByte() != 0;
        this.seriesTitle = in.readString();
        this.episode = in.readString();
        this.extraLabel = in.readString();
        this.extraData = in.readString();
        this.newsType = in.readInt();

    }

    /**
     * The Parcelable framework looks up this static field by the name CREATOR to rebuild
     * instances. newArray backs the unparceling of arrays.
     */
    public static final Creator<NewsDetailItem> CREATOR = new Creator<NewsDetailItem>() {
        @Override
        public NewsDetailItem createFromParcel(Parcel source) {
            return new NewsDetailItem(source);
        }

        @Override
        public NewsDetailItem[] newArray(int size) {
            return new NewsDetailItem[size];
        }
    };
}
