/*
 * Game list item that Gson fills from JSON, with annotated fields mapped to the keys cdnAcc,
 * gifOrVideo, id, image, name, type and url. Parsers then set the public channel, channelType and
 * position fields after parsing. The channel code drives getItemType and the isLocal, isNormal and
 * isMini checks. equals and hashCode cover only id, name, url, type, image, gifOrVideo and
 * cdnAccData. Because of that, the same game taken from two channels compares equal.
 */
package app.cache.model;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.repository.data.CdnAccData;

import java.util.List;

import app.loadmore.entity.ItemTypeProvider;

import kotlin.jvm.internal.Intrinsics;

public final class GameEntity implements ItemTypeProvider {
   @SerializedName("cdnAcc")
   private CdnAccData cdnAccData;
   @SerializedName("gifOrVideo")
   private String gifOrVideo;
   @SerializedName("id")
   private String id;
   @SerializedName("image")
   private String image;
   @SerializedName("name")
   private String name;
   @SerializedName("type")
   private int type;
   @SerializedName("url")
   private String url;
   public int channel;
   public int channelType;
   public List<GameEntity> gameList;
   public long insertTime;
   public int position;

   public GameEntity() {
      // 4095 is 0xFFF, so every default bit is set: id becomes "", channel, channelType, type,
      // insertTime and position become 0, and the references stay null.
      this((String)null, (String)null, (String)null, 0, 0, 0, (String)null, (String)null, (List)null, 0L, 0, (CdnAccData)null, 4095);
   }

   /**
    * Bit map: 1 for id, 0x8 channel, 0x10 channelType, 0x20 type, 0x200 insertTime, 0x400
    * position. For example, defaults 0x8 with channel 3 stores channel 0.
    */
   public GameEntity(String id, String name, String url, int channel, int channelType, int type, String image, String gifOrVideo, List<GameEntity> gameList, long insertTime, int position, CdnAccData cdnAccData, int defaults) {
      // Set bits in defaults pick the default values; reference fields other than id are stored as passed
      String defaultId = (defaults & 1) != 0 ? "" : id;
      // After the default bit is applied, id must be non-null, or construction throws here.
      Intrinsics.checkNotNullParameter((Object)defaultId, "id");
      int channelValue = (defaults & 0x8) != 0 ? 0 : channel;
      int channelTypeValue = (defaults & 0x10) != 0 ? 0 : channelType;
      int typeValue = (defaults & 0x20) != 0 ? 0 : type;
      long insertTimeValue = (defaults & 0x200) != 0 ? 0L : insertTime;
      int positionValue = (defaults & 0x400) != 0 ? 0 : position;
      AppMethodBeat.i(58797);
      this.id = defaultId;
      this.name = name;
      this.url = url;
      this.channel = channelValue;
      this.channelType = channelTypeValue;
      this.type = typeValue;
      this.image = image;
      this.gifOrVideo = gifOrVideo;
      this.gameList = gameList;
      this.insertTime = insertTimeValue;
      this.position = positionValue;
      this.cdnAccData = cdnAccData;
      AppMethodBeat.o(58797);
      // This pair encloses no work and only records a trace entry.
      AppMethodBeat.i(58805);
      AppMethodBeat.o(58805);
   }

   public final String getId() {
      return this.id;
   }

   /**
    * Rejects null so that hashCode, which calls id.hashCode() without a null check, can rely on a
    * non-null id.
    */
   public final void setId(String id) {
      AppMethodBeat.i(58736);
      Intrinsics.checkNotNullParameter((Object)id, "<set-?>");
      this.id = id;
      AppMethodBeat.o(58736);
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final String getUrl() {
      return this.url;
   }

   public final void setUrl(String url) {
      this.url = url;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }

   public final String getImage() {
      return this.image;
   }

   public final void setImage(String image) {
      this.image = image;
   }

   public final String getGifOrVideo() {
      return this.gifOrVideo;
   }

   public final void setGifOrVideo(String gifOrVideo) {
      this.gifOrVideo = gifOrVideo;
   }

   public final CdnAccData getCdnAccData() {
      return this.cdnAccData;
   }

   /**
    * Channel 0 is the local section; isNormalChannel tests 1 and isMiniChannel tests 3, and no
    * check exists for 4.
    */
   public final boolean isLocalChannel() {
      boolean result = true;
      boolean matches;
      if(this.channel == 0) {
         matches = true;
      } else {
         matches = false;
      }

      if(matches) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isNormalChannel() {
      boolean result = true;
      boolean matches;
      if(this.channel == 1) {
         matches = true;
      } else {
         matches = false;
      }

      if(matches) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isMiniChannel() {
      boolean result = true;
      boolean matches;
      if(this.channel == 3) {
         matches = true;
      } else {
         matches = false;
      }

      if(matches) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final void setCdnAccData(CdnAccData cdnAccData) {
      this.cdnAccData = cdnAccData;
   }

   /**
    * Maps channel to view type: 0 gives 0, 1 gives 2, 3 gives 3, 4 gives 4, and any other value,
    * for example 2, falls through to 1.
    */
   public int getItemType() {
      int itemType = 1;
      switch(this.channel) {
      case 0:
         itemType = 0;
         break;
      case 1:
         itemType = 2;
         break;
      case 3:
         itemType = 3;
         break;
      case 4:
         itemType = 4;
         break;
      }

      return itemType;
   }

   /**
    * Returns false for null or any non-GameEntity. channel, channelType, position, gameList and
    * insertTime are ignored, so a normal and a mini copy of one game are equal.
    */
   public boolean equals(Object other) {
      AppMethodBeat.i(58715);
      GameEntity that;
      if(other instanceof GameEntity) {
         that = (GameEntity)other;
      } else {
         that = null;
      }

      boolean result = that != null
              && Intrinsics.areEqual(that.id, this.id)
              && Intrinsics.areEqual(that.name, this.name)
              && Intrinsics.areEqual(that.url, this.url)
              && that.type == this.type
              && Intrinsics.areEqual(that.image, this.image)
              && Intrinsics.areEqual(that.gifOrVideo, this.gifOrVideo)
              && Intrinsics.areEqual(that.cdnAccData, this.cdnAccData);
      AppMethodBeat.o(58715);
      return result;
   }

   public int hashCode() {
      AppMethodBeat.i(58719);
      // Uses the same seven fields as equals. type is added as a raw int between url and image.
      int result = this.id.hashCode() * 31;
      String value = this.name;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.url;
      result = ((result + (value != null ? value.hashCode() : 0)) * 31 + this.type) * 31;
      value = this.image;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.gifOrVideo;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      CdnAccData cdn = this.cdnAccData;
      result = result + (cdn != null ? cdn.hashCode() : 0);
      AppMethodBeat.o(58719);
      return result;
   }

   public String toString() {
      AppMethodBeat.i(60037);
      StringBuilder builder = new StringBuilder();
      // Unlike equals, this prints every field, gameList and its entries included.
      builder.append("GameEntity(id=").append(this.id).append(", name=").append(this.name).append(", url=").append(this.url).append(", channel=").append(this.channel).append(", channelType=").append(this.channelType).append(", type=").append(this.type).append(", image=");
      builder.append(this.image).append(", gifOrVideo=").append(this.gifOrVideo).append(", gameList=").append(this.gameList).append(", insertTime=").append(this.insertTime).append(", position=").append(this.position).append(", cdnAccData=").append(this.cdnAccData).append(")");
      String text = builder.toString();
      AppMethodBeat.o(60037);
      return text;
   }

   /**
    * True for the local (history) section when it holds games; the game page reports it as the
    * "history shown" flag of its impression.
    */
   public final boolean isPreload() {
      return isLocalChannel() && this.gameList != null && !this.gameList.isEmpty();
   }
}
