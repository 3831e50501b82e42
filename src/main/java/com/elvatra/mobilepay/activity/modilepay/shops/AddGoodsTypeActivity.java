/*
 * Shows the goods classes as a selectable list, loaded from the getgoodsclass endpoint.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.GoodsTypeEntity;
import com.elvatra.mobilepay.holder.shop.GoodsTypeHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 商品选择分类
 */
public class AddGoodsTypeActivity extends RecyclerActivity
{
    @Override
    protected void initView()
    {
        setTopTitle(getString(R.string.goods_style));
        // The response is parsed as a result wrapping a plain list of GoodsTypeEntity, and
        // GoodsTypeHolder draws each row.
        recycler.setTypeReference(new TypeReference<XResult<List<GoodsTypeEntity>>>()
        {
        });
        adapter.bindHolder(GoodsTypeEntity.class, GoodsTypeHolder.class);
        recycler.setUrl("http://app.example/index.php/app/yyshop/getgoodsclass");
    }
}
