/*
 * Event bus observer for CommonNorteRiaActivity that ignores the event payload and acts on the
 * activity's topic key. When TopicDetailHelper reports the key as a music tag key, the effect
 * source is set to audiotopic and the topic opens either straight in the topic camera or through a
 * deep link route. Missing intent data, a null key, or a key that is not a music tag does nothing.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.CommonNorteRiaActivity;
import com.alnevia.video.upload.base.BaseIntentData;

import app.video.effects.ui.EffectSourceReporter;

import app.discover.TopicDetailHelper;

import j.a.a.a.a.DeepLinkRouter;

import kotlin.jvm.internal.Intrinsics;

import common.core.event.EventBus;

public final class TopicObserver implements EventBus.Observer {

    public final CommonNorteRiaActivity activity;

    public TopicObserver(CommonNorteRiaActivity commonNorteRiaActivity) {
        this.activity = commonNorteRiaActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        CommonNorteRiaActivity this$0 = this.activity;
        int i = CommonNorteRiaActivity.DEFAULT_TYPE;
        AppMethodBeat.i(42178);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BaseIntentData baseIntentData = this$0.intentData;
        if (baseIntentData != null) {
            String mTopicKey = baseIntentData.getMTopicKey();
            if (mTopicKey != null) {
                TopicDetailHelper topicDetailHelper = TopicDetailHelper.INSTANCE;
                if (topicDetailHelper.isMusicTagKey(null, mTopicKey)) {
                    EffectSourceReporter effectSourceReporter = EffectSourceReporter.INSTANCE;
                    AppMethodBeat.i(44671);
                    Intrinsics.checkNotNullParameter("audiotopic", "<set-?>");
                    // Set before either branch, so the source is already audiotopic whichever way
                    // the topic opens.
                    EffectSourceReporter.source = "audiotopic";
                    AppMethodBeat.o(44671);
                    // openTopicDirectly picks the camera. Otherwise the route is the key prefixed
                    // with tag_, so key abc routes to tag_abc.
                    if (this$0.openTopicDirectly) {
                        topicDetailHelper.launchTopicCamera(this$0, this$0.intentData, null);
                    } else {
                        DeepLinkRouter.route(this$0, null, "tag_" + mTopicKey);
                    }
                }
            }
        }
        AppMethodBeat.o(42178);
    }
}
