/*
 * Shows the three cache sizes in the summary of the developer-mode fragment's cache size
 * preference, one labelled line per cache.
 */
package app.abtest2;

import androidx.preference.Preference;

import app.abtest.DeveloperModeFragment;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;

public final class CacheSizeSummaryConsumer implements io.reactivex.functions.Consumer {

    public final DeveloperModeFragment fragment;

    public CacheSizeSummaryConsumer(DeveloperModeFragment developerModeFragment) {
        this.fragment = developerModeFragment;
    }

    @Override
    public final void accept(Object o) {
        DeveloperModeFragment fragment = this.fragment;
        // Expects at least three megabyte values ordered image, video list, record video; an array
        // shorter than three throws ArrayIndexOutOfBoundsException.
        double[] sizes = (double[]) o;
        AppMethodBeat.i(54321);
        Preference preference = fragment.findPreference("pref_key_cache_size");
        // If the fragment has no "pref_key_cache_size" preference, nothing is written.
        if (preference != null) {
            // Each value prints with two decimals and %n starts a new line, e.g. sizes 1.5, 0 and
            // 12.345 give 1.50MB, 0.00MB and 12.35MB.
            String format = String.format("Image Cache: %.2fMB %nVideo List Cache: %.2fMB %nRecord Video Cache: %.2fMB", Arrays.copyOf(new Object[]{Double.valueOf(sizes[0]), Double.valueOf(sizes[1]), Double.valueOf(sizes[2])}, 3));
            preference.setSummary(format);
        }
        AppMethodBeat.o(54321);
    }
}
