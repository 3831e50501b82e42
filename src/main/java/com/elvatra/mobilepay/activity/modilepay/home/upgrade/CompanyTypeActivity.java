/*
 * Lists company types that the user can choose from. getData posts to the server and turns every
 * key/value pair of the response's data object into an IDChannelEntity, which the bound
 * CompanyTypeHolder shows. Pull-to-refresh calls the same request again. When the EventBus
 * delivers an EventItem for activity 8 with action 1, the chosen entity is returned as the result
 * "data" and the screen closes. The bus registration in initData is matched by the unregister in
 * onDestroy.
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
import com.elvatra.mobilepay.holder.home.upgrade.CompanyTypeHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司类型
 */

public class CompanyTypeActivity extends BaseTitleActivity {
    private XRecyclerView recyclerView;
    protected XRecyclerViewAdapter adapter;
    /**
     * This one list is reused by every load and cleared before it is refilled, so the adapter
     * always points at the same instance.
     */
    private List<IDChannelEntity> idChannels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list_2);
        setTopTitle(R.string.company_type);
    }

    @Override
    protected void initViews() {
        recyclerView = (XRecyclerView) findViewById(R.id.recycle_view);
        adapter = recyclerView.getXRecyclerViewAdapter();
        // Binding the entity class to CompanyTypeHolder lets the adapter build a CompanyTypeHolder
        // for each IDChannelEntity in the data.
        adapter.bindHolder(IDChannelEntity.class, CompanyTypeHolder.class);
    }

    @Override
    protected void initData() {
        // Registration lets eventItem receive selections; without it the chosen type would never
        // come back to the caller.
        EventBus.getDefault().register(this);
        idChannels = new ArrayList<>();
        getData();
    }

    @Override
    protected void initListener() {
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is switched on explicitly here and switched off in
                // onFinished once the request ends.
                recyclerView.setRefreshing(true);
                getData();
            }
        });
    }

    private void getData() {
        // No loading dialog is passed, so the only progress shown is the swipe refresh indicator.
        x.http().post(context, "http://app.upgrade-server.example/index.php/app/yymember/getenterprisetype", new ParamsMap(), null,
                new XCallback.XCallbackJson() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            int code = data.getInt("code");
                            if (code == 0) {
                                // Old entries are cleared only after a code 0 response. A failed
                                // refresh therefore keeps the earlier list, and a successful one
                                // never shows entries twice.
                                idChannels.clear();
                                JSONObject data1 = data.getJSONObject("data");
                                // Each key becomes the entity key and its string value becomes
                                // msg. For example, data {"1":"A","2":"B"} gives two entries,
                                // ("1","A") and ("2","B").
                                Iterator<String> keys = data1.keys();
                                while (keys.hasNext()){
                                    IDChannelEntity channel = new IDChannelEntity();
                                    String key = keys.next();
                                    channel.setKey(key);
                                    // getString throws JSONException for a missing key; the catch
                                    // only logs it, so entries added before the error stay in
                                    // idChannels but the adapter is not updated.
                                    channel.setMsg(data1.getString(key));
                                    idChannels.add(channel);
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
                        recyclerView.setRefreshing(false);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventItem(EventItem eventItem) {
        // Events meant for other activity numbers are ignored, and within activity 8 only action 1
        // is handled.
        if (eventItem.getActivity() != 8) {
            return;
        }
        switch (eventItem.getAction()) {
            case 1:
                // The selected entity comes from the event bundle under "data" and goes back
                // unchanged as the result extra with the same key.
                IDChannelEntity idChannel = (IDChannelEntity) eventItem.getBundle().getSerializable("data");
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", idChannel));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy stops the bus from keeping a reference to this activity and
        // calling it after it is gone.
        EventBus.getDefault().unregister(this);
    }
}
