/*
 * Lists the book entries of one goods item as checkable rows and turns the rows left checked into
 * a comma-separated id string. Each time getView draws a row it sets the entry's flag from its
 * status, and the checkbox listener then overwrites flag and is_emphasis as the user toggles it.
 * An entry whose is_emphasis is 1 is drawn as an empty zero-size view, so unchecking a row makes
 * it collapse the next time the list redraws it. getGoodsId reads the flags that getView and the
 * listener leave behind, so its result depends on which rows have been drawn.
 */
package com.elvatra.mobilepay.holder.my;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.GoodsBookListEntity;

import java.util.List;

public class MyAdapterOneKey extends BaseAdapter {

    private Context context;
    private List<GoodsBookListEntity.BookListBean> mList;
    private LayoutInflater inflater;
    private ViewHolder holder;

    public MyAdapterOneKey(Context context, List<GoodsBookListEntity.BookListBean> mList) {
        this.mList = mList;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        View view;
        // mList must be non-null here; getCount returns 0 for a null list, so no rows are
        // requested in that case.
        if (mList.get(position).getIs_emphasis() == 1) {
            // Hidden entries get an empty zero-size view
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
            view = new View(context);
            view.setLayoutParams(layoutParams);
        } else {
            // Each visible row inflates a new view and ignores convertView, so the listener
            // attached below is always new and tied to this position.
            view = inflater.inflate(R.layout.item_search_user_list_view, parent, false);

            holder = new ViewHolder();
            holder.titles = (TextView) view.findViewById(R.id.title);
            holder.title = (TextView) view.findViewById(R.id.text_title);
            holder.content = (TextView) view.findViewById(R.id.text_content);
            holder.checkBox = (CheckBox) view.findViewById(R.id.check);

            GoodsBookListEntity.BookListBean entity = mList.get(position);

            holder.title.setText(entity.getType());
            holder.titles.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.getUser_name())) {
                // Name and phone are separated by a tab; with no name only the phone is shown.
                holder.titles.setText(entity.getUser_name() + "\t" + entity.getTel());
            } else {
                holder.titles.setText(entity.getTel());
            }
            holder.content.setText(entity.getMoney() + "元（" + entity.getQuantity() + "）");
            // Every row drawn counts as selected unless its status disables the box, and the box
            // shows the flag that getGoodsId will use.
            mList.get(position).setFlag(!TextUtils.equals(entity.getStatus(), "2"));
            holder.checkBox.setChecked(entity.getFlag());

            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Checking sets is_emphasis to 2 and unchecking sets it to 1, which the test
                    // at the top of getView turns into a hidden row on the next redraw.
                    mList.get(position).setFlag(isChecked);
                    if (isChecked) {
                        mList.get(position).setIs_emphasis(2);
                    } else {
                        mList.get(position).setIs_emphasis(1);
                    }
                }
            });

            holder.checkBox.setEnabled(true);
            Log.e("getView", entity.getStatus());
            // Status "2" disables the box; the flag set above is already false for it.
            if (TextUtils.equals(entity.getStatus(), "2")) {
                holder.checkBox.setEnabled(false);
            }
        }

        return view;
    }

    private class ViewHolder {
        TextView titles;
        TextView title;
        TextView content;
        CheckBox checkBox;
    }

    private List<GoodsBookListEntity.BookListBean> reBuild(List<GoodsBookListEntity.BookListBean> mList) {

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getIs_emphasis() == 1) {
                mList.remove(i);
                mList = reBuild(mList);
                break;
            }
        }

        return mList;
    }

    public String getGoodsId() {
        StringBuffer goodsId = new StringBuffer();
        // Example: flagged entries with key ids 5 and 9 build "5,9," and the trailing comma is cut
        // to give "5,9"; with nothing flagged the buffer stays empty and null is returned.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getFlag()) {
                goodsId.append(mList.get(i).getKey_id() + ",");
            }
        }
        return goodsId.length() > 1 ? goodsId.substring(0, goodsId.length() - 1) : null;
    }

}
