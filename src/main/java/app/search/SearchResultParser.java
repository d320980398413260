/*
 * Maps an HTTP search response to one result page. The "users" and "topics" JSON arrays in the
 * body become display items, appended in that order, and the number used from each is recorded in
 * the page info. When $searchType is 0, each non-empty section gets a title item first and is
 * trimmed to a preview of at most two users or three topics, and the header's showMore flag is set
 * when more exist. Other search types keep every entry and add no titles. Users go through
 * UserParser, and topics go through TopicJsonParser into TopicSearch objects; each is wrapped in a
 * typed SearchItem.
 */
package app.search;

import android.text.TextUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.SearchLoader;
import com.alnevia.search.data.TopicSearch;

import app.data.user.FansInfo;
import app.search.load.LoadError;
import app.search.load.PageInfo;
import app.search.load.SearchItem;
import app.search.user.UserParser;
import app.topic.parser.TopicJsonParser;

import j.a.a.a.a.i.CollectionUtils;

import lib.net.HttpResponse;

import io.reactivex.functions.Function;

import kotlin.collections.IntIterator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchResultParser implements Function {
    public final int $searchType;

    public SearchResultParser(int i) {
        this.$searchType = i;
    }

    @Override // p.a.x.Function
    public final Object apply(Object obj) {
        int i;
        HttpResponse httpResponse = (HttpResponse) obj;
        AppMethodBeat.i(53494);
        Intrinsics.checkNotNullParameter(httpResponse, "r");
        SearchLoader.Companion companion2 = SearchLoader.Companion;
        String str = httpResponse.data;
        Intrinsics.checkNotNullExpressionValue(str, "r.data");
        Objects.requireNonNull(companion2);
        AppMethodBeat.i(53478);
        Intrinsics.checkNotNullParameter(str, "data");
        // The result is built up front and returned as is for an empty body or after a parse
        // error, so callers always get a non-null page, possibly holding only the items added
        // before the error.
        LoadError loadError = new LoadError(new PageInfo(0, 0, 3), null, 2);
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(53478);
        } else {
            try {
                JSONObject jSONObject = new JSONObject(str);
                JSONArray optJSONArray = jSONObject.optJSONArray("users");
                // A missing "users" key skips the whole user section and leaves userCount
                // untouched.
                if (optJSONArray != null) {
                    int length = optJSONArray.length();
                    if (length > 0 && this.$searchType == 0) {
                        SearchItem searchItem = new SearchItem(SearchItemType.TITLE.getViewType());
                        ShareSettings header = new ShareSettings(R.string.user, 1, false, 4);
                        searchItem.header = header;
                        // Example: 5 users under search type 0 give a title with showMore true,
                        // userCount 2 and two user rows; exactly 2 users give showMore false and
                        // both rows.
                        if (length > 2) {
                            header.showMore = true;
                            length = 2;
                        } else {
                            header.showMore = false;
                        }
                        loadError.items.add(searchItem);
                    }
                    PageInfo pageInfo = loadError.pageInfo;
                    // userCount is the number of rows shown, not the array's full length, whenever
                    // the preview cap applied.
                    pageInfo.userCount = length;
                    IntRange until = CollectionUtils.until(0, length);
                    ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(until, 10));
                    Iterator<Integer> it2 = until.iterator();
                    while (((IntProgressionIterator) it2).hasNext()) {
                        arrayList.add(optJSONArray.optJSONObject(((IntIterator) it2).nextInt()));
                    }
                    ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
                    Iterator it3 = arrayList.iterator();
                    while (it3.hasNext()) {
                        // Each user object is turned back into a string and parsed by a fresh
                        // UserParser into a FansInfo.
                        arrayList2.add(new UserParser().parse(((JSONObject) it3.next()).toString()));
                    }
                    ArrayList arrayList3 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList2, 10));
                    Iterator it4 = arrayList2.iterator();
                    while (it4.hasNext()) {
                        // Each FansInfo becomes one USER-typed SearchItem, keeping the array's
                        // order.
                        SearchItem searchItem2 = new SearchItem(SearchItemType.USER.getViewType());
                        searchItem2.user = (FansInfo) it4.next();
                        arrayList3.add(searchItem2);
                    }
                    // Append the user items to the result list
                    t.s.f.O(arrayList3, loadError.items);
                }
                JSONArray optJSONArray2 = jSONObject.optJSONArray("topics");
                if (optJSONArray2 != null) {
                    int length2 = optJSONArray2.length();
                    // Topics follow the same rule as users but with a cap of 3; for example, 7
                    // topics under type 0 give showMore true and topicCount 3, while 2 topics give
                    // showMore false and topicCount 2.
                    if (length2 <= 0 || this.$searchType != 0) {
                        i = length2;
                    } else {
                        SearchItem searchItem3 = new SearchItem(SearchItemType.TITLE.getViewType());
                        ShareSettings header2 = new ShareSettings(R.string.topic, 2, false, 4);
                        searchItem3.header = header2;
                        i = 3;
                        if (length2 > 3) {
                            header2.showMore = true;
                        } else {
                            header2.showMore = false;
                            i = length2;
                        }
                        loadError.items.add(searchItem3);
                    }
                    PageInfo pageInfo2 = loadError.pageInfo;
                    pageInfo2.topicCount = i;
                    IntRange until2 = CollectionUtils.until(0, i);
                    ArrayList arrayList4 = new ArrayList(CollectionUtils.collectionSizeOrDefault(until2, 10));
                    Iterator<Integer> it5 = until2.iterator();
                    while (it5.hasNext()) {
                        // getJSONObject throws JSONException for an entry that is not an object;
                        // the outer catch then ends parsing, keeping the user rows already
                        // appended but none of the topics.
                        arrayList4.add(optJSONArray2.getJSONObject(((IntIterator) it5).nextInt()));
                    }
                    ArrayList arrayList5 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList4, 10));
                    Iterator it6 = arrayList4.iterator();
                    while (it6.hasNext()) {
                        String jSONObject3 = ((JSONObject) it6.next()).toString();
                        Intrinsics.checkNotNullExpressionValue(jSONObject3, "it.toString()");
                        AppMethodBeat.i(53482);
                        Intrinsics.checkNotNullParameter(jSONObject3, "data");
                        // The topic parse runs inline: an empty string leaves the default
                        // TopicSearch, and otherwise TopicJsonParser fills it and videoCount is
                        // read separately, defaulting to 0 when absent.
                        TopicSearch topicSearch = new TopicSearch(0, 1);
                        if (TextUtils.isEmpty(jSONObject3)) {
                            AppMethodBeat.o(53482);
                        } else {
                            TopicJsonParser.parseInto(topicSearch, jSONObject3);
                            try {
                                topicSearch.videoCount = new JSONObject(jSONObject3).optInt("videoCount");
                            } catch (JSONException e) {
                                // A failure while reading videoCount is only logged; the topic is
                                // still added with whatever TopicJsonParser filled in.
                                LogRecorder.e(6, "TopicParser", "parse", e);
                            }
                            AppMethodBeat.o(53482);
                        }
                        arrayList5.add(topicSearch);
                    }
                    ArrayList arrayList6 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList5, 10));
                    Iterator it7 = arrayList5.iterator();
                    while (it7.hasNext()) {
                        SearchItem searchItem4 = new SearchItem(SearchItemType.TOPIC.getViewType());
                        searchItem4.topic = (TopicSearch) it7.next();
                        arrayList6.add(searchItem4);
                    }
                    // Append the topic items to the result list
                    t.s.f.O(arrayList6, loadError.items);
                }
            } catch (JSONException e) {
                // Malformed JSON in the body lands here and is only logged; the partly filled
                // result is still returned.
                LogRecorder.d(6, "SearchLoader", e.getMessage());
            }
            AppMethodBeat.o(53478);
        }
        AppMethodBeat.o(53494);
        return loadError;
    }
}
