package com.news.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.alnevia.homepage.fragment.HomeDiscoverFragment;
import com.alnevia.homepage.fragment.HomeVideoFragment;
import com.alnevia.mepage.MeFragment;
import com.alnevia.msgcenter.MsgCenterFragment;
import com.funnypuri.client.R;
import com.google.android.material.tabs.TabLayout;
import com.news.app.home.tab.TabConfig;

import app.main.homepage.data.TabItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The home page's tabs and the permissions and screens that it opens. */
public final class PermissionUtils {
    /** The argument under which each home page tab fragment keeps its tab's name. */
    public static final String ARG_TAB_NAME = "home_tab_name";

    /** The home page's tabs: video, discover, the shoot button, notifications and the profile. */
    public static TabConfig loadTabConfig(Resources resources) {
        List<Fragment> fragments = new ArrayList<>();
        List<TabItem> tabItems = new ArrayList<>();
        addTab(fragments, tabItems, new HomeVideoFragment(), "video",
                new TabItem("", R.drawable.home_unselected, R.drawable.home_selected));
        addTab(fragments, tabItems, HomeDiscoverFragment.newInstance(), "discover",
                new TabItem(resources.getString(R.string.home_tab_discover), R.drawable.discover_unselected_light, R.drawable.discover_selected_light));
        // The shoot button opens the recorder when clicked: its page is never shown.
        addTab(fragments, tabItems, new Fragment(), "shoot_button",
                new TabItem("", R.drawable.upload_light, R.drawable.upload_light));
        addTab(fragments, tabItems, new MsgCenterFragment(), "notification",
                new TabItem(resources.getString(R.string.home_tab_title_notification), R.drawable.home_tab_msg_icon_normal, R.drawable.home_tab_msg_icon_selected));
        addTab(fragments, tabItems, new MeFragment(), "profile",
                new TabItem(resources.getString(R.string.home_tab_title_me), R.drawable.mine_unselected_light, R.drawable.mine_selected_light));
        return new TabConfig(fragments, tabItems);
    }

    private static void addTab(List<Fragment> fragments, List<TabItem> tabItems, Fragment fragment, String name, TabItem item) {
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putString(ARG_TAB_NAME, name);
        fragment.setArguments(args);
        fragments.add(fragment);
        tabItems.add(item);
    }

    /** The position of the tab with this name (as a link names it), 0 when there is none. */
    public static int findTabIndex(List<Fragment> fragments, String tabPos) {
        if (fragments == null || tabPos == null) {
            return 0;
        }
        for (int i = 0; i < fragments.size(); i++) {
            Bundle args = fragments.get(i).getArguments();
            if (args != null && tabPos.equals(args.getString(ARG_TAB_NAME))) {
                return i;
            }
        }
        return 0;
    }

    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        return app.permission.PermissionUtils.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean allGranted(int[] grantResults) {
        return app.permission.PermissionUtils.allGranted(grantResults);
    }

    /** Opens the recorder, telling it where the user came from. */
    public static void openRecorder(Activity activity, Bundle extras, String source) {
        Intent intent = new Intent().setClassName(activity, "com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity");
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    /** Drops the input method manager's references to this activity's views so it can be freed. */
    public static void clearContextReferences(Activity activity) throws Exception {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            Field field;
            try {
                field = InputMethodManager.class.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(imm);
            if (value instanceof View && ((View) value).getContext() == activity) {
                field.set(imm, null);
            }
        }
    }

    /** Unhooks the tabs' own views from the activity before the tab layout goes. */
    public static void releaseTabLayout(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                tab.getCustomView().setOnClickListener(null);
            }
        }
    }
}
