package com.alvador.fengniao.sdk.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class PoolSdkGoodsListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this initial list with the caller's list, which is held by
     * reference and not copied.
     */
    private ArrayList<HashMap<String, String>> mListData = new ArrayList<HashMap<String, String>>();

    public PoolSdkGoodsListAdapter(Context context,
                                   ArrayList<HashMap<String, String>> listData) {
        this.mContext = context;
        this.mListData = listData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the goods key string rather than the item map. getItemId is just the position.
        return mListData.get(position).get(PoolSDKCode.POOLSDK_GOODS_KEY);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A new layout is built on every call and the passed-in view is not reused. A missing name
        // or amount shows as "null" after the label.
        LinearLayout itemLayout = new LinearLayout(mContext);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setGravity(Gravity.CENTER);
        itemLayout.setPadding(30, 0, 0, 0);
        // 商品名称
        TextView productTv = new TextView(mContext);
        // 价格
        TextView amountTv = new TextView(mContext);
        productTv.setGravity(Gravity.LEFT);
        amountTv.setGravity(Gravity.LEFT);

        HashMap<String, String> itemData = mListData.get(position);
        productTv.setText("商品：" + itemData.get(PoolSDKCode.POOLSDK_GOODS_NAME_KEY));
        amountTv.setText("价格：" + itemData.get(PoolSDKCode.POOLSDK_GOODS_AMOUNT_KEY));
        itemLayout.addView(productTv);
        itemLayout.addView(amountTv);

        return itemLayout;
    }
}
