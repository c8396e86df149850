// Stand-in for the Google consent SDK's ConsentStatus (the SDK is not served by any registry).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
