/*
 * A serializable image entry, read from the "list" JSON array, holding an image url, an id and a
 * local uri filled in later. Equality and hashing use imgId alone, so two entries with the same id
 * count as one image whatever their url or uri.
 */
package app.imagepicker.recommend;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public final class ImageItem implements Serializable {
    private String img;
    private String imgId;
    /**
     * Not part of the parsed data: the adapter fills it from the selection cache the first time it
     * binds the item.
     */
    private Uri originalUri;

    public final String getImage() {
        return this.img;
    }

    public final Uri getOriginalUri() {
        return this.originalUri;
    }

    public final void setOriginalUri(Uri originalUri) {
        this.originalUri = originalUri;
    }

    @Override
    public boolean equals(Object other) {
        AppMethodBeat.i(43770);
        String ownId = this.imgId;
        boolean result = true;
        // A non-ImageItem is never equal; a null imgId equals only another null imgId.
        ImageItem item = (ImageItem)(!(other instanceof ImageItem) ? null : other);
        String otherId;
        if (item != null) {
            otherId = item.imgId;
        } else {
            otherId = null;
        }

        if (item == null || !TextUtils.equals((CharSequence)ownId, (CharSequence)otherId)) {
            result = false;
        }

        AppMethodBeat.o(43770);
        return result;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(43765);
        // Hashes only imgId, which keeps it consistent with equals; a null id hashes to 0.
        int hash = this.imgId == null ? 0 : this.imgId.hashCode();
        AppMethodBeat.o(43765);
        return hash;
    }
}
