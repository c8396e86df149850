package dorbeno.ui;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;
import com.mivovik.learnfinnishfree.MainActivity;

/** A listener for the consent info update callback. */
public class ConsentUpdateListener implements ConsentInfoUpdateListener {
    /** An instance of the MainActivity class. */
    public final MainActivity activity;

    public ConsentUpdateListener(MainActivity a) {
        activity = a;
    }

    /**
     * Only a successful update overwrites the stored status; a failure leaves the previous value
     * in place.
     */
    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // User's consent status successfully updated.
        activity.consentStatus = consentStatus;
    }

    @Override
    public void onFailedToUpdateConsentInfo(String s) {
    }
}
