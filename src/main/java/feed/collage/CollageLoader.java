/*
 * Builds debug preview entries for collage templates stored on disk. Each subfolder of a preview
 * directory becomes one VideoGarviRoBean. Its id is its position in the listing, its URLs point
 * into that folder, and its image count comes from CollageImageFilter. A lazily computed flag
 * reports whether developer mode is on.
 */
package feed.collage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import app.util2.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class CollageLoader {
    /**
     * The value is computed once, on first access, through DebugEnabled, so later changes to
     * developer mode are not seen by isDebugEnabled.
     */
    public static final Lazy debugEnabled$delegate;

    static {
        AppMethodBeat.i(41633);
        debugEnabled$delegate = LazyKt.lazy(DebugEnabled.INSTANCE);
        AppMethodBeat.o(41633);
    }

    public static final boolean isDebugEnabled() {
        AppMethodBeat.i(41623);
        boolean booleanValue = ((Boolean) debugEnabled$delegate.getValue()).booleanValue();
        AppMethodBeat.o(41623);
        return booleanValue;
    }

    /**
     * Builds a debug preview bean for every folder in the "collages" directory.
     */
    public static final List<VideoGarviRoBean> loadCollages() {
        return loadCollages("collages");
    }

    /** The same for the preview directory of the given kind. */
    public static final List<VideoGarviRoBean> loadCollages(String kind) {
        AppMethodBeat.i(41630);
        List<VideoGarviRoBean> list = EmptyList.INSTANCE;
        // Only directories are listed. listFiles returns null when the directory is missing or
        // unreadable, and the empty list is then returned.
        File[] listFiles = CommonUtils.getPreviewDir(kind).listFiles(DirectoryFilter.INSTANCE);
        if (listFiles != null) {
            Iterable<File> iterable = ArraysKt.asIterable(listFiles);
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            int index = 0;
            for (File file : iterable) {
                int nextIndex = index + 1;
                // The negative-index branch only guards against int overflow. Otherwise ids run 0,
                // 1, 2 in listing order, and File.listFiles does not promise any sort order.
                if (index >= 0) {
                    VideoGarviRoBean videoGarviRoBean = new VideoGarviRoBean();
                    videoGarviRoBean.setKey("mmmm_collage_just_for_debug_preview");
                    videoGarviRoBean.setDownloadUrl(String.valueOf(file));
                    Intrinsics.checkNotNullExpressionValue(file, "file");
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                    videoGarviRoBean.setName(name);
                    videoGarviRoBean.setId(index);
                    String name2 = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name2, "file.name");
                    videoGarviRoBean.setNameInEn(name2);
                    // Example: folder /p/collages/heart gives downloadUrl /p/collages/heart and
                    // videoUrl /p/collages/heart/preview.mp4, whether or not that file exists.
                    videoGarviRoBean.setVideoUrl(file + "/preview.mp4");
                    videoGarviRoBean.setTemplateSize(0L);
                    videoGarviRoBean.setTag(new HashSet());
                    File[] listFiles2 = file.listFiles(CollageImageFilter.INSTANCE);
                    // A folder that cannot be listed counts as having zero images.
                    videoGarviRoBean.setImgCount(listFiles2 != null ? listFiles2.length : 0);
                    arrayList.add(videoGarviRoBean);
                    index = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            list = arrayList;
        }
        AppMethodBeat.o(41630);
        return list;
    }
}
