/*
 * Lists ApplyAddGCDetailEntity records for the user's shop, fetched from the getcheckgoodslist
 * endpoint and parsed as an XPage. deleteEnter removes one record by id and then reloads the list.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.text.TextUtils;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.ApplyAddGCDetailEntity;
import com.elvatra.mobilepay.factray.ShopFactory;
import com.elvatra.mobilepay.holder.shop.ApplyAddGCDetailHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

public class ApplyAddGCDetailActivity extends RecyclerActivity
{
    @Override
    protected void initView()
    {
        setTopTitle(R.string.apply_add_gc_detail);
        String storeId = obtainUserEntity().getShop_id();

        // Unlike the plain list in AddGoodsTypeActivity, this response is parsed through the XPage
        // wrapper.
        recycler.setTypeReference(new TypeReference<XResult<XPage<ApplyAddGCDetailEntity>>>()
        {
        });
        adapter.bindHolder(ApplyAddGCDetailEntity.class, ApplyAddGCDetailHolder.class);
        recycler.setUrl("http://app.example/index.php/app/yyshop/getcheckgoodslist");
        // The shop id is sent as the store_id parameter, so only that shop's records are
        // requested.
        recycler.put("store_id", storeId);
    }

    /**
     * Does nothing for a null or empty id. On success it shows the delete_success string and calls
     * recycler.onRefresh, so the list is reloaded from the server.
     */
    public void deleteEnter(String id)
    {
        if (!TextUtils.isEmpty(id))
        {
            ShopFactory.sendDeleteEnterRequest(this, id, new XCallback.XCallbackEntity()
            {
                @Override
                public void onSuccess(int code, String msg, Object data)
                {
                    toast(getString(R.string.delete_success));
                    recycler.onRefresh();
                }

                @Override
                public void onFinished()
                {

                }

                @Override
                public TypeReference getTypeReference()
                {
                    return null;
                }
            });
        }
    }
}
