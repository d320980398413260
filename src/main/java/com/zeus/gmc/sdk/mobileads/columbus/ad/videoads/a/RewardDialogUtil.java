/*
 * Declares an empty public class with no fields or methods.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.a;

public class RewardDialogUtil {
}
