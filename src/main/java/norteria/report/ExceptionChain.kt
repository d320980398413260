/*
 * Reads the message of a wrapped throwable and of its first three causes, each lookup giving null
 * when the throwable, a link in the cause chain or the message is missing; toString joins the four
 * into one labeled line.
 */
package norteria.report

import com.tencent.matrix.trace.core.AppMethodBeat

class ExceptionChain(val throwable: Throwable?){

    fun causeMessage(): String? {
        AppMethodBeat.i(42130);
        var result: String? = null
        if(throwable != null) {
            result = throwable.cause?.message
        }
        AppMethodBeat.o(42130);
        return result;
    }

    fun upperCauseMessage(): String? {
        AppMethodBeat.i(42136);
        var result: String? = null
        if(throwable != null) {
            result = throwable.cause?.cause?.message
        }
        AppMethodBeat.o(42136);
        return result;
    }

    fun upperUpperCauseMessage(): String? {
        AppMethodBeat.i(42140);
        var result: String? = null
        if(throwable != null) {
            result = throwable.cause?.cause?.cause?.message
        }
        AppMethodBeat.o(42140);
        return result;
    }

    override fun toString(): String {
        AppMethodBeat.i(42144);
        val builder = StringBuilder()
        AppMethodBeat.i(42125);
        val message = throwable?.message
        AppMethodBeat.o(42125);
        // A null part is appended as the text null, so a throwable with message a and one cause
        // with message b yields "a  cause: b  upperCause: null  upperUpperCause:null".
        val value = builder.append(message).append("  cause: ").append(causeMessage())
            .append("  upperCause: ").append(upperCauseMessage()).append("  upperUpperCause:").append(upperUpperCauseMessage()).toString()
        AppMethodBeat.o(42144);
        return value
    }
}
