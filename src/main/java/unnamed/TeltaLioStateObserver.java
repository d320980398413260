/*
 * LiveData observer for a TeltaLioActivity that reacts to integer states. In action 0, states 0, 1
 * and 2 each leave exactly one of the loading animation, retry text and effect panel visible; null
 * or any other value changes nothing. In action 1, state 0 starts a local template sync, state 1
 * shows the cached list and may request a remote sync, state 2 publishes the loaded list and
 * stamps the time, and state 3 hands the list to the download repository. States 1 and 2 also
 * write countLiveData: 1 for an empty list, 2 for a non-empty one.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;

import app.util.AppUtilsKt;
import app.bratatro.ui.StickerDataManager;
import app.effect.download.DownloadViewModel;
import f.a.m1.u.n1.d2.observer.TeltaLioViewModel;
import f.a.m1.u.n1.d2.observer.SyncLocalTemplateCoroutine;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Action 0 maps a load state onto the loading, retry and effect views. Action 1 drives the
 * template list through states 0 to 3. The target must be a TeltaLioActivity.
 */
public final class TeltaLioStateObserver<T> implements Observer {
    /**
     * Cast to TeltaLioActivity in every branch of both actions.
     */
    public final Object target;
    // selects which handler runs
    public final int action;

    public TeltaLioStateObserver(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.action;
        if (i == 0) {
            AppMethodBeat.i(35154);
            // A null value matches none of the checks, so the observer only opens and closes its
            // trace sections.
            Integer num = (Integer) obj;
            AppMethodBeat.i(35158);
            // Visibility 0 is View.VISIBLE and 8 is View.GONE: state 0 shows the progress view and
            // hides the retry text and effect panel.
            if (num != null && num.intValue() == 0) {
                TeltaLioActivity teltaLioActivity = (TeltaLioActivity) this.target;
                int requestCode = TeltaLioActivity.REQUEST_CODE;
                AppMethodBeat.i(35542);
                Objects.requireNonNull(teltaLioActivity);
                AppMethodBeat.i(35298);
                ImageView imageView = teltaLioActivity.loadingProgress;
                // A null view means the activity's views are not bound yet, and the throw helper
                // raises an exception, so states must not arrive before binding.
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingProgress");
                    throw null;
                } else {
                    imageView.setVisibility(0);
                    // The same loadingProgress field is read again as a LottieAnimationView; state
                    // 0 calls i() on it, while states 1 and 2 call c().
                    LottieAnimationView lottieAnimationView = teltaLioActivity.loadingProgress;
                    if (lottieAnimationView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingProgress");
                        throw null;
                    } else {
                        lottieAnimationView.i();
                        TextView textView = teltaLioActivity.retryView;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mRetryView");
                            throw null;
                        } else {
                            textView.setVisibility(8);
                            ViewGroup viewGroup = teltaLioActivity.teltaLioFxView;
                            if (viewGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioFxView");
                                throw null;
                            } else {
                                viewGroup.setVisibility(8);
                                // Sections close innermost first, mirroring the order in which
                                // they were opened.
                                AppMethodBeat.o(35298);
                                AppMethodBeat.o(35542);
                            }
                        }
                    }
                }
            } else if (num != null && num.intValue() == 1) {
                TeltaLioActivity teltaLioActivity2 = (TeltaLioActivity) this.target;
                int requestCode = TeltaLioActivity.REQUEST_CODE;
                AppMethodBeat.i(35544);
                Objects.requireNonNull(teltaLioActivity2);
                AppMethodBeat.i(35299);
                ImageView imageView2 = teltaLioActivity2.loadingProgress;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingProgress");
                    throw null;
                } else {
                    imageView2.setVisibility(8);
                    LottieAnimationView lottieAnimationView2 = teltaLioActivity2.loadingProgress;
                    if (lottieAnimationView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingProgress");
                        throw null;
                    } else {
                        lottieAnimationView2.c();
                        TextView textView2 = teltaLioActivity2.retryView;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mRetryView");
                            throw null;
                        } else {
                            textView2.setVisibility(0);
                            ViewGroup viewGroup2 = teltaLioActivity2.teltaLioFxView;
                            if (viewGroup2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioFxView");
                                throw null;
                            } else {
                                viewGroup2.setVisibility(8);
                                AppMethodBeat.o(35299);
                                AppMethodBeat.o(35544);
                            }
                        }
                    }
                }
            } else if (num != null && num.intValue() == 2) {
                TeltaLioActivity teltaLioActivity3 = (TeltaLioActivity) this.target;
                int requestCode = TeltaLioActivity.REQUEST_CODE;
                AppMethodBeat.i(35546);
                Objects.requireNonNull(teltaLioActivity3);
                AppMethodBeat.i(35303);
                ImageView imageView3 = teltaLioActivity3.loadingProgress;
                if (imageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingProgress");
                    throw null;
                } else {
                    imageView3.setVisibility(8);
                    LottieAnimationView lottieAnimationView3 = teltaLioActivity3.loadingProgress;
                    if (lottieAnimationView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingProgress");
                        throw null;
                    } else {
                        lottieAnimationView3.c();
                        TextView textView3 = teltaLioActivity3.retryView;
                        if (textView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mRetryView");
                            throw null;
                        } else {
                            textView3.setVisibility(8);
                            ViewGroup viewGroup3 = teltaLioActivity3.teltaLioFxView;
                            if (viewGroup3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioFxView");
                                throw null;
                            } else {
                                viewGroup3.setVisibility(0);
                                AppMethodBeat.o(35303);
                                AppMethodBeat.o(35546);
                            }
                        }
                    }
                }
            }
            // The outer sections close on every path, including values that matched no state.
            AppMethodBeat.o(35158);
            AppMethodBeat.o(35154);
        } else if (i == 1) {
            AppMethodBeat.i(35273);
            Integer num2 = (Integer) obj;
            AppMethodBeat.i(35277);
            // The nested negated checks route value 0 to the last else, 1 to the one before it, 2
            // to the middle branch and 3 to the innermost.
            if (num2 == null || num2.intValue() != 0) {
                if (num2 == null || num2.intValue() != 1) {
                    if (num2 == null || num2.intValue() != 2) {
                        if (num2 != null && num2.intValue() == 3) {
                            // State 3 passes the current itemList to the repository with type 13,
                            // the same type the local sync uses; with no repository it does
                            // nothing.
                            TeltaLioViewModel viewModel = TeltaLioActivity.getViewModel((TeltaLioActivity) this.target);
                            Objects.requireNonNull(viewModel);
                            AppMethodBeat.i(35179);
                            DownloadViewModel downloadViewModel = viewModel.repository;
                            if (downloadViewModel != null) {
                                downloadViewModel.setAssets(viewModel.itemList, 13);
                            }
                            AppMethodBeat.o(35179);
                        }
                    } else {
                        TeltaLioViewModel viewModel2 = TeltaLioActivity.getViewModel((TeltaLioActivity) this.target);
                        Objects.requireNonNull(viewModel2);
                        AppMethodBeat.i(35195);
                        // An empty list sets count 1 and a non-empty one sets 2, so this state
                        // always writes a value.
                        if (viewModel2.itemList.isEmpty()) {
                            viewModel2.countLiveData.setValue(1);
                        } else {
                            viewModel2.countLiveData.setValue(2);
                        }
                        AppMethodBeat.o(35195);
                        // The adapter receives the list only after the count is updated.
                        TeltaLioActivity.getAdapter((TeltaLioActivity) this.target).setItems(TeltaLioActivity.getViewModel((TeltaLioActivity) this.target).itemList);
                        // Stamping the time lets a later state 1 within five minutes skip the
                        // remote sync.
                        StickerDataManager.COMPANION.getInstance().lastActiveTime = System.currentTimeMillis();
                        TeltaLioActivity.updateActionState((TeltaLioActivity) this.target);
                    }
                } else {
                    TeltaLioViewModel viewModel3 = TeltaLioActivity.getViewModel((TeltaLioActivity) this.target);
                    Objects.requireNonNull(viewModel3);
                    AppMethodBeat.i(35191);
                    // resync when the cached list is older than five minutes or nearly empty
                    if (System.currentTimeMillis() - StickerDataManager.COMPANION.getInstance().lastActiveTime > 300000L || viewModel3.itemList.isEmpty() || viewModel3.itemList.size() <= 1) {
                        // Example: with the last stamp 200,000 ms ago and five items, no sync
                        // runs; at 301,000 ms, or with a single item at any age, syncRemoteList is
                        // called. The isEmpty test is already covered by size() <= 1.
                        viewModel3.syncRemoteList();
                    }
                    // Unlike state 2, an empty list leaves the count unchanged here.
                    if (!viewModel3.itemList.isEmpty()) {
                        viewModel3.countLiveData.setValue(2);
                    }
                    AppMethodBeat.o(35191);
                    // The cached list is shown right away, even while a remote sync is still
                    // running.
                    TeltaLioActivity.getAdapter((TeltaLioActivity) this.target).setItems(TeltaLioActivity.getViewModel((TeltaLioActivity) this.target).itemList);
                    TeltaLioActivity.updateActionState((TeltaLioActivity) this.target);
                }
            } else {
                TeltaLioViewModel viewModel4 = TeltaLioActivity.getViewModel((TeltaLioActivity) this.target);
                Objects.requireNonNull(viewModel4);
                AppMethodBeat.i(35188);
                // Running in viewModelScope ties the local sync coroutine to the view model's
                // lifetime, so it is cancelled when the view model is cleared.
                AppUtilsKt.launchCoroutineDefault(ViewModelKt.getViewModelScope(viewModel4), null, null, new SyncLocalTemplateCoroutine(viewModel4, 13, null), 3, null);
                AppMethodBeat.o(35188);
            }
            AppMethodBeat.o(35277);
            AppMethodBeat.o(35273);
        } else {
            // Any action other than 0 or 1 fails here with a NullPointerException.
            throw null;
        }
    }
}
