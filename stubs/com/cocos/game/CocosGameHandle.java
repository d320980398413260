// Stand-in for a running game's handle in the Cocos runtime (the game engine is not rebuilt): the
// game's view names the game that its folder's game.json holds. No script engine runs here: a
// script sent to the game and the game's listeners reach nothing.
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

public class CocosGameHandle {
    public enum Permission {
        LOCATION, RECORD, USER_INFO, WRITE_PHOTOS_ALBUM, CAMERA
    }

    public interface GameCustomCommandHandle {
        void success();
    }

    public interface GameCustomCommandListener {
        void onCallCustomCommand(GameCustomCommandHandle handle, Bundle args);
    }

    public interface GameRunScriptListener {
        void onFailure(Throwable error);

        void onSuccess(String result, Bundle extra);
    }

    public interface GameChooseImageHandle {
        void failure();
    }

    public interface GameChooseImageListenerV2 {
        void onChooseImage(GameChooseImageHandle handle, int maxCount);

        void onChooseImage(GameChooseImageHandle handle, Bundle options);
    }

    public interface GamePreviewImageHandle {
        void success();

        void failure();
    }

    public interface GamePreviewImageListener {
        void onPreviewImage(GamePreviewImageHandle handle, int index, ArrayList<String> urls);
    }

    public interface GameUserInfoHandle {
        void setUserInfo(Bundle info);

        void success();

        void failure();
    }

    public interface GameUserInfoListener {
        void queryUserInfo(GameUserInfoHandle handle);
    }

    public interface GameAuthoritySettingHandle {
        void setPermission(Permission permission, boolean granted);

        void finish();
    }

    public interface GameOpenSettingDialogListener {
        void onPermissionChanged(Permission permission, boolean isGranted);

        void onSettingDialogOpen(GameAuthoritySettingHandle handle, Map<Permission, Boolean> permissions);
    }

    public interface GameLoadSubpackageHandle {
        void success();

        void failure(String message);

        void progress(long current, long total);
    }

    public interface GameLoadSubpackageListener {
        void onLoadSubpackage(GameLoadSubpackageHandle handle, String root);
    }

    public interface GameAuthDialogHandle {
        void handleGamePermission(Permission permission, boolean granted);

        void handleSystemPermission(Permission permission, boolean granted);
    }

    public interface GameQueryPermissionDialogListener {
        void onAuthDialogShow(GameAuthDialogHandle handle, Permission permission);
    }

    public interface GameOpenSysPermTipDialogListener {
        void onAuthDialogShow(GameAuthDialogHandle handle, Permission permission);
    }

    public final String appId;
    public final String path;
    public final JSONObject config;
    private final RelativeLayout gameView;

    CocosGameHandle(Activity activity, String appId, String path, JSONObject config) {
        this.appId = appId;
        this.path = path;
        this.config = config;
        // A dark blue panel with the game.json name (or the app id when it has none) centred in
        // white stands where the Cocos runtime renders the game.
        gameView = new RelativeLayout(activity);
        gameView.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));
        TextView title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        title.setText(config.optString("name", appId));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        gameView.addView(title, params);
    }

    public View getGameView() {
        return gameView;
    }

    /**
     * This and the other listener setters drop what they are given, so none is ever called, unlike
     * in the Cocos runtime.
     */
    public void setCustomCommandListener(GameCustomCommandListener listener) {
    }

    /**
     * Calls onSuccess at once with null result and extra and runs nothing, whereas the Cocos
     * runtime runs the script in the game.
     */
    public void runScript(String script, GameRunScriptListener listener) {
        listener.onSuccess(null, null);
    }

    public void setPreviewImageListener(GamePreviewImageListener listener) {
    }

    public void setGameUserInfoListener(GameUserInfoListener listener) {
    }

    public void setGameOpenSettingDialogListener(GameOpenSettingDialogListener listener) {
    }

    public void setGameQueryPermissionDialogListener(GameQueryPermissionDialogListener listener) {
    }

    public void setGameOpenSysPermTipDialogListener(GameOpenSysPermTipDialogListener listener) {
    }

    public void setGameLoadSubpackageListener(GameLoadSubpackageListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
