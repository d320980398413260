/*
 * One experiment entry whose name and group number default to empty strings and become map keys.
 */
package app.experiment

import com.tencent.matrix.trace.core.AppMethodBeat
import e.n.f.e0.b

data class ServerExperimentItem(
    @b("expName")
    val experimentName: String = "",
    @b("groupNo")
    val groupNo: String = ""
){
  init {
      AppMethodBeat.i(47544);
      AppMethodBeat.o(47544);
      AppMethodBeat.i(47549);
      AppMethodBeat.o(47549);
  }
}
