/*
 * Shows a dialog of sticker categories in a tabbed view pager and turns a tap on a sticker into an
 * add-sticker event posted on the EventBus singleton. Most list work goes through
 * StickerListHandler. Its messages load the usable type-4 assets into assetList. loadCategories
 * then groups them by the tag list held in key-value storage into mTabAssetMap and copies that
 * into the pager adapter, and other messages act on install success or failure. Taps arrive on the
 * RxBus as "rx_click_sticker_item" events handled by mBaseObserver, which adds the sticker at once
 * or installs or downloads its package first. onViewCreated sets mAssetManager, the adapter, the
 * bus subscription and the manager listeners, and onDestroyView undoes them.
 */
package app.sticker.list;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.animatesticker.AnimateStickerCategoryItemView;
import com.alnevia.video.upload.effects.animatesticker.AnimateStickerListFragment$initListener$3;
import com.alnevia.video.upload.effects.music.select.MusicTabLayout;
import com.alnevia.view.SafeViewPager;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import app.cloudconfig.KvPrefs;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.storage2.KeyValueStore;
import app.storage2.MmkvManager;
import app.prefs.store.MmkvPreferences;
import app.prefs.store.SharedPrefsStore;
import app.util.AppUtilsKt;
import app.collage.edit.KeyValuePair;
import app.collage.edit.ResourceFeedback;
import app.effect.asset.AssetRef;
import app.effect.asset.EffectAssetManager;
import app.effect.asset.TemplateItem;
import app.dialog.BaseDialogFragment;
import app.trace.util.TraceHelper;
import app.config2.AppContext;
import app.content.JsonUtils2;
import app.cache3.BaseObserver;
import app.cache3.EventMessage;
import app.cache3.RxBus;
import app.model.ResultInfo;
import app.bus.EventBus;
import app.bus.TaggedValue;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class StickerListFragment extends BaseDialogFragment {
    public static final Companion Companion;
    /**
     * Result values written to the "result" field of click_sticker reports by reportClickSticker.
     */
    public final String successStatus = "success";
    public final String failedStatus = "failed";
    /**
     * Message codes read by StickerListHandler; a message whose what is 0 is also handled there,
     * as the initial load that may start a fetch.
     */
    public final int msgRefresh = 1;
    public final int msgNotifyData = 2;
    public final int msgShowItem = 3;
    public final int msgShowError = 4;
    public final int msgHideLoading = 5;
    /**
     * Current type-4 assets, refilled by the handler's load messages; the reference is final, so
     * only its contents change.
     */
    public final ArrayList<TemplateItem> assetList = new ArrayList<>();
    /**
     * Lookup by templateId rebuilt from assetList in loadCategories; it holds the same objects as
     * assetList and the tab lists, so changing extra1 here also changes what the grid shows.
     */
    public HashMap<String, TemplateItem> assetMap = new HashMap<>();
    /**
     * Created while the fragment is constructed, so it is bound to the looper of the constructing
     * thread; it holds the fragment only weakly.
     */
    public Handler handler = new StickerListHandler(this);
    public HashMap _$_findViewCache;
    public EffectAssetManager mAssetManager;
    public final CompositeDisposable compositeDisposable;
    /**
     * Stays false until the first fetch is started by a what-0 message; it decides the
     * skipAllLanguage argument of later what-0 loads.
     */
    public boolean forceRefresh;
    /**
     * Receives every EventMessage from the RxBus once onViewCreated subscribes it; only the
     * sticker-click key is acted on.
     */
    public final BaseObserver mBaseObserver;
    /**
     * The live RxBus subscription, disposed before resubscribing and in onDestroyView, so one
     * fragment never holds two subscriptions.
     */
    public Disposable mDisposable;
    /**
     * Category name of the last click, sent as sticker_category in later click reports, including
     * those sent from asynchronous install results.
     */
    public String mLastTagName;
    /**
     * Tabs in tag-list order, each mapped to its assets; loadCategories replaces the whole map
     * instead of editing it.
     */
    public LinkedHashMap<AssetRef, ArrayList<TemplateItem>> mTabAssetMap;
    public StickerCategoryPagerAdapter stickerAdapter;
    /**
     * Tags read from storage by loadCategories; their keys also fill the imp_category_sticker
     * report.
     */
    public ArrayList<AssetRef> tagList;

    static {
        AppMethodBeat.i(36079);
        Companion = new Companion(null);
        AppMethodBeat.o(36079);
    }

    /** Schedules one delayed adapter refresh unless one is already pending. */
    public static final void postNotifyDataChanged(StickerListFragment stickerListFragment) {
        AppMethodBeat.i(36088);
        AppMethodBeat.i(36025);
        Handler handler = stickerListFragment.handler;
        // hasMessages lets bursts collapse: five calls within the 100 ms delay leave one pending
        // message and so one notifyDataSetChanged.
        if (handler != null && !handler.hasMessages(stickerListFragment.msgNotifyData)) {
            Message obtainMessage = stickerListFragment.handler.obtainMessage();
            obtainMessage.what = stickerListFragment.msgNotifyData;
            stickerListFragment.handler.sendMessageDelayed(obtainMessage, 100L);
        }
        AppMethodBeat.o(36025);
        AppMethodBeat.o(36088);
    }

    public StickerListFragment() {
        AppMethodBeat.i(36076);
        this.mTabAssetMap = new LinkedHashMap<>();
        this.compositeDisposable = new CompositeDisposable();
        this.mLastTagName = "";
        this.tagList = new ArrayList<>();
        this.mBaseObserver = new BaseObserver() {
            @Override
            public void handleSubscribe(Disposable disposable) {
                AppMethodBeat.i(36036);
                StickerListFragment.this.mDisposable = disposable;
                AppMethodBeat.o(36036);
            }

            @Override
            public void handleNext(Object o) {
                AppMethodBeat.i(36035);
                EventMessage eventMessage = (EventMessage) o;
                AppMethodBeat.i(36032);
                if (eventMessage == null) {
                    AppMethodBeat.o(36032);
                } else {
                    // Other keys on the shared bus are ignored, as are values of any other type.
                    if (TextUtils.equals(eventMessage.key, "rx_click_sticker_item")) {
                        Object data = eventMessage.value;
                        if (data instanceof AnimateStickerCategoryItemView.RxClickItemObject) {
                            StickerListFragment fragment = StickerListFragment.this;
                            AnimateStickerCategoryItemView.RxClickItemObject clickItem = (AnimateStickerCategoryItemView.RxClickItemObject) data;
                            AppMethodBeat.i(36106);
                            AppMethodBeat.i(36009);
                            ArrayList<TemplateItem> items = clickItem.assetList;
                            int position = clickItem.position;
                            // Set before the empty check, so even a click on an empty category
                            // changes the name used by later reports.
                            fragment.mLastTagName = clickItem.tagName;
                            if (clickItem.assetList.isEmpty()) {
                                AppMethodBeat.o(36009);
                            } else {
                                TemplateItem templateItem = items.get(position);
                                // Every click on a non-empty list is recorded for resource
                                // feedback, before it is known whether the sticker can be added.
                                ResourceFeedback.addResourceInfo("sticker", new KeyValuePair(templateItem.name, templateItem.searchKey));
                                int assetType = templateItem.assetType;
                                // The branch follows the item's own assetType: 3 and 12 check
                                // their package under their own type, and every other type is
                                // handled as type 4.
                                if (assetType == 3) {
                                    // caption sticker
                                    if (!TextUtils.isEmpty(templateItem.extra1) && !EffectAssetManager.getInstance().checkAssetPackage(templateItem.extra1, templateItem.assetType, templateItem.version)) {
                                        fragment.installAsset(templateItem);
                                    } else {
                                        fragment.addCaptionSticker(templateItem.templateId, templateItem.previewUrl, templateItem.searchKey);
                                        fragment.reportClickSticker(templateItem, fragment.successStatus, fragment.mLastTagName);
                                    }
                                } else if (assetType == 12) {
                                    // custom sticker with a generated image
                                    if (!EffectAssetManager.getInstance().checkAssetPackage(templateItem.extra1, templateItem.assetType, templateItem.version)) {
                                        fragment.installAsset(templateItem);
                                    } else {
                                        // The image is made asynchronously, and the dialog closes
                                        // when generation ends whether or not a path was produced.
                                        fragment.addCustomSticker(templateItem.templateId, templateItem.searchKey);
                                        fragment.reportClickSticker(templateItem, fragment.successStatus, fragment.mLastTagName);
                                    }
                                } else {
                                    AppMethodBeat.i(36012);
                                    // A "new" badge is cleared once: the flag is set in memory,
                                    // the grid is redrawn, and the state is saved on an io thread
                                    // without waiting for the result.
                                    // The badge flag is stored as maxVersion (effect_track_point) and its read mark as category (effect_point_read).
                                    if (templateItem.maxVersion == 1 && templateItem.category == 0) {
                                        templateItem.category = 1;
                                        StickerCategoryPagerAdapter adapter = fragment.stickerAdapter;
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                        // The save has no subscriber callbacks, so its outcome
                                        // does not come back here and the badge stays cleared in
                                        // memory either way.
                                        StickerLoadSubscriber saveTask = new StickerLoadSubscriber<>(templateItem);
                                        new ObservableCreate<>(saveTask).subscribeOn(Schedulers.io()).subscribe();
                                    }
                                    AppMethodBeat.o(36012);
                                    // The package is checked as type 4 whatever the item's
                                    // assetType; an empty extra1 or a failed check starts a
                                    // download instead, and no click report is sent on that path.
                                    if (!TextUtils.isEmpty(templateItem.extra1) && EffectAssetManager.getInstance().checkAssetPackage(templateItem.extra1, 4, templateItem.version)) {
                                        fragment.addSticker(templateItem.templateId, templateItem.searchKey);
                                        fragment.reportClickSticker(templateItem, fragment.successStatus, fragment.mLastTagName);
                                    } else {
                                        EffectAssetManager.getInstance().downloadAsset(4, templateItem.templateId);
                                    }
                                }
                                AppMethodBeat.o(36009);
                            }
                            AppMethodBeat.o(36106);
                        }
                    }
                    AppMethodBeat.o(36032);
                }
                AppMethodBeat.o(36035);
            }
        };
        AppMethodBeat.o(36076);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sticker_list_layout;
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(35992);
        ((ResizeFrameLayout) _$_findCachedViewById(R.id.refresh_layout_container)).setRatioXY(1.4f);
        showLoading();
        AppMethodBeat.o(35992);
    }

    /**
     * Caches views by id until onDestroyView clears the map. A null lookup result is stored but
     * not trusted, so the next call searches again; with no root view it returns null without
     * touching the cache.
     */
    public View _$_findCachedViewById(int id) {
        AppMethodBeat.i(36115);
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                AppMethodBeat.o(36115);
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        AppMethodBeat.o(36115);
        return view;
    }

    public final void addCaptionSticker(String templateId, String previewUrl, String searchKey) {
        AppMethodBeat.i(36031);
        // Posted as type 3 with the preview URL as the last argument; the dialog closes right
        // after posting.
        EventBus.getInstance().post(new TaggedValue("rx_add_sticker_caption", new ResultInfo(3, templateId, searchKey, previewUrl)));
        dismissSafely();
        AppMethodBeat.o(36031);
    }

    public final void addSticker(String templateId, String searchKey) {
        AppMethodBeat.i(36027);
        // If either value is empty nothing is posted and the dialog stays open.
        if (!TextUtils.isEmpty(templateId) && !TextUtils.isEmpty(searchKey)) {
            EventBus.getInstance().post(new TaggedValue("rx_add_sticker", new ResultInfo(4, templateId, searchKey)));
            dismissSafely();
        }
        AppMethodBeat.o(36027);
    }

    public final void addCustomSticker(final String templateId, final String searchKey) {
        AppMethodBeat.i(36034);
        TimeImageGenerator<String> timeImageGenerator = new TimeImageGenerator<>(searchKey);
        // Generation runs on the io scheduler and the result is handled on the main thread.
        Disposable subscribe = new ObservableCreate<>(timeImageGenerator).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String imagePath) {
                AppMethodBeat.i(36045);
                AppMethodBeat.i(36047);
                // An empty path means no image was made: no event is posted, but the dialog still
                // closes.
                if (!TextUtils.isEmpty(imagePath)) {
                    EventBus.getInstance().post(new TaggedValue("rx_add_sticker_custom", new ResultInfo(12, templateId, searchKey, imagePath)));
                }
                StickerListFragment.this.dismissSafely();
                AppMethodBeat.o(36047);
                AppMethodBeat.o(36045);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                AppMethodBeat.i(36002);
                AppMethodBeat.i(36006);
                // Errors also close the dialog, without posting anything.
                StickerListFragment.this.dismissSafely();
                AppMethodBeat.o(36006);
                AppMethodBeat.o(36002);
            }
        });
        // onDestroyView clears this container, which cancels a generation still in progress.
        this.compositeDisposable.add(subscribe);
        AppMethodBeat.o(36034);
    }

    public final ArrayList<TemplateItem> getUsableAssets(int assetType, boolean skipAllLanguage) {
        AppMethodBeat.i(36058);
        // Needs mAssetManager, which onViewCreated sets; callers copy or iterate the returned
        // list.
        ArrayList<TemplateItem> assets = this.mAssetManager.getAssets(assetType, skipAllLanguage);
        AppMethodBeat.o(36058);
        return assets;
    }

    public final void installAsset(TemplateItem templateItem) {
        AppMethodBeat.i(36015);
        // Runs on the calling thread; the outcome is passed on as a message so the follow-up work
        // runs on the handler's looper.
        TemplateItem processDownloadedFile = EffectAssetManager.getInstance().processDownloadedFile(templateItem.extra1, templateItem, templateItem.assetType);
        if (processDownloadedFile != null) {
            Message obtainMessage = this.handler.obtainMessage();
            obtainMessage.what = this.msgShowItem;
            // Success carries the processed item's templateId, failure carries the clicked item's.
            obtainMessage.obj = processDownloadedFile.templateId;
            this.handler.sendMessage(obtainMessage);
        } else {
            Message obtainMessage2 = this.handler.obtainMessage();
            obtainMessage2.what = this.msgShowError;
            obtainMessage2.obj = templateItem.templateId;
            this.handler.sendMessage(obtainMessage2);
        }
        AppMethodBeat.o(36015);
    }

    public final void reportClickSticker(TemplateItem templateItem, String result, String category) {
        AppMethodBeat.i(36073);
        // Status 5 is reported as a local sticker and any other status as cloud.
        String status = templateItem.status == 5 ? "local" : "cloud";
        HashMap<String, String> params = TraceHelper.newHashMapTraced(24832, 24832);
        // sticker_id carries the searchKey, not the templateId.
        TraceHelper.putTwoEntries(24841, params, "sticker_id", templateItem.searchKey, 24841, 24841, "status", status);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("result", result);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("sticker_category", category);
        boolean reportEnabled = TraceHelper.getSensorsData(24841, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // click_sticker is sent non-instant, with reporting enabled or not according to the
        // sensors data read above.
        ReportEvent event = new ReportEvent("click_sticker", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.dispatchAndEnd(25261, event, 36073);
    }

    public final void loadCategories() {
        AppMethodBeat.i(36050);
        // tagList is cleared and refilled on each call, so repeated loads don't duplicate tabs.
        this.tagList.clear();
        ArrayList<AssetRef> arrayList = this.tagList;
        AppMethodBeat.i(36041);
        Application application = AppContext.getApplication();
        AppMethodBeat.i(50901);
        AppMethodBeat.i(50789);
        MmkvManager mmkvManager = TraceHelper.getBuildOnce(MmkvManager.Companion, 50789, 50727, 50735);
        if (!MmkvManager.initialized) {
            mmkvManager.init(AppContext.getApplication());
        }
        AppMethodBeat.o(50735);
        boolean useSharedPrefs = mmkvManager.mmkvDisabled;
        AppMethodBeat.o(50727);
        // Tags are read from MMKV unless it is disabled, and then from SharedPreferences under the
        // same name; MMKV is initialised first when needed.
        KeyValueStore store = !useSharedPrefs ? new MmkvPreferences("sp_sticker_tags") : new SharedPrefsStore(application, "sp_sticker_tags");
        AppMethodBeat.o(50901);
        AppMethodBeat.i(50894);
        AppMethodBeat.o(50894);
        AppMethodBeat.i(50909);
        String string = store.getString("pref_animation_sticker_tags", "");
        AppMethodBeat.o(50909);
        List tags;
        // An empty stored string gives no tags and so no tabs.
        if (string.length() == 0) {
            tags = TraceHelper.newArrayListTraced(36041);
        } else {
            // The stored value is a JSON array of AssetRef.
            tags = JsonUtils2.fromJsonArray(string, AssetRef.class);
            AppMethodBeat.o(36041);
        }
        arrayList.addAll(tags);
        List<AssetRef> list = this.tagList;
        ArrayList<TemplateItem> assets = this.assetList;
        LinkedHashMap newLinkedHashMap = TraceHelper.newLinkedHashMap(36043);
        if (list.isEmpty()) {
            AppMethodBeat.o(36043);
        } else {
            // Each tag collects the assets whose indices contain its type. Example: tags of types
            // 5 and 12, asset A with indices [5] and B with [12, 7] give tab 5 [A] and tab 12 [B].
            // A tag with no match gets no tab, and an asset with null indices joins none.
            for (AssetRef assetRef : list) {
                ArrayList tagAssets = new ArrayList();
                for (TemplateItem templateItem : assets) {
                    boolean matched = false;
                    if (templateItem.getIndices() != null) {
                        int[] indices = templateItem.getIndices();
                        for (int tagId : indices) {
                            if (tagId == assetRef.type) {
                                matched = true;
                                break;
                            }
                        }
                    }
                    if (matched) {
                        tagAssets.add(templateItem);
                    }
                }
                if (!tagAssets.isEmpty()) {
                    // Type 12 gets all usable type-19 assets placed before its own matches, e.g.
                    // [C19, D19, B]; with no matches of its own it gets no tab, even if type-19
                    // assets exist.
                    if (assetRef.type == 12) {
                        tagAssets.addAll(0, getUsableAssets(19, false));
                    }
                    newLinkedHashMap.put(assetRef, tagAssets);
                }
            }
            AppMethodBeat.o(36043);
        }
        // The map is swapped rather than edited; the adapter keeps its own copy in categoryMap.
        this.mTabAssetMap = newLinkedHashMap;
        AppMethodBeat.i(36046);
        this.assetMap.clear();
        // A templateId seen twice keeps the later item.
        for (TemplateItem templateItem2 : this.assetList) {
            HashMap<String, TemplateItem> hashMap = this.assetMap;
            String templateId = templateItem2.templateId;
            hashMap.put(templateId, templateItem2);
        }
        AppMethodBeat.o(36046);
        StickerCategoryPagerAdapter stickerCategoryPagerAdapter = this.stickerAdapter;
        if (stickerCategoryPagerAdapter != null) {
            LinkedHashMap<AssetRef, ArrayList<TemplateItem>> linkedHashMap = this.mTabAssetMap;
            AppMethodBeat.i(23622);
            // Clear then putAll copies the new tabs into the adapter before it is notified.
            if (!stickerCategoryPagerAdapter.categoryMap.isEmpty()) {
                stickerCategoryPagerAdapter.categoryMap.clear();
            }
            stickerCategoryPagerAdapter.categoryMap.putAll(linkedHashMap);
            stickerCategoryPagerAdapter.notifyDataSetChanged();
            AppMethodBeat.o(23622);
        }
        ((MusicTabLayout) _$_findCachedViewById(R.id.tabLayout)).populateTabs();
        AppMethodBeat.i(36053);
        AppMethodBeat.i(23621);
        // -1 means no remembered tag; otherwise the pager moves to the tab of that type. The loop
        // has no break, so with several tabs of that type the last wins; e.g. types [5, 12, 9] and
        // id 12 select page 1.
        int lastTagId = KvPrefs.getInt("mark_sticker_last_tag_id", -1);
        AppMethodBeat.o(23621);
        if (lastTagId == -1) {
            AppMethodBeat.o(36053);
        } else {
            Iterator<AssetRef> it2 = this.mTabAssetMap.keySet().iterator();
            int index = 0;
            while (it2.hasNext()) {
                if (lastTagId == it2.next().type) {
                    SafeViewPager safeViewPager = (SafeViewPager) _$_findCachedViewById(R.id.sticker_view_pager);
                    safeViewPager.setCurrentItem(index);
                }
                index++;
            }
            AppMethodBeat.o(36053);
        }
        AppMethodBeat.i(36069);
        // Leaves the loading state: animation stopped and hidden, retry hidden, categories shown.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R.id.loading_progress);
        lottieAnimationView.setVisibility(View.GONE);
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) _$_findCachedViewById(R.id.loading_progress);
        if (lottieAnimationView2 != null) {
            lottieAnimationView2.cancelAnimation();
        }
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_load_retry);
        textView.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.sticker_category);
        linearLayout.setVisibility(View.VISIBLE);
        AppMethodBeat.o(36069);
        AppMethodBeat.o(36050);
    }

    public final void showLoading() {
        AppMethodBeat.i(36062);
        // Loading state: animation shown and playing, retry and categories hidden.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R.id.loading_progress);
        lottieAnimationView.setVisibility(View.VISIBLE);
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) _$_findCachedViewById(R.id.loading_progress);
        if (lottieAnimationView2 != null) {
            lottieAnimationView2.playAnimation();
        }
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_load_retry);
        textView.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.sticker_category);
        linearLayout.setVisibility(View.GONE);
        AppMethodBeat.o(36062);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(36018);
        // Removes the type-4 and type-19 listeners set in onViewCreated, so manager events stop
        // reaching this fragment.
        EffectAssetManager effectAssetManager = this.mAssetManager;
        effectAssetManager.removeListener(4);
        EffectAssetManager effectAssetManager2 = this.mAssetManager;
        effectAssetManager2.removeListener(19);
        AppMethodBeat.i(36005);
        Disposable disposable = this.mDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        AppMethodBeat.o(36005);
        // clear disposes pending generations but leaves the container usable if the view is
        // created again, whereas dispose would also dispose everything added later.
        this.compositeDisposable.clear();
        super.onDestroyView();
        AppMethodBeat.i(36120);
        // Cached views belong to the destroyed hierarchy, so the cache is emptied once super has
        // run.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        AppMethodBeat.o(36120);
        AppMethodBeat.o(36018);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(35994);
        super.onStart();
        Dialog dialog = getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // A zero dim amount keeps the screen behind the dialog from darkening.
            attributes.dimAmount = 0.0f;
            window.setAttributes(attributes);
        }
        AppMethodBeat.o(35994);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(35998);
        super.onViewCreated(view, bundle);
        // The adapter starts from the current mTabAssetMap; later tabs reach it through
        // loadCategories copying into its categoryMap.
        this.stickerAdapter = new StickerCategoryPagerAdapter(getActivity(), this.mTabAssetMap);
        SafeViewPager safeViewPager = (SafeViewPager) _$_findCachedViewById(R.id.sticker_view_pager);
        safeViewPager.setAdapter(this.stickerAdapter);
        ((MusicTabLayout) _$_findCachedViewById(R.id.tabLayout)).setViewPager((SafeViewPager) _$_findCachedViewById(R.id.sticker_view_pager), this.stickerAdapter);
        AppMethodBeat.i(36000);
        AppMethodBeat.i(36005);
        Disposable disposable = this.mDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        AppMethodBeat.o(36005);
        // From here on, taps reach mBaseObserver.
        RxBus.getInstance().observe(EventMessage.class).subscribe(this.mBaseObserver);
        AppMethodBeat.o(36000);
        EffectAssetManager instance = EffectAssetManager.getInstance();
        this.mAssetManager = instance;
        // Type-19 templates are requested here, type 4 through the handler's messages.
        instance.loadTemplates(19);
        AppMethodBeat.i(36022);
        EffectAssetManager effectAssetManager = this.mAssetManager;
        // Type-4 and type-19 manager events are bridged back to this fragment until onDestroyView
        // removes them.
        effectAssetManager.setListener(4, new StickerRefreshBridge(this));
        EffectAssetManager effectAssetManager2 = this.mAssetManager;
        effectAssetManager2.setListener(19, new EmptyStickerBridge(this));
        ((TextView) _$_findCachedViewById(R.id.tv_load_retry)).setOnClickListener(new AnimateStickerListFragment$initListener$3(this));
        ((MusicTabLayout) _$_findCachedViewById(R.id.tabLayout)).setTabChangeListener(new StickerPageListener(this));
        AppMethodBeat.o(36022);
        AppMethodBeat.o(35998);
    }

    /**
     * Runs the list and install-result work on its looper. It holds the fragment through a
     * WeakReference, so pending or delayed messages don't keep it alive, and it drops any message
     * that arrives once the fragment has no view.
     */
    public static final class StickerListHandler extends Handler {
        public WeakReference<StickerListFragment> weakFragment;

        public StickerListHandler(StickerListFragment stickerListFragment) {
            super();
            AppMethodBeat.i(36054);
            this.weakFragment = new WeakReference<>(stickerListFragment);
            AppMethodBeat.o(36054);
        }

        @Override
        public void handleMessage(Message message) {
            AppMethodBeat.i(36051);
            super.handleMessage(message);
            StickerListFragment stickerListFragment = this.weakFragment.get();
            if (stickerListFragment != null) {
                AppMethodBeat.i(36055);
                if (stickerListFragment.getView() == null) {
                    AppMethodBeat.o(36055);
                    AppMethodBeat.o(36051);
                    return;
                }
                int what = message.what;
                // Reloads type-4 assets with skipAllLanguage false; if any exist it builds the
                // tabs, otherwise it shows the retry view.
                if (what == stickerListFragment.msgRefresh) {
                    stickerListFragment.assetList.clear();
                    stickerListFragment.assetList.addAll(stickerListFragment.getUsableAssets(4, false));
                    if (!stickerListFragment.assetList.isEmpty()) {
                        stickerListFragment.loadCategories();
                        AppMethodBeat.i(36037);
                        // Keys are collected after loadCategories has refilled tagList; the list's
                        // toString gives a bracketed comma-separated value such as [a, b].
                        ArrayList arrayList = new ArrayList();
                        Iterator<AssetRef> it2 = stickerListFragment.tagList.iterator();
                        while (it2.hasNext()) {
                            arrayList.add(it2.next().key);
                        }
                        HashMap<String, String> params = TraceHelper.newHashMapTraced(24832, 24832);
                        String categoryText = arrayList.toString();
                        AppMethodBeat.i(24841);
                        params.put("sticker_category", categoryText);
                        AppMethodBeat.o(24841);
                        AppMethodBeat.i(24848);
                        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
                        AppMethodBeat.o(24848);
                        AppMethodBeat.i(25261);
                        ReportEvent event = new ReportEvent("imp_category_sticker", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
                        event.instant = false;
                        TraceHelper.dispatchAndEnd(25261, event, 36037);
                    } else {
                        // No assets: loading hidden, retry shown, categories hidden.
                        AppMethodBeat.i(36066);
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) stickerListFragment._$_findCachedViewById(R.id.loading_progress);
                        lottieAnimationView.setVisibility(View.GONE);
                        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) stickerListFragment._$_findCachedViewById(R.id.loading_progress);
                        if (lottieAnimationView2 != null) {
                            lottieAnimationView2.cancelAnimation();
                        }
                        TextView textView = (TextView) stickerListFragment._$_findCachedViewById(R.id.tv_load_retry);
                        textView.setVisibility(View.VISIBLE);
                        LinearLayout linearLayout = (LinearLayout) stickerListFragment._$_findCachedViewById(R.id.sticker_category);
                        linearLayout.setVisibility(View.GONE);
                        AppMethodBeat.o(36066);
                    }
                } else if (what == stickerListFragment.msgNotifyData) {
                    // Sent by postNotifyDataChanged, so one redraw may stand for several requests.
                    StickerCategoryPagerAdapter stickerCategoryPagerAdapter = stickerListFragment.stickerAdapter;
                    if (stickerCategoryPagerAdapter != null) {
                        stickerCategoryPagerAdapter.notifyDataSetChanged();
                    }
                } else if (what == 0) {
                    // show the cached list, refetch when the last refresh is over five minutes old or nothing is cached
                    stickerListFragment.assetList.clear();
                    // Before the first fetch skipAllLanguage is true; once forceRefresh is set,
                    // later what-0 loads pass false.
                    stickerListFragment.assetList.addAll(stickerListFragment.getUsableAssets(4, !stickerListFragment.forceRefresh));
                    if (!stickerListFragment.assetList.isEmpty()) {
                        stickerListFragment.loadCategories();
                    }
                    long lastRefreshTime = KvPrefs.getLong("pref_sticker_last_refresh_time", 0L);
                    // lastRefreshTime defaults to 0, so with nothing stored a fetch always starts.
                    // Example: stored 1,000,000 and now 1,400,000 give an age of 400,000 ms, over
                    // 300,000, so assets are fetched.
                    if (System.currentTimeMillis() - lastRefreshTime > 300000L || stickerListFragment.assetList.isEmpty()) {
                        EffectAssetManager effectAssetManager = stickerListFragment.mAssetManager;
                        effectAssetManager.fetchAssets(4);
                        stickerListFragment.forceRefresh = true;
                    }
                } else if (what == stickerListFragment.msgHideLoading) {
                    // Reloads type-4 templates through the manager; no views change here.
                    EffectAssetManager effectAssetManager2 = stickerListFragment.mAssetManager;
                    effectAssetManager2.loadTemplates(4);
                } else if (what == stickerListFragment.msgShowItem) {
                    Object obj = message.obj;
                    // On install success the id is searched in the type-4 list and then,
                    // separately, in the type-19 list; each match updates extra1 in assetMap,
                    // redraws, adds the sticker its own way and reports success.
                    if (obj != null && (obj instanceof String)) {
                        String templateId = (String) obj;
                        Iterator<TemplateItem> it3 = stickerListFragment.getUsableAssets(4, false).iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                break;
                            }
                            TemplateItem next = it3.next();
                            if (TextUtils.equals(templateId, next.templateId)) {
                                TemplateItem templateItem = stickerListFragment.assetMap.get(templateId);
                                if (templateItem != null) {
                                    // Copying extra1 from the fresh list lets the next click on
                                    // this item pass the package check instead of installing
                                    // again.
                                    templateItem.extra1 = next.extra1;
                                }
                                StickerCategoryPagerAdapter stickerCategoryPagerAdapter2 = stickerListFragment.stickerAdapter;
                                if (stickerCategoryPagerAdapter2 != null) {
                                    stickerCategoryPagerAdapter2.notifyDataSetChanged();
                                }
                                stickerListFragment.addSticker(next.templateId, next.searchKey);
                                stickerListFragment.reportClickSticker(next, stickerListFragment.successStatus, stickerListFragment.mLastTagName);
                                break;
                            }
                        }
                        Iterator<TemplateItem> it4 = stickerListFragment.getUsableAssets(19, false).iterator();
                        while (true) {
                            if (!it4.hasNext()) {
                                break;
                            }
                            TemplateItem next2 = it4.next();
                            if (TextUtils.equals(templateId, next2.templateId)) {
                                TemplateItem templateItem2 = stickerListFragment.assetMap.get(templateId);
                                if (templateItem2 != null) {
                                    templateItem2.extra1 = next2.extra1;
                                }
                                StickerCategoryPagerAdapter stickerCategoryPagerAdapter3 = stickerListFragment.stickerAdapter;
                                if (stickerCategoryPagerAdapter3 != null) {
                                    stickerCategoryPagerAdapter3.notifyDataSetChanged();
                                }
                                // Type-19 matches are added by assetType 3 or 12; any other type
                                // is still reported as success but not added.
                                int assetType = next2.assetType;
                                if (assetType == 3) {
                                    stickerListFragment.addCaptionSticker(next2.templateId, next2.previewUrl, next2.searchKey);
                                } else if (assetType == 12) {
                                    stickerListFragment.addCustomSticker(next2.templateId, next2.searchKey);
                                }
                                stickerListFragment.reportClickSticker(next2, stickerListFragment.successStatus, stickerListFragment.mLastTagName);
                                break;
                            }
                        }
                    }
                } else if (what == stickerListFragment.msgShowError) {
                    // On install failure, a null or non-string obj ends handling without a toast.
                    Object obj2 = message.obj;
                    if (!(obj2 instanceof String)) {
                        obj2 = null;
                    }
                    String templateId = (String) obj2;
                    if (templateId == null) {
                        AppMethodBeat.o(36055);
                        AppMethodBeat.o(36051);
                        return;
                    }
                    // The toast is shown once; each list holding the id then redraws and reports
                    // failed.
                    AppUtilsKt.showShortToastRes(R.string.video_effect_template_error);
                    Iterator<TemplateItem> it5 = stickerListFragment.getUsableAssets(4, false).iterator();
                    while (true) {
                        if (!it5.hasNext()) {
                            break;
                        }
                        TemplateItem next3 = it5.next();
                        if (TextUtils.equals(templateId, next3.templateId)) {
                            StickerCategoryPagerAdapter stickerCategoryPagerAdapter4 = stickerListFragment.stickerAdapter;
                            if (stickerCategoryPagerAdapter4 != null) {
                                stickerCategoryPagerAdapter4.notifyDataSetChanged();
                            }
                            stickerListFragment.reportClickSticker(next3, stickerListFragment.failedStatus, stickerListFragment.mLastTagName);
                            break;
                        }
                    }
                    Iterator<TemplateItem> it6 = stickerListFragment.getUsableAssets(19, false).iterator();
                    while (true) {
                        if (!it6.hasNext()) {
                            break;
                        }
                        TemplateItem next4 = it6.next();
                        if (TextUtils.equals(templateId, next4.templateId)) {
                            StickerCategoryPagerAdapter stickerCategoryPagerAdapter5 = stickerListFragment.stickerAdapter;
                            if (stickerCategoryPagerAdapter5 != null) {
                                stickerCategoryPagerAdapter5.notifyDataSetChanged();
                            }
                            stickerListFragment.reportClickSticker(next4, stickerListFragment.failedStatus, stickerListFragment.mLastTagName);
                            break;
                        }
                    }
                }
                AppMethodBeat.o(36055);
            }
            AppMethodBeat.o(36051);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
