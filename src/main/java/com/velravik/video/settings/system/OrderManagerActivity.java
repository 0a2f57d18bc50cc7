/*
 * Shows the user's cloud orders in a list backed by mOrders, which the inner adapter reads
 * directly. onCreate wires the title bar, attaches the adapter and starts one load. loadOrders
 * shows the loading state and asks the cloud service for orders. On the main thread it then either
 * replaces the list contents and redraws, or shows the empty text and a toast with the error. The
 * empty text appears when a load returns no orders or fails.
 */
package com.velravik.video.settings.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.cloud.PayState;
import com.velravik.sdk.platform.entity.cloud.UserOrderCloudInfo;
import com.velravik.sdk.platform.result.cloud.GetUserOrderCloudListResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Lists the user's cloud service orders, newest page first (up to 100).
 */
public class OrderManagerActivity extends BaseActivity {

    /**
     * loadOrders fills this list and OrderAdapter reads it. It is changed only in callbacks
     * observed on the main thread.
     */
    private List<UserOrderCloudInfo> mOrders = new ArrayList<>();
    private OrderAdapter mAdapter;
    private TextView mEmptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        View titleBar = findViewById(R.id.titlebar);
        ((TextView) titleBar.findViewById(R.id.tv_titlebar_title)).setText(R.string.order_manager);
        titleBar.findViewById(R.id.img_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTv = (TextView) findViewById(R.id.tv_order_empty);
        mAdapter = new OrderAdapter();
        ((ListView) findViewById(R.id.lv_orders)).setAdapter(mAdapter);
        loadOrders();
    }

    private void loadOrders() {
        loading();
        Velravik.get().getCloudService().getUserOrderCloudList(1, 0, System.currentTimeMillis(), 1, 100)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetUserOrderCloudListResult>() {
                    @Override
                    public void call(GetUserOrderCloudListResult result) {
                        // Both callbacks end the loading state first, so it ends whether the load
                        // succeeds or fails.
                        cancelLoading();
                        // Clearing first makes a reload replace the rows instead of adding to
                        // them. A null list from the platform leaves the page empty.
                        mOrders.clear();
                        if (result.getUserOrderCloudList() != null) {
                            mOrders.addAll(result.getUserOrderCloudList());
                        }
                        // ListView expects this notification right after its data changes.
                        mAdapter.notifyDataSetChanged();
                        mEmptyTv.setVisibility(mOrders.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        cancelLoading();
                        // On failure the empty text is shown and mOrders is left untouched.
                        mEmptyTv.setVisibility(View.VISIBLE);
                        // A platform error shows the platform's description; any other error shows
                        // its exception message.
                        ToastUtil.showToast(getApplicationContext(), throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription() : throwable.getMessage());
                    }
                });
    }

    private class OrderAdapter extends BaseAdapter {
        /**
         * One formatter serves the whole adapter and is used only from getView on the main thread.
         * The pattern gives a four-digit year, the month, the day and a 24-hour time.
         */
        private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        @Override
        public int getCount() {
            return mOrders.size();
        }

        @Override
        public Object getItem(int position) {
            return mOrders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflating with the parent but without attaching keeps the item layout's own
                // layout parameters.
                convertView = LayoutInflater.from(OrderManagerActivity.this).inflate(R.layout.item_order, parent, false);
            }
            // Every field of the row is set each time, so a recycled row keeps nothing from its
            // last order. The fee has two decimals in the device locale, so 12.5 shows as 12.50,
            // or 12,50 in a locale with a decimal comma. Any pay state other than SUCCESS shows as
            // unpaid.
            UserOrderCloudInfo info = mOrders.get(position);
            ((TextView) convertView.findViewById(R.id.tv_order_service)).setText(info.getServiceName());
            ((TextView) convertView.findViewById(R.id.tv_order_id)).setText(info.getOrderId());
            ((TextView) convertView.findViewById(R.id.tv_order_time)).setText(mFormat.format(new Date(info.getCreateTime())));
            // the platform may name no currency: the amount alone then
            String fee = String.format(Locale.getDefault(), "%.2f", info.getTotalFee());
            ((TextView) convertView.findViewById(R.id.tv_order_fee)).setText(
                    info.getCurrency() == null ? fee : fee + " " + info.getCurrency());
            ((TextView) convertView.findViewById(R.id.tv_order_state)).setText(
                    info.getPayState() == PayState.SUCCESS ? R.string.order_paid : R.string.order_unpaid);
            return convertView;
        }
    }
}
