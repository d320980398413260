/*
 * Gets or creates a UserVideoViewModel in an owner's ViewModelStore. getOrCreate builds a factory
 * from its arguments and asks ViewModelProvider for the model under a key made from the user id
 * and flow type. create runs only when the store has no model under that key yet, and it uses the
 * arguments held by the factory.
 */
package app.mepage.userdraft

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.viewmodel.UserVideoViewModel
import app.pair.StringPair as ReportHelper

/**
 * The constructor is private, so instances come only from getOrCreate.
 */
class UserVideoViewModelFactory private constructor(
        private val userId: String,
        private val flowType: Int,
        private val reportHelper: ReportHelper,
        private val ownProfile: Boolean
) : ViewModelProvider.Factory {
    companion object {
        fun getOrCreate(
                owner: ViewModelStoreOwner,
                userId: String,
                flowType: Int,
                reportHelper: ReportHelper,
                ownProfile: Boolean
        ): UserVideoViewModel {
            AppMethodBeat.i(54443)
            val factory = UserVideoViewModelFactory(userId, flowType, reportHelper, ownProfile)
            AppMethodBeat.i(54454)
            // Only userId and flowType make up the key, for example "UserVideoViewModel u1 3". A
            // later call with the same pair but a different reportHelper or ownProfile gets the
            // model already stored.
            val key = "UserVideoViewModel ${factory.userId} ${factory.flowType}"
            AppMethodBeat.o(54454)
            val model = ViewModelProvider(owner, factory).get(
                    key,
                    UserVideoViewModel::class.java)
            AppMethodBeat.o(54443)
            return model
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        AppMethodBeat.i(54449)
        // The model is built from the factory's fields; modelClass is only used for the cast.
        val model = UserVideoViewModel(userId, flowType, reportHelper, ownProfile) as T
        AppMethodBeat.o(54449)
        return model
    }
}
