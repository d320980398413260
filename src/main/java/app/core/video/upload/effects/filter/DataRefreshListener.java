/*
 * Persists a template when the object it is registered with calls back. The TemplateInfo is
 * captured when the listener is built, and every call to a saves that same instance no matter
 * which item arrives.
 */
package app.core.video.upload.effects.filter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.filter.FilterLayout;

import app.effects.assetload.TemplateInfo;

import p.a.l_2;
import p.a.m_2;

import kotlin.jvm.internal.Intrinsics;

public final class DataRefreshListener implements m_2 {
    public final TemplateInfo data;

    public DataRefreshListener(TemplateInfo templateInfo) {
        this.data = templateInfo;
    }

    @Override // p.a.m_2
    public final void a(l_2 item) {
        TemplateInfo templateInfo = this.data;
        int i = FilterLayout.defaultState;
        AppMethodBeat.i(46324);
        Intrinsics.checkNotNullParameter(templateInfo, "$data");
        // The item must be non-null or Kotlin's parameter check throws, but its contents are never
        // read; only the captured template is passed to TemplateInfo.save.
        Intrinsics.checkNotNullParameter(item, "it");
        TemplateInfo.save(templateInfo);
        AppMethodBeat.o(46324);
    }
}
