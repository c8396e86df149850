/*
 * A ListView adapter over a list of store products that shows each one's product name in a
 * product_item row inflated from the settings activity. Positions serve as item ids, and a
 * recycled row is reused with only its text replaced.
 */
package com.dorbeno.app.iap.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.hms.iap.entity.ProductInfo;
import com.mivovik.learnfinnishfree.R;
import com.mivovik.learnfinnishfree.SettingsActivity;

import java.util.List;

/**
 * Rows of the products that can be bought; a tap is handled by the list's ProductClickListener.
 */
public class ProductAdapter extends BaseAdapter {
    public SettingsActivity settings;
    /**
     * Read directly on every call, so count and rows follow the list's current contents.
     */
    public List<ProductInfo> products;

    public ProductAdapter(SettingsActivity settings, List<ProductInfo> products) {
        this.settings = settings;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they move whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(settings).inflate(R.layout.product_item, viewGroup, false);
        ((TextView) view.findViewById(R.id.productName)).setText(products.get(i).getProductName());
        return view;
    }
}
