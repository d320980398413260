/*
 * Holds one effect template's metadata and wraps its database access. The static helpers go
 * through the TemplateDbHelper singleton to list templates by type name and language, find one by
 * id, delete rows by templateId, or pass items to saveTemplate. typeFromName and nameForType map
 * between numeric types and name strings. fromConfig and fromTemplateInfo build items from a
 * server InfoEntry or from an effect-panel TemplateInfo. Fields those builders leave unset keep
 * the constructor's defaults.
 */
package app.effect.asset;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.content.JsonUtils2;
import app.zalsavia.db.TemplateDbHelper;
import miui.common.log.LogRecorder;

/**
 * Template record built either from a database row or from an InfoEntry; equals and hashCode
 * identify it by templateId, resourceVersion and resourcePath only.
 */
public class TemplateItem {
    public String name;
    public String nameEn;
    public String description;
    public String language;
    public int version;
    /**
     * Key for equals, hashCode, findById and deleteTemplatesFromDb.
     */
    public String templateId;
    public String resourceVersion;
    public String resourceName;
    public String iconUrl;
    public String coverUrl;
    public String resourcePath;
    public String tag;
    public String label;
    public long startTime;
    public long endTime;

    public String searchKey;
    public int minVersion;
    public int maxVersion;
    public int category;

    public String previewUrl;
    public String extraData;
    public String effectParams;
    public String indicesJson;
    public String extraJson;
    public int displayOrder;
    public int sortIndex;
    public int tIndex;
    public int parentId;
    /**
     * Never null on a new item, because the constructor starts it as an empty list.
     */
    public List<TemplateItem> children;

    public MusicInfo music;
    /**
     * isReady is true only when this equals 5.
     */
    public int status;
    public boolean isPremium;
    public boolean hasEffect;


    /**
     * Defaults to 0. fromConfig sets it from its type argument, and fromTemplateInfo sets it from
     * EffectHelper.getEffectType.
     */
    public int assetType = 0;
    /** Capture kind: 1 is a scene only, 2 a scene plus a packaged fx, others a packaged fx only. */
    public int type;
    /** Package id of the capture scene applied for type 2. */
    public String scenePackageId;
    /** Local path the resource was installed to (the template table's local-path column). */
    public String extra1;
    public String extra2;
    /** Capture scene name; for package type 5 the installed directory name. */
    public String thumbnailUrl;
    /** Set while ResponseMapper matches server entries; local rows still marked are deleted. */
    public boolean obsolete;
    /** Size in bytes of the downloaded resource, carried over when a server entry refreshes a stored one. */
    public long fileSize;

    /**
     * Most string fields start as "" so that hasResource and equals can be used on a fresh item.
     * language, searchKey, previewUrl and the JSON and extra fields stay null.
     */
    public TemplateItem() {
        AppMethodBeat.i(24314);
        name = "";
        nameEn = "";
        description = "";
        templateId = "";

        resourceVersion = "";
        resourceName = "";
        iconUrl = "";
        coverUrl = "";
        resourcePath = "";
        tag = "";
        label = "";
        children = new ArrayList<>();
        AppMethodBeat.o(24314);
    }

    /**
     * The numeric type becomes its name through nameForType; a type it does not list yields null,
     * which is passed on to getAllDataFromDb as is.
     */
    public static List<TemplateItem> loadTemplates(int type, String language) {
        AppMethodBeat.i(24325);
        String typeName = nameForType(type);
        List<TemplateItem> resultList = TemplateDbHelper.getInstance().getAllDataFromDb(language, typeName);
        AppMethodBeat.o(24325);
        return resultList;
    }

    public static TemplateItem findById(String templateId) {
        AppMethodBeat.i(24322);
        TemplateItem item = TemplateDbHelper.getInstance().findById(templateId);
        AppMethodBeat.o(24322);
        return item;
    }

    /**
     * Null or empty gives 15. Otherwise the markers are tested in order and the first contained
     * one wins, and no match gives -1. For example, nameForType(21) contains the "mmmm_Normal"
     * marker, so it maps back to 15 here.
     */
    public static int typeFromName(String projectName) {
        AppMethodBeat.i(24361);
        if (!TextUtils.isEmpty(projectName)) {
            if (projectName.contains("mmmm_TeltaLio")) {
                AppMethodBeat.o(24361);
                return 13;
            } else if (projectName.contains("mmmm_Sticker")) {
                AppMethodBeat.o(24361);
                return 4;
            } else if (projectName.contains("mmmm_Normal")) {
                AppMethodBeat.o(24361);
                return 15;
            } else if (projectName.contains("mmmm_Boomerang")) {
                AppMethodBeat.o(24361);
                return 16;
            } else if (projectName.contains("mmmm_collage")) {
                AppMethodBeat.o(24361);
                return 17;
            } else if (projectName.contains("pppp_")) {
                AppMethodBeat.o(24361);
                return 1;
            }
        } else {
            AppMethodBeat.o(24361);
            return 15;
        }
        AppMethodBeat.o(24361);
        return -1;
    }

    /**
     * Exact inverse table for the listed types only; any other type, such as 18, returns null.
     */
    public static String nameForType(int type) {
        if (type == 13) {
            return "ffff_teltalio";
        } else if (type == 4) {
            return "mmmm_Sticker";
        } else if (type == 10) {
            return "mmmm_BrataTro";
        } else if (type == 3) {
            return "mmmm_StickerCaption";
        } else if (type == 12) {
            return "mmmm_StickerCustom";
        } else if (type == 2) {
            return "mmmm_Filter";
        } else if (type == 21) {
            return "mmmm_Normal_Filter";
        } else if (type == 22) {
            return "mmmm_Special_Effect_Filter";
        } else if (type == 24) {
            return "ffff_makeup";
        }
        return null;
    }

    public static TemplateItem fromConfig(int type, InfoEntry effectConfig, int version, String language) {
        AppMethodBeat.i(24379);
        TemplateItem item = new TemplateItem();
        item.assetType = type;
        item.name = effectConfig.name;
        item.nameEn = effectConfig.nameInEn;
        item.description = effectConfig.description;
        // On a fresh item language is null, so setLanguage always takes the given value here.
        item.setLanguage(language);
        item.version = version;
        // template info
        item.templateId = effectConfig.key;
        // The package's name, under which it is downloaded, installed and applied.
        item.resourceVersion = effectConfig.templateName;
        item.resourceName = effectConfig.fileName;
        item.iconUrl = effectConfig.icon;
        item.coverUrl = effectConfig.iconSelected;
        item.resourcePath = effectConfig.resourceUrl;
        item.startTime = effectConfig.start;
        item.endTime = effectConfig.end;
        item.searchKey = effectConfig.id;
        item.minVersion = effectConfig.minVersion;
        item.maxVersion = effectConfig.maxVersion;
        item.category = 0;
        item.tIndex = effectConfig.tIndex;
        item.parentId = effectConfig.parentId;
        item.previewUrl = effectConfig.previewUrl;
        item.effectParams = effectConfig.effectParams;
        item.indicesJson = effectConfig.indicesJson;
        item.extraJson = effectConfig.extraJson;
        item.displayOrder = 0;
        item.displayOrder = 2;
        item.sortIndex = effectConfig.sortIndex;
        AppMethodBeat.o(24379);
        return item;
    }

    /**
     * The record screen's item for a template of the effect panel (which lists TemplateInfo): its
     * effect type, its title as the name, and its package's name as the resource.
     */
    public static TemplateItem fromTemplateInfo(app.effects.assetload.TemplateInfo info) {
        // Fields not set below keep their constructor defaults; resourcePath stays "", so
        // hasResource is false for this item.
        TemplateItem item = new TemplateItem();
        item.assetType = app.video.effects.ui.EffectHelper.getEffectType(info);
        item.name = info.title;
        item.templateId = info.templateId;
        item.resourceVersion = info.getMTemplateName();
        item.iconUrl = info.iconUrl;
        item.coverUrl = info.coverUrl;
        item.music = info.musicInfo;
        return item;
    }

    /**
     * Null or empty lists do nothing. Otherwise one deleteDb call is made per item by templateId,
     * so a duplicate id is deleted twice.
     */
    public static void deleteTemplatesFromDb(List<TemplateItem> deleteItemList) {
        AppMethodBeat.i(24336);
        if (deleteItemList == null || deleteItemList.isEmpty()) {
            AppMethodBeat.o(24336);
            return;
        }
        for (TemplateItem deleteItem : deleteItemList) {
            TemplateDbHelper.getInstance().deleteDb(deleteItem.templateId);
        }
        AppMethodBeat.o(24336);
    }

    /**
     * Hands a non-null item to TemplateDbHelper.saveTemplate; a null item is ignored.
     */
    public static void removeFromDb(TemplateItem item) {
        AppMethodBeat.i(24332);
        if (item == null) {
            AppMethodBeat.o(24332);
        } else {
            TemplateDbHelper.getInstance().saveTemplate(item);
            AppMethodBeat.o(24332);
        }
    }

    /**
     * Same as removeFromDb for each item in the list; a null or empty list is ignored.
     */
    public static void removeAllFromDb(List<TemplateItem> deleteList) {
        AppMethodBeat.i(24329);
        if (deleteList == null || deleteList.isEmpty()) {
            AppMethodBeat.o(24329);
            return;
        }
        Iterator<TemplateItem> it = deleteList.iterator();
        while (it.hasNext()) {
            TemplateDbHelper.getInstance().saveTemplate(it.next());
        }
        AppMethodBeat.o(24329);
    }

    public int[] getIndices() {
        AppMethodBeat.i(24317);
        // An empty string returns an empty array without parsing. Otherwise the JSON array is
        // parsed, so "[0,2,5]" gives {0, 2, 5}.
        if (this.indicesJson != null && this.indicesJson.isEmpty()) {
            int[] empty = new int[0];
            AppMethodBeat.o(24317);
            return empty;
        }
        int[] indices = JsonUtils2.fromJson(this.indicesJson, int[].class);
        AppMethodBeat.o(24317);
        return indices;
    }

    public boolean equals(Object o) {
        AppMethodBeat.i(24387);
        if (this == o) {
            AppMethodBeat.o(24387);
            return true;
        } else if (o == null || !(o instanceof TemplateItem)) {
            AppMethodBeat.o(24387);
            return false;
        } else {
            TemplateItem that = (TemplateItem) o;
            boolean same = Objects.equals(this.templateId, that.templateId) && Objects.equals(this.resourceVersion, that.resourceVersion) && Objects.equals(this.resourcePath, that.resourcePath);
            AppMethodBeat.o(24387);
            return same;
        }
    }

    /**
     * True when resourcePath is non-empty; a new item and one from fromTemplateInfo both have "".
     */
    public boolean hasResource() {
        AppMethodBeat.i(24357);
        boolean result = !this.resourcePath.isEmpty();
        AppMethodBeat.o(24357);
        return result;
    }

    public boolean isReady() {
        return status == 5;
    }

    public boolean isAllLanguage() {
        AppMethodBeat.i(24345);
        // TextUtils.equals accepts null, so an unset language is simply false.
        boolean equals = TextUtils.equals(this.language, "allLan");
        AppMethodBeat.o(24345);
        return equals;
    }

    public int hashCode() {
        AppMethodBeat.i(24391);
        // Hashes the same three fields that equals compares, keeping the two consistent.
        int hash = Objects.hash(this.templateId, this.resourceVersion, this.resourcePath);
        AppMethodBeat.o(24391);
        return hash;
    }

    public void setLanguage(String language) {
        AppMethodBeat.i(24383);
        // Once language holds the all-languages marker, later calls leave it unchanged. Otherwise
        // the new value replaces the old one. For example, with "allLan", setLanguage("en") keeps
        // "allLan"; with "zh", it becomes "en".
        if (TextUtils.isEmpty(this.language) || !isAllLanguage()) {
            this.language = language;
        }
        AppMethodBeat.o(24383);
    }
}
