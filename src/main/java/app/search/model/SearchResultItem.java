/*
 * One row of the search result list. type selects the row kind that the adapter reads through
 * getItemType, and the adapter uses only the payload field matching that kind: titleInfo, userInfo
 * or topic.
 */
package app.search.model;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.data.TopicSearch;

import app.fans.FansInfo;
import app.loadmore.entity.ItemTypeProvider;
import app.search.SearchSection;
import app.trace.util.TraceHelper;

public final class SearchResultItem implements ItemTypeProvider {
    public int type;
    public SearchSection titleInfo;
    public FansInfo userInfo;
    public TopicSearch topic;

    public SearchResultItem(int type) {
        this.type = type;
    }

    /**
     * Equality and hashCode use only type, so two user rows for different users compare equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof SearchResultItem) && this.type == ((SearchResultItem) other).type;
        }
        return true;
    }

    public int getItemType() {
        return this.type;
    }

    public int hashCode() {
        AppMethodBeat.i(44409);
        int i = this.type;
        AppMethodBeat.o(44409);
        return i;
    }

    public String toString() {
        return TraceHelper.finishBuilder(TraceHelper.startBuilder(44407, "SearchResultItem(type="), this.type, ")", 44407);
    }
}
