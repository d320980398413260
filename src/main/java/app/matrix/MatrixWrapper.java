package app.matrix;

import android.app.Application;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.AbTestLazy;
import app.abtest2.RemoteConfig;
import app.matrix2.device.DeviceUtil;
import app.util.DeviceStorageInfo;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import miui.common.log.LogRecorder;

/**
 * Gives access to the remote Matrix settings and decides whether Matrix monitoring should run.
 * getMatrixConfig reads RemoteConfig.MatrixConfig through an AbTestLazy delegate, keyed by the
 * reflected matrixConfig property held in properties. isMatrixSupported runs three checks in order
 * and logs a reason for whichever first declines.
 */
public final class MatrixWrapper {
    public static final MatrixWrapper INSTANCE;
    public static final AbTestLazy configHolder;
    public static final KProperty[] properties;

    static {
        AppMethodBeat.i(42463);
        // The property reference is what getMatrixConfig passes to the delegate's getValue as
        // properties[0].
        KProperty[] kPropertyArr = {Reflection.property1(new PropertyReference1Impl(MatrixWrapper.class, "matrixConfig", "getMatrixConfig()Lcom/alnevia/firebase/FirebaseRemoteConfigHelper$MatrixConfig;", 0))};
        properties = kPropertyArr;
        INSTANCE = new MatrixWrapper();
        configHolder = new AbTestLazy(true, RemoteConfig.MatrixConfig.class);
        AppMethodBeat.o(42463);
    }

    public final RemoteConfig.MatrixConfig getMatrixConfig() {
        AppMethodBeat.i(42466);
        RemoteConfig.MatrixConfig matrixConfig = (RemoteConfig.MatrixConfig) configHolder.getValue(properties[0]);
        AppMethodBeat.o(42466);
        return matrixConfig;
    }

    public final boolean isMatrixSupported(Application application) {
        AppMethodBeat.i(42469);
        // Checks stop at the first failure, so device level and remote config are only consulted
        // on devices that pass this one.
        if (DeviceStorageInfo.INSTANCE.isLowEndDevice(application)) {
            LogRecorder.d(3, "MatrixWrapper", "Android version is below Q");
            AppMethodBeat.o(42469);
            return false;
        }
        DeviceUtil.DeviceLevel deviceLevel = DeviceUtil.getLevel(application);
        // Compared by numeric value, so only levels whose value is at least HIGH's pass.
        if (deviceLevel.value < DeviceUtil.DeviceLevel.HIGH.value) {
            LogRecorder.d(3, "MatrixWrapper", "device level < HIGH");
            AppMethodBeat.o(42469);
            return false;
        } else if (!getMatrixConfig().isEnabled()) {
            LogRecorder.d(3, "MatrixWrapper", "matrix status is close");
            AppMethodBeat.o(42469);
            return false;
        } else {
            AppMethodBeat.o(42469);
            return true;
        }
    }
}
