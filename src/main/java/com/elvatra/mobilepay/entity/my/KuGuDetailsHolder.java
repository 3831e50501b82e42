/*
 * Binds KuGuDetailsEntity items into rows of a RecyclerView list: the constructor passes its row
 * layout to XViewHolder and caches eight TextViews, and each onBindViewHolder call fills in the
 * time and amount, blanks four other labels and hides two views.
 */
package com.elvatra.mobilepay.entity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;

public class KuGuDetailsHolder extends XViewHolder<KuGuDetailsEntity> {
    //股数
    private TextView ialvTvGuGouMoney ;
    //銀票
    private TextView ialvTvCommission;
    //昵称
    private TextView textViewNickname ;
    //账号
    private TextView textViewAccount ;
    //股股
    private TextView textViewGuGou;
    //时间
    private TextView textViewTime ;
    //佣金
    private TextView textViewCommissionAmount ;
    //状态
    private TextView textViewState ;
    /**
     * All eight lookups happen once per holder, so later binds do no view searches; an id missing
     * from the layout leaves its field null, and the first bind that uses that field would throw.
     */
    public KuGuDetailsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_askg_list_view, adapter);
        ialvTvGuGouMoney= (TextView) itemView.findViewById(R.id.ialv_tv_gu_gou_money);
        ialvTvCommission= (TextView) itemView.findViewById(R.id.ialv_tv_commission);
        textViewNickname= (TextView) itemView.findViewById(R.id.ialv_tv_nickname);
        textViewAccount= (TextView) itemView.findViewById(R.id.ialv_tv_account);
        textViewGuGou= (TextView) itemView.findViewById(R.id.ialv_tv_gu_gou_amount);
        textViewTime= (TextView) itemView.findViewById(R.id.ialv_tv_time);
        textViewCommissionAmount= (TextView) itemView.findViewById(R.id.ialv_tv_commission_amount);
        textViewState= (TextView) itemView.findViewById(R.id.ialv_tv_state);
    }
    @Override
    public void onBindViewHolder(KuGuDetailsEntity itemData) {
        super.onBindViewHolder(itemData);
        //股东收入日志
        textViewNickname.setText("");
        textViewAccount.setText("");
        textViewTime.setText(itemData.getAdd_time_format());
        textViewGuGou.setText("");
        // The amount is the currency sign followed by getMoney's value unchanged, so a value of
        // 12.5 shows as ￥12.5 with no rounding or padding; if getMoney yields null, concatenation
        // shows ￥null.
        textViewCommissionAmount.setText("￥"+itemData.getMoney());
        textViewState.setText("");
        // These two views are set to GONE on every bind and nothing here makes them visible again,
        // so they stay out of the layout for every row.
        ialvTvGuGouMoney.setVisibility(View.GONE);
        ialvTvCommission.setVisibility(View.GONE);
    }
}
