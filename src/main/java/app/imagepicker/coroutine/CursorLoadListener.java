/*
 * Fills the MatisseActivity's selectedItems list from a media cursor, keeping only still images
 * that are not GIFs. The list is cleared first, so each load replaces rather than appends; if the
 * list is null nothing happens, and an invalid or empty cursor leaves it empty. onCursorReset does
 * nothing.
 */
package app.imagepicker.coroutine;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.entity.Item;
import com.alnevia.imagepicker.ui.MatisseActivity;

import app.main.picker.internal.data.MediaPresenter;

import java.util.List;

public final class CursorLoadListener implements MediaPresenter.CursorCallback {
    public final MatisseActivity $this_initSubscriber;

    public CursorLoadListener(MatisseActivity matisseActivity) {
        this.$this_initSubscriber = matisseActivity;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        AppMethodBeat.i(43549);
        List<Item> selectedItems = this.$this_initSubscriber.selectedItems;
        if (selectedItems != null) {
            selectedItems.clear();
            MatisseActivity activity = this.$this_initSubscriber;
            AppMethodBeat.i(45544);
            boolean isCursorValid = activity.isCursorValid(cursor);
            AppMethodBeat.o(45544);
            // moveToFirst returns false for an empty cursor, which skips the do-while loop that
            // would otherwise read a row that does not exist.
            if (isCursorValid && cursor.moveToFirst()) {
                do {
                    Item item = Item.fromCursor(cursor);
                    if (item.isImage() && !item.isGif()) {
                        this.$this_initSubscriber.selectedItems.add(item);
                    }
                } while (cursor.moveToNext());
            }
        }
        AppMethodBeat.o(43549);
    }

    @Override
    public void onCursorReset() {
    }
}
