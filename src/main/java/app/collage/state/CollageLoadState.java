/*
 * Immutable value describing one load result: whether it succeeded, whether it ran automatically,
 * whether more can be loaded, and the network error, if any. equals, hashCode and toString all use
 * these four fields.
 */
package app.collage.state;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;
import net.gardanex.NetworkException;

public final class CollageLoadState {
	public final boolean isSuccess;
	public final boolean isAuto;
	public final boolean enableLoadMore;
	public final NetworkException error;

	public CollageLoadState(boolean isSuccess, boolean isAuto, boolean enableLoadMore, NetworkException error) {
		this.isSuccess = isSuccess;
		this.isAuto = isAuto;
		this.enableLoadMore = enableLoadMore;
		this.error = error;
	}

	// The error argument is used unless the error bit (8) of the mask is set, in which case the error is left null.
	public CollageLoadState(boolean isSuccess, boolean isAuto, boolean enableLoadMore, NetworkException error, int mask) {
		// Only bit 8 is read; other mask bits have no effect.
		int errorMask = mask & 8;

		this.isSuccess = isSuccess;
		this.isAuto = isAuto;
		this.enableLoadMore = enableLoadMore;
		this.error = errorMask != 0 ? null : error;

		AppMethodBeat.i(36658);
		AppMethodBeat.o(36658);
	}

	@Override
	public boolean equals(Object o) {
		AppMethodBeat.i(37326);

		boolean ret;

		if (this != o) {
			if (o instanceof CollageLoadState) {
				CollageLoadState it = (CollageLoadState) o;

				// Intrinsics.areEqual treats two null errors as equal.
				if (this.isSuccess == it.isSuccess && this.isAuto == it.isAuto && this.enableLoadMore == it.enableLoadMore && Intrinsics.areEqual(this.error, it.error)) {
					ret = true;
				} else {
					ret = false;
				}
			} else {
				ret = false;
			}
		} else {
			ret = true;
		}

		AppMethodBeat.o(37326);
		return ret;
	}

	@Override
	public int hashCode() {
		AppMethodBeat.i(37321);

		// Each boolean counts as 1 or 0 before the running multiply by 31. With all three flags
		// true and no error, the value goes 31, 992, 30783, then adds 0.
		int result = this.isSuccess ? 1 : 0;
		{
			result = result * 31;
		}

		{
			int cond = this.isAuto ? 1 : 0;
			result = ((result + cond) * 31);
		}

		{
			int cond = this.enableLoadMore ? 1 : 0;
			result = ((result + cond) * 31);
		}

		{
			// The error term is added last with no further multiply; a null error adds 0.
			if (null != this.error) {
				result += this.error.hashCode();
			} else {
				result += 0;
			}
		}

		AppMethodBeat.o(37321);
		return result;
	}

	@Override
	public String toString() {
		AppMethodBeat.i(37320);

		String ret = "CollageLoadState(isSuccess=" + this.isSuccess + ", isAuto=" + this.isAuto + ", enableLoadMore=" + this.enableLoadMore + ", error=" + this.error + ")";

		AppMethodBeat.o(37320);
		return ret;
	}
}
