/*
 * Builds paged friend-search requests and parses their replies. Each parseResponse stores the
 * friend and follow cursor ids from the reply. The next non-refresh buildParams sends those ids
 * back along with an incremented page number, so build and parse must alternate for paging to stay
 * in step. A refresh resets the page to 0 and omits the cursors.
 */
package app.search.request;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.at.bean.AtData;
import app.at.bean.AtUserBean;
import app.cache.source.BaseCacheRepository;
import app.content.JsonUtils2;
import app.model.ApiResponse;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFriendRequest extends BaseCacheRepository {
    public int pageIndex;
    public Integer friendLastId;
    public Integer followLastId;
    public String searchKeyword;

    static {
        AppMethodBeat.i(29615);
        AppMethodBeat.o(29615);
    }

    public SearchFriendRequest() {
        super("", 1);
    }

    @Override
    public Map<String, String> buildParams(boolean isRefresh) {
        AppMethodBeat.i(29607);
        Map<String, String> map = CommonUtils.buildCommonParams();
        Intrinsics.checkNotNullExpressionValue(map, "CommonUtils.buildCommonParams()");
        CharSequence charSequence = this.searchKeyword;
        // The keyword is sent only when it is non-null and non-empty.
        boolean isEmpty = charSequence == null || charSequence.length() == 0;
        if (!isEmpty) {
            ((HashMap<String, String>) map).put("keyword", this.searchKeyword);
        }
        // A refresh leaves the stored cursor fields as they are but does not send them. After a
        // refresh gives page 0, two further loads give pages 1 and 2.
        if (isRefresh) {
            pageIndex = 0;
        } else {
            pageIndex++;
            // Cursors from the previous page let the server continue both lists
            Integer num = this.friendLastId;
            if (num != null) {
                ((HashMap<String, String>) map).put("friendLastId", String.valueOf(num));
            }
            num = this.followLastId;
            if (num != null) {
                ((HashMap<String, String>) map).put("followLastId", String.valueOf(num));
            }
        }
        // The map is treated as a HashMap, so buildCommonParams must return one, or the casts
        // throw ClassCastException.
        HashMap<String, String> hashMap = (HashMap<String, String>) map;
        hashMap.put("page", String.valueOf(pageIndex));
        hashMap.put("size", String.valueOf(20));
        AppMethodBeat.o(29607);
        return map;
    }

    @Override
    public Object parseResponse(ApiResponse apiResponse) {
        AppMethodBeat.i(29599);
        AppMethodBeat.i(29593);
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        String data = apiResponse.data;
        AppMethodBeat.i(29584);
        AtData atData = JsonUtils2.fromJson(data, AtData.class);
        // Unparseable or null data falls back to an AtData built from nulls instead of failing.
        if (atData == null) {
            atData = new AtData(null, null, null);
        }
        AppMethodBeat.o(29584);
        // The cursors are overwritten on every parse, even with null, and a null cursor is simply
        // left out of the next request.
        this.friendLastId = atData.getFriendLastId();
        this.followLastId = atData.getFollowLastId();
        List<AtUserBean> userList = atData.getUsers();
        // A missing user list becomes an empty list, so the caller never receives null.
        List users = userList == null ? new ArrayList<>() : userList;
        AppMethodBeat.o(29593);
        AppMethodBeat.o(29599);
        return users;
    }

    @Override
    public String getUrl() {
        return "/puri/v1/search/friend/first";
    }
}
