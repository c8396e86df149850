/*
 * Builds the settings screen and reacts to its controls. onCreate binds the views, restores the
 * saved switches, seek bar, theme and spinner position from prefs, and starts the HMS IAP
 * environment check. Changing the spinner rewrites the locale, the stored language keys and every
 * label through refreshTexts. The purchase section needs initPurchases first: it binds the views
 * and client that queryOwnedPurchases, queryProductInfo, showPurchasedView and gotoBuy use.
 * onActivityResult and the async IAP and update callbacks then switch that section between the
 * owned view and the buy/retry view. onClick sends each row to its dialog, store, mail, share,
 * social, update or consent flow.
 */
package com.mivovik.learnfinnishfree;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import c.e.g.a.a.d.c_2;
import com.huawei.hmf.tasks.Task;
import dorbeno.ui.ProductClickListener;
import dorbeno.ui.SettingsCallback;
import dorbeno.ui.ThemeSwitchListener;
import com.dorbeno.app.ui.LanguageAdapter;
import app.dorbeno.core.util.PreferenceStore;
import com.dorbeno.app.iap.adapters.ProductAdapter;
import com.dorbeno.app.iap.requests.ProductInfoCallback;
import com.dorbeno.app.iap.requests.OwnedPurchasesCallback;
import com.dorbeno.app.iap.listeners.EnvReadySuccessListener;
import com.dorbeno.app.iap.listeners.EnvReadyFailureListener;
import com.dorbeno.app.iap.listeners.ProductInfoFailureListener;
import com.dorbeno.app.iap.listeners.ProductInfoSuccessListener;
import com.dorbeno.app.iap.listeners.OwnedPurchasesFailureListener;
import com.dorbeno.app.iap.listeners.OwnedPurchasesSuccessListener;
import app.common.prefs.editor.ValueFormatter;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import daynight.widget.DayNightSwitch;
import com.mivovik.learnfinnishfree.Utils.SimpleTextView;
import com.suke.widget.SwitchButton;

import org.json.JSONException;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Settings screen. It handles the native-language spinner, text size, theme, hiding foreign text,
 * the HMS in-app purchase and update checks, the GDPR consent form and the share, rate and contact
 * links. Most visible labels are chosen by the LANGUAGE_CODE_INDEX stored in "DORBENO_APP".
 */
public class SettingsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnTouchListener, View.OnClickListener {

    /**
     * The activity itself, used wherever a Context is needed, including inside anonymous listeners
     * and, through activity.context, in the static update helpers.
     */
    public Context context = this;
    /**
     * Only created partway through onCreate, after refreshTexts has already run; refreshTexts
     * reads SharedPreferences directly, so it does not depend on this field.
     */
    public PreferenceStore prefs;
    /**
     * Starts true so that the first onItemSelected call, which comes from filling the spinner and
     * selecting the stored language, does not rewrite any setting; onItemSelected clears it at the
     * end of that first call.
     */
    public Boolean ignoreSelection = true;
    /**
     * Stays -1 until onCreate finds the stored NATIVE_LANGUAGE in languageCodes; the dorbenoKeys,
     * vocabularyKeys and setSelection calls after that loop need a match to have been found.
     */
    public int nativeLanguageIndex = -1;
    /**
     * Assigned when the consent row is clicked and read later by onConsentFormLoaded, which is why
     * it is a field rather than a local.
     */
    public ConsentForm consentForm;
    public Toolbar toolbar;
    public TextView selectThemeText,textSizeText,selectLanguageText,buyProText,contactText,rateText,shareText,moreText,facebookText, twitterText,settingsText,informationText,consentText ;
    public TextView hideForeignText;
    public SwitchButton hideForeignSwitch;
    public ImageView newSettingsAlert;
    public DayNightSwitch dayNightSwitch;
    public Spinner languageSpinner;
    public SeekBar textSizeSeekBar;
    /**
     * The arrays languageNames, languageCodes, flagIcons, dorbenoKeys and vocabularyKeys are
     * parallel: entry i of each describes the same language. The spinner position, the stored
     * LANGUAGE_CODE_INDEX and every per-language string array are indexed by that shared position,
     * so adding, removing or reordering a language means changing all of them in the same place.
     */
    public String[] languageNames = {"English","Afrikaans","عربية","አማርኛ","Հայերեն","Azərbaycan","Беларуская","Български","বাংলা","廣府話","汉语","Hrvatski","Čeština","Dansk","Nederlands","Eesti","Filipino","Suomen","Français","Deutsche","ქართული","Ελληνική","עברית","हिन्दी","Magyar","Íslenska","Indonesia","Italiana","日本語","Қазақ","ភាសាខ្មែរ","한국어","Latviešu","ປະເທດລາວ","Lietuvių","Melayu","Norsk","فارسی","Polski","Portuguesa","Română","Русский","Srpski","Slovenčina","Slovenščina","Español","Svenska","ภาษาไทย","Türkçe","Українська","Tiếng Việt"};
    /**
     * Matched with equals against the stored NATIVE_LANGUAGE in onCreate, so the stored value must
     * be spelled exactly as here; onItemSelected also lower-cases the chosen code to build the
     * Locale.
     */
    public String[] languageCodes = {"en","af","ar","am","hy","az","be","bg","bn","yua","zh","hr","cs","da","nl","et","fil","fi","fr","de","ka","el","he","hi","hu","is","id","it","ja","kk","km","ko","lv","lo","lt","ms","nb","fa","pl","pt","ro","ru","sr","sk","sl","es","sv","th","tr","uk","vi"};
    /**
     * Passed to LanguageAdapter together with languageNames, so each spinner row pairs the flag
     * and the name at the same position.
     */
    public String[] flagIcons = {"flagenglish","flagafrikaans","flagarabic","flagamharic","flagarmenian","flagazeri","flagbelarussian","flagbulgarian","flagbengali","flagcantonese","flagchinese","flagcroatian","flagczech","flagdanish","flagdutch","flagestonian","flagfilipine","flagfinnish","flagfrench","flaggerman","flaggeorgian","flaggreek","flaghebrew","flaghindi","flaghungarian","flagicelandic","flagindonesian","flagitalian","flagjapanese","flagkazach","flagkhmer","flagkorean","flaglatvian","flaglaos","flaglithuanian","flagmalay","flagnorwegian","flagpersian","flagpolish","flagportuguese","flagromanian","flagrussian","flagserbian","flagslovak","flagslovenian","flagspanish","flagswedish","flagthai","flagturkish","flagukrainian","flagvietnamese"};
    /**
     * The entry at the selected position is written to SEARCH_DORBENO, both in onCreate and on
     * every spinner change.
     */
    public String[] dorbenoKeys = {"lanEn" , "lanAf" , "lanAr" , "lanAm" , "lanHy" , "lanAz" , "lanBe" , "lanBg" , "lanBn" , "lanYua" , "lanZh" , "lanHr" , "lanCs" , "lanDa" , "lanNl" , "lanEt" , "lanFil" , "lanFi" , "lanFr" , "lanDe" , "lanKa" , "lanEl" , "lanHe" , "lanHi" , "lanHu" , "lanIs" , "lanId" , "lanIt" , "lanJa" , "lanKk" , "lanKm" , "lanKo" , "lanLv" , "lanLo" , "lanLt" , "lanMs" , "lanNb" , "lanFa" , "lanPl" , "lanPt" , "lanRo" , "lanRu" , "lanSr" , "lanSk" ,  "lanSl" , "lanEs" , "lanSv" , "lanTh" , "lanTr" , "lanUk" , "lanVi"};
    /**
     * "none" marks a language with no vocabulary key of its own; onCreate and onItemSelected store
     * "vocLanEn" instead. For example, position 3 (አማርኛ) and position 33 (ປະເທດລາວ) both end up
     * with "vocLanEn".
     */
    public String[] vocabularyKeys = {"vocLanEn" , "vocLanAf" , "vocLanAr" , "none" , "vocLanHy" , "vocLanAz" , "vocLanBe" , "vocLanBg" , "none" , "vocLanYua" , "vocLanZh" , "vocLanHr" , "vocLanCs" , "vocLanDa" , "vocLanNl" , "vocLanEt" , "vocLanFil" , "vocLanFi" , "vocLanFr" , "vocLanDe" , "vocLanKa" , "vocLanEl" , "vocLanHe" , "vocLanHi" , "vocLanHu" , "vocLanIs" , "vocLanId" , "vocLanIt" , "vocLanJa" , "vocLanKk" , "vocLanKm" , "vocLanKo" , "vocLanLv" , "none" , "vocLanLt" , "vocLanMs" , "vocLanNb" , "vocLanFa" , "vocLanPl" , "vocLanPt" , "vocLanRo" , "vocLanRu" , "vocLanSr" , "vocLanSk" ,  "vocLanSl" , "vocLanEs" , "vocLanSv" , "vocLanTh" , "vocLanTr" , "vocLanUk" , "vocLanVi"};
    //In App Purchases
    public List<ProductInfo> products = new ArrayList<>();
    /**
     * Set only in initPurchases; queryProductInfo and queryOwnedPurchases copy it into a local, so
     * they must run after initPurchases. The iapClient in onCreate is a separate local and leaves
     * this field null.
     */
    public IapClient iapClient;
    /**
     * Tag for every log line of this screen except the two "IapRequestHelper" lines.
     */
    public String logTag = "NonConsumptionActivity";
    /**
     * These purchase-section views are looked up only in initPurchases, and showPurchasedView and
     * gotoBuy use them directly, so neither may run before initPurchases.
     */
    public ListView productList;
    public ProductAdapter productAdapter;
    public LinearLayout retryLayout, ownedLayout;
    public Button retryButton;

    /**
     * Written by UpdateCheckCallback just before it calls checkUpdatePop, which passes it to the
     * update dialog.
     */
    public ApkUpgradeInfo upgradeInfo;

    /**
     * The order matters here: views are bound first, the toolbar is installed as the action bar
     * before refreshTexts sets its title, and prefs must exist before any restore step that reads
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        languageSpinner = (Spinner) findViewById(R.id.simpleSpinner);
        textSizeSeekBar = (SeekBar) findViewById(R.id.textSeekbar);
        buyProText = (TextView) findViewById(R.id.buyPro);
        contactText = (TextView) findViewById(R.id.contactApp);
        rateText = (TextView) findViewById(R.id.rateApp);
        shareText = (TextView) findViewById(R.id.shareApp);
        moreText = (TextView) findViewById(R.id.moreApp);
        facebookText = (TextView) findViewById(R.id.facebookApp);
        twitterText = (TextView) findViewById(R.id.twitterApp);
        settingsText = (TextView) findViewById(R.id.settingsText);
        selectLanguageText = (TextView) findViewById(R.id.selectLanguage);
        selectThemeText = (TextView) findViewById(R.id.settingsSelectTheme);
        textSizeText = (TextView) findViewById(R.id.textSize);
        informationText = (TextView) findViewById(R.id.informationText);
        consentText = (TextView) findViewById(R.id.consentGDPR);
        hideForeignText = (TextView) findViewById(R.id.hideForeignTextView);
        hideForeignSwitch = (SwitchButton) findViewById(R.id.hideForeignTextSwitch);
        newSettingsAlert = (ImageView) findViewById(R.id.newSettingsAlert);
        dayNightSwitch = findViewById(R.id.day_night_switch);

        // Hide GDPR if not in EEA or version is Pro
        if(!ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown() ||    context.getSharedPreferences("DORBENO_APP", 0).getBoolean("PRO_VERSION", false )) {
            consentText.setVisibility(View.GONE);
        }

        // getSupportActionBar on the next line and in refreshTexts returns the bar backed by this
        // toolbar only after this call.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Set title and texts for selected language
        refreshTexts();


        // Every restore step below reads or writes through this store.
        prefs = new PreferenceStore();





        // Check the IAP environment status
        IapClient iapClient = Iap.getIapClient(this);
        // isEnvReady runs asynchronously; its success or failure reaches SettingsCallback through
        // the two listener wrappers, and onCreate carries on without waiting.
        SettingsCallback callback = new SettingsCallback(this);
        Log.i("IapRequestHelper", "call isEnvReady");
        Task<IsEnvReadyResult> task = iapClient.isEnvReady();
        task.addOnSuccessListener(new EnvReadySuccessListener(callback));
        task.addOnFailureListener(new EnvReadyFailureListener(callback));
        JosAppsClient appsClient = JosApps.getJosAppsClient(this, null);
        appsClient.init();
        Log.i(logTag, "init success");


        //Show the update dot until the new settings have been viewed
        if (!prefs.isNewSettingsViewed(context)) {
            // The dot is shown and the viewed flag is saved in the same pass, so the dot appears
            // only on the first visit where the flag was still unset.
            newSettingsAlert.setVisibility(View.VISIBLE);
            prefs.setNewSettingsViewed(context);
        }

        //Set switch to correct default value
        if (prefs.isForeignTextHidden(this.context)) {
            // The saved state is applied before the listener is attached below, so restoring it
            // does not trigger a write.
            hideForeignSwitch.setChecked(true);
        } else {
            hideForeignSwitch.setChecked(false);
        }
        // Each toggle writes the new state at once; there is no separate save step.
        hideForeignSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {


                    if (isChecked) {
                        prefs.setHideForeignText(context, true);
                    } else {
                        prefs.setHideForeignText(context, false);
                    }


            }
        });

        // This loop finds the index of the current native language
        for (int i = 0; i < languageCodes.length; i++) {
            // The first exact match wins and the loop stops; prefs.getString is called again on
            // each pass.
            if (languageCodes[i].equals(prefs.getString(this, "NATIVE_LANGUAGE"))) {
                nativeLanguageIndex = i;
                break;
            }
        }

        // Sets the dorbeno search language
        prefs.setString(this.context, "SEARCH_DORBENO", dorbenoKeys[nativeLanguageIndex]);

        //Sets the vocabulary search language
        if (vocabularyKeys[nativeLanguageIndex].equals("none")) {
            // Example: a stored "bn" gives position 8, whose vocabulary key is "none", so
            // "vocLanEn" is stored; a stored "fi" gives position 17 and "vocLanFi".
            prefs.setString(this.context, "SEARCH_VOCABULARY", "vocLanEn");
        } else {
            prefs.setString(this.context, "SEARCH_VOCABULARY", vocabularyKeys[nativeLanguageIndex]);
        }


        SettingsActivity settingsActivity = new SettingsActivity();

        languageSpinner.setOnTouchListener(settingsActivity);
        languageSpinner.setOnItemSelectedListener(this);
        // The adapter reads flagIcons and languageNames by position, which is why both arrays must
        // stay parallel to languageCodes.
        LanguageAdapter customAdapter=new LanguageAdapter(getApplicationContext(), flagIcons, languageNames);
        languageSpinner.setAdapter(customAdapter);
        // The selection event this causes is swallowed by ignoreSelection, so opening the screen
        // does not rewrite the locale or the search keys.
        languageSpinner.setSelection(nativeLanguageIndex);


        //To set the seekbar to the saved text size
        textSizeSeekBar.setProgress(prefs.getTextSize(this) -15);
        // The seek bar shows the text size minus 15, the reverse of the listener, which stores
        // progress + 15. For example, a stored 22 gives progress 7. A stored size of 0 is replaced
        // by progress 5, which is saved as size 20 once the bar is moved.
        if(prefs.getTextSize(this) == 0) {
            textSizeSeekBar.setProgress(5);
        }
        // Attached only after the saved size is restored, so the restore does not write the size
        // back or resize text.
        textSizeSeekBar.setOnSeekBarChangeListener(textSizeListener);


        dayNightSwitch.setDuration(0);
        // Any theme mode other than "light" is treated as night.
        // AppCompatDelegate.setDefaultNightMode applies app-wide, and ThemeSwitchListener is
        // attached only after the switch shows the saved state.
        if(prefs.getThemeMode(context).equals("light")) {
            dayNightSwitch.setIsNight(false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        } else {
            dayNightSwitch.setIsNight(true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        // set listener
        dayNightSwitch.setListener(new ThemeSwitchListener(this));
    }

    /**
     * Handles two request codes. For 2001, a success code calls initPurchases and every other code
     * is passed to c_2.a with a message. For 4002, the purchase result is parsed from the intent
     * and acted on. Any other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(logTag, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Login request
        if (requestCode == 2001) {
            // Only the 4002 branch checks for a null intent; here data is passed on as received.
            int returnCode = IapClientHelper.parseRespCodeFromIntent(data);
            Log.i(logTag, "onActivityResult, returnCode: " + returnCode);
            if (returnCode == OrderStatusCode.ORDER_STATE_SUCCESS) {
                this.initPurchases();
            } else if (returnCode == OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED) {
                c_2.a(this, "This is unavailable in your country/region.");
            } else {
                c_2.a(this, "user cancel login");
            }
        // Purchase request
        } else if (requestCode == 4002) {
            // parsePurchaseResultInfoFromIntent needs the returned intent, so a missing one ends
            // handling with only a log line.
            if (null == data) {
                Log.e(logTag, "data is null");
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
            // ORDER_PRODUCT_OWNED re-reads owned purchases so the owned view can be restored.
            // ORDER_STATE_SUCCESS upgrades to pro only when c_2.b, given the purchase data, its
            // signature and the fixed string, returns true. All other codes are ignored.
            switch (purchaseResultInfo.getReturnCode()) {
                case OrderStatusCode.ORDER_STATE_CANCEL:
                    // User cancel payment.
                    c_2.a(this, "Order has been canceled!");
                    break;
                case OrderStatusCode.ORDER_PRODUCT_OWNED:
                    queryOwnedPurchases();
                    break;
                case OrderStatusCode.ORDER_STATE_SUCCESS:
                    if (c_2.b(purchaseResultInfo.getInAppPurchaseData(),
                            purchaseResultInfo.getInAppDataSignature(), "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAmnHtRzbKY3sGhH/LK4SH6iex+auYram4ZjDBDVhMgGWC4JQPvYqtx82iWOCzjI0oJuIcIan6WXs5ChQ3iFYD4Kka3GIcqMEoP8c47Aneag/HX4whJW65l2Bp0cZs/gGT23ipgrGTTBPj5fNwsDqAlbFhZXNnt31EDwe7+YfJgtx1XWA09afOHP2AJ3LopY/BOZxup6Hpr7520I7Z8KLOA9wELUHlTKlQtpvBPygDaOYFbt9bMIT4TxTWJ0y2FYawfUvJbdlvy7KNQ7yocvY2s/XpX/jcdiXYfMpVBU8hzmg5u2d4J6T9XDkt+1eeiItHXpH13zUc5x6+qces5ZNyA+mkBXw35JGDxLxM5nJ3UP0aNRTrkDvnVsYxLQRmgFn1m5+M0DcsL3cGyuEoHIp3NVKi7cMeSBlA3dAOfVX2AN5LlYvjRdSe0FUE8ypZRwNMuar/aqjurJ3xOf/p5VYbqh9dcYjctaAuigcxUWU42PLTPNCix8Gl7c2VmLeNR7+jAgMBAAE=")) {
                        // Deliver the product after verifying the payment signature.
                        prefs.upgradeToPro(context);
                        showPurchasedView();
                    } else {
                        c_2.a(this, "failed");
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Entry point of the purchase section. It binds the section's views and the IAP client and
     * shows the progress bar. A stored pro flag goes straight to the owned view; otherwise owned
     * purchases are queried asynchronously and their callback picks the view.
     */
    public final void initPurchases() {
        iapClient = Iap.getIapClient(this);
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        // content is made INVISIBLE here and GONE again in the non-pro branch; showPurchasedView
        // and gotoBuy both make it VISIBLE again.
        findViewById(R.id.content).setVisibility(View.INVISIBLE);
        productList = (ListView) findViewById(R.id.nonconsumable_product_list);
        productList.setOnItemClickListener(new ProductClickListener(this));
        retryLayout = (LinearLayout) findViewById(R.id.layout_retry);
        ownedLayout = (LinearLayout) findViewById(R.id.layout_hasOwnedApp);
        retryButton = (Button) findViewById(R.id.retry);
        retryButton.setOnClickListener(this);

        // The stored pro flag skips the network query entirely.
        if(prefs.isProVersion(this.context)) {
            showPurchasedView();
        } else {

            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            findViewById(R.id.content).setVisibility(View.GONE);
            queryOwnedPurchases();

        }

    }

    /**
     * Ends the loading state with only the owned layout showing. Called from the pro check, a
     * verified purchase result and a verified owned purchase.
     */
    public final void showPurchasedView() {
        Log.e(this.logTag, "deliverProduct");
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        ownedLayout.setVisibility(View.VISIBLE);


    }

    /**
     * Ends the loading state with only the retry layout showing; the product list stays hidden
     * too, and the retry button runs the owned-purchases query again.
     */
    private void gotoBuy() {
        Log.e(this.logTag, "gotoBuy");
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);
        ownedLayout.setVisibility(View.GONE);
    }

    /**
     * Requests details for the single non-consumable id "buypro". Results arrive asynchronously
     * through ProductInfoSuccessListener and ProductInfoFailureListener, which forward them to the
     * callback below.
     */
    public final void queryProductInfo() {
        Log.e(logTag, "queryProducts");
        List<String> productIds = new ArrayList<>();
        productIds.add("buypro");
        IapClient iapClient= this.iapClient;
        ProductInfoCallback callback = new ProductInfoCallback() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                Log.e(logTag, "queryProductList success");
                // A null result or a null list leaves products, the adapter and the views
                // unchanged.
                if (null != result && null != result.getProductInfoList()) {
                    List<ProductInfo> productInfoList = result.getProductInfoList();
                    products = new ArrayList<>();
                    for (ProductInfo product : productInfoList) {
                        // Products with an empty or null name are dropped; if none remain, the
                        // list view is not touched.
                        if (!TextUtils.isEmpty(product.getProductName())) {
                            products.add(product);

                        }
                    }
                    if (!products.isEmpty()) {
                        // Display results.
                        if (productAdapter == null) {
                            productAdapter = new ProductAdapter(SettingsActivity.this , products);

                            productList.setAdapter(productAdapter);
                        } else {
                            productAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                Log.e(logTag, "queryProductList fail");
                // Stays -1 when the failure is not an IapApiException, so c_2.a then receives
                // "failed: -1".
                int errCode = -1;
                if (ex instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) ex;
                    Status status = apiException.getStatus();
                    errCode = status.getStatusCode();
                    // An already-owned product starts the owned-purchases query, and the failure
                    // code is still passed to c_2.a afterwards.
                    if (errCode == OrderStatusCode.ORDER_PRODUCT_OWNED) {
                        queryOwnedPurchases();
                    }
                }
                c_2.a(SettingsActivity.this, "failed: " + errCode);
            }
        };

        Log.i("IapRequestHelper", "call obtainProductInfo");
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(IapClient.PriceType.IN_APP_NONCONSUMABLE);
        req.setProductIds(productIds);

        Task<ProductInfoResult> task = iapClient.obtainProductInfo(req);
        task.addOnSuccessListener(new ProductInfoSuccessListener(callback));
        task.addOnFailureListener(new ProductInfoFailureListener(callback));

    }

    /**
     * Reads the owned non-consumable purchases and turns each entry into a view change. The result
     * arrives through the two listener wrappers into the callback. Each entry's data is parsed as
     * InAppPurchaseData and checked with c_2.b, and the outcome picks showPurchasedView or
     * gotoBuy.
     */
    public final void queryOwnedPurchases() {
        Log.e(logTag, "queryPurchases");
        IapClient iapClient= this.iapClient;
        OwnedPurchasesCallback callback = new OwnedPurchasesCallback() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                Log.e(logTag, "queryOwnedPurchases, success");
                // A null result or a null data list shows the buy/retry view.
                if (null == result || null == result.getInAppPurchaseDataList()) {

                    Log.e(logTag, "result is null");
                    gotoBuy();
                    return;
                }
                List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                // The signature is read at the same index i as the data, so the two lists must be
                // parallel.
                List<String> inAppSignature = result.getInAppSignature();
                for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                    InAppPurchaseData inAppPurchaseDataBean = null;
                    // An entry that does not parse as InAppPurchaseData is skipped without
                    // changing any view.
                    try {
                        inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseDataList.get(i));
                    } catch (JSONException e) {
                        Log.e(logTag, "parse InAppPurchaseData error");
                        continue;
                    }
                    // Check the purchase signature.
                    boolean success = c_2.b(inAppPurchaseDataList.get(i),
                            inAppSignature.get(i), "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAmnHtRzbKY3sGhH/LK4SH6iex+auYram4ZjDBDVhMgGWC4JQPvYqtx82iWOCzjI0oJuIcIan6WXs5ChQ3iFYD4Kka3GIcqMEoP8c47Aneag/HX4whJW65l2Bp0cZs/gGT23ipgrGTTBPj5fNwsDqAlbFhZXNnt31EDwe7+YfJgtx1XWA09afOHP2AJ3LopY/BOZxup6Hpr7520I7Z8KLOA9wELUHlTKlQtpvBPygDaOYFbt9bMIT4TxTWJ0y2FYawfUvJbdlvy7KNQ7yocvY2s/XpX/jcdiXYfMpVBU8hzmg5u2d4J6T9XDkt+1eeiItHXpH13zUc5x6+qces5ZNyA+mkBXw35JGDxLxM5nJ3UP0aNRTrkDvnVsYxLQRmgFn1m5+M0DcsL3cGyuEoHIp3NVKi7cMeSBlA3dAOfVX2AN5LlYvjRdSe0FUE8ypZRwNMuar/aqjurJ3xOf/p5VYbqh9dcYjctaAuigcxUWU42PLTPNCix8Gl7c2VmLeNR7+jAgMBAAE=");
                    Log.e(logTag, "checkSign success = " + success);
                    // Every entry changes the view, so the last entry processed decides what stays
                    // visible. For example, entries with state 0 (verified) then state 1 end on
                    // the buy view. An empty list runs neither method, so the layout stays as the
                    // caller left it.
                    if (inAppPurchaseDataBean.getPurchaseState() == 0) {
                        if (success) {
                            // Deliver the product after verifying the information.

                            showPurchasedView();
                        } else {
                            c_2.a(SettingsActivity.this, "deliver failed");
                            gotoBuy();
                        }
                    } else if (inAppPurchaseDataBean.getPurchaseState() == 1) {
                        c_2.a(SettingsActivity.this, "refreshed");
                        gotoBuy();
                    } else {
                        c_2.a(SettingsActivity.this, "deliver failed");
                        gotoBuy();
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                Log.e(logTag, "queryOwnedPurchases, failed");

                // Any query failure shows the buy/retry view.
                gotoBuy();
            }
        };

        Log.i("IapRequestHelper", "call obtainOwnedPurchases");
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(IapClient.PriceType.IN_APP_NONCONSUMABLE);
        // A null token asks for the first page; the continuation token in the result is not read
        // here, so only that page is handled.
        req.setContinuationToken(null);

        Task<OwnedPurchasesResult> task = iapClient.obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OwnedPurchasesSuccessListener(callback));
        task.addOnFailureListener(new OwnedPurchasesFailureListener(callback));
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.buyPro: {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.buy_dialog);

                ImageView dontBuy = (ImageView) dialog.findViewById(R.id.dialogDontBuy);
                ImageView buy = (ImageView) dialog.findViewById(R.id.dialogBuy);
                TextView buyText = (TextView) dialog.findViewById(R.id.buyText);

                // The same LANGUAGE_CODE_INDEX, default 0, is read for both the message and the
                // title; buyProMessageText and buyProTextTitle need an entry at that index.
                int langIndex = context.getSharedPreferences("DORBENO_APP", 0).getInt("LANGUAGE_CODE_INDEX", 0);
                String[] buyTexts = context.getResources().getStringArray(R.array.buyProMessageText);
                buyText.setText(buyTexts[langIndex]);

                int langIndexTitle = context.getSharedPreferences("DORBENO_APP", 0).getInt("LANGUAGE_CODE_INDEX", 0);
                String[] buyProTextTitle = context.getResources().getStringArray(R.array.buyProTextTitle);
                dialog.setTitle(buyProTextTitle[langIndexTitle]);

                dialog.show();

                dontBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Opens the store page with flags that keep it out of this task's history and in
                // its own document task. If no activity handles that, the same page is tried once
                // without flags, and a second failure is only printed.
                buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.learnjapanese");

                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.learnjapanese")));
                            } catch (ActivityNotFoundException e2) {
                                e2.printStackTrace();
                            }
                        }


                    }
                });
                break;
            }
            // The message/rfc822 type limits the chooser to mail apps, and the address is passed
            // as a one-element array because EXTRA_EMAIL expects a String array.
            case R.id.contactApp:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String[] developerMail = {"support@dorbeno.example"};
                emailIntent.putExtra(Intent.EXTRA_EMAIL, developerMail);
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail"));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(SettingsActivity.this, "There are no email clients installed.",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rateApp:
                // Tries the market: scheme for this package first, then the web store page for the
                // same package name.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent marketStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
                marketStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    startActivity(marketStoreIntent);
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            case R.id.shareApp: {

                // Get our shared preferences
                int langIndex = context.getSharedPreferences("DORBENO_APP", 0).getInt("LANGUAGE_CODE_INDEX", 0);
                String[] shareTextMessageArray = context.getResources().getStringArray(R.array.shareTextMessage);

                String shareBody = shareTextMessageArray[langIndex] + " http://play.google.com/store/apps/details?id=" + context.getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                int langIndexTitle = context.getSharedPreferences("DORBENO_APP", 0).getInt("LANGUAGE_CODE_INDEX", 0);
                String[] shareTextTitle = context.getResources().getStringArray(R.array.shareTextTitle);

                startActivity(Intent.createChooser(sharingIntent, shareTextTitle[langIndexTitle]));

                break;
            }
            case R.id.moreApp:
                // Same two-step pattern as the rate row: the market search first, then the web
                // developer page.
                Uri uriDeveloper = Uri.parse("market://search?q=pub:\"ExamplePublisher\"");
                Intent goToDeveloper = new Intent(Intent.ACTION_VIEW, uriDeveloper);
                goToDeveloper.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    startActivity(goToDeveloper);
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=ExamplePublisher")));
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    }
                }
                break;

            case R.id.facebookApp:
                String facebookUrl = "https://www.facebook.com/examplepublisher";
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                // Falls back to the web page when the Facebook app is not installed
                String facebookUrlScheme = facebookUrl;
                try {
                    // getPackageInfo throws NameNotFoundException when the Facebook app is absent,
                    // which leaves the web URL. When the app is installed, its versionCode picks
                    // one of the two app schemes. Unlike the store links, startActivity here has
                    // no catch.
                    int versionCode = this.context.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
                    if (versionCode >= 3002850) { //newer versions of fb app
                        facebookUrlScheme = "fb://facewebmodal/f?href=" + facebookUrl;
                    } else { //older versions of fb app
                        facebookUrlScheme = "fb://page/examplepublisher";
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
                facebookIntent.setData(Uri.parse(facebookUrlScheme));
                startActivity(facebookIntent);
                break;

            case R.id.twitterApp:

                Intent twitterIntent;
                try {
                    // get the Twitter app if possible
                    this.context.getPackageManager().getPackageInfo("com.twitter.android", 0);
                    twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=example_publisher"));
                    twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    // no Twitter app, revert to browser
                    twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_publisher"));
                }
                try {
                    startActivity(twitterIntent);
                    break;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.checkForUpdates:

                // The check runs asynchronously; its result comes back through
                // UpdateCheckCallback.onUpdateInfo.
                AppUpdateClient updateClient = JosApps.getAppUpdateClient(SettingsActivity.this);
                updateClient.checkAppUpdate(SettingsActivity.this, new UpdateCheckCallback(SettingsActivity.this));
                break;


            case R.id.consentGDPR:
                // Stays null if the URL cannot be parsed, and is then passed to the builder as
                // null.
                URL privacyUrl = null;
                try {

                    privacyUrl = new URL("http://dorbeno.example/privacy-policy/");

                } catch (MalformedURLException e) {
                    e.printStackTrace();

                }

                ConsentFormListener consentFormListener = new ConsentFormListener() {

                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        if(!isFinishing()) {
                            consentForm.show();
                        }
                    }

                    @Override
                    public void onConsentFormOpened() {
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Store the chosen consent status; with no choice, none is stored.
                        if (userPrefersAdFree) {

                            // Choosing the ad-free option opens the store page and stores no
                            // consent status.
                            Uri uriConsent = Uri.parse("https://play.google.com/store/apps/details?id=com.example.learnjapanese");

                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uriConsent);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.learnjapanese")));
                                } catch (ActivityNotFoundException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            // Saved under CONSENT_STATUS in DORBENO_APP with MODE_PRIVATE; any
                            // other status, such as UNKNOWN, leaves the stored value as it was.
                            ValueFormatter.saveString(SettingsActivity.this.context, "DORBENO_APP" , Context.MODE_PRIVATE , "CONSENT_STATUS", "NON_PERSONALIZED");

                        } else if (consentStatus == ConsentStatus.PERSONALIZED) {
                            ValueFormatter.saveString(SettingsActivity.this.context, "DORBENO_APP" , Context.MODE_PRIVATE , "CONSENT_STATUS", "PERSONALIZED");

                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                        Toast.makeText(SettingsActivity.this.context,""+errorDescription, Toast.LENGTH_LONG).show();
                    }
                };

                ConsentForm.Builder builder = new ConsentForm.Builder(context, privacyUrl);
                builder.withListener(consentFormListener);
                // Both the personalized and the non-personalized options are offered on the form.
                builder.withPersonalizedAdsOption();
                builder.withNonPersonalizedAdsOption();
                // The form is kept in a field so the load callback above can show it. Loading
                // starts with load(), and show() is called only once loading has succeeded.
                consentForm  = builder.build();
                consentForm.load();

                break;

            case R.id.retry:
                // Repeats the pro check from initPurchases without rebinding the views, so it
                // relies on initPurchases having run; retryButton gets this listener only there.
                if(prefs.isProVersion(this.context)) {
                    showPurchasedView();
                } else {

                    findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                    findViewById(R.id.content).setVisibility(View.GONE);
                    queryOwnedPurchases();

                }
                break;
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the spinner still handles it normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

    /**
     * Skips only the first call, which comes from setting up the spinner. Later calls apply the
     * chosen locale to this activity's resources, store the language code, its index and both
     * search keys, then relabel the screen through refreshTexts.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long l) {
        if (ignoreSelection == false) {
            String nativeLanguageCode;

            // The code is lower-cased before building the Locale; the same code is then stored as
            // NATIVE_LANGUAGE.
            nativeLanguageCode = languageCodes[selectedIndex];
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.setLocale(new Locale(nativeLanguageCode.toLowerCase()));
            this.prefs.setString(this.context , "NATIVE_LANGUAGE", nativeLanguageCode );
            res.updateConfiguration(conf, dm);

            // The new index is handed to prefs before refreshTexts, which selects every label by
            // LANGUAGE_CODE_INDEX from DORBENO_APP.
            prefs.setCurrentLanguageCodeIndex(this.context, selectedIndex );
            refreshTexts();


            // NATIVE_LANGUAGE is written a second time with the same value as above.
            prefs.setString(this, "NATIVE_LANGUAGE", languageCodes[selectedIndex]);
            prefs.setString(this.context , "SEARCH_DORBENO", dorbenoKeys[selectedIndex]);

            // Same fallback as onCreate: a "none" vocabulary key is stored as "vocLanEn".
            if (vocabularyKeys[selectedIndex].equals("none")) {
                prefs.setString(this.context , "SEARCH_VOCABULARY", "vocLanEn");
            } else {
                prefs.setString(this.context , "SEARCH_VOCABULARY", vocabularyKeys[selectedIndex]);
            }


        }
        // Cleared after every call, so only the very first call is skipped.
        this.ignoreSelection = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        return;
    }

    /**
     * Every label is taken from its string array at LANGUAGE_CODE_INDEX in DORBENO_APP, default 0,
     * so each array needs an entry for all 51 positions of languageCodes. It runs in onCreate
     * after the action bar is installed, and again after each language change. The purchased,
     * update and retry labels are looked up here because they are not fields.
     */
    public final void refreshTexts() {
        getSupportActionBar().setTitle(this.context .getResources().getStringArray(R.array.settingsText)[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        buyProText.setText(this.context.getResources().getStringArray(R.array.buyProTextTitle)[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        contactText.setText(this.context.getResources().getStringArray(R.array.contactText)[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        rateText.setText(this.context.getResources().getStringArray(R.array.rateText)[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        shareText.setText(this.context.getResources().getStringArray(R.array.shareText)[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        moreText.setText(this.context.getResources().getStringArray(R.array.moreText)[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        facebookText.setText(this.context.getResources().getStringArray(R.array.facebookText)[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        twitterText.setText(this.context.getResources().getStringArray(R.array.twitterText)[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        settingsText.setText(this.context.getResources().getStringArray(R.array.settingsText)[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        selectLanguageText.setText(this.context.getResources().getStringArray(R.array.selectLanguageText)[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        selectThemeText.setText(this.context.getResources().getStringArray(R.array.settingsSelectTheme)[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        textSizeText.setText(this.context.getResources().getStringArray(R.array.textSizeText)[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        informationText.setText(this.context.getResources().getStringArray(R.array.informationText)[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);

        hideForeignText.setText((this.context.getResources().getStringArray(R.array.hideForeignText))[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);

        TextView purchasedTextView = findViewById(R.id.purchasedText);
        TextView checkUpdatesView = findViewById(R.id.checkForUpdates);
        Button retryView = findViewById(R.id.retry);



        purchasedTextView.setText((this.context.getResources().getStringArray(R.array.purchasedText))[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        checkUpdatesView.setText((this.context.getResources().getStringArray(R.array.checkForUpdates))[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);
        retryView.setText((this.context.getResources().getStringArray(R.array.retryText))[this.context.getSharedPreferences("DORBENO_APP" , 0).getInt("LANGUAGE_CODE_INDEX",0)]);


    }

    /**
     * Stores progress + 15, so progress 0 gives 15 and progress 5 gives 20. It then reads the size
     * back from prefs for SimpleTextView.setGlobalSize. This runs on every progress step while
     * dragging, saving each one.
     */
    public SeekBar.OnSeekBarChangeListener textSizeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            prefs.setTextSize(context, (progress+15) );
            SimpleTextView.setGlobalSize(prefs.getTextSize(context));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Receives the HMS update-check result for the given activity. onUpdateInfo stores any
     * ApkUpgradeInfo and shows the update dialog, then reports the status through
     * showUpdateResult. The three store callbacks do nothing.
     */
    public static class UpdateCheckCallback  implements CheckUpdateCallBack {
        public int defaultStatus = 30;
        public SettingsActivity activity;

        public UpdateCheckCallback(SettingsActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // defaultStatus is used when an extra is missing; 30 matches neither 2 nor 3, so a
                // missing status shows no toast.
                int status = intent.getIntExtra("status", defaultStatus);
                int rtnCode = intent.getIntExtra("failcause", defaultStatus);
                String rtnMessage = intent.getStringExtra("failreason");
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // Only an ApkUpgradeInfo extra is stored and opens the update dialog; the status
                // toast below runs either way.
                if (info instanceof ApkUpgradeInfo) {
                    activity.upgradeInfo = (ApkUpgradeInfo)info;
                    activity.checkUpdatePop();
                }
                showUpdateResult(activity, status);


            }

        }
        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {
        }
    }
    /**
     * Private, but callable from the static nested UpdateCheckCallback because both belong to the
     * same outer class; it passes the upgradeInfo stored just before the call.
     */
    private void checkUpdatePop() {
        AppUpdateClient client = JosApps.getAppUpdateClient(this);
        client.showUpdateDialog(this, upgradeInfo, true);
        Log.i(logTag, "checkUpdatePop success");
    }
    /**
     * Status 3 shows the noUpdatesText entry and status 2 the networkError entry, both at
     * LANGUAGE_CODE_INDEX; any other status shows nothing. The two ifs are not chained, but since
     * the values differ, at most one runs.
     */
    public static void showUpdateResult(SettingsActivity activity, int status) {
        if (status == 3) {
            String[] getUpdated = activity.context.getResources().getStringArray(R.array.noUpdatesText);
            Toast.makeText(activity, getUpdated[activity.context
                        .getSharedPreferences("DORBENO_APP" , 0)
                        .getInt("LANGUAGE_CODE_INDEX", 0)],
                        Toast.LENGTH_SHORT).show();
        } if (status == 2) {
            String[] error = activity.context.getResources().getStringArray(R.array.networkError);
            Toast.makeText(activity, error[activity.context
                            .getSharedPreferences("DORBENO_APP" , 0)
                            .getInt("LANGUAGE_CODE_INDEX", 0)],
                    Toast.LENGTH_SHORT).show();
        }
    }

}
