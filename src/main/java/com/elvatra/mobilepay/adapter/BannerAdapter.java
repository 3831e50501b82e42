/*
 * Pager adapter whose pages are the given ImageViews themselves. instantiateItem attaches a click
 * handler that reports the page position, adds the view to the pager and returns that view as the
 * page key. isViewFromObject then matches pages by identity, and destroyItem removes the same
 * view.
 */
package com.elvatra.mobilepay.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private List<ImageView> adEntityList;
    private Context context;

    private AdClickListener listener;

    public BannerAdapter(Context context, List<ImageView> adEntities) {
        this.context = context;
        adEntityList = adEntities;
    }

    @Override
    public int getCount() {
        return adEntityList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The position is captured for each page; clicks made before setListener is called are
        // ignored.
        adEntityList.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener !=null) {
                    listener.onclick(position);
                }
            }
        });
        // A view can have only one parent, so the list must not contain the same ImageView twice.
        container.addView(adEntityList.get(position));
        return adEntityList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(adEntityList.get(position));
    }

    public void setListener(AdClickListener listener) {
        this.listener = listener;
    }

    public interface AdClickListener{
        void onclick(int position);
    }
}
