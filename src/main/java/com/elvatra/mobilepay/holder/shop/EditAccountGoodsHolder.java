/*
 * Swipeable row for one account entry of a goods item, showing a phone number and a serial key id,
 * with a delete action and a tap that opens an editor. Binding sets the title, casts the context
 * to EditAccountGoodsActivity, wires the listeners and registers the SwipeLayout through its
 * static addSwipeView. Delete passes the key id to the activity's deleteAccountItem. Tapping the
 * row starts AddBookItemActivity with the entity plus the goods id and account number taken from
 * the activity.
 */
package com.elvatra.mobilepay.holder.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.view.SwipeLayout;
import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.key.AddBookItemActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.EditAccountGoodsActivity;
import com.elvatra.mobilepay.entity.shop.EditAccountGoodsEntity;

public class EditAccountGoodsHolder extends XViewHolder<EditAccountGoodsEntity> {

    private TextView tvDelete;
    protected TextView title;
    protected TextView content;
    protected EditAccountGoodsEntity entity;
    protected RelativeLayout item;
    protected EditAccountGoodsActivity activity;
    private SwipeLayout mSwipeLayout;

    public EditAccountGoodsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.activity_account_book_item, adapter);
        title = (TextView) itemView.findViewById(R.id.title);
        content = (TextView) itemView.findViewById(R.id.content);
        tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
        item = (RelativeLayout) itemView.findViewById(R.id.item);
        mSwipeLayout = (SwipeLayout) itemView.findViewById(R.id.mSwipeLayout);
        mSwipeLayout.SimulateScroll(1);
    }

    @Override
    public void onBindViewHolder(EditAccountGoodsEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        // TextUtils.equals accepts a null status, so only the exact text "2" adds the paid suffix
        // and anything else shows the bare number.
        if (TextUtils.equals(itemData.getStatus(), "2")) {
            title.setText(entity.getTel() + "（已支付）");
        } else {
            title.setText(entity.getTel());
        }
        content.setText("序号\t" + entity.getKey_id());
        // The host context must be EditAccountGoodsActivity, because this cast has no instanceof
        // check in front of it.
        activity = (EditAccountGoodsActivity) mContext;

        setListener();
        SwipeLayout.addSwipeView(mSwipeLayout);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Listeners are replaced on every bind; each one reads the entity field when clicked, so it
     * acts on the row's current item.
     */
    private void setListener() {
        if (activity != null) {
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.deleteAccountItem(entity.getKey_id());
                }
            });
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddBookItemActivity.class);
                intent.putExtra("account_goods_entity", entity);
                // The goods id and account number are read from the activity when the row is
                // tapped, not when it is bound.
                intent.putExtra("goods_id", activity.getGoodsId());
                intent.putExtra("account_num", activity.getAccountNum());
                mContext.startActivity(intent);
            }
        });
        mSwipeLayout.SimulateScroll(1);

    }
}
