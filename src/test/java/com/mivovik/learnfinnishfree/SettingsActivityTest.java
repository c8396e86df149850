package com.mivovik.learnfinnishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.huawei.hms.iap.IapClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DORBENO_APP", 0);
    }

    private static String label(int array) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(array)[0];
    }

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @After
    public void followSystemNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void opensLabelledWithTheRetryViewForAnUnpaidApp() {
        SettingsActivity settings = open();
        assertEquals(label(R.array.settingsText), settings.getSupportActionBar().getTitle());
        assertEquals(View.GONE, settings.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_retry).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.layout_hasOwnedApp).getVisibility());
    }

    @Test
    public void retryQueriesTheOwnedPurchasesAgain() {
        SettingsActivity settings = open();
        // bought after the screen opened, in a state that is not delivered
        IapClient.addOwnedPurchase(settings, "{\"purchaseState\":1}", "");
        settings.findViewById(R.id.retry).performClick();
        assertEquals("refreshed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_retry).getVisibility());
    }

    @Test
    public void dayNightSwitchStoresTheThemeAndSwitchesNightMode() {
        open().dayNightSwitch.performClick();
        assertEquals("dark", prefs().getString("APP_THEME", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void hideForeignTextSwitchIsKept() {
        open().hideForeignSwitch.performClick();
        assertTrue(open().hideForeignSwitch.isChecked());
    }

    @Test
    public void checkForUpdatesSaysThereAreNone() {
        open().findViewById(R.id.checkForUpdates).performClick();
        assertEquals(label(R.array.noUpdatesText), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonPersonalizedConsentIsStoredAndSentWithLaterAdRequests() {
        open().findViewById(R.id.consentGDPR).performClick();
        // the form lists personalized, then non-personalized ads
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("NON_PERSONALIZED", prefs().getString("CONSENT_STATUS", null));

        DorbenoActivity phrases = Robolectric.buildActivity(DorbenoActivity.class).setup().get();
        assertEquals("1", phrases.adView.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}
