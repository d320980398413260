/*
 * Turns a search API response into a SearchResult for an Rx chain: the response's data string is
 * parsed as JSON, and its "users" and "topics" arrays become row items appended to one result
 * list, users before topics. The searchType given at construction decides the shape: type 0 puts a
 * title item before each non-empty section and caps how many rows it shows, while any other type
 * keeps every entry with no titles. JSON errors are logged instead of thrown, so a malformed body
 * yields an empty or partial SearchResult.
 */
package app.search;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.SearchLoader;
import com.alnevia.search.data.TopicSearch;

import app.download.task.AppUtils;
import app.fans.FansInfo;
import app.model.ApiResponse;
import app.search.model.SearchResult;
import app.search.model.SearchResultItem;
import app.search.model.SearchResultStat;
import app.search.parser.SearchUserParser;
import topic.parser.TopicParser;
import app.util.AppUtilsKt;

import io.reactivex.functions.Function;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchResponseMapper<T, R> implements Function {
    /**
     * 0 selects the titled, capped mode; every other value, including unknown ones, is handled the
     * same uncapped way.
     */
    public final int searchType;

    public SearchResponseMapper(int searchType2) {
        this.searchType = searchType2;
    }

    @Override // g1.a.x.Function
    public Object apply(Object response) {
        AppMethodBeat.i(44345);
        ApiResponse apiResponse = (ApiResponse) response;
        AppMethodBeat.i(44349);
        // A null response or a null data field fails these checks and throws; an empty data string
        // skips parsing and returns the result built below.
        Intrinsics.checkNotNullParameter(apiResponse, "r");
        SearchLoader.Companion companion = SearchLoader.Companion;
        String data = apiResponse.data;
        Intrinsics.checkNotNullExpressionValue(data, "r.data");
        int searchType = this.searchType;
        Objects.requireNonNull(companion);
        AppMethodBeat.i(44417);
        Intrinsics.checkNotNullParameter(data, "data");
        // Every return below hands back this object, filled only as far as parsing got.
        SearchResult searchResult = new SearchResult(new SearchResultStat(0, 0, 3), null, 2);
        if (TextUtils.isEmpty(data)) {
            AppMethodBeat.o(44417);
        } else {
            try {
                JSONObject json = new JSONObject(data);
                JSONArray optJSONArray = json.optJSONArray("users");
                if (optJSONArray != null) {
                    int length = optJSONArray.length();
                    // Example with type 0 and five users: a title item is added with expanded set
                    // true and length cut to 2, so two user rows follow; with two users, expanded
                    // stays false and both show.
                    if (length > 0 && searchType == 0) {
                        SearchResultItem searchResultItem = new SearchResultItem(MusicPanel.TITLE.getViewType());
                        SearchSection searchSection = new SearchSection(com.funnypuri.client.R.string.user, 1, false, 4);
                        searchResultItem.titleInfo = searchSection;
                        if (length > 2) {
                            searchSection.expanded = true;
                            length = 2;
                        } else {
                            searchSection.expanded = false;
                        }
                        searchResult.resultList.add(searchResultItem);
                    }
                    // userCount records the rows added, not the array size, once the type-0 cap
                    // applies.
                    searchResult.resultStat.userCount = length;
                    IntRange userRange = kotlin.ranges.RangesKt.until(0, length);
                    ArrayList<JSONObject> arrayList = new ArrayList<>(AppUtils.collectionSizeOrDefault(userRange, 10));
                    Iterator it = userRange.iterator();
                    while (it.hasNext()) {
                        int index = ((IntIterator) it).nextInt();
                        arrayList.add(optJSONArray.optJSONObject(index));
                    }
                    ArrayList<FansInfo> users = new ArrayList<>(AppUtils.collectionSizeOrDefault(arrayList, 10));
                    for (JSONObject userJson : arrayList) {
                        // Each user object is serialized back to a string and parsed by a new
                        // SearchUserParser; rows keep the JSON array's order.
                        FansInfo user = new SearchUserParser().parse(userJson.toString());
                        users.add(user);
                    }
                    ArrayList<SearchResultItem> userItems = new ArrayList<>(AppUtils.collectionSizeOrDefault(users, 10));
                    for (FansInfo fansInfo : users) {
                        SearchResultItem searchResultItem2 = new SearchResultItem(MusicPanel.USER.getViewType());
                        searchResultItem2.userInfo = fansInfo;
                        userItems.add(searchResultItem2);
                    }
                    searchResult.resultList.addAll(userItems);
                }
                JSONArray optJSONArray2 = json.optJSONArray("topics");
                if (optJSONArray2 != null) {
                    int length2 = optJSONArray2.length();
                    if (length2 > 0 && searchType == 0) {
                        SearchResultItem searchResultItem3 = new SearchResultItem(MusicPanel.TITLE.getViewType());
                        SearchSection searchSection2 = new SearchSection(com.funnypuri.client.R.string.topic, 2, false, 4);
                        searchResultItem3.titleInfo = searchSection2;
                        // Topics follow the same pattern with a cap of 3: four topics under type 0
                        // give topicCount 3 and an expanded title.
                        if (length2 > 3) {
                            searchSection2.expanded = true;
                            length2 = 3;
                        } else {
                            searchSection2.expanded = false;
                        }
                        searchResult.resultList.add(searchResultItem3);
                    }
                    searchResult.resultStat.topicCount = length2;
                    IntRange topicRange = kotlin.ranges.RangesKt.until(0, length2);
                    ArrayList<JSONObject> topicJsons = new ArrayList<>(AppUtils.collectionSizeOrDefault(topicRange, 10));
                    Iterator it2 = topicRange.iterator();
                    while (it2.hasNext()) {
                        int index2 = ((IntIterator) it2).nextInt();
                        // getJSONObject throws JSONException for an entry that is not an object;
                        // the outer catch then returns the result with the user rows already added
                        // but no topic rows.
                        topicJsons.add(optJSONArray2.getJSONObject(index2));
                    }
                    ArrayList<TopicSearch> topics = new ArrayList<>(AppUtils.collectionSizeOrDefault(topicJsons, 10));
                    for (JSONObject topicJson : topicJsons) {
                        String topicData = topicJson.toString();
                        Intrinsics.checkNotNullExpressionValue(topicData, "it.toString()");
                        AppMethodBeat.i(44427);
                        Intrinsics.checkNotNullParameter(topicData, "data");
                        // Each topic starts as a default TopicSearch; an empty string leaves it as
                        // is, and it is still added as a row.
                        TopicSearch parsedTopic = new TopicSearch(0);
                        if (TextUtils.isEmpty(topicData)) {
                            AppMethodBeat.o(44427);
                        } else {
                            TopicParser.Companion.parse(parsedTopic, topicData);
                            try {
                                // videoCount is read in its own try, so a failure there is only
                                // logged and the topic parsed so far is still kept.
                                parsedTopic.videoCount = new JSONObject(topicData).optInt("videoCount");
                            } catch (JSONException e2) {
                                LogRecorder.e(6, "TopicParser", "parse", e2);
                            }
                            AppMethodBeat.o(44427);
                        }
                        topics.add(parsedTopic);
                    }
                    ArrayList<SearchResultItem> topicItems = new ArrayList<>(AppUtils.collectionSizeOrDefault(topics, 10));
                    for (TopicSearch topicSearch : topics) {
                        SearchResultItem searchResultItem4 = new SearchResultItem(MusicPanel.TOPIC.getViewType());
                        searchResultItem4.topic = topicSearch;
                        topicItems.add(searchResultItem4);
                    }
                    searchResult.resultList.addAll(topicItems);
                }
            } catch (JSONException e) {
                // Any JSONException, including an unparsable body, stops parsing here; the rows
                // added before it stay in the result.
                LogRecorder.d(6, "SearchLoader", e.getMessage());
            }
            AppMethodBeat.o(44417);
        }
        AppMethodBeat.o(44349);
        AppMethodBeat.o(44345);
        return searchResult;
    }
}
