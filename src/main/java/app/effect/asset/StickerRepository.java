/*
 * Fetches and assembles template lists for the asset manager. requestList picks an endpoint by
 * asset type and delays the request by the given number of seconds. It maps the response through
 * ResponseMapper off the main thread, then delivers the list, or null on failure, to the callback
 * on the main thread. updateTag uninstalls a package named by a resource version, and
 * addLocalItems prepends developer preview files for types 10 and 2. The class has no fields;
 * callers pass the instance to the static request method.
 */
package app.effect.asset;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest.DeveloperModeFragment;
import app.cloudconfig.LanguagePrefs;
import app.god.NonDirectoryFileFilter;
import app.god.NonDirectoryFileFilterAlt;
import app.network.request.RemoteRequest;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StickerRepository {

    /**
     * Marker type with no methods. The consumers in this package cast it to EffectAssetManager
     * before use, so any instance passed in must be that class.
     */
    public interface Callback {
    }

    /**
     * @param type     资源类型
     */
    public static void requestList(StickerRepository thiz, StickerRepository.Callback listener, int type, int priority) {
        // priority is the delay in seconds before the request proceeds; the retry consumers pass
        // 10 or 20.
        AppMethodBeat.i(23775);
        AppMethodBeat.i(23740);
        // The language is read once and used for the contentL parameter, the mapper's path and the
        // callback key, so all three agree.
        String language = LanguagePrefs.getPrimaryVideoLanguage();
        Map<String, String> params = CommonUtils.buildCommonParams();
        params.put("contentL", language);
        // Default endpoint for any type without its own. Example: type 4 resolves to the sticker
        // list path, while type 7 falls through to this template list.
        String url = "/puri/v1/video/template/list";
        if (type == 4) {
            url = "/puri/v1/resource/sticker/list";
        } else if (type == 10) {
            url = "/puri/v1/resource/face_sticker/list";
        } else if (type == 2) {
            url = "/puri/v1/resource/filter/list";
        } else if (type == 21) {
            url = "/puri/v1/resource/filter2/list";
        } else if (type == 22) {
            url = "/puri/v1/resource/filter_effect/list";
        }
        RemoteRequest request = new RemoteRequest();
        request.setUrl(url);
        request.processEnabled = false;
        request.setParams(params);
        request.decodeEnabled = true;
        // The request runs on the io scheduler, waits priority seconds, maps to TemplateItems and
        // then switches to the main thread. Success and error both go to the callback, and the
        // completion and subscription handlers do nothing.
        request.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .delay(priority, TimeUnit.SECONDS)
                .map(new ResponseMapper(thiz, type, language))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ItemListConsumer(thiz, listener, type, language), new ItemListErrorConsumer(thiz, listener, type, language), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        AppMethodBeat.o(23740);
        AppMethodBeat.o(23775);
    }

    /**
     * Uninstalls the package named by a resource version; a null or empty version does nothing.
     */
    public final void updateTag(String resourceVersion, int type, int tindex) {
        AppMethodBeat.i(23747);
        if (!TextUtils.isEmpty(resourceVersion)) {
            String version;
            // Only the text before the first dot is used: "abc.1.2" uninstalls "abc", while a
            // value without a dot is used whole.
            if (resourceVersion.contains(".")) {
                version = resourceVersion.split("\\.")[0];
            } else {
                version = resourceVersion;
            }
            EffectAssetManager.getInstance().uninstallPackage(version, type, tindex);
        }
        AppMethodBeat.o(23747);
    }

    /**
     * Prepends developer preview items to itemList in place for types 10 and 2; other types leave
     * the list untouched. The list must be mutable because addAll(0, ...) inserts at the front.
     */
    public final void addLocalItems(int type, List<TemplateItem> itemList) {
        AppMethodBeat.i(23765);
        if (type == 10) {
            AppMethodBeat.i(41657);
            Collection localItems;
            // With collage preview off in developer mode, nothing is added.
            if (!DeveloperModeFragment.isCollagePreviewEnabled()) {
                localItems = kotlin.collections.EmptyList.INSTANCE;
                AppMethodBeat.o(41657);
            } else {
                File dirDownload = CommonUtils.getPreviewDir("bratatro");
                // This counter seeds both searchKey and templateId, so preview items get 10000,
                // 10001 and so on in listing order. That keeps them apart from the filter range,
                // which starts at 20000.
                int time = 10000;
                File[] allFiles = dirDownload.listFiles(NonDirectoryFileFilter.INSTANCE);
                // listFiles returns null when the directory is missing or unreadable, and then
                // nothing is added.
                if (allFiles != null) {
                    ArrayList<TemplateItem> items = new ArrayList<>(allFiles.length);
                    for (File file : allFiles) {
                        TemplateItem item = new TemplateItem();
                        item.extra1 = file.getAbsolutePath();
                        item.resourceVersion = file.getName();
                        item.resourceName = file.getName();
                        // Status 5 is the same value TemplateLoader gives to bundled asset items.
                        item.status = 5;
                        item.assetType = 10;
                        item.searchKey = String.valueOf(time);
                        item.templateId = TraceHelper.concatInt("mmmm_BrataTro_", time);
                        item.iconUrl = TraceHelper.concatThree("android.resource://", "com.funnypuri.client", "/drawable/ic_nv_face_sticker_default");
                        time++;
                        items.add(item);
                    }
                    localItems = items;
                } else {
                    localItems = kotlin.collections.EmptyList.INSTANCE;
                }
                AppMethodBeat.o(41657);
            }
            itemList.addAll(0, localItems);
        } else if (type == 2) {
            AppMethodBeat.i(41660);
            Collection localItems;
            if (!DeveloperModeFragment.isCollagePreviewEnabled()) {
                localItems = kotlin.collections.EmptyList.INSTANCE;
                AppMethodBeat.o(41660);
            } else {
                File[] files = CommonUtils.getPreviewDir("filter").listFiles(NonDirectoryFileFilterAlt.INSTANCE);
                if (files != null) {
                    ArrayList<TemplateItem> items = new ArrayList<>(files.length);
                    int time = 20000;
                    for (File file : files) {
                        TemplateItem item = new TemplateItem();
                        item.extra1 = file.getAbsolutePath();
                        item.resourceVersion = file.getName();
                        item.resourceName = file.getName();
                        item.status = 5;
                        item.assetType = 2;
                        item.searchKey = String.valueOf(time);
                        item.templateId = TraceHelper.concatInt("mmmm_Filter_", time);
                        item.iconUrl = TraceHelper.concatThree("android.resource://", "com.funnypuri.client", "/drawable/ic_nv_face_sticker_default");
                        // tIndex comes from the file name, case-insensitively: a name containing
                        // capturescene gets 1, else one containing videofx gets 0, and anything
                        // else gets 2. For example, "MyVideoFx.pkg" gets 0.
                        if (kotlin.text.StringsKt.contains(file.getName(), "capturescene", true)) {
                            item.tIndex = 1;
                        } else if (kotlin.text.StringsKt.contains(file.getName(), "videofx", true)) {
                            item.tIndex = 0;
                        } else {
                            item.tIndex = 2;
                        }
                        time++;
                        items.add(item);
                    }
                    localItems = items;
                } else {
                    localItems = kotlin.collections.EmptyList.INSTANCE;
                }
                AppMethodBeat.o(41660);
            }
            itemList.addAll(0, localItems);
        }
        AppMethodBeat.o(23765);
    }
}
