/*
 * List adapter for order rows. getView reuses rows through a tagged ViewHolder and copies the
 * bean's order number, time, account, amounts, count and button label into the row. It then wires
 * the button, whose label decides what a click does: one label opens a refund-application screen,
 * another opens a payment screen, and any other label does nothing.
 */
package com.elvatra.mobilepay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.gucity.GouPayActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.ApplyRefundActivity;
import com.elvatra.mobilepay.bean.MyAdapterMyOrderBean;

import java.util.List;

public class MyAdapterMyOrder extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MyAdapterMyOrderBean> mList;
    private Context context;
    public MyAdapterMyOrder(List<MyAdapterMyOrderBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A new row view is inflated and its children cached in a holder kept as the tag; reused
        // views only fetch the holder.
        if (convertView==null){
            // With a null parent, the row root's XML layout parameters are not applied.
            convertView=inflater.inflate(R.layout.item_my_order_list_view,null);
            holder=new ViewHolder();
            holder.textViewOrder= (TextView) convertView.findViewById(R.id.order);
            holder.textViewTime= (TextView) convertView.findViewById(R.id.time);
            holder.textViewAccount= (TextView) convertView.findViewById(R.id.account);
            holder.textViewMoney= (TextView) convertView.findViewById(R.id.money);
            holder.textViewInputActualMoney= (TextView) convertView.findViewById(R.id.input_actual_money);
            holder.textViewActualMoney= (TextView) convertView.findViewById(R.id.actual_money);
            holder.view= convertView.findViewById(R.id.downMoneyOneRl);
            holder.relativeLayoutReviewOneRl= (RelativeLayout) convertView.findViewById(R.id.reviewOneRl);
            holder.relativeLayoutShared= (RelativeLayout) convertView.findViewById(R.id.shared);
            holder.textViewANumber= (TextView) convertView.findViewById(R.id.numberTextView);
            holder.relativeLayoutActual= (RelativeLayout) convertView.findViewById(R.id.actual_rl);
            holder.button= (Button) convertView.findViewById(R.id.buttonOnePay);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        MyAdapterMyOrderBean bean=mList.get(position);
        holder.textViewOrder.setText(bean.getTextViewOrder());
        holder.textViewTime.setText(bean.getTextViewTime());
        holder.textViewAccount.setText(bean.getTextViewAccount());
        holder.textViewMoney.setText(bean.getTextViewMoney());
        holder.textViewInputActualMoney.setText(bean.getTextViewInputActualMoney());
        holder.textViewANumber.setText(bean.getTextViewANumber());
        // The label is both displayed here and read again on click to pick the action, so it must
        // equal one of the two literal labels below for the button to do anything.
        holder.button.setText(bean.getButton());

        // The listener is set again on every bind, so it uses this row's current position rather
        // than one from a recycled row.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list at click time, not the bean captured at bind time, so changes
                // made since binding are seen. Trimming lets a label with surrounding spaces still
                // match.
                String button = mList.get(position).getButton().trim();
                // The first literal opens ApplyRefundActivity and the second opens GouPayActivity;
                // neither intent carries any order data.
                if (button.equals("申请退款")) {
                    Intent intent1 = new Intent(context, ApplyRefundActivity.class);
                    context.startActivity(intent1);
                } else if (button.equals("去支付")) {
                    Intent intent2 = new Intent(context, GouPayActivity.class);
                    context.startActivity(intent2);
                }
            }
        });
        return convertView;
    }
    /**
     * Caches the child views of one order row so each is found once per inflated view.
     */
    private class ViewHolder{
        TextView textViewOrder;
        TextView textViewTime;
        TextView textViewAccount;
        TextView textViewMoney;
        TextView textViewInputActualMoney;
        TextView textViewActualMoney;
        RelativeLayout relativeLayoutReviewOneRl;
        RelativeLayout relativeLayoutShared;
        TextView textViewANumber;
        RelativeLayout relativeLayoutActual;
        Button button;
        View view;

    }

}
