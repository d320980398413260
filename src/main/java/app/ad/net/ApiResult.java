/*
 * Carries the outcome of an ad request as either a value or a NativeAdError. Each constructor sets
 * one field and leaves the other null, and failure is a typed factory for the error case.
 */
package app.ad.net;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdError;

/**
* 功能：根据返回是的成功和失败来进行错误的处理
*/
public class ApiResult<T> {
    public final T value;
    public final NativeAdError error;

    public ApiResult(T value) {
        AppMethodBeat.i(68782);
        this.value = value;
        this.error = null;
        AppMethodBeat.o(68782);
    }

    public ApiResult(NativeAdError error) {
        AppMethodBeat.i(68784);
        this.value = null;
        this.error = error;
        AppMethodBeat.o(68784);
    }

    /**
     * Typed factory, so call sites returning ApiResult<T> can build a failure without naming T.
     */
    public static <T> ApiResult<T> failure(NativeAdError error) {
        AppMethodBeat.i(68789);
        ApiResult<T> result = new ApiResult<T>(error);
        AppMethodBeat.o(68789);
        return result;
    }
}
