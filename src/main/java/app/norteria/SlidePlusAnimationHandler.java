/*
 * Reacts to the follow-guide decision for a pager item. It always marks the guide as handled. When
 * show is true, it picks by channel between the personal-page follow guide and a Lottie plus
 * animation. The animation sits behind a ViewStub: it is inflated on first use and later reused by
 * making it visible again.
 */
package app.norteria;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.follow.FollowGuideManager;
import app.ui.widget.ButtonStyler;

public final class SlidePlusAnimationHandler implements FollowGuideManager.GuideListener {
    public final VideoPagerItemView pagerItemView;

    public SlidePlusAnimationHandler(VideoPagerItemView videoPagerItemView) {
        this.pagerItemView = videoPagerItemView;
    }

    @Override
    public final void onResult(boolean show) {
        VideoPagerItemView itemView = this.pagerItemView;
        AppMethodBeat.i(27893);
        // Set before any check, so a false result or an early return still leaves the guide
        // marked.
        itemView.followGuideShown = true;
        if (show) {
            RelativeLayout layout = itemView.holder.followGuideLayout;
            // Visibility 0 is View.VISIBLE; a guide layout already on screen ends the call, with
            // the trace exit recorded before returning.
            if (layout != null && layout.getVisibility() == 0) {
                AppMethodBeat.o(27893);
                return;
            }
            String channelId = itemView.newsItem.channelId;
            // channelId must be non-null; channels other than these two leave the view untouched.
            if (!channelId.equals("personal_page_list")) {
                if (channelId.equals("ssss_popular")) {
                    AppMethodBeat.i(23093);
                    ImageView view = itemView.holder.plusAnimView;
                    if (view == null) {
                        // Inflate the plus animation lazily on first use
                        ViewStub stub = (ViewStub) itemView.findViewById(R.id.view_stub_plus_anim);
                        // The resource must be chosen before inflate(), because a ViewStub can be
                        // inflated only once.
                        if (ButtonStyler.isAlternateStyle()) {
                            stub.setLayoutResource(R.layout.follow_plus_animation_2);
                        }
                        View inflated = stub.inflate();
                        itemView.holder.plusAnimView = (LottieAnimationView) inflated.findViewById(R.id.plus_anim);
                    } else {
                        view.setVisibility(0);
                    }
                    itemView.holder.plusAnimView.setOnClickListener(itemView);
                    itemView.holder.followView.hide();
                    itemView.holder.plusAnimView.i();
                    AppMethodBeat.o(23093);
                }
            } else {
                itemView.showFollowGuide(true);
            }
        }
        AppMethodBeat.o(27893);
    }
}
