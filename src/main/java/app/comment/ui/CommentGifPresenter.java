/*
 * Loads pages of comment GIFs from the server through a lazily created CommentGifLoader and feeds
 * them into the list of an attached CommentGifFragment. Paging state lives in three fields:
 * loadedCount, sinceFlag and hasMore. refresh sends the current values as request parameters, and
 * the onRefresh callback replaces them from each response. The first page, when loadedCount is 0,
 * is requested inline here. Later pages go through loader.loadGifs. When the server reports no
 * more data, the callbacks show the fragment's footer with the server's logo. onDetach disposes
 * the subscription and cancels the loader.
 */
package app.comment.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentGifItem;

import app.cloudconfig.LanguagePrefs;
import app.comment.gif.CommentGifInfo;
import app.comment.gif.CommentGifLoader;
import app.comment.gif.LoadErrorConsumer;
import app.comment.gif.LoaderMapper;
import app.comment.gif.ResultConsumer;
import app.trend.list.BaseListPresenter;
import app.trend.list.ListView;
import app.core.ui.base.view.BaseView;
import app.util.AppUtilsKt;
import app.util.ImageLoadUtils;
import app.net.base.utils.RequestUtils;

import g1.a.p;

import sdk.common.http.request.RequestBuilder;
import net.gardanex.NetworkException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

public final class CommentGifPresenter extends BaseListPresenter<CommentGifItem> {
    /**
     * Size of dataList after the last onRefresh. It is sent as totalSize, and 0 marks the first
     * page.
     */
    public int loadedCount;
    /**
     * Paging cursor sent as since. It starts empty and is replaced by each response's nextFlag.
     */
    public String sinceFlag;
    /**
     * Once a response sets this to false, refresh does nothing at all.
     */
    public boolean hasMore;
    /**
     * Lazy holder whose factory, ViewModelFactory, builds the CommentGifLoader on first getValue.
     */
    public final k1.e viewModel$delegate;

    static {
        AppMethodBeat.i(39707);
        AppMethodBeat.o(39707);
    }

    public CommentGifPresenter() {
        AppMethodBeat.i(39705);
        sinceFlag = "";
        hasMore = true;
        viewModel$delegate = AppCompatDelegateImpl.h.j0(ViewModelFactory.INSTANCE);
        AppMethodBeat.o(39705);
    }

    @Override
    public void refresh(final boolean refresh) {
        AppMethodBeat.i(39699);
        if (this.hasMore) {
            CommentGifLoader viewModel = getViewModel();
            String str = this.sinceFlag;
            int count = this.loadedCount;
            // True only while loadedCount is 0, for example before any onRefresh has run. It picks
            // between the inline request below and loadGifs, and it is passed on to the result and
            // error consumers.
            final boolean z = count == 0;
            CommentGifLoader.GifLoadCallback callback = new CommentGifLoader.GifLoadCallback() {

                // Passes true as the refresh flag whatever the caller asked for and shows the
                // footer (0 = VISIBLE). It leaves loadedCount, sinceFlag and hasMore untouched.
                @Override
                public void onSuccess(CommentGifInfo commentGifInfo) {
                    AppMethodBeat.i(39670);
                    k1.w.c.k.e(commentGifInfo, "info");
                    LogRecorder.d(3, "CommentGifPresenter", "onLoadCacheFinished", commentGifInfo);
                    BaseListPresenter.loadDataWithDefaults$default(CommentGifPresenter.this, true, commentGifInfo.gifItems, false, false, 12, null);
                    BaseView attachedView = CommentGifPresenter.this.attachedView;
                    CommentGifFragment commentGifFragment = (CommentGifFragment) (!(attachedView instanceof CommentGifFragment) ? null : attachedView);
                    if (commentGifFragment != null) {
                        commentGifFragment.setGifFooterVisibility(0);
                    }
                    AppMethodBeat.o(39670);
                }

                @Override
                public void onRefresh(CommentGifInfo commentGifInfo, boolean z) {
                    AppMethodBeat.i(39673);
                    k1.w.c.k.e(commentGifInfo, "info");
                    LogRecorder.d(3, "CommentGifPresenter", "onLoadFinished, enable= " + z + ", info=" + commentGifInfo);
                    // Uses the caller's refresh flag, unlike onSuccess.
                    BaseListPresenter.loadDataWithDefaults$default(CommentGifPresenter.this, refresh, commentGifInfo.gifItems, false, false, 12, null);
                    CommentGifPresenter commentGifPresenter = CommentGifPresenter.this;
                    List<CommentGifItem> dataList = commentGifPresenter.dataList;
                    // For example, a first page of 20 items sets loadedCount to 20, so the next
                    // call sends totalSize=20 and takes the loadGifs branch.
                    commentGifPresenter.loadedCount = dataList != null ? dataList.size() : 0;
                    CommentGifPresenter.this.sinceFlag = commentGifInfo.nextFlag;
                    CommentGifPresenter.this.hasMore = commentGifInfo.hasMore;
                    BaseView attachedView = CommentGifPresenter.this.attachedView;
                    CommentGifFragment commentGifFragment = (CommentGifFragment) (!(attachedView instanceof CommentGifFragment) ? null : attachedView);
                    if (commentGifFragment != null) {
                        // 8 is GONE. If hasMore is also false, the block below shows the footer
                        // again, so it ends up visible.
                        if (z) {
                            commentGifFragment.setGifFooterVisibility(8);
                        }
                        if (!CommentGifPresenter.this.hasMore) {
                            String logoUrl = commentGifInfo.logoUrl;
                            AppMethodBeat.i(40181);
                            k1.w.c.k.e(logoUrl, "imgUrl");
                            // An empty logo URL leaves the footer image as it was but still shows
                            // the footer.
                            if (!TextUtils.isEmpty(logoUrl)) {
                                ImageView imageView = commentGifFragment.gifFooterImg;
                                if (imageView != null) {
                                    ImageLoadUtils.loadImage(imageView, logoUrl);
                                } else {
                                    k1.w.c.k.l("gifFooterImg");
                                    throw null;
                                }
                            }
                            AppMethodBeat.o(40181);
                            commentGifFragment.setGifFooterVisibility(0);
                        }
                    }
                    AppMethodBeat.o(39673);
                }

                @Override
                public void onError(NetworkException networkException) {
                    AppMethodBeat.i(39677);
                    k1.w.c.k.e(networkException, "e");
                    LogRecorder.d(4, "CommentGifPresenter", "onError", networkException);
                    // Errors only update status; paging fields stay as they are, so the next
                    // refresh retries the same page.
                    CommentGifPresenter.this.updateStatus(false, networkException);
                    AppMethodBeat.o(39677);
                }
            };
            AppMethodBeat.i(39752);
            k1.w.c.k.e(str, "sinceFlag");
            k1.w.c.k.e(callback, "callback");
            Map<String, String> buildCommonParams = RequestUtils.getBasicParams();
            k1.w.c.k.d(buildCommonParams, "RequestUtils.getBasicParams()");
            // The cast requires getBasicParams to return a HashMap. The puts below change the same
            // map that later goes to the consumers and to loadGifs.
            final HashMap hashMap = (HashMap) buildCommonParams;
            hashMap.put("since", str);
            // Fixed page size of 20 per request.
            hashMap.put("pageSize", String.valueOf(20));
            hashMap.put("totalSize", String.valueOf(count));
            hashMap.put("contentL", LanguagePrefs.getPrimaryVideoLanguage());
            if (z) {
                AppMethodBeat.i(39760);
                // The request gets its own copy of the parameters, taken after since, pageSize,
                // totalSize and contentL were added.
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.putAll(buildCommonParams);
                g1.a.v.a disposables = viewModel.disposables;
                // With no disposables container, no request is made and the callback never fires.
                if (disposables != null) {
                    RequestBuilder requestBuilder = new RequestBuilder(0, 1);
                    // The first page bypasses the cache and asks for an encrypted request with
                    // retry.
                    requestBuilder.useCache = false;
                    requestBuilder.encrypt = true;
                    requestBuilder.retry = true;
                    requestBuilder.setParams(hashMap2);
                    requestBuilder.path = "/puri/v1/comment/gif/list";
                    p scheduler = g1.a.a0.a.c;
                    g1.a.j observable = requestBuilder.toObservable(scheduler).u(scheduler).n(new LoaderMapper<>(viewModel)).o(g1.a.u.a.a.a());
                    // The subscription goes into the loader's disposables. ResultConsumer and
                    // LoadErrorConsumer receive the loader, the callback, the parameter map and
                    // the first-page flag.
                    disposables.b(new g1.a.y.e.d.d<>(observable)
                            .p(new ResultConsumer<>(viewModel, callback, buildCommonParams, z), new LoadErrorConsumer<>(viewModel, buildCommonParams, z, callback), g1.a.y.b.a.c,
                            g1.a.y.b.a.d));
                }
                AppMethodBeat.o(39760);
            } else {
                viewModel.loadGifs(buildCommonParams, z, callback);
            }
            AppMethodBeat.o(39752);
        }
        AppMethodBeat.o(39699);
    }

    @Override
    public void onBindItem(View view, CommentGifItem commentGifItem, int i) {
        AppMethodBeat.i(39702);
        k1.w.c.k.e(view, "itemView");
        k1.w.c.k.e(commentGifItem, "item");
        k1.w.c.k.e(view, "itemView");
        // Items that are not ready only show a loading toast and are not passed to the listener.
        if (commentGifItem.isReady) {
            BaseView attachedView = this.attachedView;
            CommentGifFragment commentGifFragment = (CommentGifFragment) (!(attachedView instanceof CommentGifFragment) ? null : attachedView);
            if (commentGifFragment != null) {
                AppMethodBeat.i(40187);
                CommentGifFragment.OnGifClickListener listener = commentGifFragment.listener;
                if (listener != null) {
                    listener.onGifClick(commentGifItem);
                }
                AppMethodBeat.o(40187);
            }
        } else {
            AppUtilsKt.showToast(R.string.news_loading);
        }
        AppMethodBeat.o(39702);
    }

    private final CommentGifLoader getViewModel() {
        AppMethodBeat.i(39691);
        CommentGifLoader commentGifLoader = (CommentGifLoader) this.viewModel$delegate.getValue();
        AppMethodBeat.o(39691);
        return commentGifLoader;
    }

    @Override
    public void onDetach(ListView listView) {
        AppMethodBeat.i(39694);
        // Disposes the presenter's own subscription only once, then cancels any loader work.
        if (!disposable.disposed) {
            disposable.dispose();
        }
        getViewModel().cancel();
        AppMethodBeat.o(39694);
    }
}
