/*
 * Value object for one A/B test entry: a key, a value and a selected flag, with equals, hashCode
 * and toString all built from those three fields. The fields are public and mutable, so equals and
 * hashCode accept null fields even though both constructors reject null key and value.
 */
package app.abtest;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ABTestItem {
    public String key;
    public boolean isSelected;
    public String value;

    /**
     * Defaults to an empty key, an empty value and not selected.
     */
    public ABTestItem() {
        this("", "", false);
        AppMethodBeat.i(45216);
        AppMethodBeat.o(45216);
    }

    public ABTestItem(String key, String value, boolean isSelected) {
        // A null key or value throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        AppMethodBeat.i(45213);
        this.key = key;
        this.value = value;
        this.isSelected = isSelected;
        AppMethodBeat.o(45213);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        boolean same;
        AppMethodBeat.i(45249);
        // The same instance gives true at once, and any other type, including null, gives false.
        // Otherwise key, value and isSelected must all match.
        if (this != obj) {
            if (obj instanceof ABTestItem) {
                ABTestItem other = (ABTestItem) obj;
                if (!Intrinsics.areEqual(this.key, other.key) || !Intrinsics.areEqual(this.value, other.value) || this.isSelected != other.isSelected) {
                    result = false;
                    AppMethodBeat.o(45249);
                    return result;
                }
                same = true;
            } else {
                same = false;
            }
            result = same;
            AppMethodBeat.o(45249);
            return result;
        }
        result = true;
        AppMethodBeat.o(45249);
        return result;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(45244);
        // Computes (keyHash * 31 + valueHash) * 31 + (isSelected ? 1 : 0), where a null string
        // hashes to 0. For example, a null key and a null value with isSelected true give (0 * 31
        // + 0) * 31 + 1 = 1.
        String key = this.key;
        int valueHash = 0;
        int keyHash = (key != null ? key.hashCode() : 0) * 31;
        String value = this.value;
        if (value != null) {
            valueHash = value.hashCode();
        }
        int partial = (keyHash + valueHash) * 31;
        boolean selected = this.isSelected;
        if (selected) {
            selected = true;
        }
        int hash = partial + (selected ? 1 : 0);
        AppMethodBeat.o(45244);
        return hash;
    }

    @Override
    public String toString() {
        // Builds text beginning "ABTestItem(key=k, value=v, isSelected=". TraceHelper.endBuilder
        // is given the flag and ")" to finish it.
        StringBuilder sb = TraceHelper.startBuilder(45241, "ABTestItem(key=");
        sb.append(this.key);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", isSelected=");
        return TraceHelper.endBuilder(sb, this.isSelected, ")", 45241);
    }
}
