/*
 * List adapter for detail rows that show a month heading and three time/amount pairs. getView
 * reuses rows through a tagged ViewHolder and fills them from the bean at that position. It also
 * makes the time label open a month-detail screen chosen by the type of the hosting context.
 */
package com.elvatra.mobilepay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailActivity;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailMouthActivity;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailsMouthActivity;
import com.elvatra.mobilepay.bean.MyAdapterMyDetailBean;

import java.util.List;

public class MyAdapterMyDetail extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MyAdapterMyDetailBean> mList;
    private Context context;
    public MyAdapterMyDetail(List<MyAdapterMyDetailBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no rows are requested from getView.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not stay with its item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // On the first use of a row view, it is inflated and its child views are cached in a
        // holder stored as the tag. Later calls reuse that holder and skip the lookups.
        if (convertView==null){
            // With a null parent, the row root's XML layout parameters are not applied.
            convertView=inflater.inflate(R.layout.item_my_detail_list_view,null);
            holder=new ViewHolder();
            holder.textViewTime= (TextView) convertView.findViewById(R.id.tv_time);
            holder.relativeLayout= (RelativeLayout) convertView.findViewById(R.id.rl_mouth);
            holder.textViewMouth= (TextView) convertView.findViewById(R.id.mouth);
            holder.textViewTimeCommissions= (TextView) convertView.findViewById(R.id.time_commissions);
            holder.textViewMuchCommissions= (TextView) convertView.findViewById(R.id.much_commissions);
            holder.textTimeReds= (TextView) convertView.findViewById(R.id.time_reds);
            holder.textViewMuchReds= (TextView) convertView.findViewById(R.id.much_reds);
            holder.textViewTimeGugou= (TextView) convertView.findViewById(R.id.time_gugou);
            holder.textViewMuchGugou= (TextView) convertView.findViewById(R.id.much_gugou);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        MyAdapterMyDetailBean bean=mList.get(position);
        // Both branches set the month text and differ only in the visibility of rl_mouth, so a
        // recycled row never keeps the previous row's visibility. A flagged bean hides that block.
        if (bean.isFlag()){
            holder.relativeLayout.setVisibility(View.GONE);
            holder.textViewMouth.setText(bean.getMouth());
        }else {
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.textViewMouth.setText(bean.getMouth());
        }

        holder.textViewTimeCommissions.setText(bean.getTimeCommissions());
        holder.textViewMuchCommissions.setText(bean.getMuchCommissions());
        holder.textTimeReds.setText(bean.getTimeReds());
        holder.textViewMuchReds.setText(bean.getMuchReds());
        holder.textViewTimeGugou.setText(bean.getTimeGugou());
        holder.textViewMuchGugou.setText(bean.getMuchGugou());
        // The listener is replaced on every bind, so a recycled row does not keep an earlier
        // handler.
        holder.textViewTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When hosted in MyDetailActivity the label opens MyDetailMouthActivity; any other
                // context opens MyDetailsMouthActivity. Neither intent carries extras.
                if (context instanceof MyDetailActivity) {
                    Intent intent = new Intent(context, MyDetailMouthActivity.class);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, MyDetailsMouthActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }
    /**
     * Holds the child views of one row, so they are looked up once per inflated view.
     */
    private class ViewHolder{
        TextView textViewTime;
        TextView textViewMouth;
        TextView textViewTimeCommissions;
        TextView textViewMuchCommissions;
        TextView textTimeReds;
        TextView textViewMuchReds;
        TextView textViewTimeGugou;
        TextView textViewMuchGugou;
        RelativeLayout relativeLayout;

    }

}
