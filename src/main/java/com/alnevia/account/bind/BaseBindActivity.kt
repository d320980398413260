/*
 * Runs an OAuth authorization-code flow through AppAuth for one provider, whose details subclasses
 * supply through the abstract getters. onCreate builds the request and launches the authorization
 * intent at once, so the screen exists only for the length of the flow. onActivityResult hands a
 * received code to onAuthCodeReceived, or otherwise ends with an error toast through
 * finishWithError. The AuthorizationService is created in onCreate and disposed in onDestroy.
 */
package com.alnevia.account.bind

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.abtest.DeveloperModeFragment
import com.app.util.CommonUtils
import com.funnypuri.client.R
import com.alnevia.BaseSwipeBackToolbarActivity
import miui.common.log.LogRecorder
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

abstract class BaseBindActivity : BaseSwipeBackToolbarActivity() {

    var authService: AuthorizationService? = null

    abstract fun getAuthUrl(): String

    abstract fun getTokenUrl(): String

    abstract fun getClientId(): String

    abstract fun getScope(): String

    abstract fun getProviderName(): String

    /**
     * The returned map goes to setAdditionalParameters unchanged, so it may be null.
     */
    abstract fun getAuthParameters(): Map<String, String>?

    abstract fun onAuthCodeReceived(code: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(getProviderName())
        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setTitleColor(R.color.toolbar_title_color)

        authService = AuthorizationService(this)
        // The redirect URI resource depends on the sandbox flag in developer mode.
        val redirect = getString(if (DeveloperModeFragment.isUseSandbox
        ) R.string.oauth_redirect_uri_sandbox
        else R.string.oauth_redirect_uri)
        try {
            val serviceConfig = AuthorizationServiceConfiguration(
                Uri.parse(getAuthUrl()),
                Uri.parse(getTokenUrl()),
                null,
                null
            )
            // Response type "code" requests an authorization code, which onActivityResult later
            // reads from the response.
            var builder = AuthorizationRequest.Builder(
                serviceConfig, getClientId(),
                "code", Uri.parse(redirect)
            )
                .setScope(getScope())
            val authParams = getAuthParameters()
            builder = builder.setAdditionalParameters(authParams)
            // No PKCE code verifier is sent
            builder = builder.setCodeVerifier(null, null, null)
            val authRequest = builder
                .build()
            authService?.let {
                startActivityForResult(
                    it.getAuthorizationRequestIntent(
                        authRequest
                    ), REQUEST_CODE_TO_AUTH
                )
            }
        } catch (e: Exception) {
            // Any exception while building or launching the request is logged and ends the
            // activity with the generic failure toast.
            LogRecorder.e(6, "BaseBindActivity", "toAuth", e)
            finishWithError(null)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_account_bind
    }

    override fun onDestroy() {
        super.onDestroy()
        authService?.dispose()
    }

    /**
     * A successful response only forwards the code, so the subclass must finish the activity
     * itself. On cancel or error, the AuthorizationException message is shown when present, and
     * the generic string otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_TO_AUTH) {
            var error: String? = null
            if (resultCode == Activity.RESULT_OK && data != null) {
                val response = AuthorizationResponse.fromIntent(data)
                if (response?.authorizationCode != null) {
                    response.authorizationCode?.let { onAuthCodeReceived(it) }
                } else {
                    finishWithError(null)
                }
            } else {
                if (data != null) {
                    val ex = AuthorizationException.fromIntent(data)
                    if (ex?.message != null) {
                        error = ex.message
                    }
                }
                finishWithError(error)
            }
        }
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED with no data.
     */
    fun finishWithError(errorMsg: String?) {
        CommonUtils.showToast(errorMsg ?: getString(R.string.account_bind_failed_retry))
        finish()
    }

    companion object {
        /**
         * Private code that separates the authorization result from any other result this activity
         * receives.
         */
        private const val REQUEST_CODE_TO_AUTH = 1010
    }
}
