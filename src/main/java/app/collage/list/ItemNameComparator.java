/*
 * Orders parser items by placeHolder using Kotlin compareValues. A null placeHolder sorts before
 * any non-null one, and the rest compare in natural String order.
 */
package app.collage.list;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;

import app.util.AppUtilsKt;

import java.util.Comparator;

public final class ItemNameComparator<T> implements Comparator {

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        AppMethodBeat.i(36534);
        int compareNullable = kotlin.comparisons.ComparisonsKt.compareValues(((VideoGarviRoParser.Item) first).placeHolder, ((VideoGarviRoParser.Item) second).placeHolder);
        AppMethodBeat.o(36534);
        return compareNullable;
    }
}
