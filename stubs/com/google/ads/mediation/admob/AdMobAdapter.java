// Stand-in for Google Mobile Ads' AdMobAdapter: only its class names which network an extras
// bundle of an AdRequest is meant for.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
