/*
 * Stores the callbacks and ids that its host passes in. When first shown, it puts a customer
 * service fragment into this view through the given FragmentManager. initView must run before
 * showGiftView, or no fragment is added. The shown flag only records state; hiding does not remove
 * the fragment.
 */
package com.cocos.vs.core.widget.giftview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.cocos.vs.core.widget.giftview.moregame.MoreGameItem;
import com.cocos.vs.core.widget.giftview.service.ServiceFragment;

/**
 * The platform's panel over a game, shown from the floating button: it holds the game's customer
 * service (ServiceFragment, added the first time it shows).
 */
public class GameCoreView extends FrameLayout {
    public int gameId;
    public int orientation;
    public boolean giftViewShown;
    public IUpdateGiftState updateGiftState;
    public MoreGameItem.IStartGame startGame;
    public IGiftViewClick giftViewClick;
    public ISetGiftMaxId setGiftMaxId;
    public FragmentManager fragmentManager;
    public ServiceFragment serviceFragment;

    public interface IUpdateGiftState {
        void updateGiftState(boolean state);
    }

    public interface IGiftViewClick {
        void closeViewClick();

        void quitGameClick();
    }

    /** Hears the newest gift of a category that the player has seen. */
    public interface ISetGiftMaxId {
        void setGiftMaxId(int category, int maxId);
    }

    public GameCoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(FragmentManager fragmentManager, int gameId, IUpdateGiftState updateGiftState, MoreGameItem.IStartGame startGame) {
        this.fragmentManager = fragmentManager;
        this.gameId = gameId;
        this.updateGiftState = updateGiftState;
        this.startGame = startGame;
    }

    public void setIGiftViewClick(IGiftViewClick click) {
        giftViewClick = click;
    }

    public void setISetGiftMaxId(ISetGiftMaxId setGiftMaxId) {
        this.setGiftMaxId = setGiftMaxId;
    }

    public void showGiftView() {
        giftViewShown = true;
        // Adds the fragment only once: later calls find serviceFragment set and skip. Without a
        // FragmentManager nothing is added until initView provides one.
        if (serviceFragment == null && fragmentManager != null) {
            serviceFragment = ServiceFragment.instance(gameId);
            // The fragment is placed in the container with this view's own id, so the view needs
            // an id. Committing now, with state loss allowed, makes the fragment exist as soon as
            // the call returns, even after the activity has saved its state.
            fragmentManager.beginTransaction().add(getId(), serviceFragment).commitNowAllowingStateLoss();
        }
    }

    public void hideGiftView() {
        giftViewShown = false;
    }

    public void setOrientAtion(int orientation) {
        this.orientation = orientation;
    }
}
