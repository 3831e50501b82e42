/*
 * Area picker that walks down the area list one level per tap. A tap on an area with children adds
 * its id to areaId and reloads the list with it as parentId. A tap on a leaf posts the full id
 * path and the caller's "type" to the server; on code 0 it returns the area name, the path and the
 * number of places left, then finishes.
 */
package com.elvatra.mobilepay.activity.modilepay;

import android.content.Intent;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.CityEntity;
import com.elvatra.mobilepay.entity.home.MerchantsConfigEntity;
import com.elvatra.mobilepay.holder.shop.CityHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 选择申请地区: steps down the area tree one level per tap (holder.shop.CityHolder rows). A tap on
 * an area without sub-areas asks how many places of the caller's "type" are left there and returns
 * "p_name" (the area), "pid_list" (the ids from the top level down, comma-joined) and "count"
 * (places left).
 */
public class CityActivity extends RecyclerActivity {

    /**
     * Ids of the levels opened so far, as ",id1,id2".
     */
    private String areaId = "";

    @Override
    protected void initView() {
        setTopTitle(R.string.choice_address_area);
        // Tells the list how to parse each page before the first load, which starts from parentId
        // 0, the top level.
        recycler.setTypeReference(new TypeReference<XResult<List<CityEntity>>>() {
        });
        adapter.bindHolder(CityEntity.class, CityHolder.class);
        recycler.setUrl("http://app.mobilepay.example/index.php/app/yycommon/getarealist");
        recycler.put("parentId", "0");
    }

    public void onClicked(CityEntity entity) {
        if (entity.getChildren() == 1) {
            // areaId keeps a leading comma before each id: province 11 then city 1101 gives
            // ",11,1101".
            areaId = areaId + "," + entity.getKey_id();
            recycler.put("parentId", entity.getKey_id());
            // setRefreshing only shows the spinner; onRefresh reloads the list with the new
            // parentId.
            recycler.setRefreshing(true);
            recycler.onRefresh();
        } else {
            // Adds the leaf id and drops the first comma: ",11,1101" with leaf 110101 gives
            // "11,1101,110101".
            getConfig(entity.getName(), (areaId + "," + entity.getKey_id()).replaceFirst(",", ""));
        }
    }

    private void getConfig(final String name, final String areaIds) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("areaIds", areaIds);
        paramsMap.put("type", getIntent().getStringExtra("type"));
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/getareamerchantsconfig", paramsMap,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)),
                new XCallback.XCallbackEntity<MerchantsConfigEntity>() {

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, MerchantsConfigEntity data) {
                        if (code == 0) {
                            // count is the configured places minus those used: conf_count 10 and
                            // count 3 give 7.
                            setResult(RESULT_OK, new Intent().putExtra("p_name", name).putExtra("pid_list", areaIds)
                                    .putExtra("count", data.getConf_count() - data.getCount()));
                            finish();
                        } else {
                            // Any non-zero code keeps the screen open and shows the server's
                            // message.
                            toast(msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<MerchantsConfigEntity>>() {
                        };
                    }
                });
    }
}
