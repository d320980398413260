/*
 * Shows a favorite toggle for a topic, made of an icon, a label and two Lottie animations, one for
 * adding and one for removing. The constructor inflates the layout, applies the initial state and
 * inflates both animation stubs. bindTopic sets the topic id, the favored flag and the state
 * without animation. toggleFavorite flips the state, writes it into the Topic, sends the request
 * and animates. updateState is the single place favoriteState changes; its animated path hides the
 * icon and leaves the label alone, while its plain path refreshes both.
 */
package com.alnevia.topic.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;

import app.discover.TopicDetailHelper;
import app.topic.favorite.FavoredPopup;
import app.topic.favorite.FavoriteAddAnimListener;
import app.topic.favorite.FavoriteRemoveAnimListener;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteView extends FrameLayout {
    /**
     * Not read or written by any method shown here.
     */
    public FavoredPopup callback;
    public LottieAnimationView favoredAnimationView;
    /**
     * True when TopicDetailHelper treats the topic id as an original-music key; it makes
     * toggleFavorite send music type 2 instead of 1.
     */
    public boolean favored;
    /**
     * Last state passed to updateState; it starts at 1, and isDuetType on it decides the selected
     * look.
     */
    public int favoriteState;
    public ImageView favoritesIcon;
    public TextView favoritesText;
    public LottieAnimationView unfavoredAnimationView;
    /**
     * Set only by bindTopic and sent by toggleFavorite as both ids, so it is null if a toggle
     * comes before binding.
     */
    public String topicId;
    public Toast toast;

    public FavoriteView(Context context) {
        this(context, null, 0, 6);
    }

    public FavoriteView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public FavoriteView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        // Bit 2 of mask forces attributeSet to null and bit 4 forces defStyleAttr to 0. The
        // one-argument constructor passes 6, which gives (null, 0); the two-argument one passes 4,
        // which keeps its attrs with style 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(29999);
        AppMethodBeat.o(29999);
    }

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        AppMethodBeat.i(30006);
        AppMethodBeat.o(30006);
    }

    /**
     * Stops only animations that are running and hides them with GONE; an idle animation view
     * keeps its visibility.
     */
    public final void cancelAnimations() {
        ImageView imageView;
        ImageView imageView2;
        AppMethodBeat.i(29986);
        // Any pending toast is cancelled first.
        Toast toast2 = toast;
        if (toast2 != null) {
            toast2.cancel();
        }
        LottieAnimationView lottieAnimationView2 = this.favoredAnimationView;
        if (lottieAnimationView2 != null && lottieAnimationView2.isAnimating()) {
            LottieAnimationView lottieAnimationView3 = this.favoredAnimationView;
            if (lottieAnimationView3 != null) {
                lottieAnimationView3.cancelAnimation();
            }
            LottieAnimationView lottieAnimationView4 = this.favoredAnimationView;
            if (!(lottieAnimationView4 == null || (imageView2 = lottieAnimationView4) == null)) {
                imageView2.setVisibility(View.GONE);
            }
        }
        LottieAnimationView lottieAnimationView5 = this.unfavoredAnimationView;
        if (lottieAnimationView5 != null && lottieAnimationView5.isAnimating()) {
            LottieAnimationView lottieAnimationView6 = this.unfavoredAnimationView;
            if (lottieAnimationView6 != null) {
                lottieAnimationView6.cancelAnimation();
            }
            LottieAnimationView lottieAnimationView7 = this.unfavoredAnimationView;
            if (!(lottieAnimationView7 == null || (imageView = lottieAnimationView7) == null)) {
                imageView.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(29986);
    }

    public final void initFavoredAnimation() {
        AppMethodBeat.i(29934);
        // A ViewStub can be inflated only once, so this must run at most once per view. The
        // constructor calls it, and updateState calls it again only while the field is null.
        View inflate = ((ViewStub) findViewById(R.id.view_stub_favored_animation)).inflate();
        // The field is left null if the inflated view is not a LottieAnimationView, and then no
        // listener is attached.
        this.favoredAnimationView = (LottieAnimationView) (!(inflate instanceof LottieAnimationView) ? null : inflate);
        AppMethodBeat.i(29966);
        LottieAnimationView lottieAnimationView = this.favoredAnimationView;
        if (lottieAnimationView != null) {
            FavoriteAddAnimListener favoriteAddAnimListener = new FavoriteAddAnimListener(this);
            lottieAnimationView.addAnimatorListener(favoriteAddAnimListener);
        }
        AppMethodBeat.o(29966);
        AppMethodBeat.o(29934);
    }

    public final void initUnfavoredAnimation() {
        AppMethodBeat.i(29937);
        View inflate = ((ViewStub) findViewById(R.id.view_stub_unfavored_animation)).inflate();
        this.unfavoredAnimationView = (LottieAnimationView) (!(inflate instanceof LottieAnimationView) ? null : inflate);
        AppMethodBeat.i(29967);
        LottieAnimationView lottieAnimationView = this.unfavoredAnimationView;
        if (lottieAnimationView != null) {
            FavoriteRemoveAnimListener favoriteRemoveAnimListener = new FavoriteRemoveAnimListener(this);
            lottieAnimationView.addAnimatorListener(favoriteRemoveAnimListener);
        }
        AppMethodBeat.o(29967);
        AppMethodBeat.o(29937);
    }

    /**
     * topicId also decides the favored flag, so rebinding a recycled view resets both together.
     */
    public final void bindTopic(String topicId, Topic topic) {
        AppMethodBeat.i(29989);
        this.favored = TopicDetailHelper.INSTANCE.isOriginalMusicKey(topicId);
        this.topicId = topicId;
        // A null topic is shown in state 1. No animation plays, so binding never starts a Lottie
        // run.
        updateState(topic != null ? topic.status : 1, false);
        AppMethodBeat.o(29989);
    }

    public final void toggleFavorite(Topic topic) {
        AppMethodBeat.i(29954);
        TopicDetailHelper instance = TopicDetailHelper.INSTANCE;
        boolean isDuetType = instance.isDuetType(this.favoriteState);
        int musicType = 1;
        // The new status is 1 when isDuetType holds for the current state and 2 otherwise.
        int status = isDuetType ? 1 : 2;
        this.favoriteState = status;
        if (topic != null) {
            // Writing the status back keeps the Topic model in step, so a later bindTopic with the
            // same object shows the toggled state.
            topic.status = status;
        }
        if (this.favored) {
            musicType = 2;
        }
        String topicId = this.topicId;
        // The request is sent before the UI update, with type 2, the music type chosen above, the
        // topic id twice, and isDuetType of the new status.
        instance.requestFavorite(2, musicType, topicId, topicId, instance.isDuetType(status));
        updateState(this.favoriteState, true);
        AppMethodBeat.o(29954);
    }

    public final void updateState(int state, boolean animate) {
        AppMethodBeat.i(29943);
        this.favoriteState = state;
        boolean isDuetType = TopicDetailHelper.INSTANCE.isDuetType(state);
        if (animate) {
            // Stops and hides an animation still running from an earlier toggle before the next
            // one starts, so the two never overlap.
            cancelAnimations();
            if (isDuetType) {
                AppMethodBeat.i(29959);
                if (this.favoredAnimationView == null) {
                    initFavoredAnimation();
                }
                LottieAnimationView lottieAnimationView = this.favoredAnimationView;
                if (lottieAnimationView != null) {
                    lottieAnimationView.setVisibility(View.VISIBLE);
                }
                LottieAnimationView lottieAnimationView2 = this.favoredAnimationView;
                if (lottieAnimationView2 != null) {
                    lottieAnimationView2.playAnimation();
                }
                AppMethodBeat.o(29959);
            } else {
                AppMethodBeat.i(29963);
                if (this.unfavoredAnimationView == null) {
                    initUnfavoredAnimation();
                }
                LottieAnimationView lottieAnimationView3 = this.unfavoredAnimationView;
                if (lottieAnimationView3 != null) {
                    lottieAnimationView3.setVisibility(View.VISIBLE);
                }
                LottieAnimationView lottieAnimationView4 = this.unfavoredAnimationView;
                if (lottieAnimationView4 != null) {
                    lottieAnimationView4.playAnimation();
                }
                AppMethodBeat.o(29963);
            }
            ImageView imageView = this.favoritesIcon;
            if (imageView != null) {
                // INVISIBLE keeps the icon's layout space while the animation plays. Its selected
                // flag is still updated so it is correct when shown again; the label is not
                // changed on this path.
                imageView.setVisibility(View.INVISIBLE);
                ImageView imageView2 = this.favoritesIcon;
                if (imageView2 != null) {
                    imageView2.setSelected(isDuetType);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivFavorites");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivFavorites");
                throw null;
            }
        } else {
            // The non-animated path sets the icon and the label at once. updateText also makes the
            // icon visible, undoing INVISIBLE left by an earlier animated call.
            ImageView imageView3 = this.favoritesIcon;
            if (imageView3 != null) {
                imageView3.setSelected(isDuetType);
                updateText(isDuetType);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivFavorites");
                throw null;
            }
        }
        AppMethodBeat.o(29943);
    }

    public final void updateText(boolean favorited) {
        AppMethodBeat.i(29958);
        TextView textView = this.favoritesText;
        if (textView != null) {
            // Shows the favorited string when isDuetType held, otherwise the favorite label.
            textView.setText(favorited ? getContext().getString(R.string.favorited)
                    : getContext().getString(R.string.video_effect_music_favorite));
            ImageView imageView = this.favoritesIcon;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivFavorites");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvFavorites");
            throw null;
        }
        AppMethodBeat.o(29958);
    }

    public FavoriteView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(29994);
        this.favoriteState = 1;
        AppMethodBeat.i(29927);
        // Inflated with no parent and then added, so the layout root's own layout params are not
        // applied.
        View inflate = FrameLayout.inflate(context, R.layout.layout_favorite_view, null);
        addView(inflate);
        View findViewById = inflate.findViewById(R.id.iv_favorites);
        Intrinsics.checkNotNullExpressionValue(findViewById, "mRootView.findViewById(R.id.iv_favorites)");
        this.favoritesIcon = (ImageView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.tv_favorites);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "mRootView.findViewById(R.id.tv_favorites)");
        this.favoritesText = (TextView) findViewById2;
        // Must come after both views are assigned, because updateState throws if the icon or label
        // is still null.
        updateState(this.favoriteState, false);
        AppMethodBeat.i(29932);
        // Both stubs are inflated up front, so the first animated update does not have to inflate.
        initFavoredAnimation();
        initUnfavoredAnimation();
        AppMethodBeat.o(29932);
        AppMethodBeat.o(29927);
        AppMethodBeat.o(29994);
    }
}
