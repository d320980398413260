/*
 * Handles the result of a category refresh request for the collage fragment. On success the
 * fragment's categories are updated at once. The same list is then written to the local category
 * database inside a Runnable handed to scheduleRunnable. Both success and error share the
 * fragment's hasPendingRequest flag. The refresh spinner is stopped only when that flag was set
 * and isNotBusy also reports true.
 */
package app.homepage.collage;

import app.zalsavia.db.HomeCategoryDbHelper;
import app.data.loader.BaseDataLoader;
import app.homepage.collage.category.CategoryData;
import app.util.AppUtilsKt;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.collage.HomeCollageFragment;

import net.gardanex.NetworkException;

import java.util.List;

import miui.common.log.LogRecorder;

public class CategoryRefreshCallback implements BaseDataLoader.Callback<CategoryData> {
    public final HomeCollageFragment fragment;

    public CategoryRefreshCallback(HomeCollageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // BaseDataLoader.Callback
    public void onSuccess(List<CategoryData> categories) {
        AppMethodBeat.i(25000);
        HomeCollageFragment.updateCategories(this.fragment, categories);
        Runnable _this = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(24992);
                HomeCategoryDbHelper dbHelper = HomeCategoryDbHelper.getInstance();
                // save the categories to the local database
                AppMethodBeat.i(24543);
                // A null list skips the database, and an empty list leaves the stored rows
                // untouched. A blank response therefore never wipes the cache.
                if (categories != null) {
                    try {
                        if (!categories.isEmpty()) {
                            // Rows are replaced per language. Every row with the first item's
                            // language is deleted, then each item is inserted. Items in another
                            // language would be added without their old rows being removed.
                            dbHelper.deleteByLanguage(categories.get(0).language);
                            for (CategoryData category : categories) {
                                dbHelper.insertCategory(category);
                            }
                        }
                    } catch (Exception e) {
                        LogRecorder.e(6, "HomeCategoryDbHelper", "saveToDb: ", e);
                    }
                }
                AppMethodBeat.o(24543);
                AppMethodBeat.o(24992);
            }
        };
        AppUtilsKt.scheduleRunnable(_this);
        HomeCollageFragment _this2 = this.fragment;
        // The flag is cleared before isNotBusy is checked. A later callback for the same request
        // then leaves the spinner alone even when the fragment is busy now.
        if (_this2.hasPendingRequest) {
            _this2.hasPendingRequest = false;
            if (HomeCollageFragment.isNotBusy(_this2)) {
                this.fragment.refreshLayout.setRefreshing(false);
            }
        }
        AppMethodBeat.o(25000);
    }

    @Override // BaseDataLoader.Callback
    public void onError(NetworkException exception) {
        AppMethodBeat.i(25004);
        LogRecorder.d(6, "HomeCollageFragment", "refreshCategoryData Exception: " + exception);
        HomeCollageFragment _this = this.fragment;
        if (_this.hasPendingRequest) {
            _this.hasPendingRequest = false;
            if (HomeCollageFragment.isNotBusy(_this)) {
                this.fragment.refreshLayout.setRefreshing(false);
            }
        }
        AppMethodBeat.o(25004);
    }
}
