/*
 * Binds one goods entry with a checkbox that, when checked and the entry's show field is true,
 * expands a nested list of its book entries. The holder keeps the bound entry in a field that all
 * its listeners read, so listeners attached once keep acting on whichever entry was bound last. A
 * checkbox change updates the entry flag and the nested list's visibility, rescans the activity's
 * data to enable or disable the one-key controls, and asks the activity to request the one-key
 * action. Edit and copy taps pass the entry's key id to the edit screen or to the activity.
 */
package com.elvatra.mobilepay.holder.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.key.NewOneKeyActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.EditAccountGoodsActivity;
import com.elvatra.mobilepay.entity.shop.GoodsBookListEntity;
import com.elvatra.mobilepay.view.myview.MyListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NewOneKeyHolder extends XViewHolder<GoodsBookListEntity> {

    RelativeLayout rlMenu;
    SimpleDraweeView imageViewIcon;
    TextView textViewTime;
    TextView textViewEdit;
    CheckBox checkBox;
    TextView tvCopy;
    MyListView myListView;

    GoodsBookListEntity entity;
    NewOneKeyActivity activity;
    MyAdapterOneKey adapter;
    boolean binding;

    public NewOneKeyHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_new_one_key_list_view, adapter);

        rlMenu = (RelativeLayout) itemView.findViewById(R.id.rl_menu);
        imageViewIcon = (SimpleDraweeView) itemView.findViewById(R.id.iok_iv);
        textViewTime = (TextView) itemView.findViewById(R.id.iok_tv_time);
        textViewEdit = (TextView) itemView.findViewById(R.id.aok_tv_edit);
        checkBox = (CheckBox) itemView.findViewById(R.id.iok_cb_choice);
        tvCopy = (TextView) itemView.findViewById(R.id.tv_copy);
        myListView = (MyListView) itemView.findViewById(R.id.my_list_view);
        // Hidden until a bind finds the entry both flagged and shown.
        myListView.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(GoodsBookListEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;

        // setChecked runs before bindingListener, so on the first bind it fires no listener. On
        // later binds the listener is already attached but ignores changes made while binding.
        binding = true;
        checkBox.setChecked(entity.flag);
        binding = false;
        bindingListener();

        if ((entity.flag) && (entity.show)) {
            myListView.setVisibility(View.VISIBLE);
        } else {
            myListView.setVisibility(View.GONE);
        }

        // The logo value is appended to a fixed image host to build the image URI.
        imageViewIcon.setImageURI("http://images.example/" + entity.getLogo());
        textViewTime.setText(entity.getTitle());

        // A new adapter is made on each bind over the entry's book list; its getView writes flags
        // into those same book entries.
        adapter = new MyAdapterOneKey(mContext, entity.getBook_list());

        myListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void bindingListener() {
        // Listeners are attached only while activity is null, so once the context has been taken
        // as a NewOneKeyActivity, later binds reuse them; they read the entity field, which each
        // bind replaces.
        if (activity == null) {
            if (mContext instanceof NewOneKeyActivity) {
                activity = (NewOneKeyActivity) mContext;
            }

            textViewEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EditAccountGoodsActivity.class);
                    intent.putExtra("goods_id", entity.getKey_id() + "");
                    intent.putExtra("goods_name", entity.getTitle());
                    intent.putExtra("icon", entity.getLogo());
                    mContext.startActivity(intent);
                }
            });

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Skips the change made by setChecked during onBindViewHolder, so binding
                    // never rescans the data or triggers a request.
                    if (binding) {
                        return;
                    }
                    entity.flag = isChecked;

                    if ((entity.flag) && (entity.show)) {
                        myListView.setVisibility(View.VISIBLE);
                    } else {
                        myListView.setVisibility(View.GONE);
                    }

                    // The flag is written before the scan so the scan counts this entry's new
                    // state.
                    checkChoiceAll(activity.getData());
                    activity.requestAutoOneKey();
                }
            });

            // Fires on user taps only, not on setChecked during binding; every tap clears the
            // activity's choiceAll box.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.choiceAll.setChecked(false);
                }
            });

            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.copyAccount(entity.getKey_id() + "");
                }
            });
        }
    }

    // Enables the one-key controls if any entry is checked, otherwise disables them
    private void checkChoiceAll(List<GoodsBookListEntity> data) {

        // Example: flags false, true, false stop at the second entry and enable allKey and the
        // search image only if allKey was disabled; all false falls through to the block below.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).flag) {
                if (!activity.allKey.isEnabled()) {
                    activity.allKey.setEnabled(true);
                    activity.imageViewSearch.setClickable(true);
                    activity.imageViewSearch.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_sou_1));
                }
                return;
            }
        }

        // Reached only when no entry is flagged: allKey is unchecked and disabled, and the search
        // image becomes unclickable and switches to the other icon.
        activity.allKey.setChecked(false);
        activity.allKey.setEnabled(false);
        activity.imageViewSearch.setClickable(false);
        activity.imageViewSearch.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_sou));
    }
}
