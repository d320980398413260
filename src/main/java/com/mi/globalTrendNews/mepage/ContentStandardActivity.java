/*
 * Reuses the web page screen, taking its title and address from string resources instead of intent
 * extras.
 */
package com.mi.globalTrendNews.mepage;

import com.funnypuri.client.R;

public class ContentStandardActivity extends TermsAndPrivacyActivity {
    @Override
    public String getPageTitle() {
        return getString(R.string.content_standard);
    }

    @Override
    public String getPageUrl() {
        return getString(R.string.content_standard_link);
    }
}
