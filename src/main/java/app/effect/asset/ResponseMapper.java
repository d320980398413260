/*
 * Turns the server's template list response into a TemplateItem list and reconciles it with
 * templates already stored for the same type and language path. A null response, or one with no
 * parsed items, yields an empty list. Sticker types rebuild every item from the server and carry
 * over local download state only where the resource path is unchanged; where it changed, they
 * uninstall the old packages, and they then prepend developer preview items. Other types update
 * matching local objects in place, append new ones and delete local templates the server no longer
 * lists. It runs in the map step of requestList, off the main thread.
 */
package app.effect.asset;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.config2.AppContext;
import app.content.JsonUtils2;
import app.model.ApiResponse;
import app.music.history.MusicResourceInfo;
import app.storage2.KeyValueStore;
import app.storage2.MmkvManager;
import app.prefs.store.MmkvPreferences;
import app.prefs.store.SharedPrefsStore;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResponseMapper implements Function<ApiResponse, List<TemplateItem>> {

    public final StickerRepository owner;
    /**
     * Asset type used to parse the response, load local templates and choose the reconciliation
     * branch.
     */
    public final int type;
    /**
     * Language value passed in by requestList; used as the path when loading and building
     * templates.
     */
    public final String path;

    public ResponseMapper(StickerRepository repository, int type, String path) {
        owner = repository;
        this.type = type;
        this.path = path;
    }

    @Override
    public List<TemplateItem> apply(ApiResponse cateName) throws Exception {
        AppMethodBeat.i(23653);
        AppMethodBeat.i(23650);
        ArrayList<TemplateItem> result;
        // No response: return an empty list, which ItemListConsumer still delivers as a successful
        // load.
        if (cateName == null) {
            result = TraceHelper.newArrayListTraced(23650);
        } else {
            String json = cateName.data;
            StickerCategory category = StickerCategory.parseTemplateData(type, json);
            // Local templates are read before any merging, so both branches can match server
            // entries against them by templateId.
            List<TemplateItem> localItemList = TemplateItem.loadTemplates(type, path);
            // An empty or unparseable category yields an empty list and leaves local templates
            // untouched.
            if (category == null || category.items == null || category.items.isEmpty()) {
                result = TraceHelper.newArrayListTraced(23650);
            } else if (EffectAssetManager.isStickerType(type)) {
                AppMethodBeat.i(23779);
                AppMethodBeat.i(23744);
                // Local records go to deleteTemplatesFromDb before merging; the map keeps the
                // in-memory copies, keyed by templateId, for lookup below.
                TemplateItem.deleteTemplatesFromDb(localItemList);
                HashMap<String, TemplateItem> itemMap = new HashMap<>();
                // If two local items share a templateId, the map keeps the last one.
                for (TemplateItem item : localItemList) {
                    itemMap.put(item.templateId, item);
                }
                // Type 4 also saves the server's tag list as JSON under a fixed key. It uses the
                // MMKV-backed store unless the manager reports MMKV disabled, and in that case a
                // SharedPreferences store with the same name.
                if (type == 4) {
                    String tags = JsonUtils2.toJson(category.tags);
                    Application context = AppContext.getApplication();
                    AppMethodBeat.i(50901);
                    boolean initialized = MmkvManager.initialized;
                    AppMethodBeat.i(50789);
                    MmkvManager manager = TraceHelper.traceAndGet(MmkvManager.Companion.getInstance(), 50789, 50727, 50735);
                    // The manager is initialized on first use, so the mmkvDisabled flag read next
                    // comes from an initialized manager.
                    if (!MmkvManager.initialized) {
                        manager.init(AppContext.getApplication());
                    }
                    AppMethodBeat.o(50735);
                    boolean useSharedPrefs = manager.mmkvDisabled;
                    AppMethodBeat.o(50727);
                    KeyValueStore store = !useSharedPrefs ? new MmkvPreferences("sp_sticker_tags")
                            : new SharedPrefsStore(context, "sp_sticker_tags");
                    AppMethodBeat.o(50901);
                    AppMethodBeat.i(50894);
                    AppMethodBeat.o(50894);
                    AppMethodBeat.i(50904);
                    store.putString("pref_animation_sticker_tags", tags);
                    AppMethodBeat.o(50904);
                }
                result = new ArrayList<>();
                ArrayList<InfoEntry> entries = category.items;
                int idx;
                for (InfoEntry info : entries) {
                    idx = entries.indexOf(info);
                    // idx is the entry's position found by indexOf, passed to fromConfig as the
                    // entry index.
                    TemplateItem item = TemplateItem.fromConfig(type, info, idx, path);
                    TemplateItem old = itemMap.get(item.templateId);
                    // There are three cases for an item already stored. If resourcePath is the
                    // same, local state is kept. If the resource changed and the new item has a
                    // thumbnailUrl, the packages named by thumbnailUrl (tIndex 1) and
                    // resourceVersion (tIndex 0) are uninstalled. Otherwise the old
                    // resourceVersion is uninstalled with the old tIndex.
                    if (old != null) {
                        // Example: old and new both point at the same path, so the new item takes
                        // extra1, status, category, resourceVersion and thumbnailUrl from the
                        // local copy instead of the server values.
                        if (TextUtils.equals(old.resourcePath, item.resourcePath)) {
                            item.extra1 = old.extra1;
                            item.status = old.status;
                            item.category = old.category;
                            item.resourceVersion = old.resourceVersion;
                            item.thumbnailUrl = old.thumbnailUrl;
                        } else if (!TextUtils.isEmpty(item.thumbnailUrl)) {
                            owner.updateTag(item.thumbnailUrl, type, 1);
                            owner.updateTag(item.resourceVersion, type, 0);
                        } else {
                            owner.updateTag(old.resourceVersion, type, old.tIndex);
                        }
                    }
                    // effectParams is treated as a music cache key; when it resolves, the item
                    // gets the matching music info.
                    if (!TextUtils.isEmpty(item.effectParams)) {
                        MusicResourceInfo info2 = MusicResourceInfo.fromCacheKey(item.effectParams);
                        if (info2 != null)
                            item.music = info2.toMusicInfo();
                    }
                    result.add(item);
                }
                // Every merged item goes to removeAllFromDb first. Only then does addLocalItems
                // prepend developer preview files for types 10 and 2, so those items never pass
                // through this database step.
                TemplateItem.removeAllFromDb(result);
                owner.addLocalItems(type, result);
                AppMethodBeat.o(23744);
                AppMethodBeat.o(23779);
                AppMethodBeat.o(23650);
            } else {
                List<InfoEntry> entries = category.items;
                AppMethodBeat.i(23781);
                AppMethodBeat.i(23750);
                // mark every local item; the ones still marked after matching are removed
                AppMethodBeat.i(23757);
                // With a null or empty local list there is nothing to mark, and every server entry
                // becomes a new item.
                if (localItemList != null && !localItemList.isEmpty()) {
                    for (TemplateItem item : localItemList) {
                        item.obsolete = true;
                    }
                }
                AppMethodBeat.o(23757);
                result = new ArrayList<>();
                for (InfoEntry info : entries) {
                    TemplateItem item = TemplateItem.fromConfig(type, info, entries.indexOf(info), path);
                    String templateId = item.templateId;
                    AppMethodBeat.i(23753);
                    TemplateItem old = null;
                    // Linear search by templateId; the first matching local item wins.
                    if (localItemList != null && !localItemList.isEmpty()) {
                        for (TemplateItem local : localItemList) {
                            if (local != null && TextUtils.equals(local.templateId, templateId)) {
                                old = local;
                                break;
                            }
                        }
                    }
                    AppMethodBeat.o(23753);
                    // Server entries with no local match are added as fresh items built from the
                    // config.
                    if (old == null) {
                        result.add(item);
                        continue;
                    }
                    // A match is updated in place and reused, so any local-only fields not copied
                    // below survive; its status becomes 1 only when resourcePath changed.
                    old.obsolete = false;
                    AppMethodBeat.i(24369);
                    AppMethodBeat.i(24374);
                    boolean changed = !TextUtils.equals(old.resourcePath, item.resourcePath);
                    AppMethodBeat.o(24374);
                    // Example: old path a.zip and new path b.zip give status 1; equal paths leave
                    // the stored status as it was.
                    old.status = changed ? 1 : old.status;
                    old.assetType = item.assetType;
                    old.name = item.name;
                    old.nameEn = item.nameEn;
                    old.coverUrl = item.coverUrl;
                    old.label = item.label;
                    old.displayOrder = item.displayOrder;
                    old.templateId = item.templateId;
                    old.resourceVersion = item.resourceVersion;
                    old.resourceName = item.resourceName;
                    old.iconUrl = item.iconUrl;
                    old.previewUrl = item.previewUrl;
                    old.resourcePath = item.resourcePath;
                    old.fileSize = item.fileSize;
                    old.sortIndex = item.sortIndex;
                    old.minVersion = item.minVersion;
                    old.tIndex = item.tIndex;
                    old.effectParams = item.effectParams;
                    AppMethodBeat.o(24369);
                    // Result order follows server order, and matched entries appear as the updated
                    // local objects.
                    result.add(old);
                }
                AppMethodBeat.i(23761);
                ArrayList<TemplateItem> obsoleteItems;
                // Example: local A and B with server B and C gives result B (updated local) and C
                // (new), and A is collected here as obsolete.
                if (localItemList != null && !localItemList.isEmpty()) {
                    obsoleteItems = new ArrayList<>();
                    for (TemplateItem local : localItemList) {
                        if (local.obsolete) {
                            obsoleteItems.add(local);
                        }
                    }
                    AppMethodBeat.o(23761);
                } else {
                    obsoleteItems = TraceHelper.newArrayListTraced(23761);
                }
                // The merged list goes to removeAllFromDb and the unmatched locals to
                // deleteTemplatesFromDb; this branch adds no developer preview items.
                TemplateItem.removeAllFromDb(result);
                TemplateItem.deleteTemplatesFromDb(obsoleteItems);
                AppMethodBeat.o(23750);
                AppMethodBeat.o(23781);
                AppMethodBeat.o(23650);
            }
        }
        AppMethodBeat.o(23653);
        return result;
    }
}
