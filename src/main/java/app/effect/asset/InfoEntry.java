package app.effect.asset;

/**
 * One entry of a template or sticker list as the server sends it, before it becomes a stored
 * TemplateItem: its key and names, icons, resource URL and the category it was listed under.
 */
public class InfoEntry {
    public String id;
    public String key;
    public String name;
    public String nameInEn;
    public String templateName;
    public String icon;
    public String iconSelected;
    public String resourceUrl;
    public String fileName;
    public String musicKey;
    public String font;
    public int color;
    public int type;
    public int assetType;
    public int parentId;
    public int trackPoint;
    public int repeatPreview;
    public long start;
    public long end;
    /** The category the entry was listed under: its key, title and English title. */
    public String categoryName;
    public String categoryTitle;
    public String categoryTitleInEn;
    /** Where the entry came from (e.g. "ffff_makeup"). */
    public String source;
    /** Template fields TemplateItem.fromConfig copies (the former EffectConfig); unset when the list omits them. */
    public String description;
    public String previewUrl;
    public String effectParams;
    public String indicesJson;
    public String extraJson;
    public int minVersion;
    public int maxVersion;
    public int tIndex;
    public int sortIndex;
}
