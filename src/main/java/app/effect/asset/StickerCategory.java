/*
 * Builds a StickerCategory from a JSON list response. parseTemplateData parses the text and picks
 * a parser by asset type. Each list parser creates a new category, sets its id from
 * TemplateItem.nameForType, and turns every element of the "list" array into an InfoEntry added to
 * items. The parsers differ in which JSON fields they copy into an entry, and only the
 * sticker-with-tags parser fills tags. parseChildren instead reads one template object with a
 * "children" array. Absent fields read through optString become empty strings, and absent numbers
 * become 0.
 */
package app.effect.asset;

import android.graphics.Color;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StickerCategory {

    public String categoryId;
    public String name;
    public String nameInEn;

    /**
     * Items are kept in JSON order. tags is filled only by parseStickersWithTags.
     */
    public ArrayList<InfoEntry> items = new ArrayList<>();
    /**
     * The list parsers put every entry under the same key, the category's type name, so this map
     * ends up holding only the last parsed entry. parseChildren keys by each entry's template key
     * instead, and parseFontList adds nothing.
     */
    public Map<String, InfoEntry> itemMap = new HashMap<>();
    public List<AssetRef> tags = new ArrayList<>();

    public StickerCategory() {
        AppMethodBeat.i(23647);
        AppMethodBeat.o(23647);
    }

    /**
     * Reads a "tag" array into tags and a "list" array of stickers into items. Each tag's numeric
     * id goes into type and its name into key. Each sticker's stickerName fills both key and name,
     * its stickerUrl becomes resourceUrl, and its integer id is turned into a string, "0" when
     * absent.
     */
    public static StickerCategory parseStickersWithTags(JSONObject json, int type) {
        AppMethodBeat.i(23695);
        StickerCategory category = new StickerCategory();
        category.categoryId = TemplateItem.nameForType(type);
        JSONArray tagListArray = json.optJSONArray("tag");
        if (tagListArray != null) {
            int length = tagListArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject tagItem = tagListArray.optJSONObject(i);
                AssetRef tagRef = new AssetRef();
                tagRef.type = tagItem.optInt("id");
                tagRef.key = tagItem.optString("name");
                category.tags.add(tagRef);
            }
        }
        JSONArray array = json.optJSONArray("list");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = array.optJSONObject(i);
                InfoEntry entry = new InfoEntry();
                entry.icon = item.optString("icon");
                entry.resourceUrl = item.optString("stickerUrl");
                entry.categoryName = TemplateItem.nameForType(type);
                entry.key = item.optString("stickerName");
                entry.name = item.optString("stickerName");
                entry.id = String.valueOf(item.optInt("id"));
                entry.trackPoint = item.optInt("trackPoint");
                // The tag ids are kept as their JSON text, so [3,7] becomes "[3,7]". Without a
                // tagId array, indicesJson is left untouched.
                JSONArray tagIds = item.optJSONArray("tagId");
                if (tagIds != null) {
                    entry.indicesJson = tagIds.toString();
                }
                category.items.add(entry);
                category.itemMap.put(TemplateItem.nameForType(type), entry);
            }
        }
        AppMethodBeat.o(23695);
        return category;
    }

    /**
     * Returns null only for a null object. A missing "children" array gives a category with its
     * names and no items. Each child takes the category's templateKey, name and nameInEn as its
     * category name and titles. A child that is not a JSON object is skipped.
     */
    public static StickerCategory parseChildren(JSONObject json) {
        AppMethodBeat.i(23699);
        if (json == null) {
            AppMethodBeat.o(23699);
            return null;
        }
        StickerCategory category = new StickerCategory();
        category.categoryId = json.optString("templateKey");
        category.name = json.optString("name");
        category.nameInEn = json.optString("nameInEn");
        JSONArray children = json.optJSONArray("children");
        int count = children != null ? children.length() : 0;
        for (int i = 0; i < count; i++) {
            JSONObject obj = children.optJSONObject(i);
            // Each child entry is traced separately and inherits the category's names
            AppMethodBeat.i(23785);
            InfoEntry entry;
            if (obj != null) {
                entry = new InfoEntry();
                entry.categoryName = category.categoryId;
                entry.categoryTitle = category.name;
                entry.categoryTitleInEn = category.nameInEn;
                entry.key = obj.optString("templateKey");
                entry.name = obj.optString("name");
                entry.nameInEn = obj.optString("nameInEn");
                entry.icon = obj.optString("icon");
                entry.iconSelected = obj.optString("iconSelected");
                entry.resourceUrl = obj.optString("downloadUrl");
                entry.start = obj.optLong("start");
                entry.end = obj.optLong("end");
                entry.fileName = obj.optString("localResPath");
                AppMethodBeat.o(23785);
            } else {
                AppMethodBeat.o(23785);
                entry = null;
            }
            if (entry != null) {
                category.items.add(entry);
                // Keyed by the child's templateKey, so two children with the same key both stay in
                // items but only the later one stays in itemMap. A child without a templateKey is
                // stored under "".
                category.itemMap.put(entry.key, entry);
            }
        }
        AppMethodBeat.o(23699);
        return category;
    }

    /**
     * For each list element, reads resourceUrl, key, templateName, name, the integer id as a
     * string, the repeatPreview, trackPoint, parentId and type numbers, and musicKey.
     */
    public static StickerCategory parseEffectList(JSONObject json, int type) {
        AppMethodBeat.i(23676);
        StickerCategory category = new StickerCategory();
        category.categoryId = TemplateItem.nameForType(type);
        JSONArray array = json.optJSONArray("list");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = array.optJSONObject(i);
                InfoEntry entry = new InfoEntry();
                entry.icon = item.optString("icon");
                entry.resourceUrl = item.optString("resourceUrl");
                entry.categoryName = TemplateItem.nameForType(type);
                entry.key = item.optString("key");
                entry.templateName = item.optString("templateName");
                entry.name = item.optString("name");
                entry.id = String.valueOf(item.optInt("id"));
                entry.repeatPreview = item.optInt("repeatPreview");
                entry.trackPoint = item.optInt("trackPoint");
                entry.parentId = item.optInt("parentId");
                entry.type = item.optInt("type");
                entry.musicKey = item.optString("musicKey");
                category.items.add(entry);
                category.itemMap.put(TemplateItem.nameForType(type), entry);
            }
        }
        AppMethodBeat.o(23676);
        return category;
    }

    /**
     * Reads the same fields as parseEffectList, except that the resource URL comes from stickerUrl
     * and entry.type is not read.
     */
    public static StickerCategory parseStickerList(JSONObject json, int type) {
        AppMethodBeat.i(23691);
        StickerCategory category = new StickerCategory();
        category.categoryId = TemplateItem.nameForType(type);
        JSONArray array = json.optJSONArray("list");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = array.optJSONObject(i);
                InfoEntry entry = new InfoEntry();
                entry.icon = item.optString("icon");
                entry.resourceUrl = item.optString("stickerUrl");
                entry.categoryName = TemplateItem.nameForType(type);
                entry.key = item.optString("key");
                entry.templateName = item.optString("templateName");
                entry.name = item.optString("name");
                entry.id = String.valueOf(item.optInt("id"));
                entry.repeatPreview = item.optInt("repeatPreview");
                entry.trackPoint = item.optInt("trackPoint");
                entry.parentId = item.optInt("parentId");
                entry.musicKey = item.optString("musicKey");
                category.items.add(entry);
                category.itemMap.put(TemplateItem.nameForType(type), entry);
            }
        }
        AppMethodBeat.o(23691);
        return category;
    }

    /**
     * Same fields as parseEffectList.
     */
    public static StickerCategory parseTemplateList(JSONObject json, int type) {
        AppMethodBeat.i(23679);
        StickerCategory category = new StickerCategory();
        category.categoryId = TemplateItem.nameForType(type);
        JSONArray array = json.optJSONArray("list");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = array.optJSONObject(i);
                InfoEntry entry = new InfoEntry();
                entry.icon = item.optString("icon");
                entry.resourceUrl = item.optString("resourceUrl");
                entry.categoryName = TemplateItem.nameForType(type);
                entry.key = item.optString("key");
                entry.templateName = item.optString("templateName");
                entry.name = item.optString("name");
                entry.id = String.valueOf(item.optInt("id"));
                entry.repeatPreview = item.optInt("repeatPreview");
                entry.trackPoint = item.optInt("trackPoint");
                entry.parentId = item.optInt("parentId");
                entry.type = item.optInt("type");
                entry.musicKey = item.optString("musicKey");
                category.items.add(entry);
                category.itemMap.put(TemplateItem.nameForType(type), entry);
            }
        }
        AppMethodBeat.o(23679);
        return category;
    }

    /**
     * Works like parseTemplateList, plus an optional color string for each element.
     */
    public static StickerCategory parseColorList(JSONObject json, int type) {
        AppMethodBeat.i(23686);
        StickerCategory category = new StickerCategory();
        category.categoryId = TemplateItem.nameForType(type);
        JSONArray array = json.optJSONArray("list");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = array.optJSONObject(i);
                InfoEntry entry = new InfoEntry();
                entry.icon = item.optString("icon");
                entry.resourceUrl = item.optString("resourceUrl");
                entry.categoryName = TemplateItem.nameForType(type);
                entry.key = item.optString("key");
                entry.templateName = item.optString("templateName");
                entry.name = item.optString("name");
                entry.id = String.valueOf(item.optInt("id"));
                entry.repeatPreview = item.optInt("repeatPreview");
                entry.trackPoint = item.optInt("trackPoint");
                entry.parentId = item.optInt("parentId");
                entry.type = item.optInt("type");
                entry.musicKey = item.optString("musicKey");
                String string = item.optString("color");
                // A blank color leaves entry.color at its default, and the entry is still added. A
                // non-blank color is parsed by Color.parseColor, which accepts forms such as
                // "#FF0000" (giving 0xFFFF0000) or "#80FF0000", and a set of color names.
                if (!TextUtils.isEmpty(string.trim())) {
                    try {
                        entry.color = Color.parseColor(string.trim());
                    } catch (IllegalArgumentException e) {
                        // An unparseable color skips the whole element, so it ends up in neither
                        // items nor itemMap.
                        continue;
                    }
                }
                category.items.add(entry);
                category.itemMap.put(TemplateItem.nameForType(type), entry);
            }
        }
        AppMethodBeat.o(23686);
        return category;
    }

    /**
     * Reads font packages: the id is kept as the raw string, packageId becomes the key, and icon,
     * fileName and font are copied. Entries go into items only, never into itemMap.
     */
    public static StickerCategory parseFontList(JSONObject json, int type) {
        AppMethodBeat.i(23673);
        StickerCategory category = new StickerCategory();
        category.categoryId = TemplateItem.nameForType(type);
        JSONArray array = json.optJSONArray("list");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = array.optJSONObject(i);
                InfoEntry entry = new InfoEntry();
                entry.id = item.optString("id");
                entry.key = item.optString("packageId");
                entry.icon = item.optString("icon");
                entry.fileName = item.optString("fileName");
                entry.font = item.optString("font");
                entry.assetType = item.optInt("assetType");
                // The category name comes from each element's own assetType, not from the type
                // passed in, so one list can mix categories. A missing assetType gives 0.
                entry.categoryName = TemplateItem.nameForType(entry.assetType);
                category.items.add(entry);
            }
        }
        AppMethodBeat.o(23673);
        return category;
    }

    /**
     * Parses a list response (or the bundled sticker/info.json) by asset type: 4 the sticker list
     * with its tags, 10, 3 and 12 sticker lists, 19 the bundled text and time stickers, 2, 21, 22 and 24
     * filter, effect and makeup lists, any other type the video template list. Null or empty text,
     * or text that is not a JSON object, gives null.
     */
    public static StickerCategory parseTemplateData(int type, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject obj;
        try {
            obj = new JSONObject(json);
        } catch (org.json.JSONException e) {
            return null;
        }
        switch (type) {
            case 4:
                return parseStickersWithTags(obj, type);
            case 3:
            case 10:
            case 12:
                return parseStickerList(obj, type);
            case 19:
                return parseFontList(obj, type);
            case 2:
            case 21:
            case 22:
            case 24:
                return parseEffectList(obj, type);
            // Unlisted types, including negative ones, fall through to parseTemplateList, which
            // also reads entry.type.
            default:
                return parseTemplateList(obj, type);
        }
    }
}
