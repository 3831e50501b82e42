/*
 * Lists paged KeyFromEntity rows through the RecyclerActivity base. initView sends an empty "type"
 * and a "types" value read from the launching intent.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import android.os.Bundle;
import android.text.TextUtils;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.cooperation.KeyFromEntity;
import com.elvatra.mobilepay.holder.my.KeyFromHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 密钥来自于我
 */
public class KeyFromActivity extends RecyclerActivity {
    @Override
    protected void initView() {
        setTopTitle(R.string.key_form_user);

        recycler.setTypeReference(new TypeReference<XResult<XPage<KeyFromEntity>>>() {
        });
        adapter.bindHolder(KeyFromEntity.class, KeyFromHolder.class);
        recycler.setUrl("https://app.service.example/index.php/app/yymember/closedsourcepin");
        recycler.put("type", "");
        // The value is computed once, when initView runs.
        recycler.put("types",getTypes());
    }

    /**
     * Falls back to "1" when there is no bundle, or when its "type" string is null or empty. For
     * example, a bundle with "type" = "2" yields "2", and a bundle without that key yields "1".
     */
    public String getTypes() {
        String type = "1";
        Bundle bundle = getDataFormIntent();
        if (bundle!=null){
            type = bundle.getString("type");
            if (TextUtils.isEmpty(type)){
                type = "1";
            }
        }
        return type;
    }
}
