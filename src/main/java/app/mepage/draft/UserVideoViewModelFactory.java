/*
 * Provides UserVideoViewModel instances through the AndroidX ViewModelProvider, keyed per user and
 * tab. Companion.obtain builds a factory holding the user id, tab type, report pair and self flag,
 * then asks the provider for a model under a text key. The provider returns any model already
 * stored under that key in the owner's store, so create runs only on the first request. Different
 * tabs of the same user therefore get separate models.
 */
package app.mepage.draft;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.viewmodel.UserVideoViewModel;

import app.pair.StringPair;
import app.cache.store.CacheSingleton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserVideoViewModelFactory implements ViewModelProvider.Factory {
    public static final Companion Companion;
    public final int tabType;
    public final String userId;

    public final StringPair reportHelper;
    public final boolean isSelf;

    static {
        AppMethodBeat.i(45453);
        Companion = new Companion((DefaultConstructorMarker) null);
        AppMethodBeat.o(45453);
    }

    public UserVideoViewModelFactory(String userId, int tabType, StringPair reportHelper, boolean isSelf, DefaultConstructorMarker defaultConstructorMarker) {
        this.userId = userId;
        this.tabType = tabType;
        this.reportHelper = reportHelper;
        this.isSelf = isSelf;
    }

    /**
     * Returns a new UserVideoViewModel whatever class is requested, cast to T. Its one caller
     * here, obtain, always requests UserVideoViewModel.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        AppMethodBeat.i(45440);
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        UserVideoViewModel userVideoViewModel = new UserVideoViewModel(this.userId, this.tabType, this.reportHelper, this.isSelf);
        AppMethodBeat.o(45440);
        return (T) userVideoViewModel;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final UserVideoViewModel obtain(ViewModelStoreOwner viewModelStoreOwner, String userId, int tabType, StringPair reportHelper, boolean isSelf) {
            AppMethodBeat.i(45432);
            Intrinsics.checkNotNullParameter(viewModelStoreOwner, "owner");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(reportHelper, "reportHelper");
            UserVideoViewModelFactory userVideoViewModelFactory = new UserVideoViewModelFactory(userId, tabType, reportHelper, isSelf, (DefaultConstructorMarker) null);
            CacheSingleton cacheSingleton = CacheSingleton.INSTANCE;
            AppMethodBeat.i(45445);
            // For example, user "42" on tab 1 gives the key "UserVideoViewModel 42 1". The self
            // flag and report pair are not part of the key, so a later call with different values
            // gets back the model built with the first ones.
            StringBuilder keyBuilder = new StringBuilder("UserVideoViewModel ");
            keyBuilder.append(userVideoViewModelFactory.userId);
            keyBuilder.append(' ');
            keyBuilder.append(userVideoViewModelFactory.tabType);
            String key = keyBuilder.toString();
            AppMethodBeat.o(45445);
            UserVideoViewModel viewModel = new ViewModelProvider(viewModelStoreOwner, userVideoViewModelFactory).get(key, UserVideoViewModel.class);
            AppMethodBeat.o(45432);
            return viewModel;
        }
    }
}
