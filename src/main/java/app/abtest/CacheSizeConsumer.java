/*
 * RxJava consumer that shows three cache sizes in the developer settings screen as the summary of
 * the "pref_key_cache_size" preference. It expects the slot order that CacheSizeSource emits:
 * image cache, video list cache, then record video cache.
 */
package app.abtest;

import androidx.preference.Preference;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class CacheSizeConsumer<T> implements io.reactivex.functions.Consumer<double[]> {
    public final DeveloperModeFragment settings;

    public CacheSizeConsumer(DeveloperModeFragment settings) {
        this.settings = settings;
    }

    @Override
    public void accept(double[] sizes) {
        AppMethodBeat.i(45126);
        AppMethodBeat.i(45129);
        // If the fragment has no such preference, the sizes are dropped and nothing is shown.
        Preference preference = this.settings.findPreference("pref_key_cache_size");
        if (preference != null) {
            // The array needs at least three entries, or indexing throws. Each value gets two
            // decimals and each %n becomes a line break, so 1.5 shows as "1.50MB". The default
            // locale decides the decimal separator.
            String format = String.format("Image Cache: %.2fMB %nVideo List Cache: %.2fMB %nRecord Video Cache: %.2fMB", Arrays.copyOf(new Object[]{Double.valueOf(sizes[0]), Double.valueOf(sizes[1]), Double.valueOf(sizes[2])}, 3));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            preference.setSummary(format);
        }
        AppMethodBeat.o(45129);
        AppMethodBeat.o(45126);
    }
}
