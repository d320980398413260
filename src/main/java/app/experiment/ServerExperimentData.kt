/*
 * Wraps the experiment list from the query response; the list defaults to null.
 */
package app.experiment

import com.tencent.matrix.trace.core.AppMethodBeat
import e.n.f.e0.b

data class ServerExperimentData(
    @b("expList")
    val list: List<ServerExperimentItem>? = null
){
  init {
      AppMethodBeat.i(47571);
      AppMethodBeat.o(47571);
  }
}
