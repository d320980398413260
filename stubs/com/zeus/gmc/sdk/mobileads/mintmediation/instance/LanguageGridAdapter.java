/*
 * Keeps one shared list of adapters, each added once, with null ignored.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseAdsAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the mediation SDK's registry of created network adapters. */
public final class LanguageGridAdapter {
    private static final LanguageGridAdapter INSTANCE = new LanguageGridAdapter();
    private final List<BaseAdsAdapter> adapters = new CopyOnWriteArrayList<>();

    private LanguageGridAdapter() {
    }

    public static LanguageGridAdapter getInstance() {
        return INSTANCE;
    }

    public void addAdapter(BaseAdsAdapter adapter) {
        if (adapter != null && !adapters.contains(adapter)) {
            adapters.add(adapter);
        }
    }
}
