package app.garviro.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment;

import java.io.File;
import java.io.FileFilter;

import t.c0.h;
import t.v.e_2;
import t.w.c.k_2;

/**
 * Accepts a file only when h.A(name, "mmmm_", ...) holds, e_2.b(file) equals "png", and
 * filterDescription passes the check below.
 */
public final class ExportFileFilter implements FileFilter {
    public final VideoGarviRoEditFragment fragment;

    public ExportFileFilter(VideoGarviRoEditFragment videoGarviRoEditFragment) {
        this.fragment = videoGarviRoEditFragment;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        AppMethodBeat.i(45951);
        VideoGarviRoEditFragment videoGarviRoEditFragment = this.fragment;
        k_2.e(videoGarviRoEditFragment, "this$0");
        String name = file.getName();
        k_2.d(name, "it.name");
        boolean z2 = false;
        if (h.A(name, "mmmm_", false, 2)) {
            k_2.d(file, "it");
            if (k_2.a(e_2.b(file), "png")) {
                // A null filterDescription sets notContained to false, so every file that reached
                // this point is accepted.
                String str = videoGarviRoEditFragment.filterDescription;
                boolean notContained;
                if (str != null) {
                    String fileName = file.getName();
                    k_2.d(fileName, "it.name");
                    // When filterDescription is set, the file is rejected only if h.k returns -1
                    // for its name.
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
