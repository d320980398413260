/*
 * Loads the follow tab definitions from the tab list endpoint for the cache repository base class.
 * buildParams sends only the basic request parameters, and parseResponse decodes FollowTabData,
 * keeps tabs whose order is not negative and sorts them with ValnoLioComparator.
 */
package f.a.m1.u.o1.valnolio;

import app.valnolio.ui.tab.FollowTab;
import app.valnolio.ui.tab.FollowTabData;
import app.util3.AppUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cache.source.BaseCacheRepository;
import app.model.ApiResponse;
import framework.core.util.GsonUtil;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ValnoLioTabListRequest extends BaseCacheRepository<List<FollowTab>> {
    static {
        AppMethodBeat.i(37898);
        AppMethodBeat.o(37898);
    }

    public ValnoLioTabListRequest() {
        super("", 1);
    }

    @Override // app.cache.source.BaseCacheRepository
    public Map<String, String> buildParams(boolean z) {
        AppMethodBeat.i(37892);
        Map<String, String> basicParams = AppUtils.getBasicParams();
        Intrinsics.checkNotNullExpressionValue(basicParams, "AppUtils.getBasicParams()");
        AppMethodBeat.o(37892);
        return basicParams;
    }

    @Override // app.cache.source.BaseCacheRepository
    public String getUrl() {
        return "/puri/v1/follow/shot/tab/list";
    }

    @Override // app.cache.source.BaseCacheRepository
    public List<FollowTab> parseResponse(ApiResponse apiResponse) {
        AppMethodBeat.i(37888);
        AppMethodBeat.i(37885);
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        String str = apiResponse.data;
        AppMethodBeat.i(37902);
        FollowTabData followTabData = app.util4.JsonUtils.fromJson(str, FollowTabData.class);
        List arrayList = null;
        List<FollowTab> typeList = followTabData != null ? followTabData.getTypeList() : null;
        // typeList is used only when it is a mutable list; otherwise a new empty ArrayList takes
        // its place, so the loop below never sees null.
        if (TypeIntrinsics.isMutableList(typeList)) {
            arrayList = typeList;
        }
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        ArrayList arrayList2 = new ArrayList();
        // Tabs with a negative order are dropped; e.g. orders 2, -1, 0 keep 2 and 0, which sort to
        // 0, 2.
        for (Object t : arrayList) {
            if (((FollowTab) t).getOrder() >= 0) {
                arrayList2.add(t);
            }
        }
        // The tabs with an order of 0 or more, in that order; "Mine" is always inserted at index 0.
        // An empty or unparsable response still yields this one tab.
        arrayList = new ArrayList(CollectionsKt.sortedWith(arrayList2, new ValnoLioComparator()));
        arrayList.add(0, new FollowTab(0, "Mine", 0));
        AppMethodBeat.o(37902);
        AppMethodBeat.o(37885);
        AppMethodBeat.o(37888);
        return arrayList;
    }
}
