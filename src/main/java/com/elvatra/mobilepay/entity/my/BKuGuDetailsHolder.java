/*
 * Binds rows of BKuGuDetailsEntity data in a RecyclerView: the constructor hands its row layout to
 * XViewHolder and caches six TextView references found in itemView, and onBindViewHolder passes
 * each item on to the superclass.
 */
package com.elvatra.mobilepay.entity.my;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;

public class BKuGuDetailsHolder extends XViewHolder<BKuGuDetailsEntity> {
    //昵称
    TextView textViewNickname;
    //账号
    TextView textViewAccount;
    //锁仓金额
    TextView textViewGuGou;
    //时间
    TextView textViewTime;
    //待收佣金
    TextView textViewCommissionAmount;
    //状态
    TextView textViewState;

    /**
     * Each lookup runs once per holder, not once per bind, so a recycled row reuses these cached
     * references; an id missing from the layout leaves its field null.
     */
    public BKuGuDetailsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_asgg_list_view, adapter);
        textViewNickname = (TextView) itemView.findViewById(R.id.ialv_tv_nickname);
        textViewAccount = (TextView) itemView.findViewById(R.id.ialv_tv_account);
        textViewGuGou = (TextView) itemView.findViewById(R.id.ialv_tv_gu_gou_amount);
        textViewTime = (TextView) itemView.findViewById(R.id.ialv_tv_time);
        textViewCommissionAmount = (TextView) itemView.findViewById(R.id.ialv_tv_commission_amount);
        textViewState = (TextView) itemView.findViewById(R.id.ialv_tv_state);
    }

    /**
     * Only the superclass binding runs, and this class writes no text to its six cached views.
     */
    @Override
    public void onBindViewHolder(BKuGuDetailsEntity itemData) {
        super.onBindViewHolder(itemData);
    }
}
