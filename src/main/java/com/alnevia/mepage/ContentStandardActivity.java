/*
 * Serves the "/app/contentStandard" route by overriding the parent web activity's title and URL
 * getters with the content-standard string resource and a URL built from the "/guide" path.
 */
package com.alnevia.mepage;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebOtherActivity;

import app.util.UrlUtils;

@Route(path = "/app/contentStandard")
public class ContentStandardActivity extends WebOtherActivity {
    @Override
    public String getTitleExtra() {
        AppMethodBeat.i(39485);
        String string = getString(R.string.content_standard);
        AppMethodBeat.o(39485);
        return string;
    }

    @Override
    public String getUrlExtra() {
        return UrlUtils.buildUrl("/guide", "");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports each focus change to the Matrix tracer after the platform has handled it.
        AppMethodBeat.at(this, hasFocus);
    }
}
