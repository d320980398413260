/*
 * Gives the sync account an authenticator object that the account framework can bind to while it
 * supports almost none of the account operations. It keeps no state of its own, so its methods can
 * be called in any order and any number of times with the same outcome.
 */
package app.account.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;

import app.trace.util.TracedHelpers;

/**
 * Minimal authenticator for the sync account. Adding and confirming credentials return null; every
 * other operation throws.
 */
public class StubAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Only hands the context to the framework base class; nothing else is set up.
     */
    public StubAuthenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        // Returns null without using the response; SyncAccountTask adds its account directly
        // through AccountManager instead.
        return null;
    }

    /**
     * Like addAccount, answers null without using the response, so no confirmation result is
     * produced for the account.
     */
    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType) {
        // The exception is built by TracedHelpers and thrown here, so a request to edit account
        // properties ends in an error instead of a Bundle.
        throw TracedHelpers.newUnsupportedOperation(39414, 39414);
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        // No auth tokens are ever issued for this account; any caller asking for one gets the
        // thrown exception.
        throw TracedHelpers.newUnsupportedOperation(39427, 39427);
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw TracedHelpers.newUnsupportedOperation(39432, 39432);
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] features) throws NetworkErrorException {
        // Feature queries are not answered either; the caller gets the exception instead of a
        // result Bundle.
        throw TracedHelpers.newUnsupportedOperation(39443, 39443);
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        throw TracedHelpers.newUnsupportedOperation(39435, 39435);
    }
}
