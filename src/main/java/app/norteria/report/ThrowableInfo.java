/*
 * Wraps one Throwable, which may be null, and reads the messages of it and of its first three
 * causes, walking getCause() one step further for each level. Every getter returns null as soon as
 * the wrapped throwable or any link it needs is missing, so a short cause chain never leads to a
 * NullPointerException. toString joins the four results into one labelled line.
 */
package app.norteria.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class ThrowableInfo {
    public final Throwable throwable;

    public ThrowableInfo(Throwable th) {
        this.throwable = th;
    }

    public final String getCauseMessage() {
        AppMethodBeat.i(33136);
        Throwable th = this.throwable;
        String message = (th == null || th.getCause() == null) ? null : th.getCause().getMessage();
        AppMethodBeat.o(33136);
        return message;
    }

    public final String getMessage() {
        AppMethodBeat.i(33131);
        Throwable th = this.throwable;
        String message = th != null ? th.getMessage() : null;
        AppMethodBeat.o(33131);
        return message;
    }

    public final String getUpperCauseMessage() {
        AppMethodBeat.i(33140);
        Throwable th = this.throwable;
        // Example: for A caused by B caused by C this returns C's message; for A caused by B alone
        // it returns null.
        String message = (th == null || th.getCause() == null || this.throwable.getCause().getCause() == null) ? null : this.throwable.getCause().getCause().getMessage();
        AppMethodBeat.o(33140);
        return message;
    }

    public final String getUpperUpperCauseMessage() {
        AppMethodBeat.i(33142);
        Throwable th = this.throwable;
        String message = (th == null || th.getCause() == null || this.throwable.getCause().getCause() == null || this.throwable.getCause().getCause().getCause() == null) ? null : this.throwable.getCause().getCause().getCause().getMessage();
        AppMethodBeat.o(33142);
        return message;
    }

    @Override
    public String toString() {
        // StringBuilder appends a missing message as the text null, giving for example "boom
        // cause: null  upperCause: null  upperUpperCause:null".
        String sb = TraceHelper.newStringBuilderTraced(33146).append(getMessage()).append("  cause: ").append(getCauseMessage()).append("  upperCause: ").append(getUpperCauseMessage()).append("  upperUpperCause:").append(getUpperUpperCauseMessage()).toString();
        AppMethodBeat.o(33146);
        return sb;
    }
}
