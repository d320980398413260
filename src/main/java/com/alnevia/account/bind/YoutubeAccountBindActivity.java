/*
 * Runs the YouTube side of account binding on top of BaseBindActivity. Its getters return string
 * resources for the title, the endpoints, the client id and the scope, and getAdditionalParameters
 * supplies two fixed extra parameters. onCreate stores the optional "source" intent extra, which
 * is read only after the server accepts the code. onAuthCodeReceived posts the code as JSON
 * through AccountBindHelper. On success the AccountBindInfo is tagged as YouTube, and the source
 * extra decides between AccountBindHelper.bindAccount and returning a RESULT_OK intent. On failure
 * the message goes to finishWithError.
 */
package com.alnevia.account.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.accountbind.AccountBindHelper;
import app.accountbind.BindSuccessHandler;
import app.accountbind.ToastHandler;
import app.accountbind.YoutubeInfoErrorHandler;
import app.accountbind.YoutubeInfoSuccessHandler;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/my/accountBindYoutube")
public final class YoutubeAccountBindActivity extends BaseBindActivity {
    /**
     * This is null when the launching intent has no "source" extra; null and the empty string
     * count as absent in the success handler.
     */
    public String source;

    static {
        // The static block only records a trace pair and sets up no state.
        AppMethodBeat.i(42447);
        AppMethodBeat.o(42447);
    }

    @Override
    public String getToolbarTitle() {
        AppMethodBeat.i(42420);
        String string = getString(R.string.youtube_name);
        AppMethodBeat.o(42420);
        return string;
    }

    @Override
    public String getTokenEndpoint() {
        AppMethodBeat.i(42427);
        String string = getString(R.string.youtube_token_url);
        AppMethodBeat.o(42427);
        return string;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_bind;
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(42414);
        // super.onCreate runs first, so source is still null during anything the base class does
        // while it creates the activity.
        super.onCreate(bundle);
        this.source = getIntent().getStringExtra("source");
        AppMethodBeat.o(42414);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        AppMethodBeat.at(this, z);
    }

    @Override
    public Map<String, String> getAdditionalParameters() {
        AppMethodBeat.i(42437);
        // A new map with two fixed entries is built on each call, while the Instagram screen
        // returns null here.
        HashMap hashMap = new HashMap();
        hashMap.put("approval_prompt", "force");
        hashMap.put("access_type", "offline");
        AppMethodBeat.o(42437);
        return hashMap;
    }

    @Override
    public String getAuthorizationEndpoint() {
        AppMethodBeat.i(42424);
        String string = getString(R.string.youtube_auth_url);
        AppMethodBeat.o(42424);
        return string;
    }

    /**
     * Posts the code to the YouTube redirect path. The error handler and the bad-data path both
     * end in finishWithError.
     */
    @Override
    public void onAuthCodeReceived(String str) {
        AppMethodBeat.i(42441);

        // With a source the account is bound right away; otherwise it is returned to the caller.
        final class SuccessHandler extends Lambda implements Function1 {
            public SuccessHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                AppMethodBeat.i(42340);
                AccountBindInfo info = (AccountBindInfo) o;
                AppMethodBeat.i(42346);
                info.type = AccountBindInfo.YOUTUBE_TYPE;
                String source = YoutubeAccountBindActivity.this.source;
                // An empty string is treated the same as null. For example, source "profile" takes
                // the bind branch, while a missing extra falls through to setResult.
                if (source != null && source.length() != 0) {
                    // In this branch the handler neither sets a result nor finishes the activity;
                    // what happens next is left to the two handlers passed in.
                    AccountBindHelper.bindAccount(YoutubeAccountBindActivity.this, info,
                            new BindSuccessHandler(YoutubeAccountBindActivity.this, info), ToastHandler.INSTANCE);
                } else {
                    Activity activity = YoutubeAccountBindActivity.this;
                    Intent intent = new Intent();
                    intent.putExtra("info", info);
                    // The info goes back under the "info" key, the
                    // same as in the Instagram flow.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                AppMethodBeat.o(42346);
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(42340);
                return unit;
            }
        }
        SuccessHandler successHandler = new SuccessHandler();

        final class FailureHandler extends Lambda implements Function1 {
            public FailureHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                AppMethodBeat.i(42374);
                // The argument is cast to String, so whoever invokes this handler must pass the
                // message text.
                String message = (String) o;
                AppMethodBeat.i(42379);
                YoutubeAccountBindActivity.this.finishWithError(message);
                AppMethodBeat.o(42379);
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(42374);
                return unit;
            }
        }
        FailureHandler failureHandler = new FailureHandler();

        AppMethodBeat.i(42382);
        // The body is {"code": code}. A null code leaves it empty, because org.json's put with a
        // null value removes the key, and the object is posted either way.
        JSONObject object = new JSONObject();
        try {
            object.put("code", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both wrappers get the same failure handler, and only the success wrapper also gets the
        // success handler.
        AccountBindHelper.INSTANCE.postRequest(this, "/puri/redirect/v1/yt", object,
                new YoutubeInfoSuccessHandler(successHandler, failureHandler), new YoutubeInfoErrorHandler(failureHandler));
        AppMethodBeat.o(42382);

        AppMethodBeat.o(42441);
    }

    @Override
    public String getClientId() {
        AppMethodBeat.i(42431);
        String string = getString(R.string.youtube_client_id);
        AppMethodBeat.o(42431);
        return string;
    }

    @Override
    public String getScope() {
        AppMethodBeat.i(42434);
        String string = getString(R.string.youtube_scope);
        AppMethodBeat.o(42434);
        return string;
    }
}
