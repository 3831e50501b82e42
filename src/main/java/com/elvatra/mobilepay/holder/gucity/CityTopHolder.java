/*
 * Header row of the city shop list. Each bind fires three independent HTTP requests that fill an
 * ad banner, a recommended-goods list and a scrolling headline marquee, and routes taps on the
 * recommend images and "more" links to this holder. The recommended list goes both into
 * goodsListEntityList and into a CityAdapter shown in an embedded list view. The first two entries
 * of that list back the two recommend images. Because responses arrive asynchronously, image taps
 * do nothing until the recommend request has succeeded.
 */
package com.elvatra.mobilepay.holder.gucity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.gucity.HotActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.RecommendActivity;
import com.elvatra.mobilepay.adapter.CityAdapter;
import com.elvatra.mobilepay.entity.AdEntity;
import com.elvatra.mobilepay.entity.gucity.NewsEntity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.view.BannerView;
import com.elvatra.mobilepay.view.myview.MyListView;
import com.elvatra.mobilepay.widget.ScrollBanner;
import com.fasterxml.jackson.core.type.TypeReference;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityTopHolder extends XViewHolder<String> {

    private BannerView mBannerView;
    private ImageView mImageRecommend;
    private ImageView mImageRecommend2;
    private TextView mTextCommendMore;
    private TextView mTextHotMore;
    private ScrollBanner mTextMarquee;
    private MyListView myListView;

    /**
     * Set only by a successful recommend response and null before that. The click handler checks
     * its size before reading index 0 or 1.
     */
    private List<GoodsListEntity> goodsListEntityList;

    /**
     * Created once per holder and reused; each successful recommend response replaces its list.
     */
    private CityAdapter adapters;

    public CityTopHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_shop_city_top, adapter);
        mBannerView = (BannerView) itemView.findViewById(R.id.banner_view);

        // The banner receives the context through a WeakReference, so the banner itself does not
        // hold the screen strongly.
        mBannerView.setWeakReference(new WeakReference<>(mContext));

        mImageRecommend = (ImageView) itemView.findViewById(R.id.img_recommend);
        mImageRecommend2 = (ImageView) itemView.findViewById(R.id.img_recommend_2);
        mTextCommendMore = (TextView) itemView.findViewById(R.id.text_comment_more);
        mTextHotMore = (TextView) itemView.findViewById(R.id.text_hot_more);
        mTextMarquee = (ScrollBanner) itemView.findViewById(R.id.text_marquee);

        myListView = (MyListView) itemView.findViewById(R.id.my_list);
        adapters = new CityAdapter(mContext);
        myListView.setAdapter(adapters);
    }

    @Override
    public void onBindViewHolder(String itemData) {
        super.onBindViewHolder(itemData);
        // Every rebind, for example when the header scrolls back into view or the adapter
        // refreshes, repeats all three requests; they complete independently and in any order.
        getAdData();
        getRecommend();
        getBannerText();

        // Re-registering on each bind replaces the same listener, so repeated binds do not stack
        // handlers.
        mImageRecommend.setOnClickListener(this);
        mImageRecommend2.setOnClickListener(this);
        mTextCommendMore.setOnClickListener(this);
        mTextHotMore.setOnClickListener(this);
    }

    /**
     * 获取头条信息
     */
    private void getBannerText() {
        ParamsMap map = new ParamsMap();

        // Posts an empty parameter map; only the response drives what happens next.
        x.http().post(mContext, "http://app.shop.example/index.php/app/yycommon/getnewslist", map, null,
                new XCallback.XCallbackEntity<XPage<NewsEntity>>() {

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(int code, String msg, XPage<NewsEntity> data) {
                        // Only code 0 updates the marquee; any other code leaves the current
                        // headlines untouched.
                        if (code == 0) {
                            mTextMarquee.setData(data.getData());
                            mTextMarquee.startScroll();
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        // The anonymous TypeReference subclass preserves the full generic type, so
                        // the response is parsed into an XResult wrapping an XPage of NewsEntity.
                        return new TypeReference<XResult<XPage<NewsEntity>>>() {
                        };
                    }
                });
    }

    /**
     * 获取推荐
     */
    private void getRecommend() {
        ParamsMap map = new ParamsMap();
        // Request filters for the recommend list: type 2, goods_type 1 and status 3.
        map.put("type", 2);
        map.put("goods_type", 1);
        map.put("status", 3);

        x.http().post(mContext, "http://app.shop.example/index.php/app/yyshop/getgoodslist", map, null, new XCallback.XCallbackEntity<XPage<GoodsListEntity>>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, XPage<GoodsListEntity> data) {
                if (code == 0) {
                    // The same list is kept for the image taps and handed to the adapter; a later
                    // success replaces both together.
                    goodsListEntityList = data.getData();
                    adapters.setList(data.getData());

                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<XPage<GoodsListEntity>>>() {
                };
            }
        });
    }

    /**
     * 获取广告数据
     */

    private void getAdData() {
        ParamsMap map = new ParamsMap();
        // The ad list is filtered by type 2. This call uses the post overload without the extra
        // null argument that the other two requests pass.
        map.put("type", 2);

        x.http().post(mContext, "http://app.shop.example/index.php/app/yyshop/getadlist", map, new XCallback.XCallbackEntity<XPage<AdEntity>>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, XPage<AdEntity> data) {

                // Null or empty ad lists are skipped, so the banner keeps whatever it already
                // shows instead of being cleared.
                if (code == 0 && data.getData() != null && data.getData().size() > 0) {
                    mBannerView.setData(data.getData());
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<XPage<AdEntity>>>() {
                };
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The event and bundle are built up front but posted only by the two image branches.
        EventItem eventItem = new EventItem();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.img_recommend:
                // The first image maps to entry 0; with a missing or empty list the tap is
                // silently ignored.
                if (goodsListEntityList != null && goodsListEntityList.size() > 0) {
                    eventItem.setActivity(4);
                    eventItem.setAction(1);
                    eventItem.setType(2);
                    // Sends activity 4, action 1, type 2 with the chosen goods under "data", the
                    // same event the city goods rows send for type "1".
                    bundle.putSerializable("data", goodsListEntityList.get(0));
                    eventItem.setBundle(bundle);
                    EventBus.getDefault().post(eventItem);
                }
                break;

            case R.id.text_hot_more:
                // The "more" links open their list screens directly instead of going through the
                // event bus.
                mContext.startActivity(new Intent(mContext, HotActivity.class));
                break;
            case R.id.text_comment_more:
                mContext.startActivity(new Intent(mContext, RecommendActivity.class));
                break;
            case R.id.img_recommend_2:
                // Needs at least two entries; for example, with a one-item list this tap is
                // ignored while the first image still works.
                if (goodsListEntityList != null && goodsListEntityList.size() > 1) {
                    eventItem.setActivity(4);
                    eventItem.setAction(1);
                    eventItem.setType(2);
                    bundle.putSerializable("data", goodsListEntityList.get(1));
                    eventItem.setBundle(bundle);
                    EventBus.getDefault().post(eventItem);
                }
                break;
            default:
                // Any other view id, including the row itself, falls back to the base class click
                // handling.
                super.onClick(v);
                break;
        }
    }
}
