/*
 * Immutable value for one trimmed clip: a file path, a length limit, and trim-in and trim-out
 * points. equals and hashCode compare all four fields by value.
 */
package app.collage.state;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class TailorClip {
	public final String filePath;
	public final long limitLength;
	public final long trimIn;
	public final long trimOut;

	public TailorClip(String filePath, long limitLength, long trimIn, long trimOut) {
		this.filePath = filePath;
		this.limitLength = limitLength;
		this.trimIn = trimIn;
		this.trimOut = trimOut;
	}

	@Override
	public boolean equals(Object o) {
		AppMethodBeat.i(36775);

		boolean ret;

		if (this != o) {
			if (o instanceof TailorClip) {
				TailorClip it = (TailorClip) o;

				// A null filePath equals only another null filePath; the three longs must match
				// exactly.
				if (Intrinsics.areEqual(this.filePath, it.filePath) && this.limitLength == it.limitLength && this.trimIn == it.trimIn && this.trimOut == it.trimOut) {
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

		AppMethodBeat.o(36775);
		return ret;
	}

	@Override
	public int hashCode() {
		AppMethodBeat.i(36769);

		int result;
		{
			if (null != this.filePath) {
				result = this.filePath.hashCode();
			} else {
				result = 0;
			}

			result = result * 31;
		}

		{
			long cond = this.limitLength;
			// Each long is folded to an int as value XOR (value >>> 32). With a null path,
			// limitLength 3000, trimIn 0 and trimOut 3000, the hash goes 0, 93000, 2883000, then
			// 2886000.
			result = (result + (int) (cond ^ (cond >>> 32))) * 31;
		}

		{
			long cond = this.trimIn;
			result = (result + (int) (cond ^ (cond >>> 32))) * 31;
		}

		{
			long cond = this.trimOut;
			// trimOut is added last with no multiply by 31.
			result += ((int) (cond ^ (cond >>> 32)));
		}

		AppMethodBeat.o(36769);
		return result;
	}

	@Override
	public String toString() {
		AppMethodBeat.i(36765);

		String ret = "TailorClip(filePath=" + this.filePath + ", limitLength=" + this.limitLength + ", trimIn=" + this.trimIn + ", trimOut=" + this.trimOut + ")";

		AppMethodBeat.o(36765);
		return ret;
	}
}
