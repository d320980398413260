package app.account

/**
 * The signed-in user's details as the request code reads them: SessionHolder.instance is the
 * current session, backed by the account manager.
 */
object UserInfoStore {

    class SessionHolder private constructor() {
        /** The signed-in account's id, "" when no one is signed in. */
        val userId: String
            get() = AccountManager2.getInstance().userId ?: ""

        companion object {
            @JvmStatic
            val instance: SessionHolder by lazy { SessionHolder() }
        }
    }
}
