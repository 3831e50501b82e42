package com.elvatra.mobilepay.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

/**
 * Pages over ready-made list views; each view is added when its page is built and removed when
 * the page is dropped.
 */
public class MyAdapterViewPagerL extends PagerAdapter {

    private List<ListView> mList;

    public MyAdapterViewPagerL(List<ListView> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ListView itself, so the page key is that view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so each ListView must be removed before it is added
        // again.
        container.addView(mList.get(position));
        return mList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mList.get(position));
    }
}
