/*
 * Describes one downloadable template or effect and maps it to rows of the "template" table.
 * Static helpers read rows by type and language, look up one row by id, and delete rows one at a
 * time by templateId. Others save records through the TemplateDbHelper singleton or build records
 * from fetched AssetInfoItem objects. Type codes convert to parent tags for queries and back from
 * package names. Records count as equal when they share templateId, resourceUrl and extra. A
 * language of "allLan" matches every requested language and, once set, is not overwritten.
 */
package app.effects.assetload;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.data.dao.helper.TemplateDbHelper;
import app.util4.JsonUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import miui.common.log.LogRecorder;

public class TemplateInfo {
    public int type;
    public String name;
    public String title;
    public String coverUrl;
    public String templateId;
    public String resourceUrl;
    public String previewUrl;
    public int templateType;
    public String iconUrl;
    public String tag;
    public String extra;
    public long startTime;
    public long endTime;
    public String localPath;
    public String unzipPath;
    public boolean downloaded;
    public boolean selected;
    public int index;
    public String language;
    public String category;
    public int level;
    public int status;
    public int downloadStatus;
    public int minVersion;
    /**
     * Starts as an empty list, so it is never null on a new instance.
     */
    public List<TemplateInfo> children;
    public int maxVersion;
    public String musicId;
    public String musicPath;
    public String musicName;
    public MusicInfo musicInfo;
    public String effectIdsJson;
    public String effectConfig;
    public int source;
    public int priority;
    public String groupId;
    public String author;
    public int version;
    /** Package sub-type passed on when the asset package is installed. */
    public int subType;
    /** Effect id of the parent template a child belongs to. */
    public String mParentEffectId;

    /**
     * Most string fields start as "" so callers can read them without null checks. language,
     * category, musicId, musicName, effectIdsJson and effectConfig are not set here and stay null.
     */
    public TemplateInfo() {
        AppMethodBeat.i(34064);
        this.type = 0;
        this.name = "";
        this.title = "";
        this.coverUrl = "";
        this.templateId = "";
        this.resourceUrl = "";
        this.previewUrl = "";
        this.iconUrl = "";
        this.tag = "";
        this.extra = "";
        this.localPath = "";
        this.unzipPath = "";
        this.children = new ArrayList<>();
        AppMethodBeat.o(34064);
    }

    /**
     * Returns rows whose parent tag is getTypeTag(type) and whose language is either the requested
     * one or "allLan", sorted by t_index in ascending order. It returns an empty list when nothing
     * matches and null when the query throws.
     */
    public static List<TemplateInfo> queryAll(int type, String language) {
        AppMethodBeat.i(34075);
        String typeTag = getTypeTag(type);
        TemplateDbHelper dbHelper = TemplateDbHelper.getInstance();
        List<TemplateInfo> result;
        // The lock is the helper singleton, the same monitor deleteAll holds. Reads and deletes
        // from this class therefore do not overlap with each other.
        synchronized (dbHelper) {
            AppMethodBeat.i(34727);
            LogRecorder.d(3, "TemplateDbHelper", "getAllDataFromDb");
            // The order must follow the three placeholders: the requested language, then "allLan",
            // then the parent tag.
            String[] selectionArgs = {language, "allLan", typeTag};
            Cursor cursor = null;
            // result is only set after the whole cursor has been read. A failure partway through
            // returns null, not a partial list.
            result = null;
            try {
                cursor = dbHelper.getWritableDatabase().query("template", null,
                        "( language = ? OR language = ? ) AND ( parent_t_id = ? ) ", selectionArgs, null, null,
                        "t_index asc");
                List<TemplateInfo> list = new ArrayList<>();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        list.add(dbHelper.readFromCursor(cursor));
                    }
                }
                result = list;
            } catch (Exception e) {
                // The exception is logged and not rethrown. The finally block still closes the
                // cursor and closes the trace.
                LogRecorder.d(6, "TemplateDbHelper", "getFromDb Exception: " + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                AppMethodBeat.o(34727);
            }
        }
        AppMethodBeat.o(34075);
        return result;
    }

    /**
     * Delegates directly to the helper's lookup by id.
     */
    public static TemplateInfo findById(String id) {
        AppMethodBeat.i(34071);
        TemplateInfo findById = TemplateDbHelper.getInstance().findById(id);
        AppMethodBeat.o(34071);
        return findById;
    }

    /**
     * Checks run in order and the first substring match wins. For example, "mmmm_StickerCaption"
     * contains "mmmm_Sticker" and gives 4, while "mmmm_Normal_Filter" contains "mmmm_Normal" and
     * gives 15. An empty or null name gives 15, and a name matching none of the checks gives -1.
     */
    public static int typeFromName(String name) {
        AppMethodBeat.i(34107);
        if (TextUtils.isEmpty(name)) {
            AppMethodBeat.o(34107);
            return 15;
        } else if (name.contains("mmmm_TeltaLio")) {
            AppMethodBeat.o(34107);
            return 13;
        } else if (name.contains("mmmm_Sticker")) {
            AppMethodBeat.o(34107);
            return 4;
        } else if (name.contains("mmmm_Normal")) {
            AppMethodBeat.o(34107);
            return 15;
        } else if (name.contains("mmmm_Boomerang")) {
            AppMethodBeat.o(34107);
            return 16;
        } else if (name.contains("mmmm_collage")) {
            AppMethodBeat.o(34107);
            return 17;
        } else if (name.contains("pppp_")) {
            AppMethodBeat.o(34107);
            return 1;
        } else {
            AppMethodBeat.o(34107);
            return -1;
        }
    }

    /**
     * Builds a record from a fetched item with downloadStatus reset to 0. index is the
     * item's list index.
     */
    public static TemplateInfo fromEntity(int type, AssetInfoItem assetInfoItem, int index, String language) {
        AppMethodBeat.i(34123);
        TemplateInfo templateInfo = new TemplateInfo();
        templateInfo.type = type;
        templateInfo.name = assetInfoItem.name;
        templateInfo.title = assetInfoItem.title;
        templateInfo.coverUrl = assetInfoItem.coverUrl;
        // On a new object the language is still null, so this call always assigns language.
        templateInfo.setLanguage(language);
        templateInfo.index = index;
        templateInfo.templateId = assetInfoItem.templateId;
        templateInfo.resourceUrl = assetInfoItem.resourceUrl;
        templateInfo.previewUrl = assetInfoItem.previewUrl;
        templateInfo.iconUrl = assetInfoItem.iconUrl;
        templateInfo.tag = assetInfoItem.tag;
        templateInfo.extra = assetInfoItem.extra;
        templateInfo.startTime = assetInfoItem.startTime;
        templateInfo.endTime = assetInfoItem.endTime;
        templateInfo.category = assetInfoItem.category;
        templateInfo.level = assetInfoItem.level;
        templateInfo.status = assetInfoItem.status;
        templateInfo.downloadStatus = 0;
        templateInfo.maxVersion = assetInfoItem.maxVersion;
        templateInfo.minVersion = assetInfoItem.minVersion;
        templateInfo.musicId = assetInfoItem.musicId;
        templateInfo.musicName = assetInfoItem.musicName;
        templateInfo.effectIdsJson = assetInfoItem.effectIdsJson;
        templateInfo.effectConfig = assetInfoItem.effectConfig;
        templateInfo.source = 0;
        // Every record built here ends with source 2.
        templateInfo.source = 2;
        templateInfo.priority = assetInfoItem.priority;
        AppMethodBeat.o(34123);
        return templateInfo;
    }

    /**
     * Deletes one row per record, matched on templateId. A failed delete is logged, and the loop
     * moves on to the next record. A null or empty list does nothing.
     */
    public static void deleteAll(List<TemplateInfo> list) {
        AppMethodBeat.i(34092);
        if (list == null || list.isEmpty()) {
            AppMethodBeat.o(34092);
            return;
        }
        for (TemplateInfo templateInfo : list) {
            // The lock is taken again for each record, so other holders of the helper's monitor
            // can run between deletes.
            SQLiteOpenHelper dbHelper = TemplateDbHelper.getInstance();
            String id = templateInfo.templateId;
            synchronized (dbHelper) {
                AppMethodBeat.i(34743);
                try {
                    LogRecorder.d(3, "TemplateDbHelper", "deleteDb, templateId: " + id);
                    dbHelper.getWritableDatabase().delete("template", "( t_id = ? )", new String[]{id});
                } catch (Exception e) {
                    LogRecorder.d(6, "TemplateDbHelper", "deleteDb Exception: " + e);
                }
                AppMethodBeat.o(34743);
            }
        }
        AppMethodBeat.o(34092);
    }

    /**
     * A null record is ignored. Otherwise the helper decides whether to insert or update.
     */
    public static void save(TemplateInfo templateInfo) {
        AppMethodBeat.i(34087);
        if (templateInfo == null) {
            AppMethodBeat.o(34087);
        } else {
            TemplateDbHelper.getInstance().insertOrUpdate(templateInfo);
            AppMethodBeat.o(34087);
        }
    }

    /**
     * Saves each record through the helper's insertOrUpdate, one call per element. Nothing is done
     * for a null or empty list.
     */
    public static void saveAll(List<TemplateInfo> list) {
        AppMethodBeat.i(34084);
        if (list == null || list.isEmpty()) {
            AppMethodBeat.o(34084);
            return;
        }
        for (TemplateInfo templateInfo : list) {
            TemplateDbHelper.getInstance().insertOrUpdate(templateInfo);
        }
        AppMethodBeat.o(34084);
    }

    public int[] getEffectIds() {
        AppMethodBeat.i(34068);
        String idsJson = this.effectIdsJson;
        // Only a non-null empty string returns early with an empty array. Null and any other text
        // are passed to JsonUtils.fromJson. For example, "[3,7]" would be parsed as an int array.
        if (idsJson != null && idsJson.isEmpty()) {
            AppMethodBeat.o(34068);
            return new int[0];
        }
        int[] iArr = JsonUtils.fromJson(this.effectIdsJson, int[].class);
        AppMethodBeat.o(34068);
        return iArr;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(34132);
        if (this == obj) {
            AppMethodBeat.o(34132);
            return true;
        } else if (obj == null || !(obj instanceof TemplateInfo)) {
            AppMethodBeat.o(34132);
            return false;
        } else {
            TemplateInfo templateInfo = (TemplateInfo) obj;
            // Only these three fields decide equality. Two records with different titles,
            // languages or download states are equal if these three match.
            boolean equals = Objects.equals(this.templateId, templateInfo.templateId) && Objects.equals(this.resourceUrl, templateInfo.resourceUrl) && Objects.equals(this.extra, templateInfo.extra);
            AppMethodBeat.o(34132);
            return equals;
        }
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(34136);
        // Hashes the same three fields that equals compares, so equal records share a hash and can
        // be deduplicated in sets and maps.
        int hash = Objects.hash(new Object[]{this.templateId, this.resourceUrl, this.extra});
        AppMethodBeat.o(34136);
        return hash;
    }

    /**
     * Sets the language unless the current one is "allLan", which then sticks. For example, if
     * language is "allLan", calling setLanguage("en") leaves it as "allLan". If language is "en",
     * the same call replaces it.
     */
    public void setLanguage(String language) {
        AppMethodBeat.i(34128);
        if (TextUtils.isEmpty(this.language) || !isAllLanguage()) {
            this.language = language;
        }
        AppMethodBeat.o(34128);
    }

    /** Whether the template has its remote package address (resourceUrl, the download's). */
    public boolean hasExtra() {
        AppMethodBeat.i(34104);
        boolean hasUrl = this.resourceUrl != null && !this.resourceUrl.isEmpty();
        AppMethodBeat.o(34104);
        return hasUrl;
    }

    /**
     * templateType is not filled by fromEntity, so records built there stay at 0 and give false
     * here.
     */
    public boolean isGroupTemplate() {
        return this.templateType == 5;
    }

    /**
     * Compares against the same "allLan" value that queryAll binds as its second language.
     */
    public boolean isAllLanguage() {
        AppMethodBeat.i(34098);
        boolean equals = TextUtils.equals(this.language, "allLan");
        AppMethodBeat.o(34098);
        return equals;
    }

    /**
     * Maps a type code to the parent tag used in queryAll. Codes not listed give null. Type 13
     * maps to "ffff_teltalio", but typeFromName looks for "mmmm_TeltaLio", so feeding this tag
     * back does not return 13.
     */
    public static String getTypeTag(int i) {
        if (i == 13) {
            return "ffff_teltalio";
        }
        if (i == 4) {
            return "mmmm_Sticker";
        }
        if (i == 10) {
            return "mmmm_BrataTro";
        }
        if (i == 2) {
            return "mmmm_Filter";
        }
        if (i == 21) {
            return "mmmm_Normal_Filter";
        }
        if (i == 3) {
            return "mmmm_StickerCaption";
        }
        if (i == 12) {
            return "mmmm_StickerCustom";
        }
        if (i == 22) {
            return "mmmm_Special_Effect_Filter";
        }
        if (i == 24) {
            return "ffff_makeup";
        }
        return null;
    }

    // The effect screens name these mTemplateId / mTemplateName / mDownloadUrl / mMusicInfo; they are
    // the same values as templateId, name, resourceUrl and musicInfo.
    public String getMTemplateId() {
        return templateId;
    }

    public void setMTemplateId(String value) {
        templateId = value;
    }

    public String getMTemplateName() {
        return name;
    }

    public void setMTemplateName(String value) {
        name = value;
    }

    public String getMDownloadUrl() {
        return resourceUrl;
    }

    public void setMDownloadUrl(String value) {
        resourceUrl = value;
    }

    /** The effect screens read the template's type (2 filter, 10 sticker, 13, 24 ...) as its sourceType. */
    public int getSourceType() {
        return type;
    }

    public void setSourceType(int value) {
        type = value;
    }

    /**
     * The constructor and fromEntity leave this null. Only musicId and musicName are copied from a
     * fetched item.
     */
    public MusicInfo getMMusicInfo() {
        return musicInfo;
    }

    public void setMMusicInfo(MusicInfo value) {
        musicInfo = value;
    }
}
