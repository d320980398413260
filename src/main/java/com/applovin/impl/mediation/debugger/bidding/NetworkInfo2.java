/*
 * Holds a network's name, display name, bidder-placement flag and adapter, with two separate
 * notions of comparison. Ordering through compareTo goes by display name, ignoring case. equals
 * and hashCode compare the name, the display name (case-sensitive) and the flag, and leave the
 * adapter out. So two entries that sort as equal, such as display names "Foo" and "foo", are still
 * unequal under equals.
 */
package com.applovin.impl.mediation.debugger.bidding;

import com.applovin.impl.mediation.debugger.checks.b;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NetworkInfo2 implements Comparable {
    private final b adapter;
    private final String displayName;
    private final boolean hasBidderPlacement;
    private final String name;

    public NetworkInfo2(String name, String displayName, boolean hasBidderPlacement, b adapter) {
        this.name = name;
        this.displayName = displayName;
        this.hasBidderPlacement = hasBidderPlacement;
        this.adapter = adapter;
    }

    public int compareDisplayName(NetworkInfo2 other) {
        AppMethodBeat.i(13879);
        int compareToIgnoreCase = this.displayName.compareToIgnoreCase(other.displayName);
        AppMethodBeat.o(13879);
        return compareToIgnoreCase;
    }

    public String getName() {
        return this.name;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public b getAdapter() {
        return this.adapter;
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        AppMethodBeat.i(13889);
        // The argument is cast without a check, so comparing against anything that is not a
        // NetworkInfo2 throws ClassCastException.
        int compareDisplayName = compareDisplayName((NetworkInfo2) obj);
        AppMethodBeat.o(13889);
        return compareDisplayName;
    }

    public boolean equals(Object obj) {
        AppMethodBeat.i(13883);
        if (this == obj) {
            AppMethodBeat.o(13883);
            return true;
        }
        // An exact class match is required rather than instanceof, so a subclass instance never
        // equals a plain NetworkInfo2.
        if (obj != null && getClass() == obj.getClass()) {
            NetworkInfo2 other = (NetworkInfo2) obj;
            String ownName = this.name;
            if (ownName == null ? other.name != null : !ownName.equals(other.name)) {
                AppMethodBeat.o(13883);
                return false;
            }
            String ownDisplayName = this.displayName;
            if (ownDisplayName == null ? other.displayName != null : !ownDisplayName.equals(other.displayName)) {
                AppMethodBeat.o(13883);
                return false;
            }
            boolean sameBidderPlacement = this.hasBidderPlacement == other.hasBidderPlacement;
            AppMethodBeat.o(13883);
            return sameBidderPlacement;
        }
        AppMethodBeat.o(13883);
        return false;
    }

    public int hashCode() {
        AppMethodBeat.i(13886);
        String ownName = this.name;
        int displayNameHash = 0;
        int hashCode = ownName != null ? ownName.hashCode() : 0;
        String ownDisplayName = this.displayName;
        if (ownDisplayName != null) {
            displayNameHash = ownDisplayName.hashCode();
        }
        // Combines the same three fields that equals checks, using multiplier 31; for example, a
        // name hash of 1, a display name hash of 2 and the flag set give (1*31 + 2)*31 + 1 = 1024.
        int result = (((hashCode * 31) + displayNameHash) * 31) + (this.hasBidderPlacement ? 1 : 0);
        AppMethodBeat.o(13886);
        return result;
    }
}
