/*
 * Immutable value wrapping one int event type. Two instances are equal exactly when their types
 * match, and the hash is the type itself, so equal events hash alike.
 */
package mepage.userevent;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class UserEvent {
    public final int type;

    public UserEvent(int i) {
        this.type = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof, so a null argument is unequal rather than an error.
        return (obj instanceof UserEvent) && this.type == ((UserEvent) obj).type;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(46059);
        int i = this.type;
        AppMethodBeat.o(46059);
        return i;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(46055);
        String result = "UserEvent(type=" + this.type + ")";
        AppMethodBeat.o(46055);
        return result;
    }

    static {
        AppMethodBeat.i(46042);
        AppMethodBeat.o(46042);
    }
}
