/*
 * Fills SearchResultActivity's three routed fields from the launching intent's extras, using the
 * keys "search_text", "source" and "search_way". When there are no extras, or a key is absent,
 * each field keeps the value it already had, because getString receives that current value as its
 * default. The fields must be filled before onCreate reads them.
 */
package com.alnevia.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        AppMethodBeat.i(29239);
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SearchResultActivity searchResultActivity = (SearchResultActivity) obj;
        // searchText has no initializer, so if "search_text" is missing it stays null, and
        // onCreate's non-null check on it then throws.
        searchResultActivity.searchText = searchResultActivity.getIntent().getExtras() == null ? searchResultActivity.searchText : searchResultActivity.getIntent().getExtras().getString("search_text", searchResultActivity.searchText);
        searchResultActivity.source = searchResultActivity.getIntent().getExtras() == null ? searchResultActivity.source : searchResultActivity.getIntent().getExtras().getString("source", searchResultActivity.source);
        searchResultActivity.searchWay = searchResultActivity.getIntent().getExtras() == null ? searchResultActivity.searchWay : searchResultActivity.getIntent().getExtras().getString("search_way", searchResultActivity.searchWay);
        AppMethodBeat.o(29239);
    }
}
