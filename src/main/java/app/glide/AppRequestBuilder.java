/*
 * Wraps the inherited builder j so that option and load calls hand back an AppRequestBuilder
 * instead of the base type, letting chained calls keep the subtype. Most overrides call the same
 * superclass method and cast the result. The source methods S, T, V and W instead share one X
 * method, and the copy methods e_4, K_2 and clone all go through copyBuilder. Option merging is
 * funnelled the same way: a, I_2 and the copy constructor all reach super.I_2 through
 * applyOptions. Every method body is bracketed by nested AppMethodBeat.i and AppMethodBeat.o calls
 * from the Matrix trace library, closed in reverse order before returning.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.i.a.j;
import f.i.a.k;
import f.i.a.l;
import f.i.a.p.p;
import f.i.a.p.u;
import f.i.a.p.y.c.n;
import f.i.a.t.h;

import java.io.File;

/**
 * Declared Cloneable, yet clone below never reaches Object.clone; it returns copyBuilder()
 * instead.
 */
public class AppRequestBuilder<TranscodeType> extends j<TranscodeType> implements Cloneable {
    /**
     * Plain constructor for fresh builders; AppRequestManager.g calls it and passes itself as the
     * request manager.
     */
    public AppRequestBuilder(@NonNull f.i.a.c glide, @NonNull k requestManager, @NonNull Class<TranscodeType> cls, @NonNull Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * Copy constructor that gives the new builder transcode type cls. It passes other.E, other.C
     * and other.B by position as the glide, request manager and context arguments, copies H and M,
     * and then hands other to I_2.
     */
    public AppRequestBuilder(@NonNull Class<TranscodeType> cls, @NonNull j<?> other) {
        super(other.E, other.C, cls, other.B);
        this.H = other.H;
        this.M = other.M;
        // Virtual dispatch sends this to the override below, which goes I_2 → applyOptions →
        // super.I_2; the builder that call returns is not kept.
        I_2(other);
    }

    @Override
    @NonNull
    @CheckResult
    public j R(@Nullable h loadOptions) {
        AppMethodBeat.i(26189);
        AppMethodBeat.i(25719);
        // The cast succeeds only if super.R returns an AppRequestBuilder; any other j type throws
        // ClassCastException. The same holds for every cast-and-return override in this class.
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.R(loadOptions);
        AppMethodBeat.o(25719);
        AppMethodBeat.o(26189);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public j H(@Nullable h loadOptions) {
        AppMethodBeat.i(26183);
        AppMethodBeat.i(25722);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.H(loadOptions);
        AppMethodBeat.o(25722);
        AppMethodBeat.o(26183);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public j L() {
        AppMethodBeat.i(26118);
        AppMethodBeat.i(25495);
        // Builds a second builder with transcode type File, filled from this one through the copy
        // constructor, then applies the static options j.O to it. The AppRequestBuilder<File> from
        // applyOptions is returned through the raw j type.
        AppRequestBuilder appRequestBuilder = new AppRequestBuilder<>(File.class, this).applyOptions(j.O);
        AppMethodBeat.o(25495);
        AppMethodBeat.o(26118);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public j S(@Nullable Uri uri) {
        AppMethodBeat.i(26142);
        AppMethodBeat.i(25772);
        // S, T, V and W skip their superclass versions and pass their argument to the single X
        // method, so a Uri, File, Object or String source follows the same path. U alone calls
        // super.U.
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) X(uri);
        AppMethodBeat.o(25772);
        AppMethodBeat.o(26142);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public j T(@Nullable File file) {
        AppMethodBeat.i(26138);
        AppMethodBeat.i(25779);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) X(file);
        AppMethodBeat.o(25779);
        AppMethodBeat.o(26138);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public j U(@Nullable Integer num) {
        AppMethodBeat.i(26134);
        AppMethodBeat.i(25784);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.U(num);
        AppMethodBeat.o(25784);
        AppMethodBeat.o(26134);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public j V(@Nullable Object obj) {
        AppMethodBeat.i(26156);
        AppMethodBeat.i(25752);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) X(obj);
        AppMethodBeat.o(25752);
        AppMethodBeat.o(26156);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public j W(@Nullable String str) {
        AppMethodBeat.i(26147);
        AppMethodBeat.i(25767);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) X(str);
        AppMethodBeat.o(25767);
        AppMethodBeat.o(26147);
        return appRequestBuilder;
    }

    @Override
    @CheckResult
    public f.i.a.t.a A(@NonNull u transformation) {
        AppMethodBeat.i(26259);
        AppMethodBeat.i(25661);
        // A goes through B with a final argument of true. By contrast, r further down goes through
        // D with false and also takes a baseClass.
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) B(transformation, true);
        AppMethodBeat.o(25661);
        AppMethodBeat.o(26259);
        return appRequestBuilder;
    }

    @Override
    @CheckResult
    public f.i.a.t.a G(boolean onlyRetrieveFromCache) {
        AppMethodBeat.i(26359);
        AppMethodBeat.i(25511);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.G(onlyRetrieveFromCache);
        AppMethodBeat.o(25511);
        AppMethodBeat.o(26359);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public j b0(@NonNull l transitionOptions) {
        AppMethodBeat.i(26192);
        AppMethodBeat.i(25714);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.b0(transitionOptions);
        AppMethodBeat.o(25714);
        AppMethodBeat.o(26192);
        return appRequestBuilder;
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> applyOptions(@NonNull f.i.a.t.a<?> options) {
        AppMethodBeat.i(25710);
        // Must call super.I_2 and not this.I_2. The I_2 override below calls applyOptions, so a
        // self-call would loop applyOptions → I_2 → applyOptions until a StackOverflowError.
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.I_2(options);
        AppMethodBeat.o(25710);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public j I_2(@NonNull f.i.a.t.a options) {
        AppMethodBeat.i(26195);
        // I_2 and a both end in applyOptions, so both reach super.I_2; no method here calls
        // super.a.
        AppRequestBuilder<TranscodeType> appRequestBuilder = applyOptions(options);
        AppMethodBeat.o(26195);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a g(@NonNull f.i.a.p.w.k diskCacheStrategy) {
        AppMethodBeat.i(26353);
        AppMethodBeat.i(25521);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.g(diskCacheStrategy);
        AppMethodBeat.o(25521);
        AppMethodBeat.o(26353);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a e_4() {
        AppMethodBeat.i(26317);
        // e_4, K_2 and clone all return copyBuilder(), so the three copy entry points give the
        // same kind of result.
        AppRequestBuilder<TranscodeType> appRequestBuilder = copyBuilder();
        AppMethodBeat.o(26317);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a y(boolean useMemoryCache) {
        AppMethodBeat.i(26326);
        AppMethodBeat.i(25562);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.y(useMemoryCache);
        AppMethodBeat.o(25562);
        AppMethodBeat.o(26326);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a x(@NonNull f.i.a.p.n format) {
        AppMethodBeat.i(26319);
        AppMethodBeat.i(25575);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.x(format);
        AppMethodBeat.o(25575);
        AppMethodBeat.o(26319);
        return appRequestBuilder;
    }

    @Override
    @CheckResult
    public f.i.a.t.a a(@NonNull f.i.a.t.a options) {
        AppMethodBeat.i(26227);
        AppRequestBuilder<TranscodeType> appRequestBuilder = applyOptions(options);
        AppMethodBeat.o(26227);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public j K_2() {
        AppMethodBeat.i(26121);
        AppRequestBuilder<TranscodeType> appRequestBuilder = copyBuilder();
        AppMethodBeat.o(26121);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a f(@NonNull Class resourceClass) {
        AppMethodBeat.i(26310);
        AppMethodBeat.i(25583);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.f(resourceClass);
        AppMethodBeat.o(25583);
        AppMethodBeat.o(26310);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a i(@NonNull n downsampleStrategy) {
        AppMethodBeat.i(26289);
        AppMethodBeat.i(25613);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.i(downsampleStrategy);
        AppMethodBeat.o(25613);
        AppMethodBeat.o(26289);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a u(@NonNull f.i.a.h priority) {
        AppMethodBeat.i(26350);
        AppMethodBeat.i(25526);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.u(priority);
        AppMethodBeat.o(25526);
        AppMethodBeat.o(26350);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a w(@NonNull p option, @NonNull Object value) {
        AppMethodBeat.i(26313);
        AppMethodBeat.i(25579);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.w(option, value);
        AppMethodBeat.o(25579);
        AppMethodBeat.o(26313);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public f.i.a.t.a r(@NonNull Class baseClass, @NonNull u transformation) {
        AppMethodBeat.i(26243);
        AppMethodBeat.i(25681);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) D(baseClass, transformation, false);
        AppMethodBeat.o(25681);
        AppMethodBeat.o(26243);
        return appRequestBuilder;
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> copyBuilder() {
        AppMethodBeat.i(26115);
        // Must call super.K_2 and not K_2. The K_2 override returns copyBuilder(), so a self-call
        // would recurse without end.
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.K_2();
        AppMethodBeat.o(26115);
        return appRequestBuilder;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AppMethodBeat.i(26370);
        // Declared to throw CloneNotSupportedException, but copyBuilder declares no checked
        // exception, so this body never throws one.
        AppRequestBuilder<TranscodeType> appRequestBuilder = copyBuilder();
        AppMethodBeat.o(26370);
        return appRequestBuilder;
    }

    @Override
    public f.i.a.t.a c() {
        AppMethodBeat.i(26263);
        AppMethodBeat.i(25657);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.c();
        AppMethodBeat.o(25657);
        AppMethodBeat.o(26263);
        return appRequestBuilder;
    }

    @Override
    public f.i.a.t.a j(int requestTimeout) {
        AppMethodBeat.i(26333);
        AppMethodBeat.i(25556);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.j(requestTimeout);
        AppMethodBeat.o(25556);
        AppMethodBeat.o(26333);
        return appRequestBuilder;
    }

    @Override
    public f.i.a.t.a l() {
        AppMethodBeat.i(26225);
        AppMethodBeat.i(25699);
        // Unlike the other overrides, l neither delegates nor copies. It sets the inherited field
        // u to true on this same instance and returns this, so every holder of the reference sees
        // the change.
        u = true;
        AppMethodBeat.o(25699);
        AppMethodBeat.o(26225);
        return this;
    }

    @Override
    public f.i.a.t.a m(boolean onlyAnimation) {
        AppMethodBeat.i(26356);
        AppMethodBeat.i(25516);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.m(onlyAnimation);
        AppMethodBeat.o(25516);
        AppMethodBeat.o(26356);
        return appRequestBuilder;
    }

    @Override
    public f.i.a.t.a n() {
        AppMethodBeat.i(26281);
        AppMethodBeat.i(25623);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.n();
        AppMethodBeat.o(25623);
        AppMethodBeat.o(26281);
        return appRequestBuilder;
    }

    @Override
    public f.i.a.t.a o() {
        AppMethodBeat.i(26272);
        AppMethodBeat.i(25640);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.o();
        AppMethodBeat.o(25640);
        AppMethodBeat.o(26272);
        return appRequestBuilder;
    }

    @Override
    public f.i.a.t.a p() {
        AppMethodBeat.i(26278);
        AppMethodBeat.i(25631);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.p();
        AppMethodBeat.o(25631);
        AppMethodBeat.o(26278);
        return appRequestBuilder;
    }

    @Override
    public f.i.a.t.a s(int width, int height) {
        AppMethodBeat.i(26323);
        AppMethodBeat.i(25568);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.s(width, height);
        AppMethodBeat.o(25568);
        AppMethodBeat.o(26323);
        return appRequestBuilder;
    }

    @Override
    @CheckResult
    public f.i.a.t.a t(int resourceId) {
        AppMethodBeat.i(26343);
        AppMethodBeat.i(25536);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.t(resourceId);
        AppMethodBeat.o(25536);
        AppMethodBeat.o(26343);
        return appRequestBuilder;
    }

    @Override
    public f.i.a.t.a z(int value) {
        AppMethodBeat.i(26286);
        AppMethodBeat.i(25618);
        // Reuses this class's w override with the static key f.i.a.p.x.y.a.b_4. The int is
        // autoboxed to fit w's Object parameter, so z(2500) passes Integer 2500 as the value.
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) w(f.i.a.p.x.y.a.b_4, value);
        AppMethodBeat.o(25618);
        AppMethodBeat.o(26286);
        return appRequestBuilder;
    }
}
