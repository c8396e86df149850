/*
 * Exercises the settings screen under Robolectric, along with the preferences and ad requests it
 * affects on other screens. Each test opens a fresh settings activity. It then reads the app's
 * preference file, or the recorded toasts, dialogs and started intents, to see what a click did.
 * The in-app purchase client is given owned purchases to check retry and delivery. The global
 * night mode is reset after every test.
 */
package com.mivovik.learnfinnishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.huawei.hms.iap.IapClient;
import com.mivovik.learnfinnishfree.Utils.SimpleTextView;

import dorbeno.ui.ConsentFormHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DORBENO_APP", 0);
    }

    private static String label(int array) {
        // Entry 0 of a string array resource, used as the text the screen is expected to show.
        return RuntimeEnvironment.getApplication().getResources().getStringArray(array)[0];
    }

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @After
    public void followSystemNightMode() {
        // The default night mode is process-wide, so the dark mode set by one test would carry
        // into later ones.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void opensLabelledWithTheRetryViewForAnUnpaidApp() {
        SettingsActivity settings = open();
        assertEquals(label(R.array.settingsText), settings.getSupportActionBar().getTitle());
        // An unpaid app hides the progress bar and the owned-app layout and shows the retry
        // layout.
        assertEquals(View.GONE, settings.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_retry).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.layout_hasOwnedApp).getVisibility());
        // the new-settings dot shows on the first visit only
        assertEquals(View.VISIBLE, settings.newSettingsAlert.getVisibility());
        // A second open shows no dot, so the first visit must have stored that it was seen.
        assertEquals(View.GONE, open().newSettingsAlert.getVisibility());
    }

    @Test
    public void retryQueriesTheOwnedPurchasesAgain() {
        SettingsActivity settings = open();
        // bought after the screen opened, in a state that is not delivered
        IapClient.addOwnedPurchase(settings, "{\"purchaseState\":1}", "");
        // Retry queries owned purchases again and shows the toast "refreshed". A purchase in state
        // 1 is not delivered, so the retry layout stays visible.
        settings.findViewById(R.id.retry).performClick();
        assertEquals("refreshed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_retry).getVisibility());
    }

    @Test
    public void aPurchaseWithAForgedSignatureIsNotDelivered() {
        SettingsActivity settings = open();
        // State 0 with a signature that does not verify. Delivery fails, retry stays visible and
        // PRO_VERSION is not set.
        IapClient.addOwnedPurchase(settings, "{\"purchaseState\":0}", "forged");
        settings.findViewById(R.id.retry).performClick();
        assertEquals("deliver failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_retry).getVisibility());
        assertFalse(prefs().getBoolean("PRO_VERSION", false));
    }

    @Test
    public void dayNightSwitchStoresTheThemeAndSwitchesNightMode() {
        // One click stores "dark" and turns night mode on.
        open().dayNightSwitch.performClick();
        assertEquals("dark", prefs().getString("APP_THEME", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void hideForeignTextSwitchIsKept() {
        open().hideForeignSwitch.performClick();
        // A second screen reads the switch state back from storage.
        assertTrue(open().hideForeignSwitch.isChecked());
    }

    @Test
    public void checkForUpdatesSaysThereAreNone() {
        open().findViewById(R.id.checkForUpdates).performClick();
        assertEquals(label(R.array.noUpdatesText), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonPersonalizedConsentIsStoredAndSentWithLaterAdRequests() {
        // The GDPR consent row opens the consent list.
        open().findViewById(R.id.consentGDPR).performClick();
        // the form lists personalized, then non-personalized ads
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("NON_PERSONALIZED", prefs().getString("CONSENT_STATUS", null));

        DorbenoActivity phrases = Robolectric.buildActivity(DorbenoActivity.class).setup().get();
        // The phrase screen's next ad request carries the non-personalized extra, with npa set to
        // "1".
        assertEquals("1", phrases.adView.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void theLanguageSpinnerRelabelsTheScreenAndStoresTheSearchKeys() {
        SettingsActivity settings = open();
        settings.languageSpinner.setSelection(17);
        // Selection callbacks are posted, so the looper is idled before checking. Index 17 gives
        // the Finnish title, "fi" and the Finnish search keys.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asetukset", settings.getSupportActionBar().getTitle());
        assertEquals(17, prefs().getInt("LANGUAGE_CODE_INDEX", 0));
        assertEquals("fi", prefs().getString("NATIVE_LANGUAGE", null));
        assertEquals("lanFi", prefs().getString("SEARCH_DORBENO", null));
        assertEquals("vocLanFi", prefs().getString("SEARCH_VOCABULARY", null));
        // Amharic has no vocabulary texts: the English ones are searched
        settings.languageSpinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("vocLanEn", prefs().getString("SEARCH_VOCABULARY", null));
    }

    @Test
    public void theTextSizeBarSizesTheTexts() {
        // Progress 10 stores 25, which is 15 above the bar value.
        open().textSizeSeekBar.setProgress(10);
        assertEquals(25, prefs().getInt("TEXT_SIZE", 0));
        SimpleTextView text = new SimpleTextView(RuntimeEnvironment.getApplication());
        // A new SimpleTextView reads the stored size, and its size in pixels is 25 times the
        // scaled density, as for sp units.
        assertEquals(25 * text.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
    }

    @Test
    public void theConsentFormShowsOnStartUntilAChoiceIsStored() {
        // FIRST_START false sends the home screen through its normal start, where the consent form
        // is asked for.
        prefs().edit().putBoolean("FIRST_START", false).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a form closed with no choice stores none and opens no store page
        new ConsentFormHandler(home).onConsentFormClosed(ConsentStatus.UNKNOWN, false);
        assertNull(prefs().getString("CONSENT_STATUS", null));
        assertNull(shadowOf(home).getNextStartedActivity());
        // Choosing item 0 in the list shown afterwards stores PERSONALIZED.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("PERSONALIZED", prefs().getString("CONSENT_STATUS", null));
        // Resetting the dialog record means that a new dialog on the next start would be seen.
        // None appears, because a choice is stored.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theProVersionRequestsNoAds() {
        prefs().edit().putBoolean("PRO_VERSION", true).commit();
        // With PRO_VERSION set, the phrase screen's banner never gets a request.
        assertNull(Robolectric.buildActivity(DorbenoActivity.class).setup().get().adView.getLastRequest());
    }

    @Test
    public void theLinksAndTheBuyDialogOpenTheirPages() {
        SettingsActivity settings = open();
        int[] links = {R.id.contactApp, R.id.rateApp, R.id.shareApp, R.id.moreApp, R.id.facebookApp, R.id.twitterApp};
        for (int link : links) {
            settings.findViewById(link).performClick();
            // Each link starts either a chooser or a view intent.
            String action = shadowOf(settings).getNextStartedActivity().getAction();
            assertTrue(action.equals(Intent.ACTION_CHOOSER) || action.equals(Intent.ACTION_VIEW));
        }
        settings.findViewById(R.id.buyPro).performClick();
        // The buy dialog's button opens a view intent whose host is the store's web host.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogBuy).performClick();
        assertEquals("play.google.com", shadowOf(settings).getNextStartedActivity().getData().getHost());
    }
}
