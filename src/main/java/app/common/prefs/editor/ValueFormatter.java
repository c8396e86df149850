/*
 * Stateless static helpers: one writes a single string preference, one wraps one key and value in
 * a Bundle, and two build ad requests, one of them carrying a network extras Bundle for an adapter
 * class.
 */
package app.common.prefs.editor;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

/**
 * Small static helpers: saving a preference, ad requests.
 */
public class ValueFormatter {

    public static void saveString(Context context, String file, int mode, String key, String value) {
        // apply() returns before the disk write finishes, though later reads in this process
        // already see the new value.
        context.getSharedPreferences(file, mode).edit().putString(key, value).apply();
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static AdRequest buildAdRequestWithExtras(Class<?> adapterClass, Bundle extras) {
        return new AdRequest.Builder().addNetworkExtrasBundle(adapterClass, extras).build();
    }

    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }
}
