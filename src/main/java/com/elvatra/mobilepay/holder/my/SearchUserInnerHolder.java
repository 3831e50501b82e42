/*
 * Binds one search-result entry into a list row: the type becomes the title, money and quantity
 * form the content line, and the checkbox only shows selection. Views are looked up on every bind,
 * not in the constructor.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.key.SearchUserEntity;

public class SearchUserInnerHolder extends XViewHolder<SearchUserEntity> {


    TextView title;
    TextView content;
    CheckBox checkBox;
    SearchUserEntity entity;

    public SearchUserInnerHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_search_user_list_view, adapter);
    }

    @Override
    public void onBindViewHolder(SearchUserEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        title = (TextView) itemView.findViewById(R.id.title);
        content = (TextView) itemView.findViewById(R.id.content);
        checkBox = (CheckBox) itemView.findViewById(R.id.check);
        title.setText(entity.getType());
        try {
            // Content is money, the currency character, then quantity in full-width parentheses;
            // money 12 with quantity 3 shows 12元（3）.
            content.setText(entity.getMoney() + "元（" + entity.getQuantity() + "）");
        } catch (NumberFormatException e) {
            content.setText("0");
        }
        // Set on every bind, so a recycled row cannot keep a state the user changed.
        checkBox.setChecked(true);
        checkBox.setEnabled(false);

    }
}
