/*
 * Static device-related constants: a one-entry brand list, a list of model names, and a drawable
 * resource name for a video shortcut icon, joined in the "package:drawable/name" form, plus a
 * mutable string cache.
 */
package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public class DeviceConstants {
    public static String deviceCache;

    public static final String[] samsungBrands;
    public static final String[] pocoModels;
    public static final String videoShortcutIcon;

    static {
        AppMethodBeat.i(27279);
        samsungBrands = new String[]{"samsung"};
        pocoModels = new String[]{"POCO", "Mi A1", "Mi A2", "Mi A3"};
        videoShortcutIcon = TraceHelper.concatTwo("com.funnypuri.client", ":drawable/icon_video_shortcut");
        AppMethodBeat.o(27279);
    }
}
