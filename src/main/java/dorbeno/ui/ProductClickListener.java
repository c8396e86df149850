/*
 * Starts an in-app purchase when a product row is tapped: the tapped position picks a product from
 * the settings screen's list, a purchase request for its id goes through that screen's IAP client,
 * and the task's outcome is routed to one SettingsPurchaseCallback.
 */
package dorbeno.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import dorbeno.ui.iap.listener.PurchaseIntentFailureListener;
import dorbeno.ui.iap.listener.PurchaseIntentSuccessListener;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.mivovik.learnfinnishfree.SettingsActivity;

/**
 *  This class handles clicks on a product of the list and starts its purchase.
 */
public class ProductClickListener implements AdapterView.OnItemClickListener {
    /** An instance of the SettingsActivity class. */
    public final SettingsActivity settings;

    /**
     * Constructor for the ProductClickListener class.
     * @param settingsActivity Current instance of the SettingsActivity class.
     */
    public ProductClickListener(SettingsActivity settingsActivity) {
        this.settings = settingsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.e(settings.logTag, "gotoBuy");
        // The row position indexes settings.products directly, so the rows shown must be in the
        // same order as that list.
        ProductInfo product = settings.products.get(i);
        IapClient client = settings.iapClient;
        String productId = product.getProductId();
        SettingsPurchaseCallback callback = new SettingsPurchaseCallback(settings);
        Log.i("IapRequestHelper", "call createPurchaseIntent");
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setPriceType(1);
        req.setProductId(productId);
        req.setDeveloperPayload("testPurchase");
        // The request runs asynchronously; onItemClick returns at once and the listeners added
        // below carry the result.
        Task<PurchaseIntentResult> task = client.createPurchaseIntent(req);
        // Both listeners wrap the same callback, so success and failure land on one object bound
        // to this settings screen.
        task.addOnSuccessListener(new PurchaseIntentSuccessListener(callback));
        task.addOnFailureListener(new PurchaseIntentFailureListener(callback));
    }
}
