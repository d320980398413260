// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// installs asset packages (effects, stickers, caption styles, themes, capture scenes, templates).
// A package file is named "<package id>.<version>.<kind>", or just "<package id>"; installing checks
// that the file can be read and records the package under its id. Paths starting with "assets:/" name app assets.
package com.meicam.sdk;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NvsAssetPackageManager {
    public static final int ASSET_PACKAGE_ERROR_NO_ERROR = 0;
    public static final int ASSET_PACKAGE_ERROR_ALREADY_INSTALLED = 2;
    static final int ASSET_PACKAGE_ERROR_NAME = 3;
    static final int ASSET_PACKAGE_ERROR_IO = 4;
    static final int ASSET_PACKAGE_ERROR_NOT_INSTALLED = 5;

    public interface AssetPackageManagerCallback {
        void onFinishAssetPackageInstallation(String assetPackageId, String assetPackageFilePath,
                                              int assetPackageType, int error);

        void onFinishAssetPackageUpgrading(String assetPackageId, String assetPackageFilePath,
                                           int assetPackageType, int error);
    }

    /** One piece of footage a template package asks the user for, with the footage nested in it. */
    public static class NvsTemplateFootageDesc {
        /** Kind of footage; 3 is footage the user does not supply. */
        public int type;
        public ArrayList<NvsTemplateFootageDesc> timelineClipFootages = new ArrayList<>();
    }

    private final Context context;
    private final Handler handler;
    /** Installed packages: id to package type. */
    private final Map<String, Integer> installed = new HashMap<>();
    private AssetPackageManagerCallback callback;

    NvsAssetPackageManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setCallbackInterface(AssetPackageManagerCallback callback) {
        this.callback = callback;
    }

    /** The package id a package file's name carries (the name up to its first dot), or "" when the name has none. */
    public String getAssetPackageIdFromAssetPackageFilePath(String assetPackageFilePath) {
        if (assetPackageFilePath == null) {
            return "";
        }
        String name = assetPackageFilePath.substring(assetPackageFilePath.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        return dot >= 0 ? name.substring(0, dot) : name;
    }

    /**
     * Installs a package file and appends its id to assetPackageId (when given). With synchronous
     * false the result also goes to the callback. Returns one of the ASSET_PACKAGE_ERROR codes.
     */
    public int installAssetPackage(String assetPackageFilePath, String licenseFilePath, int assetPackageType,
                                   boolean synchronous, StringBuilder assetPackageId) {
        String id = getAssetPackageIdFromAssetPackageFilePath(assetPackageFilePath);
        int error;
        if (id.isEmpty()) {
            error = ASSET_PACKAGE_ERROR_NAME;
        } else if (!NvsAVFileInfo.readable(context, assetPackageFilePath)) {
            error = ASSET_PACKAGE_ERROR_IO;
        } else {
            synchronized (installed) {
                error = installed.containsKey(id) ? ASSET_PACKAGE_ERROR_ALREADY_INSTALLED : ASSET_PACKAGE_ERROR_NO_ERROR;
                installed.put(id, assetPackageType);
            }
        }
        if (assetPackageId != null) {
            assetPackageId.append(id);
        }
        if (!synchronous) {
            int result = error;
            handler.post(() -> {
                if (callback != null) {
                    callback.onFinishAssetPackageInstallation(id, assetPackageFilePath, assetPackageType, result);
                }
            });
        }
        return error;
    }

    public int uninstallAssetPackage(String assetPackageId, int assetPackageType) {
        synchronized (installed) {
            return installed.remove(assetPackageId) != null ? ASSET_PACKAGE_ERROR_NO_ERROR : ASSET_PACKAGE_ERROR_NOT_INSTALLED;
        }
    }

    boolean isInstalled(String assetPackageId) {
        synchronized (installed) {
            return assetPackageId != null && installed.containsKey(assetPackageId);
        }
    }

    /** The prompt an AR scene package shows the user; packages installed here carry none, so "". */
    public String getARSceneAssetPackagePrompt(String assetPackageId) {
        return "";
    }
}
