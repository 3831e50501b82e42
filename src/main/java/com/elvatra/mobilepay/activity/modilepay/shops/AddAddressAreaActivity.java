/*
 * Lists areas from the area-list endpoint for picking, starting with the top-level ones (parentId
 * 0). Row taps arrive as EventItem events on the main thread. With type 0, a tap opens
 * AddAddressAreaAreaActivity for that area's children. With any other type, the list drills down
 * in place, collecting ids as it goes, and returns the leaf entity and the joined id path as its
 * result.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.content.Intent;
import android.os.Bundle;

import com.elvatra.framework.http.XResult;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.holder.shop.AddAddressAreaHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择城市
 */
public class AddAddressAreaActivity extends RecyclerActivity {

    /**
     * Key ids picked so far, joined with commas; it is built with a leading comma that is removed
     * at the end.
     */
    private String areaId = "";
    private boolean isChild;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        // Registered for the whole life of the screen and unregistered in onDestroy, so no events
        // reach a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.choice_address_area);
        recycler.setTypeReference(new TypeReference<XResult<List<AddAddressAreaEntity>>>() {
        });
        adapter.bindHolder(AddAddressAreaEntity.class, AddAddressAreaHolder.class);
        recycler.setUrl("http://api.example/index.php/app/yycommon/getarealist");
        recycler.put("parentId", "0");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventItem(EventItem item) {
        // Only events with activity 2 and action 1 are handled; all others are ignored.
        if (2 == item.getActivity() &&
                item.getAction() == 1) {
            AddAddressAreaEntity entity = (AddAddressAreaEntity) item.getBundle().getSerializable("data");
            if (type == 0) {
                Intent intent = new Intent(context, AddAddressAreaAreaActivity.class);
                intent.putExtra("city", entity.getName());
                intent.putExtra("area_id", entity.getKey_id());
                context.startActivity(intent);
            } else {
                // collect the chosen ids level by level until a leaf is reached
                areaId = areaId + "," + entity.getKey_id();
                // A children value of 1 reloads the list with this area as the parent; any other
                // value ends the choice.
                if (entity.getChildren() == 1){
                    recycler.put("parentId", entity.getKey_id());
                    recycler.setRefreshing(true);
                    recycler.onRefresh();
                }else {
                    // Example: picking 11 and then leaf 1101 builds ",11,1101", which this trims
                    // to "11,1101".
                    areaId = areaId.replaceFirst(",", "");
                    setResult(RESULT_OK, new Intent().putExtra("data", entity).putExtra("areaId", areaId));
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, using whichever parentId is set at that moment.
        recycler.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
