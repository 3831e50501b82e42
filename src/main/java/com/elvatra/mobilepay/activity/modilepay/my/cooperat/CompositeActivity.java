/*
 * Lists composite items for one of two states chosen by the "type" extra, sending that value to
 * the getreviewlist endpoint and rendering each CompositeDetailsEntity with
 * CompositeDetailsHolder. Unlike the paged screens, the response is parsed as a plain list inside
 * XResult.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.cooperation.CompositeDetailsEntity;
import com.elvatra.mobilepay.holder.my.CompositeDetailsHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 合成列表（待合成/已合成）
 */

public class CompositeActivity extends RecyclerActivity {
    private String type = "1";
    private int myType;

    @Override
    protected void initView() {
        if (getDataFormIntent() != null) myType = getDataFormIntent().getInt("my_type");
        // Defaults to "1" only when the extra is absent; any value other than "2", such as "3",
        // gets the waiting title but is still sent unchanged as the request type.
        if (getDataFormIntent() != null) type = getDataFormIntent().getString("type", "1");
        switch (type) {
            case "2":
                setTopTitle(R.string.already_composite);
                break;
            default:
                setTopTitle(R.string.wait_composite);
                break;
        }
        recycler.setTypeReference(new TypeReference<XResult<List<CompositeDetailsEntity>>>() {
        });
        adapter.bindHolder(CompositeDetailsEntity.class, CompositeDetailsHolder.class);
        recycler.setUrl("https://app.mobilepay.example/index.php/app/yymember/getreviewlist");
        recycler.put("type", type);
    }

    public String getType() {
        return type;
    }
}
