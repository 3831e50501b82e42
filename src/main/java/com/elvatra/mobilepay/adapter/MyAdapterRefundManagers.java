/*
 * Adapter for refund rows. Each row shows the order number, time, sale amount, platform fee and
 * commission taken from the bean at its position, and row views are reused through a tagged
 * ViewHolder.
 */
package com.elvatra.mobilepay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.bean.MyAdapterRefundManagerBean;

import java.util.List;

/**
 * 退款页面的适配器
 */
public class MyAdapterRefundManagers extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MyAdapterRefundManagerBean> mList;
    private Context context;

    public MyAdapterRefundManagers(List<MyAdapterRefundManagerBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list asks for no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use a row view is inflated and its children are cached in a holder set as the
        // tag; later binds reuse that holder and skip the lookups.
        if (convertView == null) {
            // With a null parent, the row root's XML layout parameters are not applied.
            convertView = inflater.inflate(R.layout.item_refund_managers_list_view, null);
            holder = new ViewHolder();
            holder.textViewOrder = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.textViewTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.textViewSale = (TextView) convertView.findViewById(R.id.tv_sale_money);
            holder.textViewPlatform = (TextView) convertView.findViewById(R.id.tv_platform_fee);
            holder.textViewCommissions = (TextView) convertView.findViewById(R.id.tv_commissions);
            holder.textViewAlready = (TextView) convertView.findViewById(R.id.tv_actual_pay);
            holder.textViewWait = (TextView) convertView.findViewById(R.id.actual_pay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The five bound fields are set on every bind, so a recycled row shows only the current
        // bean's values for them.
        MyAdapterRefundManagerBean bean = mList.get(position);
        holder.textViewOrder.setText(bean.getOrder());
        holder.textViewTime.setText(bean.getTime());
        holder.textViewSale.setText(bean.getSale());
        holder.textViewPlatform.setText(bean.getPlatform());
        holder.textViewCommissions.setText(bean.getCommissions());
        return convertView;
    }

    /**
     * Holds the looked-up child views of one refund row.
     */
    private class ViewHolder {
        TextView textViewOrder;
        TextView textViewTime;
        TextView textViewSale;
        TextView textViewPlatform;
        TextView textViewCommissions;
        TextView textViewAlready;
        TextView textViewWait;
    }
}
