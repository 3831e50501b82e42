/*
 * Shows a searchable list of fee items grouped by user, with one checkbox per item and a "select
 * all" checkbox for each user group. getView recycles rows through ViewHolder and binds an
 * AccountGoodsEntity to each one. A group's first item shows the user header and its last item
 * shows the select-all row. Checkbox clicks change the entities' select and all flags in place,
 * tell the optional SelectListener, and redraw the whole list so every row re-reads those flags.
 */
package com.elvatra.mobilepay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.AccountGoodsEntity;

import java.util.List;

/**
 * 搜索费用，列表Adapter
 */
public class MyAdapterSearchUser extends BaseAdapter {

    /**
     * Backing list; the checkbox listeners change its entities in place, so the caller's list
     * reflects the current selection.
     */
    private List<AccountGoodsEntity> mList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional; called after every selection change, whether from one item or from select-all.
     */
    private SelectListener listener;

    public MyAdapterSearchUser(List<AccountGoodsEntity> list, Context context) {
        mList = list;
        this.context = context;
        inflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return mList==null?0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList==null?null:mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            // Only runs when there is no recycled row; recycled rows reuse the holder stored in
            // the tag below.
            convertView=inflater.inflate(R.layout.item_search_account,null);
            holder.mTextTitle=(TextView) convertView.findViewById(R.id.text_title);
            holder.mTextUser=(TextView) convertView.findViewById(R.id.text_user);
            holder.mTextContent=(TextView) convertView.findViewById(R.id.text_content);
            holder.mCheckBox=(CheckBox) convertView.findViewById(R.id.check_box);
            holder.mCheckAll=(CheckBox) convertView.findViewById(R.id.check_all);
            holder.mViewAll = (ViewGroup) convertView.findViewById(R.id.view_all);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        final AccountGoodsEntity entity =mList.get(position);
        holder.mTextUser.setText(entity.getUser_name() + " " + entity.getTel());
        // The "name tel" header appears only on the first item of a user group, so the group is
        // labelled once.
        if (entity.isFirst()) {
            holder.mTextUser.setVisibility(View.VISIBLE);
        } else {
            holder.mTextUser.setVisibility(View.GONE);
        }
        if (entity.isLast()) {
            holder.mViewAll.setVisibility(View.VISIBLE);
            // A recycled row still carries the previous row's listener; clearing it first stops
            // setChecked below from changing that other entity.
            holder.mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            if (entity.isAll()) {
                holder.mCheckAll.setChecked(true);
            } else {
                holder.mCheckAll.setChecked(false);
            }
        } else {
            holder.mViewAll.setVisibility(View.GONE);
        }
        holder.mTextTitle.setText(entity.getType() + "(" + entity.getQuantity() + ")");
        holder.mTextContent.setText("￥" + entity.getMoney());
        // Cleared for the same reason as the select-all listener: setChecked on a recycled row
        // must not fire the old binding.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // Status "1" lets the user select the item. Status "2" is shown as paid ("已支付"), is
        // disabled, and has its select flag cleared.
        if (TextUtils.equals(entity.getStatus(), "1")) {
            holder.mCheckBox.setEnabled(true);
            if (entity.isSelect()) {
                holder.mCheckBox.setChecked(true);
            } else {
                holder.mCheckBox.setChecked(false);
            }
            holder.mCheckBox.setText("");
        } else if (TextUtils.equals(entity.getStatus(), "2")) {
            holder.mCheckBox.setEnabled(false);
            holder.mCheckBox.setText("已支付");
            entity.setSelect(false);
        }
        // The real listener is attached only after the row's checked state is set, so only user
        // clicks reach it.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                entity.setSelect(isChecked);
                if (listener != null) {
                    listener.select();
                }
                // Redraws all rows so the select-all and header rows show the new flags.
                notifyDataSetChanged();
            }
        });
        holder.mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every item sharing this entity's tel belongs to the same user group; the group's
                // last item also holds the "all" flag. Paid items are skipped so they are never
                // selected.
                for (int i = 0; i< mList.size(); i++) {
                    // Example: three items share a tel and the second is paid. Checking select-all
                    // selects items 0 and 2, leaves item 1 unselected, and sets the all flag on
                    // item 2, the last item.
                    if (entity.getTel().equals(mList.get(i).getTel())) {
                        if (!TextUtils.equals(mList.get(i).getStatus(), "2")) {
                            mList.get(i).setSelect(isChecked);
                        }
                        if (mList.get(i).isLast()) {
                            mList.get(i).setAll(isChecked);
                        }
                    }
                }
                if (listener != null) {
                    listener.select();
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ViewHolder{
        public TextView mTextTitle;
        public TextView mTextUser;
        public TextView mTextContent;
        public CheckBox mCheckBox;
        public CheckBox mCheckAll;
        public ViewGroup mViewAll;
    }

    /**
     * Notifies the host that the selection changed; it takes no arguments, so the host must read
     * the select flags from its own list.
     */
    public interface SelectListener{
        void select();
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }
}
