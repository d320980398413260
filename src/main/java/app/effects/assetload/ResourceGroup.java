/*
 * Turns server JSON into a ResourceGroup holding an ordered item list, a lookup map and tag
 * references, with one static parser per response shape. The flat parsers read a top-level "list"
 * array and stamp each item's group key with the tag for the given source type, except parseFonts,
 * which takes the tag from each item's own assetType. parseTemplateTree instead reads a single
 * node whose "children" inherit its key and names. Missing JSON fields come back from the org.json
 * opt methods as 0 or empty strings rather than failing.
 */
package app.effects.assetload;

import android.graphics.Color;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A group of resource items parsed from a server JSON response.
 */
public class ResourceGroup {
	/**
	 * Set from the source type's tag in the flat parsers, or from templateKey in
	 * parseTemplateTree.
	 */
	public String key;
	public String name;
	public String nameInEn;
	// group item
	public ArrayList<AssetInfoItem> items = TracedHelpers.newTracedArrayList(33886);
	/**
	 * parseTemplateTree keys each child by its own templateKey, so a repeated key keeps the later
	 * child; parseFonts adds nothing here.
	 */
	public Map<String, AssetInfoItem> itemsByKey = new HashMap<>();
	/**
	 * Filled only by parseWithTags; every other parser leaves it empty.
	 */
	public List<ResourceRef> tags = new ArrayList<>();

	public ResourceGroup() {
		// closes the trace opened by the items initializer
		AppMethodBeat.o(33886);
	}

	/**
	 * Each entry of "tag" becomes a ResourceRef with its numeric id as resType and its name as
	 * resPath. List items read stickerUrl for the download address and stickerName as both key and
	 * display name.
	 */
	public static ResourceGroup parseWithTags(JSONObject jsonObject, int sourceType) {
		AppMethodBeat.i(33938);
		ResourceGroup rc = new ResourceGroup();
		rc.key = TemplateInfo.getTypeTag(sourceType);
		JSONArray ja = jsonObject.optJSONArray("tag");
		if(ja != null) {
			for(int i =0; i < ja.length(); ++i) {
				JSONObject jtag = ja.optJSONObject(i);
				ResourceRef ref = new ResourceRef();
				ref.resType = jtag.optInt("id");
				ref.resPath = jtag.optString("name");
				rc.tags.add(ref);
			}
		}
		ja = jsonObject.optJSONArray("list");
		if(ja != null) {
			for(int i = 0; i < ja.length(); ++i) {
				JSONObject jgroup = ja.optJSONObject(i);
				AssetInfoItem item = new AssetInfoItem();
				item.icon = jgroup.optString("icon");
				item.resourceUrl = jgroup.optString("stickerUrl");

				item.groupKey = TemplateInfo.getTypeTag(sourceType);
				item.key = jgroup.optString("stickerName");
				item.name = jgroup.optString("stickerName");

				// The numeric id is turned into text, so a missing id becomes "0".
				item.id = String.valueOf(jgroup.optInt("id"));
				item.trackPoint = jgroup.optInt("trackPoint");
				JSONArray tagIdArray = jgroup.optJSONArray("tagId");
				if(tagIdArray != null) {
					// tagId is kept as the array's JSON text, so [3,7] is stored as "[3,7]";
					// without the array, tagIds keeps its default.
					item.tagIds = tagIdArray.toString();
				}

				rc.items.add(item);
				rc.itemsByKey.put(TemplateInfo.getTypeTag(sourceType), item);
			}
		}
		AppMethodBeat.o(33938);
		return rc;
	}

	/**
	 * Returns null only for a null input; a node without children yields a group with no items.
	 * Each child that is not a JSON object is skipped, and every parsed child copies the group's
	 * key, name and English name.
	 */
	public static ResourceGroup parseTemplateTree(JSONObject jsonObject) {
		AppMethodBeat.i(33941);
		JSONObject result = jsonObject;
		if(result == null) {
			AppMethodBeat.o(33941);
			return null;
		}

		ResourceGroup group = new ResourceGroup();
		group.key = result.optString("templateKey");
		group.name = result.optString("name");
		group.nameInEn = result.optString("nameInEn");
		JSONArray children = result.optJSONArray("children");
		for (int i = 0; children != null && i < children.length(); i ++) {
			JSONObject item1 = children.optJSONObject(i);
			// The inner trace is closed on both branches, so every open has a matching close
			// whether or not the child is an object.
			AppMethodBeat.i(34048);
			AssetInfoItem filter;
			if(item1 != null) {
				filter = new AssetInfoItem();
				filter.groupKey = group.key;
				filter.groupName = group.name;
				filter.groupNameEn = group.nameInEn;
				filter.key = item1.optString("templateKey");
				filter.name = item1.optString("name");
				filter.nameInEn = item1.optString("nameInEn");
				filter.icon = item1.optString("icon");
				filter.iconSelected = item1.optString("iconSelected");
				filter.resourceUrl = item1.optString("downloadUrl");

				// start and end are read as longs and default to 0 when absent.
				filter.startTime = item1.optLong("start");
				filter.endTime = item1.optLong("end");
				filter.localResPath = item1.optString("localResPath");
				AppMethodBeat.o(34048);
			}
			else {
				AppMethodBeat.o(34048);
				filter = null;
			}
			if (filter != null) {
				group.items.add(filter);
				group.itemsByKey.put(filter.key, filter);
			}
		}
		AppMethodBeat.o(33941);
		return group;
	}

	/**
	 * Like parseStickers but reads the address from resourceUrl and also takes the item type.
	 */
	public static ResourceGroup parseMusic(JSONObject jsonObject, int sourceType) {
		AppMethodBeat.i(33914);
		ResourceGroup rc = new ResourceGroup();
		rc.key = TemplateInfo.getTypeTag(sourceType);
		JSONArray ja = jsonObject.optJSONArray("list");
		if(ja != null) {
			for(int i =0; i < ja.length(); ++i) {
				JSONObject jgroup = ja.optJSONObject(i);
				AssetInfoItem item = new AssetInfoItem();
				item.icon = jgroup.optString("icon");
				item.resourceUrl = jgroup.optString("resourceUrl");

				item.groupKey = TemplateInfo.getTypeTag(sourceType);
				item.key = jgroup.optString("key");
				item.name = jgroup.optString("name");

				item.id = String.valueOf(jgroup.optInt("id"));
				item.repeatPreview = jgroup.optInt("repeatPreview");
				item.trackPoint = jgroup.optInt("trackPoint");
				item.parentId = jgroup.optInt("parentId");
				item.type = jgroup.optInt("type");
				item.musicKey = jgroup.optString("musicKey");

				rc.items.add(item);
				rc.itemsByKey.put(TemplateInfo.getTypeTag(sourceType), item);
			}
		}
		AppMethodBeat.o(33914);
		return rc;
	}

	/**
	 * Reads the download address from stickerUrl; unlike parseMusic and parseEffects, no item type
	 * is read.
	 */
	public static ResourceGroup parseStickers(JSONObject jsonObject, int sourceType) {
		AppMethodBeat.i(33932);
		ResourceGroup rc = new ResourceGroup();
		rc.key = TemplateInfo.getTypeTag(sourceType);
		JSONArray ja = jsonObject.optJSONArray("list");
		if(ja != null) {
			for(int i =0; i < ja.length(); ++i) {
				JSONObject jgroup = ja.optJSONObject(i);
				AssetInfoItem item = new AssetInfoItem();
				item.icon = jgroup.optString("icon");
				item.resourceUrl = jgroup.optString("stickerUrl");

				item.groupKey = TemplateInfo.getTypeTag(sourceType);
				item.key = jgroup.optString("key");
				item.name = jgroup.optString("name");

				item.id = String.valueOf(jgroup.optInt("id"));
				item.repeatPreview = jgroup.optInt("repeatPreview");
				item.trackPoint = jgroup.optInt("trackPoint");
				item.parentId = jgroup.optInt("parentId");
				item.musicKey = jgroup.optString("musicKey");

				rc.items.add(item);
				rc.itemsByKey.put(TemplateInfo.getTypeTag(sourceType), item);
			}
		}
		AppMethodBeat.o(33932);
		return rc;
	}
	
	/**
	 * Same fields as parseMusic, plus templateName.
	 */
	public static ResourceGroup parseEffects(JSONObject jsonObject, int sourceType) {
		AppMethodBeat.i(33921);
		ResourceGroup rc = new ResourceGroup();
		rc.key = TemplateInfo.getTypeTag(sourceType);
		JSONArray ja = jsonObject.optJSONArray("list");
		if(ja != null) {
			for(int i =0; i < ja.length(); ++i) {
				JSONObject jgroup = ja.optJSONObject(i);
				AssetInfoItem item = new AssetInfoItem();
				item.icon = jgroup.optString("icon");
				item.resourceUrl = jgroup.optString("resourceUrl");

				item.groupKey = TemplateInfo.getTypeTag(sourceType);
				item.key = jgroup.optString("key");
				item.templateName = jgroup.optString("templateName");
				item.name = jgroup.optString("name");

				item.id = String.valueOf(jgroup.optInt("id"));
				item.repeatPreview = jgroup.optInt("repeatPreview");
				item.trackPoint = jgroup.optInt("trackPoint");
				item.parentId = jgroup.optInt("parentId");
				item.type = jgroup.optInt("type");
				item.musicKey = jgroup.optString("musicKey");

				rc.items.add(item);
				rc.itemsByKey.put(TemplateInfo.getTypeTag(sourceType), item);
			}
		}
		AppMethodBeat.o(33921);
		return rc;
	}

	/**
	 * Like parseEffects, with an added color field.
	 */
	public static ResourceGroup parseColoredEffects(JSONObject jsonObject, int sourceType) {
		AppMethodBeat.i(33925);
		ResourceGroup rc = new ResourceGroup();
		rc.key = TemplateInfo.getTypeTag(sourceType);
		JSONArray ja = jsonObject.optJSONArray("list");
		if(ja != null) {
			for(int i =0; i < ja.length(); ++i) {
				JSONObject jgroup = ja.optJSONObject(i);
				AssetInfoItem item = new AssetInfoItem();
				item.icon = jgroup.optString("icon");
				item.resourceUrl = jgroup.optString("resourceUrl");

				item.groupKey = TemplateInfo.getTypeTag(sourceType);
				item.key = jgroup.optString("key");
				item.templateName = jgroup.optString("templateName");
				item.name = jgroup.optString("name");

				item.id = String.valueOf(jgroup.optInt("id"));
				item.repeatPreview = jgroup.optInt("repeatPreview");
				item.trackPoint = jgroup.optInt("trackPoint");
				item.parentId = jgroup.optInt("parentId");
				item.type = jgroup.optInt("type");
				item.musicKey = jgroup.optString("musicKey");

				// An empty or blank color leaves item.color at its default and keeps the item. A
				// color that Color.parseColor rejects, such as "#12345", makes continue skip the
				// item, so it is left out of both items and itemsByKey.
				String colorStr = jgroup.optString("color");
				if(!TextUtils.isEmpty(colorStr.trim()))
				{
					try {
						item.color = Color.parseColor(colorStr.trim());
					} catch (IllegalArgumentException e) {
						continue;
					}
				}

				rc.items.add(item);
				rc.itemsByKey.put(TemplateInfo.getTypeTag(sourceType), item);
			}
		}
		AppMethodBeat.o(33925);
		return rc;
	}

	/**
	 * Reads id as a string rather than a number and sets each item's groupKey from its own
	 * assetType, so items in one group can carry different keys; sourceType only sets the group's
	 * key. Items are not added to itemsByKey.
	 */
	public static ResourceGroup parseFonts(JSONObject jsonObject, int sourceType) {
		AppMethodBeat.i(33911);
		ResourceGroup rc = new ResourceGroup();
		rc.key = TemplateInfo.getTypeTag(sourceType);
		JSONArray ja = jsonObject.optJSONArray("list");
		if(ja != null) {
			for(int i =0; i < ja.length(); ++i) {
				JSONObject jgroup = ja.optJSONObject(i);
				AssetInfoItem item = new AssetInfoItem();
				item.id = jgroup.optString("id");
				item.key = jgroup.optString("packageId");
				item.icon = jgroup.optString("icon");
				item.localResPath = jgroup.optString("fileName");
				item.font = jgroup.optString("font");
				item.assetType = jgroup.optInt("assetType");

				item.groupKey = TemplateInfo.getTypeTag(item.assetType);
				rc.items.add(item);
			}
		}
		AppMethodBeat.o(33911);
		return rc;
	}
}
