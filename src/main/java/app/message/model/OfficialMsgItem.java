/*
 * Mutable record for one official or system message in the message list, filled either through the
 * masked constructor or by fromJson from a server JSON object. fromJson copies JSON keys into
 * fields, maps the raw type to a list view type in viewType, and sets readStatus from the ids
 * RedDotHelper holds as clicked, so its result depends on that helper's state at call time.
 * getItemType returns viewType, and equals and hashCode cover all 22 fields, including adInfo.
 */
package app.message.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ads.WrappedAdInfo;
import app.loadmore.entity.ItemTypeProvider;
import app.msgcenter.RedDotHelper;
import app.trace.util.TraceHelper;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class OfficialMsgItem implements ItemTypeProvider {

    /**
     * Read by fromJson from the key category; 0 when absent.
     */
    public int category;

    /**
     * Filled from the JSON key unReadCount, not boxUnReadCount.
     */
    public int boxUnReadCount;

    /**
     * Filled from the JSON key more.
     */
    public String moreText;

    /**
     * Never set by fromJson and defaulted to null by the no-arg constructor; it still takes part
     * in equals and hashCode.
     */
    public WrappedAdInfo adInfo;

    public int id;

    /**
     * title and content default to empty strings and stay non-null after construction or fromJson.
     */
    public String title;

    public String content;

    public String icon;

    /**
     * Raw message type from JSON; fromJson derives viewType from it.
     */
    public int type;

    public String url;

    public String img;

    public String btnText;

    public long pushTime;

    public boolean isReport;

    /**
     * 1 when this id is among RedDotHelper's clicked ids at fromJson time, else 0; not refreshed
     * afterwards.
     */
    public int readStatus;

    /**
     * Filled from the JSON key originTotalRank.
     */
    public int userRank;

    /**
     * List view type derived from type, one of 1, 2, 3 or 14 after fromJson; the constructor
     * stores whatever is passed.
     */
    public int viewType;

    public String topicWidgetUrl;

    public String topicLink;

    public String language;

    public String picture;

    /**
     * Defaults to true, unlike the other flags, and fromJson leaves it unchanged.
     */
    public boolean state;

    public OfficialMsgItem() {
        // The mask 4194303 is 2^22 - 1, covering all 22 arguments, so strings become empty,
        // numbers 0, isReport false, state true and adInfo null.
        this(0, null, null, null, 0, null, null, null, 0L, false, 0, 0, 0, null, null, null, null, false, 0, 0, null, null, 4194303);
    }

    // Each set bit of defaultMask replaces the matching argument (in declaration order) with its default value
    public OfficialMsgItem(int id, String title, String content, String icon, int type, String url, String img, String btnText, long pushTime, boolean isReport, int readStatus, int viewType, int userRank, String topicWidgetUrl, String topicLink, String language, String picture, boolean state, int category, int boxUnReadCount, String moreText, WrappedAdInfo adInfo, int defaultMask) {
        // String defaults go first so the null placeholders from the no-arg constructor pass the
        // checks below; a set bit wins over any passed value.
        title = (defaultMask & 2) != 0 ? "" : title;
        content = (defaultMask & 4) != 0 ? "" : content;
        icon = (defaultMask & 8) != 0 ? "" : icon;
        url = (defaultMask & 32) != 0 ? "" : url;
        img = (defaultMask & 64) != 0 ? "" : img;
        btnText = (defaultMask & 128) != 0 ? "" : btnText;
        // isReport and readStatus are defaulted with if statements, following the same rule as the
        // ternaries.
        if ((defaultMask & 512) != 0) {
            isReport = false;
        }
        if ((defaultMask & 1024) != 0) {
            readStatus = 0;
        }
        topicWidgetUrl = (defaultMask & 8192) != 0 ? "" : topicWidgetUrl;
        topicLink = (defaultMask & 16384) != 0 ? "" : topicLink;
        language = (defaultMask & 32768) != 0 ? "" : language;
        picture = (defaultMask & 65536) != 0 ? "" : picture;
        moreText = (defaultMask & 1048576) != 0 ? "" : moreText;
        // A null string whose default bit is clear fails here, before any field is written.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(img, "img");
        Intrinsics.checkNotNullParameter(btnText, "btnText");
        Intrinsics.checkNotNullParameter(topicWidgetUrl, "topicWidgetUrl");
        Intrinsics.checkNotNullParameter(topicLink, "topicLink");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(picture, "picture");
        Intrinsics.checkNotNullParameter(moreText, "moreText");
        id = (defaultMask & 1) != 0 ? 0 : id;
        type = (defaultMask & 16) != 0 ? 0 : type;
        pushTime = (defaultMask & 256) != 0 ? 0L : pushTime;
        viewType = (defaultMask & 2048) != 0 ? 0 : viewType;
        userRank = (defaultMask & 4096) != 0 ? 0 : userRank;
        // Bit 131072 sets state to true, not false.
        state = (defaultMask & 131072) != 0 ? true : state;
        category = (defaultMask & 262144) != 0 ? 0 : category;
        boxUnReadCount = (defaultMask & 524288) != 0 ? 0 : boxUnReadCount;
        // adInfo is the one reference argument allowed to stay null: its default is null and it is
        // not checked.
        adInfo = (defaultMask & 2097152) != 0 ? null : adInfo;
        AppMethodBeat.i(39922);
        this.id = id;
        this.title = title;
        this.content = content;
        this.icon = icon;
        this.type = type;
        this.url = url;
        this.img = img;
        this.btnText = btnText;
        this.pushTime = pushTime;
        this.isReport = isReport;
        this.readStatus = readStatus;
        this.viewType = viewType;
        this.userRank = userRank;
        this.topicWidgetUrl = topicWidgetUrl;
        this.topicLink = topicLink;
        this.language = language;
        this.picture = picture;
        this.state = state;
        this.category = category;
        this.boxUnReadCount = boxUnReadCount;
        this.moreText = moreText;
        this.adInfo = adInfo;
        AppMethodBeat.o(39922);
        AppMethodBeat.i(39927);
        AppMethodBeat.o(39927);
    }

    /**
     * Overwrites this instance in place and returns it, so a caller can write new
     * OfficialMsgItem().fromJson(obj); isReport, state and adInfo have no JSON key here and keep
     * their previous values.
     */
    public final OfficialMsgItem fromJson(JSONObject jSONObject) {
        AppMethodBeat.i(38749);
        // A null obj is rejected before any field changes.
        Intrinsics.checkNotNullParameter(jSONObject, "obj");
        // optInt, optLong and optString give 0 or an empty string for absent keys.
        this.id = jSONObject.optInt("id");
        String optString = jSONObject.optString("title");
        // Kotlin's non-null check on each optString result; a null return would throw before the
        // field is assigned.
        Intrinsics.checkNotNullExpressionValue(optString, "obj.optString(\"title\")");
        this.title = optString;
        String optString2 = jSONObject.optString("content");
        Intrinsics.checkNotNullExpressionValue(optString2, "obj.optString(\"content\")");
        this.content = optString2;
        String optString3 = jSONObject.optString("icon");
        Intrinsics.checkNotNullExpressionValue(optString3, "obj.optString(\"icon\")");
        this.icon = optString3;
        // type must be read before the switch below, which maps it.
        this.type = jSONObject.optInt("type");
        String optString4 = jSONObject.optString("url");
        Intrinsics.checkNotNullExpressionValue(optString4, "obj.optString(\"url\")");
        this.url = optString4;
        String optString5 = jSONObject.optString("img");
        Intrinsics.checkNotNullExpressionValue(optString5, "obj.optString(\"img\")");
        this.img = optString5;
        String optString6 = jSONObject.optString("btnText");
        Intrinsics.checkNotNullExpressionValue(optString6, "obj.optString(\"btnText\")");
        this.btnText = optString6;
        this.pushTime = jSONObject.optLong("pushTime");
        this.userRank = jSONObject.optInt("originTotalRank");
        String optString7 = jSONObject.optString("topicWidgetUrl");
        Intrinsics.checkNotNullExpressionValue(optString7, "obj.optString(\"topicWidgetUrl\")");
        this.topicWidgetUrl = optString7;
        String optString8 = jSONObject.optString("topicLink");
        Intrinsics.checkNotNullExpressionValue(optString8, "obj.optString(\"topicLink\")");
        this.topicLink = optString8;
        String optString9 = jSONObject.optString("language");
        Intrinsics.checkNotNullExpressionValue(optString9, "obj.optString(\"language\")");
        this.language = optString9;
        int newViewType;
        // Pairs of types share a view: 2 and 12 map to 2, 3 and 13 to 3, 14 stays 14, and every
        // other value, including 0 for a missing type, maps to 1; e.g. type 12 yields viewType 2.
        switch (this.type) {
            case 2:
            case 12:
                newViewType = 2;
                break;
            case 3:
            case 13:
                newViewType = 3;
                break;
            case 14:
                newViewType = 14;
                break;
            default:
                newViewType = 1;
                break;
        }
        this.viewType = newViewType;
        RedDotHelper redDotHelper = RedDotHelper.INSTANCE;
        // Must follow the id read above; the id is turned into a string, e.g. 57 becomes "57", and
        // looked up among the clicked ids.
        int messageId = this.id;
        // RedDotHelper.INSTANCE must be non-null; the check throws NullPointerException otherwise.
        Objects.requireNonNull(redDotHelper);
        AppMethodBeat.i(44818);
        // readStatus comes only from this lookup; the JSON is not read for it.
        this.readStatus = redDotHelper.getClickedIds().contains(String.valueOf(messageId)) ? 1 : 0;
        AppMethodBeat.o(44818);
        String optString10 = jSONObject.optString("picture");
        Intrinsics.checkNotNullExpressionValue(optString10, "obj.optString(\"picture\")");
        this.picture = optString10;
        this.category = jSONObject.optInt("category");
        this.boxUnReadCount = jSONObject.optInt("unReadCount");
        String optString11 = jSONObject.optString("more");
        Intrinsics.checkNotNullExpressionValue(optString11, "obj.optString(\"more\")");
        this.moreText = optString11;
        AppMethodBeat.o(38749);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(40000);
        if (this != obj) {
            if (obj instanceof OfficialMsgItem) {
                OfficialMsgItem officialMsgItem = (OfficialMsgItem) obj;
                // All 22 fields must match; adInfo is compared with its own equals, null-safe
                // through Intrinsics.areEqual.
                if (this.id == officialMsgItem.id && Intrinsics.areEqual(this.title, officialMsgItem.title) && Intrinsics.areEqual(this.content, officialMsgItem.content) && Intrinsics.areEqual(this.icon, officialMsgItem.icon) && this.type == officialMsgItem.type && Intrinsics.areEqual(this.url, officialMsgItem.url) && Intrinsics.areEqual(this.img, officialMsgItem.img) && Intrinsics.areEqual(this.btnText, officialMsgItem.btnText) && this.pushTime == officialMsgItem.pushTime && this.isReport == officialMsgItem.isReport && this.readStatus == officialMsgItem.readStatus && this.viewType == officialMsgItem.viewType && this.userRank == officialMsgItem.userRank && Intrinsics.areEqual(this.topicWidgetUrl, officialMsgItem.topicWidgetUrl) && Intrinsics.areEqual(this.topicLink, officialMsgItem.topicLink) && Intrinsics.areEqual(this.language, officialMsgItem.language) && Intrinsics.areEqual(this.picture, officialMsgItem.picture) && this.state == officialMsgItem.state && this.category == officialMsgItem.category && this.boxUnReadCount == officialMsgItem.boxUnReadCount && Intrinsics.areEqual(this.moreText, officialMsgItem.moreText) && Intrinsics.areEqual(this.adInfo, officialMsgItem.adInfo)) {
                    AppMethodBeat.o(40000);
                    return true;
                }
            }
            AppMethodBeat.o(40000);
            return false;
        }
        AppMethodBeat.o(40000);
        return true;
    }

    @Override
    public int getItemType() {
        // Returns the mapped viewType, not the raw type, so list grouping follows the switch in
        // fromJson.
        return this.viewType;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(39997);
        // Same field order as equals, multiplying by 31 after each; null strings and a null adInfo
        // count as 0, isReport and state as 1 or 0; e.g. id 2 and an empty title give (2*31+0)*31
        // = 1922.
        int hash = this.id * 31;
        hash = (hash + (this.title != null ? this.title.hashCode() : 0)) * 31;
        hash = (hash + (this.content != null ? this.content.hashCode() : 0)) * 31;
        hash = ((hash + (this.icon != null ? this.icon.hashCode() : 0)) * 31 + this.type) * 31;
        hash = (hash + (this.url != null ? this.url.hashCode() : 0)) * 31;
        hash = (hash + (this.img != null ? this.img.hashCode() : 0)) * 31;
        // pushTime is folded with Long.hashCode, xoring its high and low halves.
        hash = ((hash + (this.btnText != null ? this.btnText.hashCode() : 0)) * 31 + Long.hashCode(this.pushTime)) * 31;
        hash = ((((hash + (this.isReport ? 1 : 0)) * 31 + this.readStatus) * 31 + this.viewType) * 31 + this.userRank) * 31;
        hash = (hash + (this.topicWidgetUrl != null ? this.topicWidgetUrl.hashCode() : 0)) * 31;
        hash = (hash + (this.topicLink != null ? this.topicLink.hashCode() : 0)) * 31;
        hash = (hash + (this.language != null ? this.language.hashCode() : 0)) * 31;
        hash = (hash + (this.picture != null ? this.picture.hashCode() : 0)) * 31;
        hash = (((hash + (this.state ? 1 : 0)) * 31 + this.category) * 31 + this.boxUnReadCount) * 31;
        hash = (hash + (this.moreText != null ? this.moreText.hashCode() : 0)) * 31;
        WrappedAdInfo wrappedAdInfo = this.adInfo;
        // adInfo, the last field, is added without a final multiplication.
        int result = hash + (wrappedAdInfo != null ? wrappedAdInfo.hashCode() : 0);
        AppMethodBeat.o(39997);
        return result;
    }

    @Override
    public String toString() {
        // Lists all 22 fields in constructor order inside OfficialMsgItem(...), ending with
        // adInfo's own toString or null.
        StringBuilder builder = TraceHelper.startBuilder(39993, "OfficialMsgItem(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", img=");
        builder.append(this.img);
        builder.append(", btnText=");
        builder.append(this.btnText);
        builder.append(", pushTime=");
        builder.append(this.pushTime);
        builder.append(", isReport=");
        builder.append(this.isReport);
        builder.append(", readStatus=");
        builder.append(this.readStatus);
        builder.append(", viewType=");
        builder.append(this.viewType);
        builder.append(", userRank=");
        builder.append(this.userRank);
        builder.append(", topicWidgetUrl=");
        builder.append(this.topicWidgetUrl);
        builder.append(", topicLink=");
        builder.append(this.topicLink);
        builder.append(", language=");
        builder.append(this.language);
        builder.append(", picture=");
        builder.append(this.picture);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", category=");
        builder.append(this.category);
        builder.append(", boxUnReadCount=");
        builder.append(this.boxUnReadCount);
        builder.append(", moreText=");
        builder.append(this.moreText);
        builder.append(", adInfo=");
        builder.append(this.adInfo);
        builder.append(")");
        String result = builder.toString();
        AppMethodBeat.o(39993);
        return result;
    }
}
