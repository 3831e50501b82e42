/*
 * Builds each row of a ListActivity list in code rather than from a layout: a horizontal
 * LinearLayout with an optional icon, a weighted title, a right-side content text and an arrow.
 * getView reuses recycled rows through a ViewHolder kept in the row's tag. It then reapplies every
 * field of the ListBean, so nothing from a previous row stays in a reused one. Sizes are given in
 * dp and converted with the activity's display metrics.
 */
package com.elvatra.mobilepay.reusable;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvatra.mobilepay.adapter.MyAdapterListBase;

import java.util.List;

/**
 * Rows of ListActivity: optional left icon, title, content on the right and a "›" when the row
 * leads on. Rows are built in code.
 */
public class MyAdapterList extends MyAdapterListBase<ListBean> {

    private final Activity mActivity;

    public MyAdapterList(List<ListBean> list, Activity activity) {
        super(list, activity);
        // Used to build views, to give Glide its lifecycle and to read display metrics.
        mActivity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row. One is built, and its holder is
        // stored in the tag so later calls find the views without searching.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.build();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ListBean bean = mList.get(position);

        // A resource id wins over a URL, so a bean with both set shows the resource. Visibility is
        // set in every branch because the row may come from one that hid or showed the icon.
        if (bean.getLeftRes() != 0) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(bean.getLeftRes());
        } else if (!TextUtils.isEmpty(bean.getLeftUrl())) {
            holder.icon.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(bean.getLeftUrl()).into(holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.title.setText(bean.getTitle());
        // An empty color falls back to dark grey #333333. Color.parseColor throws
        // IllegalArgumentException on text it cannot read, for example "#GG0000".
        holder.title.setTextColor(TextUtils.isEmpty(bean.getLeftColor()) ? Color.parseColor("#333333") : Color.parseColor(bean.getLeftColor()));
        holder.content.setText(bean.getContent());
        // The same rule applies to the right-side text, with #999999 as the default.
        holder.content.setTextColor(TextUtils.isEmpty(bean.getRightColor()) ? Color.parseColor("#999999") : Color.parseColor(bean.getRightColor()));
        // GONE rather than INVISIBLE, so without the arrow the content text ends at the right
        // padding.
        holder.arrow.setVisibility(bean.isRightIcon() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates. For example 15 dp at density 2.0 gives 30 px, and
        // at density 1.5 gives 22 px (22.5 truncated).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mActivity.getResources().getDisplayMetrics());
    }

    /**
     * An inner class rather than static, so build() can reach mActivity and dp().
     */
    private class ViewHolder {
        ImageView icon;
        TextView title;
        TextView content;
        TextView arrow;

        View build() {
            LinearLayout row = new LinearLayout(mActivity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Only a minimum, so rows with larger text or a wrapped title can grow past 50 dp.
            row.setMinimumHeight(dp(50));
            row.setPadding(dp(15), 0, dp(15), 0);
            row.setBackgroundColor(Color.WHITE);

            icon = new ImageView(mActivity);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(24), dp(24));
            iconParams.rightMargin = dp(10);
            // A 24 dp square with a 10 dp gap before the title. While VISIBLE it keeps that space
            // even before Glide has loaded an image.
            row.addView(icon, iconParams);

            title = new TextView(mActivity);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Width 0 with weight 1 lets the title take all the space that the content and arrow
            // leave over.
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            content = new TextView(mActivity);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            arrow = new TextView(mActivity);
            arrow.setText("›");
            arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            arrow.setTextColor(Color.parseColor("#999999"));
            arrow.setPadding(dp(8), 0, 0, 0);
            row.addView(arrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }
    }
}
