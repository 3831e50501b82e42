/*
 * Lists existing users through RecyclerActivity, parsing paged KeyFromEntity results and rendering
 * rows with AlreadyUserHolder. It requests the closedsourcepin endpoint with a fixed type of 1
 * plus a types value taken from the intent.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import android.os.Bundle;
import android.text.TextUtils;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.cooperation.KeyFromEntity;
import com.elvatra.mobilepay.holder.my.AlreadyUserHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 我的--已有用户列表
 */
public class AlreadyUserActivity extends RecyclerActivity {

    @Override
    protected void initView() {
        setTopTitle(R.string.already_user);
        recycler.setTypeReference(new TypeReference<XResult<XPage<KeyFromEntity>>>() {
        });
        adapter.bindHolder(KeyFromEntity.class, AlreadyUserHolder.class);
        recycler.setUrl("https://app.mobilepay.example/index.php/app/yymember/closedsourcepin");
        recycler.put("type", "1");
        recycler.put("types", getTypes());

    }

    /**
     * Returns the "type" extra, or "1" when there is no bundle or the extra is null or empty; an
     * extra of "2" yields "2".
     */
    public String getTypes() {
        String type = "1";
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            type = bundle.getString("type");
            if (TextUtils.isEmpty(type))
                type = "1";
        }
        return type;
    }
}
