/*
 * Shows a pull-to-refresh list of identity channels fetched from the server and returns the one
 * the user picks to the caller. initData registers with the default EventBus, creates the list and
 * starts the first fetch, and each pull-to-refresh repeats the same POST. A reply with code 0
 * turns every key/value pair of its data object into an entity, which replaces the previous list
 * before the adapter is redrawn. An EventItem with activity 1 and action 1 returns the chosen
 * entity under "data" with RESULT_OK and finishes. The bus registration made in initData is undone
 * in onDestroy.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.view.recyclerView.XRecyclerView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.IDChannelEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.holder.home.upgrade.ChannelHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份类型
 */
public class IDFormActivity extends BaseTitleActivity {

    private XRecyclerView recyclerView;
    protected XRecyclerViewAdapter adapter;
    /**
     * Backing list handed to the adapter; it is created in initData, then cleared and refilled on
     * each successful fetch.
     */
    private List<IDChannelEntity> idChannels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list_2);
        setTopTitle(R.string.id_form);
    }

    @Override
    protected void initViews() {
        recyclerView = (XRecyclerView) findViewById(R.id.recycle_view);
        adapter = recyclerView.getXRecyclerViewAdapter();
        // Maps each IDChannelEntity in the adapter's data to a ChannelHolder row.
        adapter.bindHolder(IDChannelEntity.class, ChannelHolder.class);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy, so eventItem receives events from here until
        // the activity is destroyed.
        EventBus.getDefault().register(this);
        // Must exist before getData runs, because the success callback clears and fills it.
        idChannels = new ArrayList<>();
        getData();
    }

    @Override
    protected void initListener() {
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setRefreshing(true);
                getData();
            }
        });
    }

    /**
     * Posts an empty parameter map. On code 0 it rebuilds idChannels from the data object:
     * {"1":"A","2":"B"} gives two entities, key "1" with msg "A" and key "2" with msg "B", in the
     * order the JSON iterator yields the keys. A non-zero code leaves the list as it was, and a
     * missing or mistyped field lands in the catch, where it is only logged.
     */
    private void getData() {
        ParamsMap map = new ParamsMap();
        x.http().post(context, "http://app.payserver.example/index.php/app/yymember/getidchannel",
                map
                , null, new XCallback.XCallbackJson() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            int code = data.getInt("code");
                            if (code == 0) {
                                // Clearing first stops a refresh from appending copies of the rows
                                // already shown.
                                idChannels.clear();
                                JSONObject obj = data.getJSONObject("data");
                                Iterator<String> iterator = obj.keys();
                                while (iterator.hasNext()) {
                                    IDChannelEntity idChannelEntity = new IDChannelEntity();
                                    String k = iterator.next();
                                    idChannelEntity.setKey(k);
                                    idChannelEntity.setMsg(obj.getString(k));
                                    idChannels.add(idChannelEntity);
                                }
                                adapter.setData(idChannels);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {
                        // Stops the refresh spinner that onRefresh turned on.
                        recyclerView.setRefreshing(false);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventItem(EventItem eventItem) {
        if (eventItem.getActivity() == 1) {
            switch (eventItem.getAction()) {
                case 1:
                    // The picked entity arrives in the event bundle under "data" and is passed
                    // back under the same key.
                    IDChannelEntity idChannelEntity = (IDChannelEntity) eventItem.getBundle().getSerializable("data");
                    setResult(Activity.RESULT_OK, new Intent().putExtra("data", idChannelEntity));
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
