/*
 * Serves as the adapter's loading row: a spinner tinted with the theme's colorPrimary, whose style
 * and height depend on where the row sits.
 */
package com.elvatra.framework.view.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvatra.framework.R;
import com.elvatra.framework.utils.XResUtil;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;

public class XLoadMoreHolder extends XViewHolder {
    private LinearLayout loadMore;
    private SpinKitView spin_kit;

    public XLoadMoreHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.loadmore, parent, false), adapter);
        loadMore = (LinearLayout) itemView.findViewById(R.id.loadMore);
        spin_kit = (SpinKitView) itemView.findViewById(R.id.spin_kit);
    }

    @Override
    public void onBindViewHolder(Object itemData) {
        super.onBindViewHolder(itemData);
        ViewGroup.LayoutParams layoutParams = loadMore.getLayoutParams();
        // At position 0 there are no rows above, so the row fills the parent with a chasing-dots
        // spinner; further down it wraps its content with three bouncing dots.
        if (position == 0) {
            // A new Sprite is created on every bind, so each bound row gets its own animated
            // drawable.
            Sprite drawable = SpriteFactory.create(Style.CHASING_DOTS);
            drawable.setColor(XResUtil.getAttrColor(mContext, R.attr.colorPrimary));
            spin_kit.setIndeterminateDrawable(drawable);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            Sprite drawable = SpriteFactory.create(Style.THREE_BOUNCE);
            drawable.setColor(XResUtil.getAttrColor(mContext, R.attr.colorPrimary));
            spin_kit.setIndeterminateDrawable(drawable);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
