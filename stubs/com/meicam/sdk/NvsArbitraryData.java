// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// the base of structured values that an effect parameter can hold (NvsFx.setArbDataVal).
package com.meicam.sdk;

public class NvsArbitraryData {
}
