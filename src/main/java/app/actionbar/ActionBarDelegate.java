/*
 * Base class for an activity's action bar support that records requested window features, builds
 * the action bar lazily, creates menu builders and installs menus into the action bar view.
 * requestFeature sets the flags that getActionBar checks. getActionBar installs the decor of the
 * ActionBarDelegateImpl subclass and then wraps its subDecor. createMenuBuilder sets this delegate
 * as each new builder's callback, and the class implements both the menu builder and menu
 * presenter callback interfaces. State is kept in public fields that are read and written
 * directly, and attachMenu and onMenuModeChange only touch the bar once actionBarView is set.
 */
package app.actionbar;

import android.content.Context;
import android.view.ActionMode;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miuix.appcompat.R$bool;
import miuix.appcompat.R$id;
import miuix.appcompat.R$layout;
import miuix.appcompat.app.ActionBar;
import miuix.appcompat.app.AppCompatActivity;
import miuix.appcompat.internal.app.widget.AbsActionBarView;
import miuix.appcompat.internal.app.widget.ActionBarImpl;
import miuix.appcompat.internal.app.widget.ActionBarOverlayLayout;
import miuix.appcompat.internal.app.widget.ActionBarView;
import miuix.appcompat.internal.view.menu.action.ActionMenuPresenter;
import miuix.appcompat.internal.view.menu.action.ActionMenuView;

import app.compat.internal.view.menu.ActionMenuHelper;
import app.compat.internal.view.menu.MenuBuilder;
import app.compat.internal.view.menu.MenuPresenter;
import app.core.util.ScreenUtils;

public abstract class ActionBarDelegate implements MenuPresenter.Callback, MenuBuilder.Callback {
    public final AppCompatActivity activity;

    /**
     * Set by requestFeature; getActionBar builds an action bar only when this flag or
     * overlayActionBar is true.
     */
    public boolean actionBarFeature;
    public boolean overlayActionBar;

    public boolean indeterminateProgress;
    /**
     * While false, getActionBar calls installDecor before it creates the action bar.
     */
    public boolean contentInitialized;

    public ActionMenuHelper actionModeHelper;
    public ActionMode actionMode;
    public ActionBar actionBar;
    public ActionBarView actionBarView;
    /**
     * Last menu passed to attachMenu, which compares by identity, so passing the same instance
     * again does nothing.
     */
    public MenuBuilder menu;
    public MenuBuilder subMenu;

    public MenuInflater menuInflater;
    public int navigationMode;
    public boolean menuDirty;

    public int menuState = 0;
    public boolean pendingClose = false;

    public ActionBarDelegate(final AppCompatActivity context) {
        this.activity = context;
    }

    /**
     * Returns the action bar, creating it on first use when an action bar feature
     * has been requested; returns null otherwise.
     */
    public final ActionBar getActionBar() {
        ActionBarImpl impl = null;
        // Without either feature the cached bar is dropped, so every call returns null until a
        // feature is requested.
        if (!actionBarFeature && !overlayActionBar) {
            actionBar = null;
        } else if (actionBar == null) {
            // Lazy creation assumes this delegate is an ActionBarDelegateImpl; with any other
            // subclass the cast throws a ClassCastException.
            ActionBarDelegateImpl delegate = (ActionBarDelegateImpl) this;
            AppMethodBeat.i(52467);
            if (!delegate.contentInitialized) {
                delegate.installDecor();
            }
            // If installing the decor still left subDecor null, actionBar stays null and the next
            // call tries again.
            if (delegate.subDecor == null) {
                AppMethodBeat.o(52467);
            } else {
                impl = new ActionBarImpl(delegate.activity, delegate.subDecor);
                AppMethodBeat.o(52467);
            }
            actionBar = impl;
        }
        return actionBar;
    }

    /**
     * Inflates the content mask stub if present and hands the mask to the overlay layout.
     */
    public void setupContentMask(final ActionBarOverlayLayout decor) {
        if (decor == null) return;

        ViewStub stub = (ViewStub)decor.findViewById(R$id.content_mask_vs);
        // The first call inflates the stub, which takes its place in the tree; later calls no
        // longer find the stub and look up content_mask directly, which can give null.
        View mask = stub != null ? stub.inflate() : decor.findViewById(R$id.content_mask);

        decor.setContentMask(mask);
    }

    /**
     * Records the action bar related window features; other features are requested
     * from the activity.
     */
    public boolean requestFeature(int featureId) {
        switch (featureId) {
            case Window.FEATURE_ACTION_BAR:
                actionBarFeature = true;
                return true;
            case Window.FEATURE_ACTION_BAR_OVERLAY:
                overlayActionBar = true;
                return true;
            case Window.FEATURE_INDETERMINATE_PROGRESS:
                indeterminateProgress = true;
                return true;
            // Progress is accepted without recording anything or asking the activity.
            case Window.FEATURE_PROGRESS:
                return true;
            default:
                return activity.requestWindowFeature(featureId);
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        activity.closeOptionsMenu();
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        return false;
    }

    @Override
    public void onMenuModeChange(final MenuBuilder menu) {
        AbsActionBarView barView = actionBarView;
        if (barView != null) {
            AppMethodBeat.i(54038);
            ActionMenuPresenter presenter = barView.h_3;
            boolean overflowReserved = presenter != null && presenter.k;
            AppMethodBeat.o(54038);
            // The action bar's presenter handles the overflow menu: toggle it instead of closing the menu
            if (overflowReserved) {
                if (actionBarView.v()) {
                    actionBarView.s();
                    return;
                }
                // 0 is View.VISIBLE, so m() runs only while the bar view is shown.
                if (actionBarView.getVisibility() == 0) {
                    actionBarView.m();
                }
                return;
            }
        }
        // Reached when there is no bar view or its presenter check is false; only then is the menu
        // itself closed.
        menu.close();
    }

    /** Creates a menu builder on the action bar's themed context when there is an action bar. */
    public MenuBuilder createMenuBuilder() {
        final Context context = activity;
        final ActionBar actionBar = getActionBar();
        // getActionBar may create the action bar here as a side effect; without a bar the activity
        // itself is the context.
        final Context themedContext = (actionBar != null) ? actionBar.getThemedContext() : context;
        MenuBuilder mb = new MenuBuilder(themedContext);
        mb.callback = this;
        return mb;
    }

    /**
     * Stores the menu and installs it into the action bar view, creating the menu
     * presenter on first use.
     */
    public void attachMenu(MenuBuilder menu) {
        // The menu is stored even when no bar view exists yet, so it is kept for later.
        if(menu == this.menu) return;
        this.menu = menu;
        ActionBarView barView = actionBarView;
        if(barView != null) {
            AppMethodBeat.i(53066);
            MenuBuilder oldMenu = barView.q0;
            // The bar view keeps its own menu in q0, which can differ from this.menu; when j is
            // false a null menu leaves the bar unchanged.
            if (menu == oldMenu) {
                AppMethodBeat.o(53066);
            } else if (!barView.j && menu == null) {
                AppMethodBeat.o(53066);
            } else {
                // Both presenters are detached from the old menu before it is replaced; q0 still
                // holds the old menu at this point.
                if (oldMenu != null) {
                    oldMenu.removeMenuPresenter(barView.h_3);
                    barView.q0.removeMenuPresenter(barView.v0);
                }
                barView.q0 = menu;
                LinearLayout oldMenuView = barView.g;
                // The previous menu view, remembered in g, is taken out of its parent so the bar
                // does not keep showing it.
                if (oldMenuView != null) {
                    ViewGroup parent = (ViewGroup) oldMenuView.getParent();
                    if (parent != null) {
                        parent.removeView(barView.g);
                    }
                }
                // Presenters are created once per bar view and reused for later menus.
                if (barView.h_3 == null) {
                    AppMethodBeat.i(53336);
                    View parent;
                    // Walks up the parents until an ActionBarOverlayLayout is found; reaching an
                    // ancestor whose parent is not a View throws the exception built by
                    // newTracedException.
                    for (parent = (View) barView.getParent(); !(parent instanceof ActionBarOverlayLayout); parent = (View) parent.getParent()) {
                        if (!(parent.getParent() instanceof View)) {
                            throw common.util.trace.helper.ExceptionHelper.newTracedException("ActionBarOverlayLayout not found", 53336);
                        }
                    }
                    ActionMenuPresenter presenter = new ActionMenuPresenter(barView.z, (ActionBarOverlayLayout) parent,
                            R$layout.miuix_appcompat_action_menu_layout,
                            R$layout.miuix_appcompat_action_menu_item_layout,
                            R$layout.miuix_appcompat_action_bar_expanded_menu_layout,
                            R$layout.miuix_appcompat_action_bar_list_menu_item_layout);
                    presenter.f = this;
                    AppMethodBeat.o(53336);
                    barView.h_3 = presenter;
                    AppMethodBeat.i(53340);
                    ActionBarView.d expandedPresenter = barView.new d(null);
                    AppMethodBeat.o(53340);
                    barView.v0 = expandedPresenter;
                }
                // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so by default the menu view wraps
                // its width and fills the height.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -1);
                ActionMenuView menuView;
                // When j is false the menu view goes into the bar view itself; otherwise it spans
                // the full width inside i, or only gets layout parameters when i is null.
                if (!barView.j) {
                    barView.getResources().getBoolean(R$bool.abc_action_bar_expanded_action_views_exclusive);
                    barView.r(menu);
                    menuView = (ActionMenuView) barView.h_3.g(barView);
                    ViewGroup parent = (ViewGroup) menuView.getParent();
                    // The view is detached from any other parent first, because addView throws if
                    // the child already has a parent.
                    if (parent != null && parent != barView) {
                        parent.removeView(menuView);
                    }
                    barView.addView(menuView, params);
                } else {
                    barView.h_3.m(barView.getContext().getResources().getDisplayMetrics().widthPixels, true);
                    params.width = -1;
                    params.height = -2;
                    // 17 is Gravity.CENTER and 80 is Gravity.BOTTOM, so large screens centre the
                    // menu and other screens pin it to the bottom.
                    params.gravity = ScreenUtils.isLargeScreen() ? 17 : 80;
                    barView.r(menu);
                    menuView = (ActionMenuView) barView.h_3.g(barView);
                    if (barView.i != null) {
                        ViewGroup parent = (ViewGroup) menuView.getParent();
                        if (parent != null && parent != barView.i) {
                            parent.removeView(menuView);
                        }
                        // The menu view takes the bar's animated visibility and is inserted at
                        // index 1 of i.
                        menuView.setVisibility(barView.getAnimatedVisibility());
                        barView.i.addView(menuView, 1, params);
                        View expandedMenu = menuView.findViewById(R$id.expanded_menu);
                        if (expandedMenu != null) {
                            expandedMenu.requestLayout();
                        }
                    } else {
                        menuView.setLayoutParams(params);
                    }
                }
                // Remembered so the next attach can remove this view from its parent.
                barView.g = menuView;
                AppMethodBeat.o(53066);
            }
        }
    }
}
