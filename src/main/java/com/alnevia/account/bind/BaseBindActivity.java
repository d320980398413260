/*
 * Runs an OAuth authorization-code request for a subclass that supplies the endpoints, client id,
 * scope, extra parameters and toolbar title. onCreate builds the request with the AppAuth library
 * and launches it for result 1010. onActivityResult hands a received code to onAuthCodeReceived
 * and routes every other outcome to finishWithError, which shows a toast and finishes. The
 * AuthorizationService lives from onCreate until onDestroy disposes it.
 */
package com.alnevia.account.bind;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;

import app.abtest.DeveloperModeFragment;
import app.util.AppUtilsKt;

import java.util.Map;

import miui.common.log.LogRecorder;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;

public abstract class BaseBindActivity extends BaseSwipeBackToolbarActivity {

    public AuthorizationService authService;

    /**
     * Hooks read once in onCreate to build the request; onAuthCodeReceived is the only success
     * path, and the activity stays open after it.
     */
    public abstract String getToolbarTitle();
    public abstract String getAuthorizationEndpoint();
    public abstract String getTokenEndpoint();
    public abstract String getClientId();
    public abstract String getScope();
    public abstract Map<String, String> getAdditionalParameters();
    public abstract void onAuthCodeReceived(@NonNull String authCode);

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_bind;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCenterTitle2(getToolbarTitle());
        setToolbarColor(R.color.toolbar_bg_color);
        setNavigationEnabled(true);
        setStatusBarDarkMode(true);
        setTitleColor(R.color.toolbar_title_color);

        authService = new AuthorizationService(this);

        // The sandbox flag picks which redirect string goes into the request.
        String redirectUri = getString(DeveloperModeFragment.Companion.isUseSandbox() ?
                R.string.oauth_redirect_uri_sandbox :
                R.string.oauth_redirect_uri);

        try {
            // Only the authorization and token endpoints are set; the other two endpoints are
            // null.
            AuthorizationServiceConfiguration serviceConfig =
                    new AuthorizationServiceConfiguration(
                            Uri.parse(getAuthorizationEndpoint()),
                            Uri.parse(getTokenEndpoint()),
                            null,
                            null);
            // "code" asks for the authorization-code flow, so a successful result carries a code
            // rather than a token.
            AuthorizationRequest.Builder builder =
                    new AuthorizationRequest.Builder(
                            serviceConfig,
                            getClientId(),
                            "code",
                            Uri.parse(redirectUri));
            builder.setScope(getScope());
            builder.setAdditionalParameters(getAdditionalParameters());
            // Passing nulls clears the code verifier, challenge and method, so the request goes
            // out without PKCE parameters.
            builder.setCodeVerifier(null, null, null);
            AuthorizationRequest authRequest = builder.build();
            if (authService != null) {
                // The result comes back to onActivityResult under 1010.
                startActivityForResult(authService.getAuthorizationRequestIntent(authRequest), 1010);
            }
        } catch (Exception e) {
            LogRecorder.e(6, "BaseBindActivity", "toAuth", e);
            finishWithError(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (authService != null) {
            authService.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010) {
            String errorMsg = null;
            // RESULT_OK with a code calls onAuthCodeReceived; RESULT_OK without one, a failure
            // without data or an error without a message all use the default text; an error with a
            // message shows that message.
            if (resultCode == Activity.RESULT_OK && data != null) {
                AuthorizationResponse response = AuthorizationResponse.fromIntent(data);
                String authCode = response != null ? response.authorizationCode : null;
                if (authCode != null) {
                    onAuthCodeReceived(authCode);
                } else {
                    finishWithError(null);
                }
            } else {
                // Authorization failed or canceled
                if (data != null) {
                    AuthorizationException error = AuthorizationException.fromIntent(data);
                    if (error != null && error.getMessage() != null) {
                        errorMsg = error.getMessage();
                    }
                }
                finishWithError(errorMsg);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * A null message becomes the account_bind_failed_retry string; no result is set before finish,
     * so the caller receives RESULT_CANCELED.
     */
    public final void finishWithError(@Nullable String errorMsg) {
        if (errorMsg == null) {
            errorMsg = getString(R.string.account_bind_failed_retry);
        }
        AppUtilsKt.showShortToast(errorMsg);
        finish();
    }
}
