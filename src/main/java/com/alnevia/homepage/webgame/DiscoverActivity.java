/*
 * Hosts a single discover fragment in a swipe-back screen reached by the router path, passing it
 * the source string from the launch intent and from later intents. The native ad loader is created
 * lazily, and the same instance is returned both at layout time and through getAdInfo, so the
 * screen and anyone asking it as an ad provider share one loader. initLayout runs router injection
 * before reading source. The fragment is tagged "Discover" so onNewIntent can find it again.
 */
package com.alnevia.homepage.webgame;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ad.nativecommon.NativeAdLoadManager;
import slide.ad.report.SlideAdProvider;
import app.ui.binding.SimpleConstraintBinding;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeDiscoverFragment;
import com.alnevia.view.swipeback.BaseSwipeBackActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Route(path = "/app/page/discover")
public final class DiscoverActivity extends BaseSwipeBackActivity implements SlideAdProvider {
    public SimpleConstraintBinding binding;
    /**
     * getValue builds the NativeAdLoadManager once through PresenterFactory and returns that same
     * object on later calls.
     */
    public final Lazy presenterLazy;

    /**
     * Set by the generated injector during initLayout; stays null when no source extra was given.
     */
    @Autowired(name = "source")
    public String source;

    public DiscoverActivity() {
        AppMethodBeat.i(41245);
        this.presenterLazy = LazyKt.lazy(new PresenterFactory());
        AppMethodBeat.o(41245);
    }

    @Override
    public void initLayout() {
        AppMethodBeat.i(41231);
        // Injection must come before source is read below, or the fragment would never receive the
        // launch source.
        ARouter.getInstance().inject(this);
        setGestureEnabled(true);
        // Called to create the ad loader now rather than on first use; the returned loader is not
        // kept here.
        obtainAdLoadManager();
        SimpleConstraintBinding viewBinding = SimpleConstraintBinding.inflate(getLayoutInflater());
        this.binding = viewBinding;
        setContentView(viewBinding.rootView);
        HomeDiscoverFragment instance = HomeDiscoverFragment.newInstance();
        String str = this.source;
        // A null source leaves the fragment's own value untouched.
        if (str != null) {
            instance.setSource(str);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag must match the one looked up in onNewIntent.
        transaction.add(R.id.cl_root, instance, "Discover");
        transaction.commit();
        AppMethodBeat.o(41231);
    }

    private final NativeAdLoadManager obtainAdLoadManager() {
        AppMethodBeat.i(41234);
        AppMethodBeat.i(41227);
        NativeAdLoadManager nativeAdLoadManager = (NativeAdLoadManager) this.presenterLazy.getValue();
        AppMethodBeat.o(41227);
        AppMethodBeat.o(41234);
        return nativeAdLoadManager;
    }

    @Override
    public void onNewIntent(Intent intent) {
        String stringExtra;
        AppMethodBeat.i(41238);
        super.onNewIntent(intent);
        if (intent != null) {
            stringExtra = intent.getStringExtra("source");
        } else {
            stringExtra = null;
        }
        // A new intent without a source string keeps the old source; with one, both the field and
        // the live fragment, if found, are updated, since the fragment added in initLayout stays
        // in place.
        if (stringExtra != null) {
            this.source = stringExtra;
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("Discover");
            // The type check means a fragment of another class under the same tag is simply
            // ignored.
            HomeDiscoverFragment homeDiscoverFragment = fragment instanceof HomeDiscoverFragment
                    ? (HomeDiscoverFragment) fragment : null;
            if (homeDiscoverFragment != null) {
                homeDiscoverFragment.setSource(this.source);
            }
        }
        AppMethodBeat.o(41238);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        AppMethodBeat.at(this, z);
    }

    /**
     * Supplies the lazy value: a NativeAdLoadManager built for this activity.
     */
    public final class PresenterFactory extends Lambda<NativeAdLoadManager> implements Function0<NativeAdLoadManager> {
        public PresenterFactory() {
            super(0);
        }

        @Override
        public NativeAdLoadManager invoke() {
            AppMethodBeat.i(41444);
            AppMethodBeat.i(41448);
            NativeAdLoadManager nativeAdLoadManager = new NativeAdLoadManager(DiscoverActivity.this, null);
            AppMethodBeat.i(32697);
            AppMethodBeat.o(32697);
            AppMethodBeat.o(41448);
            AppMethodBeat.o(41444);
            return nativeAdLoadManager;
        }
    }

    /**
     * Returns the same lazily created loader as obtainAdLoadManager; since initLayout already
     * forced it, this does not create another.
     */
    @Override
    public NativeAdLoadManager getAdInfo() {
        AppMethodBeat.i(41241);
        AppMethodBeat.i(41227);
        NativeAdLoadManager nativeAdLoadManager = (NativeAdLoadManager) this.presenterLazy.getValue();
        AppMethodBeat.o(41227);
        AppMethodBeat.o(41241);
        return nativeAdLoadManager;
    }
}
