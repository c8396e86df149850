package dorbeno.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.prefs.editor.ValueFormatter;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.mivovik.learnfinnishfree.MainActivity;

/**
 *  This class handles the consent form events.
 */
public class ConsentFormHandler extends ConsentFormListener {
    /** An instance of the MainActivity class. */
    public final MainActivity activity;

    /**
     * Constructor for the ConsentFormHandler class.
     * @param mainActivity Current instance of the MainActivity class.
     */
    public ConsentFormHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConsentFormLoaded() {
        // Showing the form on a finishing activity is skipped, since the window is going away.
        if (!activity.isFinishing()) activity.consentForm.show();
    }

    @Override
    public void onConsentFormError(String s) {

    }

    @Override
    public void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree) {
        // the chosen consent status is stored in the preferences; with no choice, none is stored
        if (userPrefersAdFree) {
            // A user who prefers the ad-free version is taken to its store page.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.learnjapanese");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The flags open the store page as a separate document task and keep it out of the
            // back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // The retry is a plain view intent without the flags; if no app handles it either,
                // the failure is only logged.
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.learnjapanese"));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException f) {
                    f.printStackTrace();
                }
            }
        } else if (status == ConsentStatus.NON_PERSONALIZED) {
            ValueFormatter.saveString(activity.context, "DORBENO_APP", Context.MODE_PRIVATE, "CONSENT_STATUS", "NON_PERSONALIZED");
        } else if (status == ConsentStatus.PERSONALIZED) {
            ValueFormatter.saveString(activity.context, "DORBENO_APP", Context.MODE_PRIVATE, "CONSENT_STATUS", "PERSONALIZED");
        }
    }

    @Override
    public void onConsentFormOpened() {

    }
}
