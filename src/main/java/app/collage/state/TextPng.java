/*
 * Pairs a source string with a PNG path. Both fields can be reassigned, and equality and hashing
 * use both.
 */
package app.collage.state;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class TextPng {
	public String source;
	public String pngPath;

	public TextPng(String source, String pngPath) {
		AppMethodBeat.i(36716);

		this.source = source;
		this.pngPath = pngPath;

		AppMethodBeat.o(36716);
	}

	@Override
	public boolean equals(Object o) {
		AppMethodBeat.i(36742);

		boolean ret;

		if (this != o) {
			if (o instanceof TextPng) {
				TextPng it = (TextPng) o;

				// Both strings are compared with Intrinsics.areEqual, so null matches null.
				if (Intrinsics.areEqual(this.source, it.source) && Intrinsics.areEqual(this.pngPath, it.pngPath)) {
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

		AppMethodBeat.o(36742);
		return ret;
	}

	@Override
	public int hashCode() {
		AppMethodBeat.i(36739);

		int result;
		{
			// The hash is source.hashCode() * 31 + pngPath.hashCode(), with 0 for either one that
			// is null, so two null fields give 0.
			if (null != this.source) {
				result = this.source.hashCode();
			} else {
				result = 0;
			}

			result = result * 31;
		}

		{
			// Because the fields are read at call time, reassigning either one changes the value
			// returned here.
			if (null != this.pngPath) {
				result += this.pngPath.hashCode();
			} else {
				result += 0;
			}
		}

		AppMethodBeat.o(36739);
		return result;
	}

	@Override
	public String toString() {
		AppMethodBeat.i(36736);

		String ret = "TextPng(source=" + this.source + ", pngPath=" + this.pngPath + ")";

		AppMethodBeat.o(36736);
		return ret;
	}
}
