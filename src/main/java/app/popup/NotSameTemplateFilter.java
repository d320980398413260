/*
 * A one-argument predicate on VideoGarviRoBean that yields Boolean true when the bean's key
 * differs from the selectedTemplate in the shared ShareConfig; INSTANCE is the shared object.
 */
package app.popup;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotSameTemplateFilter extends Lambda implements Function1 {
    public static final NotSameTemplateFilter INSTANCE;

    static {
        AppMethodBeat.i(34159);
        INSTANCE = new NotSameTemplateFilter();
        AppMethodBeat.o(34159);
    }

    public NotSameTemplateFilter() {
        super(1);
    }

    @Override // k1.w.b.Function1
    public Object invoke(Object obj) {
        AppMethodBeat.i(34148);
        VideoGarviRoBean videoGarviRoBean = (VideoGarviRoBean) obj;
        AppMethodBeat.i(34153);
        Intrinsics.checkNotNullParameter(videoGarviRoBean, "it");
        // TextUtils.equals treats two nulls as equal, so with a null selectedTemplate a bean with
        // a null key yields false. Key "a" against selected "a" also yields false, while "a"
        // against "b" yields true.
        boolean z = !TextUtils.equals(videoGarviRoBean.getKey(), ShareConfig.Companion.getInstance().selectedTemplate);
        AppMethodBeat.o(34153);
        Boolean valueOf = Boolean.valueOf(z);
        AppMethodBeat.o(34148);
        return valueOf;
    }
}
