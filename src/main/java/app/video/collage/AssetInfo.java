package app.video.collage;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * One local collage asset (a theme package on disk) as the collage list shows it.
 */
public class AssetInfo {
    public String mId;
    public String mTemplateId;
    public String mTemplateName;
    public String mDisplayName;
    public String mAssetPath;
    public int mType;
    public int mCategory;

    /**
     * Readies a freshly scanned list for display: drops entries whose package file is gone and
     * orders the rest by display name, so the list is the same from one scan to the next.
     */
    public static void prepareList(List<AssetInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            Iterator<AssetInfo> it = list.iterator();
            while (it.hasNext()) {
                AssetInfo info = it.next();
                if (info == null || info.mAssetPath == null || !new File(info.mAssetPath).exists()) {
                    it.remove();
                }
            }
            Collections.sort(list, (a, b) -> String.valueOf(a.mDisplayName).compareTo(String.valueOf(b.mDisplayName)));
        } catch (UnsupportedOperationException e) {
            // an immutable (empty) list has nothing to prepare
        }
    }
}
