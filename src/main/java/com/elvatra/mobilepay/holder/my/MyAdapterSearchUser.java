/*
 * Shows one searched user's entries as checkable rows of type and amount and forwards every
 * checkbox change to the hosting SearchUserActivity. Only entries with status "1" can be toggled;
 * a change stores the new flag on the entry, then tells the activity to update its select-all
 * state and its button.
 */
package com.elvatra.mobilepay.holder.my;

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
import com.elvatra.mobilepay.activity.modilepay.my.key.SearchUserActivity;
import com.elvatra.mobilepay.entity.my.key.SearchUserEntity;

import java.util.List;

public class MyAdapterSearchUser extends BaseAdapter {

    private Context context;
    private List<SearchUserEntity> mList;
    private LayoutInflater inflater;
    private ViewHolder holder;
    private SearchUserActivity activity;
    private int count;

    public MyAdapterSearchUser(List<SearchUserEntity> mList, Context context, int count) {
        this.mList = mList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The checkbox listener calls this activity, so toggling rows needs the context to be a
        // SearchUserActivity.
        if (context instanceof SearchUserActivity) {
            activity = (SearchUserActivity) context;
        }
        this.count = count;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no checked or enabled
        // state carries over from another row.
        View view = inflater.inflate(R.layout.item_search_user_list_view, parent, false);
        holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.text_title);
        holder.content = (TextView) view.findViewById(R.id.text_content);
        holder.checkBox = (CheckBox) view.findViewById(R.id.check);

        SearchUserEntity entity = mList.get(position);
        holder.title.setText(entity.getType());
        // If building the amount text throws NumberFormatException, the row shows "0" instead.
        try {
            holder.content.setText(entity.getMoney() + "元（" + entity.getQuantity() + "）");
        } catch (NumberFormatException e) {
            holder.content.setText("0");
        }

        // Disabled rows keep the unchecked default of the newly inflated view; enabled ones show
        // the stored flag. The listener is attached after this, so setting the state here fires
        // nothing.
        if (!TextUtils.equals(entity.getStatus(), "1")) {
            holder.checkBox.setEnabled(false);
        } else {
            holder.checkBox.setChecked(entity.getFlag());
        }

        // The entry flag is stored before the activity is notified, so the activity's follow-up
        // calls see the new value.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mList.get(position).setFlag(isChecked);
                activity.setAllChoiceFlag(isChecked);
                activity.switchBtn();
            }
        });

        return view;
    }

    private class ViewHolder {
        TextView title;
        TextView content;
        CheckBox checkBox;
    }

}
