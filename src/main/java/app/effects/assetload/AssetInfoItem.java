package app.effects.assetload;

/**
 * One resource item as the server lists it (sticker, filter, makeup, teltalio, font …). ResourceGroup
 * and the repository holders fill it from the list responses; TemplateInfo.fromEntity turns it into
 * the stored template record.
 */
public class AssetInfoItem {
    public String id;
    public String key;
    public String name;
    public String nameInEn;
    public String groupName;
    public String groupNameEn;
    public String iconSelected;
    public String title;
    public String icon;
    public String iconUrl;
    public String coverUrl;
    public String previewUrl;
    public String previewVideo;
    public String resourceUrl;
    public String localResPath;
    public String templateId;
    public String templateName;
    public int templateType;
    public String groupId;
    public String groupKey;
    public String childKey;
    public String author;
    public String tag;
    public String tagIds;
    public String extra;
    public String category;
    public String source;
    public String font;
    public String musicId;
    public String musicName;
    public String musicKey;
    public String effectIdsJson;
    public String effectConfig;
    public int type;
    public int assetType;
    public int sourceType;
    public int ratioType;
    public int trackPoint;
    public int repeatPreview;
    public int parentId;
    public int color;
    public int level;
    public int status;
    public int priority;
    public int minVersion;
    public int maxVersion;
    public int hidden;
    public int locked;
    public long startTime;
    public long endTime;
}
