// Stand-in for the Google consent SDK's ConsentInformation. There is no consent server to ask, so
// the request location stays unknown (isRequestLocationInEeaOrUnknown is true) and every info
// update reports failure.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    public static ConsentInformation getInstance(Context context) {
        // A new object on every call, unlike the SDK's single shared instance.
        return new ConsentInformation();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onFailedToUpdateConsentInfo("No consent server is available.");
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
