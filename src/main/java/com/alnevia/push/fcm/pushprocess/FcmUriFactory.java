package com.alnevia.push.fcm.pushprocess;

import app.config2.AppContext;
import app.trace.util.TraceHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FcmUriFactory extends Lambda implements Function0 {
    public static final FcmUriFactory INSTANCE = new FcmUriFactory();

    public FcmUriFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        StringBuilder builder = TraceHelper.newStringBuilderFrom("content://");
        AppContext appContext = AppContext.instance;
        // The flavor is read from a lazy delegate on AppContext and cast to String.
        return TraceHelper.appendTwoStrings(builder, (String) AppContext.flavor$delegate.getValue(), ".fcmpush");
    }
}
