/*
 * Mutable follow record for one followed id; friendType, followButton and listOrder default to -1,
 * 1 and 0.
 */
package e.b0.c0.q.follow

import com.tencent.matrix.trace.core.AppMethodBeat
import e.n.f.e0.b

data class FollowBatchInfo(
    @b("followedId")
    var followedId: String? = "",
    @b("friendType")
    var friendType: Int = -1,
    @b("followButton")
    var followButton: Int = 1,
    @b("listOrder")
    var listOrder: Int = 0
){
  init {
      AppMethodBeat.i(51968);
      AppMethodBeat.o(51968);
  }
}
