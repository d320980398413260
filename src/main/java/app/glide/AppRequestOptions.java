/*
 * Gives the inherited options class i an app subtype whose overrides return AppRequestOptions, so
 * chains keep the app type and AppRequestManager.t can recognise it by instanceof. Most overrides
 * call the same superclass method and cast the result. A and r instead go through B and D with
 * flags true and false, and l sets field u in place. Merging through a or applyOptions ends in
 * super.a, and copies through e_4 or clone end in super.e_4. Every method body is wrapped in
 * nested AppMethodBeat.i and AppMethodBeat.o trace calls.
 */
package app.glide;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.i.a.h;
import f.i.a.p.p;
import f.i.a.p.u;
import f.i.a.p.w.k;
import f.i.a.p.y.c.n;
import f.i.a.t.i;

/**
 * Declared final; AppRequestManager.t tests its argument with instanceof against this class.
 */
public final class AppRequestOptions extends i implements Cloneable {
    @Override
    @NonNull
    public f.i.a.t.a A(@NonNull u transformation) {
        AppMethodBeat.i(25867);
        AppMethodBeat.i(25782);
        // A hands transformation to B with true, whereas r below uses D with false and an extra
        // baseClass.
        AppRequestOptions appRequestOptions = (AppRequestOptions) B(transformation, true);
        AppMethodBeat.o(25782);
        AppMethodBeat.o(25867);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a G(boolean onlyRetrieveFromCache) {
        AppMethodBeat.i(25968);
        AppMethodBeat.i(25633);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.G(onlyRetrieveFromCache);
        AppMethodBeat.o(25633);
        AppMethodBeat.o(25968);
        return appRequestOptions;
    }

    @NonNull
    @CheckResult
    public AppRequestOptions applyOptions(@NonNull f.i.a.t.a<?> options) {
        AppMethodBeat.i(25818);
        // Goes to super.a, the same target as the a override below, so the two merging entry
        // points never call each other. The cast needs super.a to return an AppRequestOptions, or
        // a ClassCastException follows. AppRequestManager.t calls this on a fresh instance.
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.a(options);
        AppMethodBeat.o(25818);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a c() {
        AppMethodBeat.i(25868);
        AppMethodBeat.i(25778);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.c();
        AppMethodBeat.o(25778);
        AppMethodBeat.o(25868);
        return appRequestOptions;
    }

    @Override
    @NonNull
    public f.i.a.t.a l() {
        AppMethodBeat.i(25836);
        AppMethodBeat.i(25823);
        // Sets the inherited u field on this instance and returns this, with no copy and no
        // superclass call.
        u = true;
        AppMethodBeat.o(25823);
        AppMethodBeat.o(25836);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a b() {
        AppMethodBeat.i(25833);
        AppMethodBeat.i(25829);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.b();
        AppMethodBeat.o(25829);
        AppMethodBeat.o(25833);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a p() {
        AppMethodBeat.i(25880);
        AppMethodBeat.i(25754);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.p();
        AppMethodBeat.o(25754);
        AppMethodBeat.o(25880);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a j(int requestTimeout) {
        AppMethodBeat.i(25936);
        AppMethodBeat.i(25675);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.j(requestTimeout);
        AppMethodBeat.o(25675);
        AppMethodBeat.o(25936);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a m(boolean onlyAnimation) {
        AppMethodBeat.i(25967);
        AppMethodBeat.i(25636);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.m(onlyAnimation);
        AppMethodBeat.o(25636);
        AppMethodBeat.o(25967);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a n() {
        AppMethodBeat.i(25885);
        AppMethodBeat.i(25744);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.n();
        AppMethodBeat.o(25744);
        AppMethodBeat.o(25885);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a o() {
        AppMethodBeat.i(25877);
        AppMethodBeat.i(25763);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.o();
        AppMethodBeat.o(25763);
        AppMethodBeat.o(25877);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a t(int resourceId) {
        AppMethodBeat.i(25954);
        AppMethodBeat.i(25659);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.t(resourceId);
        AppMethodBeat.o(25659);
        AppMethodBeat.o(25954);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a s(int width, int height) {
        AppMethodBeat.i(25926);
        AppMethodBeat.i(25688);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.s(width, height);
        AppMethodBeat.o(25688);
        AppMethodBeat.o(25926);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a f(@NonNull Class resourceClass) {
        AppMethodBeat.i(25910);
        AppMethodBeat.i(25713);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.f(resourceClass);
        AppMethodBeat.o(25713);
        AppMethodBeat.o(25910);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a u(@NonNull h priority) {
        // Here h is the imported f.i.a.h. AppRequestBuilder spells that type out in full because
        // its own imported h is f.i.a.t.h.
        AppMethodBeat.i(25960);
        AppMethodBeat.i(25646);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.u(priority);
        AppMethodBeat.o(25646);
        AppMethodBeat.o(25960);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a a(@NonNull f.i.a.t.a options) {
        AppMethodBeat.i(25841);
        AppMethodBeat.i(25818);
        // Calls super.a directly rather than applyOptions or this.a, so no loop can form between
        // the two.
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.a(options);
        AppMethodBeat.o(25818);
        AppMethodBeat.o(25841);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a w(@NonNull p option, @NonNull Object value) {
        AppMethodBeat.i(25914);
        AppMethodBeat.i(25709);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.w(option, value);
        AppMethodBeat.o(25709);
        AppMethodBeat.o(25914);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a r(@NonNull Class baseClass, @NonNull u transformation) {
        AppMethodBeat.i(25855);
        AppMethodBeat.i(25803);
        AppRequestOptions appRequestOptions = (AppRequestOptions) D(baseClass, transformation, false);
        AppMethodBeat.o(25803);
        AppMethodBeat.o(25855);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    @SafeVarargs
    public final f.i.a.t.a E(@NonNull u... transformations) {
        AppMethodBeat.i(25864);
        AppMethodBeat.i(25787);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.E(transformations);
        AppMethodBeat.o(25787);
        AppMethodBeat.o(25864);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    @Deprecated
    @SafeVarargs
    public final f.i.a.t.a F(@NonNull u... transformations) {
        AppMethodBeat.i(25861);
        AppMethodBeat.i(25791);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.F(transformations);
        AppMethodBeat.o(25791);
        AppMethodBeat.o(25861);
        return appRequestOptions;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Calls super.e_4 directly, not this class's e_4 override. The e_4 override calls
        // super.e_4 without declaring a checked exception, so this body cannot actually throw
        // CloneNotSupportedException.
        AppMethodBeat.i(25977);
        AppMethodBeat.i(25704);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.e_4();
        AppMethodBeat.o(25704);
        AppMethodBeat.o(25977);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a e_4() {
        AppMethodBeat.i(25916);
        AppMethodBeat.i(25704);
        // e_4 and clone each make their own super.e_4 call, and neither goes through the other.
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.e_4();
        AppMethodBeat.o(25704);
        AppMethodBeat.o(25916);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a x(@NonNull f.i.a.p.n format) {
        AppMethodBeat.i(25919);
        AppMethodBeat.i(25697);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.x(format);
        AppMethodBeat.o(25697);
        AppMethodBeat.o(25919);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a y(boolean useMemoryCache) {
        AppMethodBeat.i(25929);
        AppMethodBeat.i(25683);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.y(useMemoryCache);
        AppMethodBeat.o(25683);
        AppMethodBeat.o(25929);
        return appRequestOptions;
    }

    /**
     * In this class k is the imported f.i.a.p.w.k, a different type from the f.i.a.k that
     * AppRequestManager extends.
     */
    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a g(@NonNull k diskCacheStrategy) {
        AppMethodBeat.i(25964);
        AppMethodBeat.i(25642);
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.g(diskCacheStrategy);
        AppMethodBeat.o(25642);
        AppMethodBeat.o(25964);
        return appRequestOptions;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a i(@NonNull n downsampleStrategy) {
        AppMethodBeat.i(25892);
        AppMethodBeat.i(25736);
        // Last of the cast-and-return overrides; as with the rest, super.i must hand back an
        // AppRequestOptions for the cast to pass.
        AppRequestOptions appRequestOptions = (AppRequestOptions) super.i(downsampleStrategy);
        AppMethodBeat.o(25736);
        AppMethodBeat.o(25892);
        return appRequestOptions;
    }
}
