/*
 * Carries the user and topic counts of one search, compared and hashed by both values.
 */
package app.search.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class SearchResultStat {
    public int userCount;
    public int topicCount;

    public SearchResultStat() {
        // Mask 3 sets both reset bits, so this constructor always yields 0 users and 0 topics.
        this(0, 0, 3);
    }

    // bits 1 and 2 of the mask reset userCount and topicCount to 0
    public SearchResultStat(int userCount, int topicCount, int mask) {
        // For example, (5, 9, 1) gives userCount 0 and topicCount 9, while (5, 9, 0) keeps both
        // values.
        if ((mask & 1) != 0) {
            userCount = 0;
        }
        if ((mask & 2) != 0) {
            topicCount = 0;
        }
        this.userCount = userCount;
        this.topicCount = topicCount;
        AppMethodBeat.i(44391);
        AppMethodBeat.o(44391);
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof SearchResultStat) && this.userCount == ((SearchResultStat) other).userCount && this.topicCount == ((SearchResultStat) other).topicCount;
        }
        return true;
    }

    public int hashCode() {
        AppMethodBeat.i(44408);
        // For example, 2 users and 3 topics hash to 2*31+3 = 65.
        int i = (this.userCount * 31) + this.topicCount;
        AppMethodBeat.o(44408);
        return i;
    }

    public String toString() {
        return TraceHelper.finishBuilder(TraceHelper.startBuilder(44406, "SearchResultStat(userCount=").append(this.userCount)
                .append(", topicCount="), this.topicCount, ")", 44406);
    }
}
