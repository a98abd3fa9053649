/*
 * Switches read at startup; adsEnabled seeds AppConstants.showInterstitial.
 */
package com.melrafen.axadletimes;

/**
 * Build-time switches.
 */
public class Config {
    public static boolean adsEnabled = true;
}
