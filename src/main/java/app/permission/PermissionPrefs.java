/*
 * Records in a Prefs store named "sp_permission_prompt" which permission prompts have been shown:
 * storage, camera with storage, and camera with audio and storage. The store is created lazily
 * through PrefsLoader on the first getPrefs call, and every read and write goes through that
 * single instance. Each mark method writes true only while its flag is still false. A key that was
 * never written reads as false.
 */
package app.permission;

import kotlin.LazyKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import app.util.Prefs;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 描述:记录权限提示
 */
public final class PermissionPrefs {

    public static final PermissionPrefs INSTANCE;
    public static final Lazy prefsLazy;

    static {
        AppMethodBeat.i(29525);
        INSTANCE = new PermissionPrefs();
        // LazyKt.lazy runs PrefsLoader.invoke only once, on the first getValue, so the store is
        // not opened when the class loads.
        prefsLazy = LazyKt.lazy(PrefsLoader.INSTANCE);
        AppMethodBeat.o(29525);
    }

    /**
     * 存储权限是否提示过
     */
    public static final boolean hasStoragePermission() {
        AppMethodBeat.i(29495);
        // Reads the recorded prompt flag, not a system permission grant; it becomes true only
        // after markStoragePrompted has run.
        boolean hasPermission = INSTANCE.getPrefs().getBoolean("perm_storage", false);
        AppMethodBeat.o(29495);
        return hasPermission;
    }

    /**
     * 标注相机、拍摄、录音、存储 已提示过
     */
    public static final void markCameraAudioStoragePrompted() {
        AppMethodBeat.i(29493);
        PermissionPrefs permissionPrefs = INSTANCE;
        AppMethodBeat.i(29490);
        boolean flag = permissionPrefs.getPrefs().getBoolean("perm_camera_audio_storage", false);
        AppMethodBeat.o(29490);
        // The write happens only on the first mark, and later calls leave the stored true
        // untouched.
        if (!flag) {
            permissionPrefs.getPrefs().putBoolean("perm_camera_audio_storage", true);
        }
        AppMethodBeat.o(29493);
    }

    /**
     * 标注拍摄、存储 已提示过
     */
    public static final void markCameraStoragePrompted() {
        AppMethodBeat.i(29515);
        PermissionPrefs permissionPrefs = INSTANCE;
        AppMethodBeat.i(29510);
        boolean flag = permissionPrefs.getPrefs().getBoolean("perm_camera_storage", false);
        AppMethodBeat.o(29510);
        if (!flag) {
            permissionPrefs.getPrefs().putBoolean("perm_camera_storage", true);
        }
        AppMethodBeat.o(29515);
    }

    /**
     * 标记存储权限已经提示过
     */
    public static final void markStoragePrompted() {
        AppMethodBeat.i(29501);
        if (!hasStoragePermission()) {
            INSTANCE.getPrefs().putBoolean("perm_storage", true);
        }
        AppMethodBeat.o(29501);
    }

    public final Prefs getPrefs() {
        AppMethodBeat.i(29486);
        Object value = prefsLazy.getValue();
        Prefs prefs = (Prefs) value;
        AppMethodBeat.o(29486);
        return prefs;
    }

    public static final class PrefsLoader extends Lambda implements Function0 {
        public static final PrefsLoader INSTANCE;

        static {
            AppMethodBeat.i(29506);
            INSTANCE = new PrefsLoader();
            AppMethodBeat.o(29506);
        }

        public PrefsLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Creates the Prefs behind "sp_permission_prompt"; the Lambda arity of 0 makes this a
            // no-argument initializer for LazyKt.lazy.
            return TraceHelper.newPrefsTraced(29494, 29497, "sp_permission_prompt", 29497, 29494);
        }
    }
}
