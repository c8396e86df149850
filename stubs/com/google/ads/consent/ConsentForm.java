// Stand-in for the Google consent SDK's ConsentForm: it loads at once and shows a plain dialog
// listing the ad options its builder enabled; the chosen option is reported through
// onConsentFormClosed.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final List<ConsentStatus> options = new ArrayList<>();

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        if (builder.personalizedAdsOption) options.add(ConsentStatus.PERSONALIZED);
        if (builder.nonPersonalizedAdsOption) options.add(ConsentStatus.NON_PERSONALIZED);
    }

    /** Nothing to fetch: the form is ready at once. */
    public void load() {
        // Called at once and on the same thread in this stub, whereas the real form loads a web
        // page asynchronously and reports onConsentFormLoaded later.
        listener.onConsentFormLoaded();
    }

    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i) == ConsentStatus.PERSONALIZED ? "Personalized ads" : "Non-personalized ads";
        }
        new AlertDialog.Builder(context)
                .setTitle("Ads")
                .setCancelable(false)
                .setItems(labels, (dialog, which) -> listener.onConsentFormClosed(options.get(which), false))
                .show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalizedAdsOption;
        private boolean nonPersonalizedAdsOption;

        /**
         * The privacy policy URL is ignored here; the real form links to it.
         */
        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedAdsOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedAdsOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
