/*
 * Handles the first category load of HomeCollageFragment. A success fills the fragment's
 * categories only if none are present yet. A failure is only logged.
 */
package home.collage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.collage.HomeCollageFragment;

import app.web.report.ListLoadCallbacks;
import app.homepage.category.CategoryData;
import net.gardanex.NetworkException;

import java.util.List;

import miui.common.log.LogRecorder;

/**
 * Callback for the initial category load of HomeCollageFragment.
 */
public class CollageLoadCallback implements ListLoadCallbacks.ListCallback<CategoryData> {
    public final HomeCollageFragment fragment;
    public CollageLoadCallback(HomeCollageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(NetworkException error) {
        AppMethodBeat.i(35220);
        // Nothing else happens on failure: the fragment keeps its current categories and no retry
        // starts here.
        LogRecorder.d(6, "HomeCollageFragment", "initCategoryData Exception: " + error);
        AppMethodBeat.o(35220);
    }

    @Override
    public void onSuccess(List<CategoryData> categories) {
        AppMethodBeat.i(35214);
        // Only fill in categories if none were shown yet
        if (fragment.categoryList == null || fragment.categoryList.isEmpty()) {
            // CollageRefreshCallback applies its result without this check, so a refresh that
            // lands first is not overwritten by this load.
            HomeCollageFragment.applyCategories(fragment, categories);
        }
        AppMethodBeat.o(35214);
    }
    
}
