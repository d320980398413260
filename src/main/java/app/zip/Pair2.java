/*
 * Immutable pair whose equals and hashCode compare both components by value and treat two null
 * components as equal. This lets it act as a map key or set element whenever its components can.
 */
package app.zip;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class Pair2<A, B> {

	public final A first;
	public final B second;

	public Pair2(A first, B second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object obj) {
		AppMethodBeat.i(51160);
		if (this == obj) {
			AppMethodBeat.o(51160);
			return true;
		}
		if (obj == null) {
			AppMethodBeat.o(51160);
			return false;
		}
		if (getClass() != obj.getClass()) {
			AppMethodBeat.o(51160);
			return false;
		}
		Pair2<?, ?> other = (Pair2<?, ?>) obj;
		if (first == null) {
			if (other.first != null) {
				AppMethodBeat.o(51160);
				return false;
			}
		} else if (!first.equals(other.first)) {
			AppMethodBeat.o(51160);
			return false;
		}
		if (second == null) {
			if (other.second != null) {
				AppMethodBeat.o(51160);
				return false;
			}
		} else if (!second.equals(other.second)) {
			AppMethodBeat.o(51160);
			return false;
		}
		AppMethodBeat.o(51160);
		return true;
	}

	@Override
	public int hashCode() {
		AppMethodBeat.i(51156);
		int result = 1;
		// Example: if first hashes to 3 and second to 5, the result is 31*(31*1+3)+5 = 31*34+5 =
		// 1059. A null component counts as 0.
		result = prime * result + (first == null ? 0 : first.hashCode());
		result = prime * result + (second == null ? 0 : second.hashCode());
		AppMethodBeat.o(51156);
		return result;
	}

	private static final int prime = 31;
}
