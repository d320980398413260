/*
 * Runs the Instagram side of account binding on top of BaseBindActivity. Its getters return string
 * resources for the toolbar title, the authorization and token endpoints, the client id and the
 * scope, and getAdditionalParameters returns null. When a code arrives, onAuthCodeReceived wraps
 * it in a JSON body, posts it through AccountBindHelper and hands the reply to two local handlers.
 * On success the AccountBindInfo is tagged as Instagram, put in a RESULT_OK intent under "info",
 * and the activity finishes. On failure the message goes to finishWithError.
 */
package com.alnevia.account.bind;

import android.app.Activity;
import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.accountbind.AccountBindHelper;
import app.accountbind.InsInfoErrorHandler;
import app.accountbind.InsInfoSuccessHandler;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/my/accountBindInstagram")
public final class InstagramAccountBindActivity extends BaseBindActivity {
    @Override
    public String getToolbarTitle() {
        // Every AppMethodBeat.i call in this class is closed by an o call with the same id before
        // the method returns, so any new early return must close its open pairs first.
        AppMethodBeat.i(42409);
        String string = getString(com.funnypuri.client.R.string.ins_name);
        AppMethodBeat.o(42409);
        return string;
    }

    @Override
    public String getTokenEndpoint() {
        AppMethodBeat.i(42416);
        String string = getString(com.funnypuri.client.R.string.instagram_token_url);
        AppMethodBeat.o(42416);
        return string;
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        AppMethodBeat.at(this, z);
    }

    /**
     * Unlike the other getters, this does no resource lookup and returns null rather than an empty
     * map; the YouTube screen supplies two entries here.
     */
    @Override  // com.alnevia.account.bind.BaseBindActivity
    public Map<String, String> getAdditionalParameters() {
        return null;
    }

    @Override
    public String getAuthorizationEndpoint() {
        AppMethodBeat.i(42412);
        String string = getString(com.funnypuri.client.R.string.instagram_auth_url);
        AppMethodBeat.o(42412);
        return string;
    }

    /**
     * Posts the code to the Instagram redirect path. Both the error handler and the bad-data path
     * of the success handler end in finishWithError.
     */
    @Override  // com.alnevia.account.bind.BaseBindActivity
    public void onAuthCodeReceived(String str) {
        AppMethodBeat.i(42428);

        // Marks the bound account as Instagram and returns it to the caller.
        final class SuccessHandler extends Lambda implements Function1 {
            /**
             * super(1) gives the Kotlin Lambda an arity of one, matching the single argument that
             * invoke takes.
             */
            public SuccessHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                AppMethodBeat.i(42448);
                // The cast holds only when the caller passes an AccountBindInfo; any other type
                // throws ClassCastException.
                AccountBindInfo info = (AccountBindInfo) o;
                AppMethodBeat.i(42451);
                info.type = AccountBindInfo.INS_TYPE;
                Activity activity = InstagramAccountBindActivity.this;
                Intent intent = new Intent();
                intent.putExtra("info", info);
                // The result is set before finish so the intent is delivered to the caller that
                // started this screen.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                AppMethodBeat.o(42451);
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(42448);
                return unit;
            }
        }
        SuccessHandler successHandler = new SuccessHandler();

        // One instance is handed to both wrappers below, and invoke casts its argument to String,
        // so every caller must pass the message text.
        final class FailureHandler extends Lambda implements Function1 {
            public FailureHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                AppMethodBeat.i(42390);
                String message = (String) o;
                AppMethodBeat.i(42392);
                InstagramAccountBindActivity.this.finishWithError(message);
                AppMethodBeat.o(42392);
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(42390);
                return unit;
            }
        }
        FailureHandler failureHandler = new FailureHandler();

        AppMethodBeat.i(42373);
        // The body is a single key, for example {"code":"abc123"}; a null code leaves it empty,
        // because org.json's put with a null value removes the key, and the object is posted
        // either way.
        JSONObject object = new JSONObject();
        try {
            object.put("code", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AccountBindHelper.INSTANCE.postRequest(this, "/puri/redirect/v1/ins", object,
                new InsInfoSuccessHandler(successHandler, failureHandler), new InsInfoErrorHandler(failureHandler));
        AppMethodBeat.o(42373);
        AppMethodBeat.o(42428);
    }

    @Override
    public String getClientId() {
        AppMethodBeat.i(42419);
        String string = getString(com.funnypuri.client.R.string.instagram_client_id);
        AppMethodBeat.o(42419);
        return string;
    }

    @Override
    public String getScope() {
        AppMethodBeat.i(42421);
        String string = getString(com.funnypuri.client.R.string.instagram_scope);
        AppMethodBeat.o(42421);
        return string;
    }
}
