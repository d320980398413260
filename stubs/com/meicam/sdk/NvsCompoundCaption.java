// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a caption made of several text parts (the project's NvsClipCompoundCaption builds on it).
package com.meicam.sdk;

public class NvsCompoundCaption extends NvsFx {
    NvsCompoundCaption() {
        super("Compound Caption");
    }
}
