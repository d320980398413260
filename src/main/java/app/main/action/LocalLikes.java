package app.main.action;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * docIds liked on this device while nobody was logged in (guest likes), for this run of the app.
 */
public final class LocalLikes {
    public static final Set<String> LIKED_DOC_IDS = Collections.synchronizedSet(new LinkedHashSet<String>());

    private LocalLikes() {
    }
}
