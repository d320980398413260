/*
 * Value holder for one image request's settings, read by ImageLoaderHelper.buildRequestOptions. It
 * covers cache use, loading and error drawable ids, a decode size, a priority code, and cache-only
 * and circle-crop flags. A null Integer field means that setting is left unset. equals and
 * hashCode compare all eight fields, so two option sets with the same values are interchangeable
 * as keys.
 */
package app.image;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class ImageOptions {
    public boolean enableCache;
    public Integer placeHolder;
    public Integer errorPlaceHolder;
    /**
     * A 0 in either width or height means no size override.
     */
    public int width;
    public int height;
    /**
     * A priority code from 0 to 3 is mapped in buildRequestOptions; null keeps Glide's default.
     */
    public Integer priority;
    public boolean onlyFromCache;
    public boolean circleCrop;

    public ImageOptions() {
        // Mask 255 sets every reset bit, so the result has enableCache true (bit 1 forces it on),
        // null placeholders and priority, a 0x0 size, and both flags false.
        this(false, null, null, 0, 0, null, false, false, 255);
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(30975);
        // Each field in equals order is added, then the sum is multiplied by 31, with a null
        // Integer or false counting as 0.
        int result = this.enableCache ? 1 : 0;
        result *= 31;
        Integer placeHolderValue = this.placeHolder;
        int placeHolder;
        if (placeHolderValue != null) {
            placeHolder = placeHolderValue.hashCode();
        } else {
            placeHolder = 0;
        }

        result = (result + placeHolder) * 31;
        Integer errorPlaceHolder = this.errorPlaceHolder;
        result = (((result + (errorPlaceHolder != null ? errorPlaceHolder.hashCode() : 0)) * 31 + width) * 31 + height) * 31;
        Integer priority = this.priority;
        result = (result + (priority != null ? priority.hashCode() : 0)) * 31;
        result = (result + (onlyFromCache ? 1 : 0)) * 31;
        result += circleCrop ? 1 : 0;

        AppMethodBeat.o(30975);
        return result;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(30972);
        // Fields are listed in declaration order, e.g. ImageOptions(enableCache=true,
        // placeHolder=null, ...).
        StringBuilder result = new StringBuilder();
        result.append("ImageOptions(enableCache=");
        result.append(this.enableCache);
        result.append(", placeHolder=");
        result.append(this.placeHolder);
        result.append(", errorPlaceHolder=");
        result.append(this.errorPlaceHolder);
        result.append(", width=");
        result.append(this.width);
        result.append(", height=");
        result.append(this.height);
        result.append(", priority=");
        result.append(this.priority);
        result.append(", onlyFromCache=");
        result.append(this.onlyFromCache);
        result.append(", circleCrop=");
        result.append(this.circleCrop);
        result.append(")");

        String text = result.toString();
        AppMethodBeat.o(30972);
        return text;
    }

    public ImageOptions(boolean enableCache, Integer placeHolder, Integer errorPlaceHolder,
                        int width, int height, Integer priority, boolean onlyFromCache, boolean circleCrop) {
        this.enableCache = enableCache;
        this.placeHolder = placeHolder;
        this.errorPlaceHolder = errorPlaceHolder;
        this.width = width;
        this.height = height;
        this.priority = priority;
        this.onlyFromCache = onlyFromCache;
        this.circleCrop = circleCrop;
    }

    /**
     * For example, mask 248 from ImageDisplayer keeps the cache flag and both placeholders and
     * resets the rest.
     */
    public ImageOptions(boolean enableCache, Integer placeHolder, Integer errorPlaceHolder,
                        int width, int height, Integer priority, boolean onlyFromCache, boolean circleCrop, int mask) {
        // Each mask bit resets one argument: 1 forces the cache on, 2 and 4 null the placeholders,
        // 8 and 0x10 zero the size, 0x20 nulls the priority, 0x40 and 0x80 clear the flags.
        this((mask & 1) != 0 ? true : enableCache,
                (mask & 2) != 0 ? null : placeHolder,
                (mask & 4) == 0 ? errorPlaceHolder : null,
                (mask & 8) != 0 ? 0 : width,
                (mask & 0x10) != 0 ? 0 : height,
                (mask & 0x20) != 0 ? null : priority,
                (mask & 0x40) != 0 ? false : onlyFromCache,
                (mask & 0x80) == 0 ? circleCrop : false);
        AppMethodBeat.i(30915);
        AppMethodBeat.o(30915);
    }

    @Override
    public boolean equals(Object other) {
        AppMethodBeat.i(30981);
        boolean result = true;
        // The same reference is equal at once; anything that is not an ImageOptions, including
        // null, is unequal.
        if (this != other) {
            if (other instanceof ImageOptions) {
                ImageOptions imageOptions = (ImageOptions) other;
                // Intrinsics.areEqual compares the Integer fields by value and treats two nulls as
                // equal.
                if (this.enableCache != imageOptions.enableCache ||
                        !Intrinsics.areEqual(this.placeHolder, imageOptions.placeHolder) ||
                        !Intrinsics.areEqual(this.errorPlaceHolder, imageOptions.errorPlaceHolder) ||
                        this.width != imageOptions.width ||
                        this.height != imageOptions.height ||
                        !Intrinsics.areEqual(this.priority, imageOptions.priority) ||
                        this.onlyFromCache != imageOptions.onlyFromCache ||
                        this.circleCrop != imageOptions.circleCrop) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        AppMethodBeat.o(30981);
        return result;
    }

}
