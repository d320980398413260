/*
 * Handles the first category load for the collage fragment. A successful result is applied only
 * when the fragment has no categories yet, so it never replaces a list already set, for example by
 * a refresh. An error is only logged.
 */
package app.homepage.collage;

import app.data.loader.BaseDataLoader;
import app.homepage.collage.category.CategoryData;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.collage.HomeCollageFragment;

import net.gardanex.NetworkException;

import java.util.List;

import miui.common.log.LogRecorder;

public class CollageDataCallback implements BaseDataLoader.Callback<CategoryData> {
    public final HomeCollageFragment fragment;

    public CollageDataCallback(HomeCollageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<CategoryData> list) {
        AppMethodBeat.i(25015);
        List<CategoryData> categoryList = this.fragment.categories;
        // A null list and an empty list both count as having no data. Either one lets this result
        // fill the fragment.
        if (categoryList == null || categoryList.isEmpty()) {
            HomeCollageFragment.updateCategories(this.fragment, list);
        }
        AppMethodBeat.o(25015);
    }

    @Override
    public void onError(NetworkException exception) {
        AppMethodBeat.i(25020);
        LogRecorder.d(6, "HomeCollageFragment", "initCategoryData Exception: " + exception);
        AppMethodBeat.o(25020);
    }
}
