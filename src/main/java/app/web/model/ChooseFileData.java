/*
 * Holds the state of a file-chooser request from a web page: the accepted type and the photo file.
 * Both fields start null and are public and mutable, so callers fill them in after construction.
 * Equality, hashing and printing all use both fields.
 */
package app.web.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseFileData {
    public String acceptType;
    public File photoFile;

    public ChooseFileData() {
        // The mask value 3 has no effect here, because the three-argument constructor ignores all
        // of its arguments.
        this(null, null, 3);
    }

    // The arguments are not used: both fields always start out null.
    public ChooseFileData(String acceptType, File file, int mask) {
        this.acceptType = null;
        this.photoFile = null;
        AppMethodBeat.i(41249);
        AppMethodBeat.o(41249);
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        AppMethodBeat.i(41277);
        if (this != obj) {
            if (obj instanceof ChooseFileData) {
                ChooseFileData chooseFileData = (ChooseFileData) obj;
                // Intrinsics.areEqual compares without failing on null, so two instances whose
                // fields are all null are equal.
                equal = Intrinsics.areEqual(this.acceptType, chooseFileData.acceptType) && Intrinsics.areEqual(this.photoFile, chooseFileData.photoFile);
            } else {
                equal = false;
            }
        } else {
            equal = true;
        }
        AppMethodBeat.o(41277);
        return equal;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(41273);
        String acceptType = this.acceptType;
        int photoFileHash = 0;
        // Combines the two hashes with the usual multiplier 31 and counts null as 0; when both
        // fields are null the result is 0.
        int hashCode = (acceptType != null ? acceptType.hashCode() : 0) * 31;
        File file = this.photoFile;
        if (file != null) {
            photoFileHash = file.hashCode();
        }
        int result = hashCode + photoFileHash;
        AppMethodBeat.o(41273);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.newStringBuilderAppend(41270, "ChooseFileData(acceptType=");
        builder.append(this.acceptType);
        builder.append(", photoFile=");
        builder.append(this.photoFile);
        builder.append(")");
        String result = builder.toString();
        AppMethodBeat.o(41270);
        return result;
    }
}
