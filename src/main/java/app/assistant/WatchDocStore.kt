package app.assistant

import app.account.UserSession
import app.util.PrefStore

object WatchDocStore {
  val helper by lazy {
    PrefStore("sp_assistant")
  }

  fun getWatchDocIds(): String {
    // The key carries the session prefix, so each prefix keeps its own stored ids.
    return helper.getString(UserSession.SessionHolder.instance.getPrefix() + "watch_doc_ids", "")
  }

  fun setWatchDocIds(ids: String) {
    helper.putString(UserSession.SessionHolder.instance.getPrefix() + "watch_doc_ids", ids)
  }
}
