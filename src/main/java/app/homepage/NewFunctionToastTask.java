/*
 * Decides whether to show the new-function toast on the home activity and, if it does, loads the
 * toast image with an action that displays it. The toast config comes from Prefs and is checked
 * against a stored list of ids already shown. A shown toast is skipped only when the stored show
 * version code equals the fixed constant below. A finishing activity, a missing config or a config
 * with an empty id shows nothing.
 */
package app.homepage;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;

import app.common.util.pref.Prefs;
import app.newfunction.ui.ShowFunctionToastAction;
import app.status.ToastConfig;
import app.util.ImageLoader;

import java.util.Arrays;
import java.util.List;

public final class NewFunctionToastTask implements Runnable {
    public final HomePageActivity activity;

    @Override
    public final void run() {
        HomePageActivity activity = this.activity;
        AppMethodBeat.i(35902);
        AppMethodBeat.i(35630);
        if (activity.isFinishing()) {
            AppMethodBeat.o(35630);
        } else {
            ToastConfig toastConfig = Prefs.getNewFunctionToastConfig();
            if (toastConfig != null && !TextUtils.isEmpty(toastConfig.id)) {
                String id = toastConfig.id;
                AppMethodBeat.i(35613);
                // Shown ids are kept in one string joined by "&&", so for "a&&b" the id "b" counts
                // as shown; an empty stored string means no id has been shown.
                String showedIds = Prefs.getString("new_function_toast_showed_", "");
                boolean showed = false;
                if (!TextUtils.isEmpty(showedIds)) {
                    List<String> list = Arrays.asList(showedIds.split("&&"));
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals(id, list.get(i))) {
                            showed = true;
                            break;
                        }
                    }
                }
                AppMethodBeat.o(35613);
                // An already shown toast is skipped only while the stored version code matches
                boolean sameVersion = false;
                if (showed) {
                    AppMethodBeat.i(35624);
                    AppMethodBeat.i(35669);
                    // A missing stored version code reads as 0, which never equals the constant,
                    // so a toast already shown is offered again.
                    int versionCode = Prefs.getPreferences().getInt("new_function_show_version_code", 0);
                    AppMethodBeat.o(35669);
                    AppMethodBeat.o(35624);
                    sameVersion = versionCode == 20230112;
                }
                if (!sameVersion) {
                    AppMethodBeat.i(50019);
                    String imageUrl = toastConfig.imageUrl;
                    ShowFunctionToastAction action = new ShowFunctionToastAction(activity, toastConfig);
                    ImageLoader imageLoader = ImageLoader.instance;
                    AppMethodBeat.i(61542);
                    // Display is left to ShowFunctionToastAction, which loadImage receives
                    // together with the image URL.
                    ImageLoader.loadImage(imageUrl, 0, action);
                    AppMethodBeat.o(61542);
                    AppMethodBeat.o(50019);
                }
                AppMethodBeat.o(35630);
            } else {
                AppMethodBeat.o(35630);
            }
        }
        AppMethodBeat.o(35902);
    }

    public NewFunctionToastTask(HomePageActivity activity) {
        this.activity = activity;
    }
}
