/*
 * Extends the inherited manager k so that the builders it creates or returns are AppRequestBuilder
 * instances. g constructs one directly, while i, k and l cast what the superclass returns. n and
 * the source helpers o, p and q chain from g or k into the builder's own overrides. t ensures the
 * superclass receives options only as an AppRequestOptions, wrapping any other kind first.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.i.a.j;
import f.i.a.k;
import f.i.a.q.l;
import f.i.a.q.p;
import f.i.a.t.i;

import java.io.File;

public class AppRequestManager extends k {
    public AppRequestManager(@NonNull f.i.a.c glide, @NonNull l tracker, @NonNull p targetTracker, @NonNull Context context) {
        super(glide, tracker, targetTracker, context);
    }

    @Override
    @NonNull
    @CheckResult
    public j g(@NonNull Class cls) {
        AppMethodBeat.i(25582);
        AppMethodBeat.i(25489);
        // Passes this manager as the request manager argument, with its b and c fields in the
        // glide and context positions.
        AppRequestBuilder appRequestBuilder = new AppRequestBuilder<>(this.b, this, cls, this.c);
        AppMethodBeat.o(25489);
        AppMethodBeat.o(25582);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public j i() {
        AppMethodBeat.i(25652);
        AppMethodBeat.i(25507);
        AppRequestBuilder appRequestBuilder   = (AppRequestBuilder) super.i();
        AppMethodBeat.o(25507);
        AppMethodBeat.o(25652);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public j k() {
        AppMethodBeat.i(25641);
        AppMethodBeat.i(25517);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.k();
        AppMethodBeat.o(25517);
        AppMethodBeat.o(25641);
        return appRequestBuilder;
    }

    @Override
    @NonNull
    @CheckResult
    public j l() {
        AppMethodBeat.i(25647);
        AppMethodBeat.i(25512);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) super.l();
        AppMethodBeat.o(25512);
        AppMethodBeat.o(25647);
        return appRequestBuilder;
    }

    @Override
    public j n() {
        AppMethodBeat.i(25593);
        AppMethodBeat.i(25565);
        // g(File.class) yields an AppRequestBuilder, so I_2 here is the builder's override, which
        // applies the static field k.n through applyOptions.
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) g(File.class).I_2(k.n);
        AppMethodBeat.o(25565);
        AppMethodBeat.o(25593);
        return appRequestBuilder;
    }

    @Override
    public j o(@Nullable Integer num) {
        AppMethodBeat.i(25615);
        AppMethodBeat.i(25546);
        // k() is this class's override, so U runs on an AppRequestBuilder. p and q below do the
        // same with V and W, which both end in the builder's shared X.
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) k().U(num);
        AppMethodBeat.o(25546);
        AppMethodBeat.o(25615);
        return appRequestBuilder;
    }

    @Override
    public j p(@Nullable Object obj) {
        AppMethodBeat.i(25599);
        AppMethodBeat.i(25560);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) k().V(obj);
        AppMethodBeat.o(25560);
        AppMethodBeat.o(25599);
        return appRequestBuilder;
    }

    @Override
    public j q(@Nullable String str) {
        AppMethodBeat.i(25628);
        AppMethodBeat.i(25533);
        AppRequestBuilder appRequestBuilder = (AppRequestBuilder) k().W(str);
        AppMethodBeat.o(25533);
        AppMethodBeat.o(25628);
        return appRequestBuilder;
    }

    @Override
    public void t(@NonNull i requestOptions) {
        AppMethodBeat.i(25577);
        // Options already of the app type pass straight through. Anything else, such as a plain i
        // instance, is given to applyOptions on a fresh AppRequestOptions, and that result is
        // handed on. A null argument fails instanceof and so takes the wrapping branch.
        if (requestOptions instanceof AppRequestOptions) {
            super.t(requestOptions);
        } else {
            super.t(new AppRequestOptions().applyOptions(requestOptions));
        }
        AppMethodBeat.o(25577);
    }
}
