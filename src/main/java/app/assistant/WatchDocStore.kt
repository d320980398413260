/*
 * Keeps watched doc ids as one string in preferences, under a key prefixed with the current user
 * id, so each account has its own value; the default is empty.
 */
package app.assistant

import app.account.AccountManager2
import app.util.PrefStore

object WatchDocStore {
  val helper by lazy {
    PrefStore("sp_assistant")
  }

  fun getWatchDocIds(): String {
    return helper.getString(AccountManager2.getInstance().getUserId() + "watch_doc_ids", "")
  }

  fun setWatchDocIds(ids: String) {
    helper.putString(AccountManager2.getInstance().getUserId() + "watch_doc_ids", ids)
  }
}
