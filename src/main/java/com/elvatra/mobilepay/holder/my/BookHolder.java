/*
 * Shows one account book entry, with its tel as title and its key_id as a serial number, and wires
 * edit and delete actions to the hosting BookActivity. Each bind stores the entity and the
 * activity before setListener, because the new listeners read those fields when tapped. Deleting
 * goes through activity.deleteAccountItem, while tapping the row opens AddBookItemActivity for
 * unpaid entries and shows a toast for paid ones.
 */
package com.elvatra.mobilepay.holder.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.key.AddBookItemActivity;
import com.elvatra.mobilepay.activity.modilepay.my.key.BookActivity;
import com.elvatra.mobilepay.entity.shop.EditAccountGoodsEntity;

public class BookHolder extends XViewHolder<EditAccountGoodsEntity> {
    protected TextView title;
    protected TextView content;
    protected TextView tvDelete;
    protected EditAccountGoodsEntity entity;
    private BookActivity activity;
    private RelativeLayout item;

    public BookHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.activity_account_book_item, adapter);
        initView(itemView);
    }

    @Override
    public void onBindViewHolder(EditAccountGoodsEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        title.setText(entity.getTel());
        content.setText("序号\t" + entity.getKey_id());
        activity = (BookActivity) mContext;
        setListener();
    }

    private void initView(View rootView) {
        title = (TextView) rootView.findViewById(R.id.title);
        content = (TextView) rootView.findViewById(R.id.content);
        tvDelete = (TextView) rootView.findViewById(R.id.tv_delete);
        item = (RelativeLayout) rootView.findViewById(R.id.item);
    }

    @Override
    public void onClick(View v) {
        // Taps handled by setListener's listeners on item and tv_delete do not pass through this
        // method.
        super.onClick(v);
    }

    private void setListener(){
        if(activity!=null){
            // Fresh anonymous listeners replace the previous ones on each bind, so only one
            // listener per view is active at a time.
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
                // TextUtils.equals treats a null status as unequal to "2", so an entry with no
                // status opens for editing; only status "2" shows the paid toast.
                if(!TextUtils.equals(entity.getStatus(),"2")){//账本没有付款
                    Intent intent =new Intent(mContext, AddBookItemActivity.class);
                    // The existing entry goes along as "account_goods_entity", in addition to the
                    // goods id and account number that BookFoodHolder also sends.
                    intent.putExtra("account_goods_entity",entity);
                    intent.putExtra("goods_id",activity.getGoodsId());
                    intent.putExtra("account_num",activity.getAccountNum());
                    mContext.startActivity(intent);
                }else{
                    Toast.makeText(activity,"账本已付款",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


}
