/*
 * Consumer run with an HttpResponse whose contents are not read. When enabled is false, it sets
 * the push language from the current language setting and from pickSupportedLanguage(text), then
 * resets LanguageManager. When enabled is true, it does nothing.
 */
package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.language.LanguageManager;
import app.net.HttpResponse;
import app.push2.NewsPushManager;
import app.status.LanguageSettings;

public final class SettingsSaveConsumer implements p.a.x.d {
    public final boolean enabled;
    public final String text;

    @Override
    public final void accept(Object obj) {
        HttpResponse httpResponse = (HttpResponse) obj;
        boolean enabled = this.enabled;
        String text = this.text;
        AppMethodBeat.i(53102);

        if (!enabled) {
            NewsPushManager newsPushManager = NewsPushManager.instance;
            newsPushManager.setLanguage(LanguageSettings.getInstance().getCurrentLanguage(),
                    newsPushManager.pickSupportedLanguage(text));
            // The reset runs after the push language is set, so it follows the updated push
            // setting.
            LanguageManager.getInstance().reset();
        }
        AppMethodBeat.o(53102);
    }

    public SettingsSaveConsumer(boolean enabled, String text) {
        this.enabled = enabled;
        this.text = text;
    }
}
