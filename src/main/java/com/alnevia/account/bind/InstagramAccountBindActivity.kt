/*
 * Instagram provider for BaseBindActivity. It supplies the auth endpoints, client id and scope
 * from string resources, then exchanges the received code with the server and returns the
 * resulting AccountBindInfo to the caller.
 */
package com.alnevia.account.bind

import android.content.Intent
import account.bind.AccountBindHelper
import account.bind.AccountBindSuccessHandler
import account.bind.InsInfoErrorHandler
import com.funnypuri.client.R
import org.json.JSONException
import org.json.JSONObject

class InstagramAccountBindActivity : BaseBindActivity() {

    override fun getAuthUrl(): String {
        return getString(R.string.instagram_auth_url)
    }

    override fun getTokenUrl(): String {
        return getString(R.string.instagram_token_url)
    }

    override fun getClientId(): String {
        return getString(R.string.instagram_client_id)
    }

    /**
     * Instagram adds no extra authorization parameters.
     */
    override fun getAuthParameters(): Map<String, String>? {
        return null
    }

    override fun getScope(): String {
        return getString(R.string.instagram_scope)
    }

    override fun getProviderName(): String {
        return getString(R.string.ins_name)
    }

    /**
     * The code is posted as {"code": code} to the Instagram redirect path. On success the info is
     * stamped TYPE_INSTAGRAM and returned under "info" with RESULT_OK; on failure the error
     * message, or the generic one if it is null, is toasted before finishing.
     */
    override fun onAuthCodeReceived(code: String) {
        val success = { info: AccountBindInfo ->
            info.type = AccountBindInfo.TYPE_INSTAGRAM
            setResult(RESULT_OK, Intent().apply { putExtra("info", info) })
            finish()
        }
        val failed = { errorMsg: String? ->
            finishWithError(errorMsg)
        }
        val params = JSONObject()
        try {
            params.put("code", code)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AccountBindHelper.postRequest(this, "/puri/redirect/v1/ins",
            params,
            AccountBindSuccessHandler(success, failed),
            InsInfoErrorHandler(failed))
    }
}
