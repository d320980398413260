package com.zeus.gmc.sdk.mobileads.msa.adjump;

import android.app.Activity;

import app.melrafen.support.AdInfo2;
import app.melrafen.support.JumpConfig;

/**
 * Stand-in for the ad SDK's loading screen of an ad click's jump: it holds the clicked ad and its
 * jump control, which the jump tasks read before they open the page and finish it. No ad network
 * is reached.
 */
public class AdJumperLoadingActivity extends Activity {
    public AdInfo2 adInfo;
    public JumpConfig config;
}
