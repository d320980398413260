/*
 * Observer that acts on a CommonNorteRiaActivity held as target, with the type given at
 * construction choosing what happens. Type 1 ignores the emitted value and reads the activity's
 * video data. If that data carries a topic key that TopicDetailHelper accepts as a music tag, it
 * sets the effect source to "audiotopic" and then either launches the topic camera or opens the
 * tag page. Type 0 takes an emitted ZalsaViaItem and starts the confirm-and-delete flow for its
 * video under the current user id. Any other type throws a NullPointerException through throw
 * null.
 */
package unnamed;

import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.CommonNorteRiaActivity;
import com.alnevia.video.upload.base.BaseIntentData;

import java.util.Objects;

import app.account.AccountManager2;
import app.discover.TopicDetailHelper;
import app.util.AppUtilsKt;
import app.norteria.DeleteResponseHandler;
import app.norteria.VideoDeleteAction;
import app.video.effects.ui.EffectSourceReporter;
import common.router.PageRouter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class CommonNorteRiaObserver<T> implements Observer<Object> {
    public final int type;
    /**
     * For both types the target must be a CommonNorteRiaActivity, or the cast throws a
     * ClassCastException.
     */
    public final Object target;

    public CommonNorteRiaObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                // The Tencent Matrix AppMethodBeat.i and AppMethodBeat.o calls mark method entry
                // and exit for tracing, and each i on this path is closed by an o with the same id
                // before returning.
                AppMethodBeat.i(33270);
                BaseIntentData videoData = ((CommonNorteRiaActivity) this.target).videoData;
                // Null video data or a null topic key ends the type-1 path with no effect, as does
                // a key that is not a music tag.
                if (videoData != null) {
                    String mTopicKey = videoData.getMTopicKey();
                    if (mTopicKey != null) {
                        TopicDetailHelper topicDetailHelper = TopicDetailHelper.INSTANCE;
                        if (topicDetailHelper.isMusicTagKey(null, mTopicKey)) {
                            NvsTimeline timeline = EffectSourceReporter.timeline;
                            AppMethodBeat.i(35668);
                            Intrinsics.checkNotNullParameter("audiotopic", "<set-?>");
                            // The source is set before either branch runs, so it is "audiotopic"
                            // whether the camera or the tag page opens.
                            EffectSourceReporter.source = "audiotopic";
                            AppMethodBeat.o(35668);
                            CommonNorteRiaActivity activity = (CommonNorteRiaActivity) this.target;
                            // When valnoLio is true, the topic camera is launched with the
                            // activity's video data. Otherwise the tag page opens with the key
                            // "tag_" plus the topic key, so a topic key of 123 gives "tag_123".
                            if (activity.valnoLio) {
                                topicDetailHelper.launchTopicCamera(activity, activity.videoData, null);
                            } else {
                                PageRouter.openTagPage(activity, null, "tag_" + mTopicKey);
                            }
                        }
                    }
                }
                AppMethodBeat.o(33270);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(33221);
        // Values that are not a ZalsaViaItem, including null, are ignored.
        if (value instanceof ZalsaViaItem) {
            CommonNorteRiaActivity activity2 = (CommonNorteRiaActivity) this.target;
            ZalsaViaItem item = (ZalsaViaItem) value;
            int i2 = CommonNorteRiaActivity.DEFAULT_INDEX;
            AppMethodBeat.i(33155);
            Objects.requireNonNull(activity2);
            AppMethodBeat.i(33127);
            String videoId = item.videoId;
            AccountManager2 accountManager = AccountManager2.getInstance();
            Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
            // The handler is built with both the activity and the item, so the response to the
            // delete has the deleted item at hand.
            VideoDeleteAction.confirmAndDelete(activity2, videoId, accountManager.getUserId(), new DeleteResponseHandler(activity2, item));
            AppMethodBeat.o(33127);
            AppMethodBeat.o(33155);
        }
        AppMethodBeat.o(33221);
    }
}
