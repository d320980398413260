/*
 * Handles the result of a follow guide for one pager item view. It always marks the view attached.
 * When the result is true and the dangerous-content layout is absent or not visible, it chooses a
 * follow prompt by the item's channel. On personal_page_list it shows the big follow button, on
 * ssss_popular it shows and starts the plus animation, and on any other channel it does nothing.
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

import app.follow.anim.FollowThemeHelper;
import app.follow.GuideListener;

public final class FollowPlusAnimationCallback implements GuideListener {
    public final VideoPagerItemView itemView;

    public FollowPlusAnimationCallback(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override
    public final void onResult(boolean result) {
        VideoPagerItemView videoPagerItemView = this.itemView;
        AppMethodBeat.i(33979);
        videoPagerItemView.isAttached = true;
        if (result) {
            RelativeLayout relativeLayout = videoPagerItemView.viewHolder.dangerousLayout;
            // getVisibility() != 0 means not VISIBLE, so a visible dangerous-content layout
            // suppresses both prompts.
            if (relativeLayout == null || relativeLayout.getVisibility() != 0) {
                String channelId = videoPagerItemView.zalsaViaItem.channelId;
                if (!channelId.equals("personal_page_list")) {
                    if (channelId.equals("ssss_popular")) {
                        AppMethodBeat.i(33186);
                        ImageView plusAnimView = videoPagerItemView.viewHolder.plusAnimView;
                        if (plusAnimView == null) {
                            // inflate the plus animation on first use
                            ViewStub stub = (ViewStub) videoPagerItemView.findViewById(R.id.view_stub_plus_anim);
                            if (FollowThemeHelper.useSecondStyle()) {
                                // The second-style layout must be set before inflate, because the
                                // stub uses its layout resource at the moment it is inflated.
                                stub.setLayoutResource(R.layout.follow_plus_animation_2);
                            }
                            View inflated = stub.inflate();
                            videoPagerItemView.viewHolder.plusAnimView = (LottieAnimationView) inflated.findViewById(R.id.plus_anim);
                        } else {
                            // On later results the already inflated view is reused and only made
                            // visible again (0 is VISIBLE).
                            plusAnimView.setVisibility(0);
                        }
                        // The click listener, reset and start run on both paths, so a freshly
                        // inflated view and a reused one are set up the same way.
                        videoPagerItemView.viewHolder.plusAnimView.setOnClickListener(videoPagerItemView);
                        videoPagerItemView.viewHolder.followAnimHelper.reset();
                        videoPagerItemView.viewHolder.plusAnimView.i();
                        AppMethodBeat.o(33186);
                    }
                } else {
                    videoPagerItemView.showFollowBigButton(true);
                }
            }
        }
        AppMethodBeat.o(33979);
    }
}
