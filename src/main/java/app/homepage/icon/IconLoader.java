/*
 * Holds the home-page icon request, which is created on first use. Reading iconRequest's value
 * runs IconRequestFactory a single time, and that builds a HomePageIconParser for the
 * "/puri/v1/pref/homepageicon" endpoint. IconLoadCallback is the interface that IconLoadObserver
 * uses to report results.
 */
package app.homepage.icon;

import kotlin.LazyKt;

import app.account.AccountManager2;
import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.icon.HomePageIconModel;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IconLoader {

    public final Lazy iconRequest;
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        AppMethodBeat.i(41050);
        AppMethodBeat.o(41050);
    }

    public IconLoader() {
        AppMethodBeat.i(41047);
        // Kotlin's default lazy is synchronized, so concurrent first reads still build only one
        // parser.
        this.iconRequest = LazyKt.lazy(new IconRequestFactory());
        AppMethodBeat.o(41047);
    }

    public interface IconLoadCallback {
        void onSuccess(HomePageIconModel model);

        void onError(Throwable error);
    }

    public final class IconRequestFactory extends Lambda implements Function0 {
        public IconRequestFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(41022);
            AppMethodBeat.i(41026);
            IconLoader iconLoader = IconLoader.this;
            // DEFAULT_FLAG is read here, but the parser is built without it.
            int defaultFlag = IconLoader.DEFAULT_FLAG;
            AppMethodBeat.i(41054);
            Objects.requireNonNull(iconLoader);
            AppMethodBeat.o(41054);
            HomePageIconParser homePageIconParser =
                    new HomePageIconParser(this,
                            "/puri/v1/pref/homepageicon",
                            TraceHelper.getPageString(AccountManager2.InstanceHolder.instance, "TrendNewsAccountManager.getInstance()", "TrendNewsAccountManager.getInstance().userId"));
            AppMethodBeat.o(41026);
            AppMethodBeat.o(41022);
            return homePageIconParser;
        }
    }
}
