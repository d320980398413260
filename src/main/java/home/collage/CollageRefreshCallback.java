/*
 * Handles the result of a category refresh. A success puts the new categories on screen at once
 * and then stores them in the database in the background. Both outcomes end a pending
 * pull-to-refresh. refreshPending is shared with the fragment; clearing it before the spinner
 * check stops the spinner at most once per refresh, and only when isIdle reports the fragment
 * idle.
 */
package home.collage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.collage.HomeCollageFragment;

import app.main.data.dao.CategoryDbHelper;
import app.web.report.ListLoadCallbacks;
import app.homepage.category.CategoryData;
import app.util.CoroutineUtils;
import net.gardanex.NetworkException;

import java.util.List;

import miui.common.log.LogRecorder;

/**
 * Callback for refreshing the categories of HomeCollageFragment.
 */
public class CollageRefreshCallback implements ListLoadCallbacks.ListCallback<CategoryData> {
    public final HomeCollageFragment fragment;

    public CollageRefreshCallback(HomeCollageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(NetworkException error) {
        AppMethodBeat.i(35210);
        LogRecorder.d(6, "HomeCollageFragment", "refreshCategoryData Exception: " + error);
        if (fragment.refreshPending) {
            fragment.refreshPending = false;
            // If the fragment is not idle, the flag is still cleared but the spinner is left to
            // other code.
            if (HomeCollageFragment.isIdle(fragment)) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        }
        AppMethodBeat.o(35210);
    }

    @Override
    public void onSuccess(List<CategoryData> categories) {
        AppMethodBeat.i(35206);
        // The screen is updated before the save is scheduled, so the UI does not wait on the
        // database.
        HomeCollageFragment.applyCategories(this.fragment, categories);
        CoroutineUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(35200);
                CategoryDbHelper dbHelper = CategoryDbHelper.getInstance();
                AppMethodBeat.i(34764);
                // A null or empty result leaves the stored categories as they are.
                if (categories != null) {
                    try {
                        if (!categories.isEmpty()) {
                            // Replace the stored group with the new categories
                            dbHelper.deleteGroup(categories.get(0).getCategoryLanguage());
                            for (CategoryData category : categories) {
                                dbHelper.insert(category);
                            }
                        }
                    } catch (Exception e) {
                        // A failure stops the remaining inserts and stays inside this task, so
                        // neither the caller nor the UI sees it.
                        LogRecorder.e(6, "HomeCategoryDbHelper", "saveToDb: ", e);
                    }
                }
                AppMethodBeat.o(34764);
                AppMethodBeat.o(35200);
            }
        });
        // This runs right after the save is scheduled, not after it ends, so the spinner can stop
        // before the rows are stored.
        if (fragment.refreshPending) {
            fragment.refreshPending = false;
            if (HomeCollageFragment.isIdle(fragment)) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        }
        AppMethodBeat.o(35206);
    }
}
