/*
 * Holds one page of gif results: the item list, whether more pages exist, the token for the next
 * page and a logo URL. The loader builds one with every default and then fills its fields from the
 * parsed response. Equality and hashing cover all four fields.
 */
package app.comment.gif;

import app.trace.util.TraceHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentGifItem;

import java.util.ArrayList;

public final class CommentGifInfo {

    /**
     * Mutable list that the loader appends parsed items to, so it must exist before parsing
     * begins; the all-defaults constructor supplies an empty one.
     */
    public ArrayList<CommentGifItem> gifItems;
    public boolean hasMore;

    public String logoUrl;

    public String nextFlag;

    public CommentGifInfo() {
        this(null, false, null, null, 15);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public CommentGifInfo(ArrayList list, boolean hasMore, String nextFlag, String logoUrl, int mask) {
        String logo = logoUrl;
        ArrayList<CommentGifItem> items;
        // Bit values are 1 for the list, 2 for hasMore, 4 for nextFlag and 8 for logoUrl. The
        // no-arg form passes 15 (1+2+4+8), so all four take defaults: a new empty list, false and
        // two empty strings.
        if ((mask & 1) != 0) {
            items = new ArrayList<>();
        } else {
            items = list;
        }
        if ((mask & 2) != 0) {
            hasMore = false;
        }
        String next;
        if ((mask & 4) != 0) {
            next = "";
        } else {
            next = nextFlag;
        }
        if ((mask & 8) != 0) {
            logo = "";
        }
        k1.w.c.k.e(items, "gifItemList");
        k1.w.c.k.e(next, "nextFlag");
        k1.w.c.k.e(logo, "logoUrl");
        AppMethodBeat.i(39754);
        this.gifItems = items;
        this.hasMore = hasMore;
        this.nextFlag = next;
        this.logoUrl = logo;
        AppMethodBeat.o(39754);
        AppMethodBeat.i(39758);
        AppMethodBeat.o(39758);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(39795);
        if (this != obj) {
            if (obj instanceof CommentGifInfo) {
                CommentGifInfo commentGifInfo = (CommentGifInfo) obj;
                // Any one of the four fields differing makes the instances unequal.
                if (!k1.w.c.k.a(this.gifItems, commentGifInfo.gifItems) || this.hasMore != commentGifInfo.hasMore || !k1.w.c.k.a(this.nextFlag, commentGifInfo.nextFlag) || !k1.w.c.k.a(this.logoUrl, commentGifInfo.logoUrl)) {
                    AppMethodBeat.o(39795);
                    return false;
                }
            } else {
                AppMethodBeat.o(39795);
                return false;
            }
        }
        AppMethodBeat.o(39795);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(39790);
        ArrayList<CommentGifItem> arrayList = this.gifItems;
        int i = 0;
        // Combines the four fields in declaration order with the times-31 step, hasMore counting
        // as 1 or 0 and null fields adding 0.
        int hashCode = (arrayList != null ? arrayList.hashCode() : 0) * 31;
        boolean more = this.hasMore;
        int i3 = more ? 1 : 0;
        int i4 = (hashCode + i3) * 31;
        String str = this.nextFlag;
        int hashCode2 = (i4 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.logoUrl;
        if (str2 != null) {
            i = str2.hashCode();
        }
        int i5 = hashCode2 + i;
        AppMethodBeat.o(39790);
        return i5;
    }

    @Override
    public String toString() {
        // The list is printed under the label gifItemList.
        return TraceHelper.appendTwoBuild(TraceHelper.newStringBuilderAppend(39786, "CommentGifInfo(gifItemList=").append(this.gifItems).append(", hasMore=").append(this.hasMore).append(", nextFlag=").append(this.nextFlag).append(", logoUrl="), this.logoUrl, ")", 39786);
    }
}
