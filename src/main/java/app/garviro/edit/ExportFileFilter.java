/*
 * Decides which files to accept. A file passes only when h.A accepts its name with the "mmmm_"
 * prefix, e_2.b on the file returns "png", and either the fragment's filterDescription is null or
 * h.k does not return -1 when searching it with the file name.
 */
package app.garviro.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment;

import java.io.File;
import java.io.FileFilter;

import t.c0.h;
import t.v.e_2;
import kotlin.jvm.internal.Intrinsics;

public final class ExportFileFilter implements FileFilter {
    public final VideoGarviRoEditFragment fragment;

    public ExportFileFilter(VideoGarviRoEditFragment videoGarviRoEditFragment) {
        this.fragment = videoGarviRoEditFragment;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        AppMethodBeat.i(45951);
        VideoGarviRoEditFragment videoGarviRoEditFragment = this.fragment;
        Intrinsics.checkNotNullParameter(videoGarviRoEditFragment, "this$0");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "it.name");
        // Starts as a rejection; only the nested checks can switch it to true.
        boolean z2 = false;
        if (h.A(name, "mmmm_", false, 2)) {
            Intrinsics.checkNotNullExpressionValue(file, "it");
            if (Intrinsics.areEqual(e_2.b(file), "png")) {
                String str = videoGarviRoEditFragment.filterDescription;
                boolean notContained;
                // A null filterDescription leaves notContained false, so the file is accepted once
                // the prefix and extension checks pass.
                if (str != null) {
                    String fileName = file.getName();
                    Intrinsics.checkNotNullExpressionValue(fileName, "it.name");
                    notContained = h.k(str, fileName, 0, false, 6) == -1;
                } else {
                    notContained = false;
                }
                if (!notContained) {
                    z2 = true;
                }
            }
        }
        AppMethodBeat.o(45951);
        return z2;
    }
}
