package com.cocos.vs.core.base.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.cocos.vs.core.utils.ToastUtil;

/**
 * The game platform's screens: each gives its layout, its presenter, the views it binds and its
 * start; the storage permission the platform keeps its games and logs under is asked for here.
 */
public abstract class BaseMVPActivity<P> extends FragmentActivity {
    public static final int PERMISSION_REQUEST = 1001;
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public P presenter;
    public PermissionGrantedListener grantedListener;

    /** The answer to the platform's permission request. */
    public interface PermissionGrantedListener {
        void onGranted();

        void onDenied();
    }

    public abstract int provideContentViewId();

    public abstract P getPresenter();

    public abstract void bindView();

    public abstract void init();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        presenter = getPresenter();
        bindView();
        init();
    }

    public void setOnGrantedListener(PermissionGrantedListener listener) {
        grantedListener = listener;
    }

    /** Asks for the platform's permissions; the listener hears at once when they are held. */
    public void PermissionSdkRequest() {
        if (hasPermissions()) {
            if (grantedListener != null) {
                grantedListener.onGranted();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PERMISSIONS, PERMISSION_REQUEST);
        }
    }

    /** Asks for the platform's permissions as the game screens do when they start. */
    public void PermissionRequest() {
        PermissionSdkRequest();
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || grantedListener == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            grantedListener.onGranted();
        } else {
            grantedListener.onDenied();
        }
    }

    public void showToast(String text) {
        ToastUtil.showCenterToast(text);
    }

    /** Tries the screen's load again (after a network error). */
    public void reTryLoad() {
    }

    /** The network error text a screen shows in its toast when it shows the error. */
    public String netErrorText;

    public void setNetErrorText(int resId) {
        netErrorText = getString(resId);
    }

    public void showNetError(boolean show) {
        if (show && netErrorText != null) {
            showToast(netErrorText);
        }
    }

    public void setLoadingText(int resId) {
    }
}
