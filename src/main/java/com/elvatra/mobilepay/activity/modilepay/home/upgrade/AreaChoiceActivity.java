/*
 * Lets the user walk down an area tree, one server-loaded level at a time. It builds comma-joined
 * id and name paths as it goes. For a leaf, the first tap fetches merchant configuration, and a
 * second tap returns the path and remaining count as the result. Row taps arrive as EventBus
 * events, handled only while the activity is registered between onCreate and onDestroy. The list
 * reloads in onResume using whatever parentId was last set.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.BaseListActivity;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;
import com.elvatra.mobilepay.entity.home.MerchantsConfigEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.holder.shop.AddAddressAreaHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AreaChoiceActivity extends BaseListActivity {
    private ViewGroup mViewApply;
    private TextView mTextApply;
    /**
     * Holds the configuration from getInfo. It is non-null only after a successful fetch, and is
     * reset to null when a different leaf is chosen.
     */
    private MerchantsConfigEntity entity;
    /**
     * Holds a path of ids, each preceded by a comma. For example, tapping id 5 then id 12 gives
     * ",5,12". The leading comma is removed only when the path is sent or returned.
     */
    private String areaId="";
    private String areaName="";
    /**
     * Becomes true once a leaf has been tapped and its configuration requested. The next tap on
     * the same leaf can then finish, provided entity has loaded.
     */
    private boolean click;
    /**
     * Sent to the server as "type". Defaults to 3 and is overwritten from the intent in initData.
     */
    private int type=3;
    private boolean isChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        custom = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_choice);
        EventBus.getDefault().register(this);
        setTopTitle(R.string.choice_address_area);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTextApply = findViewById(R.id.text_apply);
        mViewApply = findViewById(R.id.view_apply);
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to 3 when the intent has no "type" extra.
        type=getIntent().getIntExtra("type",3);
        recyclerView.setTypeReference(new TypeReference<XResult<List<AddAddressAreaEntity>>>() {
        });

        adapter.bindHolder(AddAddressAreaEntity.class, AddAddressAreaHolder.class);

        recyclerView.setUrl("http://app.mobilepay.example/index.php/app/yycommon/getarealist");
        // The first load asks for top-level areas, whose parentId is "0".
        recyclerView.put("parentId", "0");

    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,AreaChoiceCityAreaDetailsActivity.class));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventItem(EventItem eventItem) {
        // Only events tagged for activity 2 with action 1 are handled; all others are ignored.
        if (2 == eventItem.getActivity()) {
            if (eventItem.getAction() == 1) {
                AddAddressAreaEntity addressAreaEntity = (AddAddressAreaEntity) eventItem.getBundle().getSerializable("data");
                // A tap on a different leaf replaces the previously chosen leaf and fetches its config.
                if (click && addressAreaEntity.getChildren() != 1 && !areaId.endsWith("," + addressAreaEntity.getKey_id())) {
                    // This drops the last path segment. For example, with ",5,12" chosen and leaf
                    // 13 now tapped, it leaves ",5", which the next step extends to ",5,13".
                    areaId = areaId.substring(0, areaId.lastIndexOf(","));
                    areaName = areaName.substring(0, areaName.lastIndexOf(","));
                    click = false;
                    entity = null;
                }

                // Appending only when the id is not already present keeps a repeated tap on the
                // same row from adding it twice.
                if (!areaId.contains("," + addressAreaEntity.getKey_id())) {
                    areaId = areaId + "," + addressAreaEntity.getKey_id();
                }
                if (!areaName.contains("," + addressAreaEntity.getName())) {
                    areaName = areaName + "," + addressAreaEntity.getName();
                }
                // A node with children becomes the new parent, and the list reloads to show its
                // level.
                if (addressAreaEntity.getChildren() == 1) {//有子节点
                    recyclerView.put("parentId", addressAreaEntity.getKey_id());
                    recyclerView.setRefreshing(true);
                    recyclerView.onRefresh();
                }else if (click && entity != null){//完成
                    // This removes only the leading comma, so ",5,12" becomes "5,12".
                    areaId=areaId.replaceFirst(",","");
                    areaName=areaName.replaceFirst(",","");

                    // A result code of -1 equals Activity.RESULT_OK. The count is configured minus
                    // applied; for example, 10 and 3 give 7.
                    setResult(-1, new Intent().putExtra("name", areaName).putExtra("data", addressAreaEntity)
                            .putExtra("areaId", areaId).putExtra("count",entity.getConf_count()-entity.getCount()));//成功
                    finish();
                }else {
                    // A first tap on a leaf marks it and requests its configuration. If that
                    // request does not set entity, the next tap on the same leaf lands here again
                    // and repeats the request.
                    click=true;
                    getInfo(areaId.replaceFirst(",",""));

                }
            }

        }
    }

    /**
     * Posts the joined ids and type while showing a loading dialog. Only a code of 0 stores the
     * result and reveals the apply bar with the applied count. Any other code leaves entity null,
     * so the activity cannot finish until a fetch succeeds.
     */
    private void getInfo(String areaId1) {
        ParamsMap paramsMap=new ParamsMap();
        paramsMap.put("areaIds",areaId1);
        paramsMap.put("type",type);
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/getareamerchantsconfig", paramsMap,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)),
                new XCallback.XCallbackEntity<MerchantsConfigEntity>() {

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, MerchantsConfigEntity data) {
                        if (code == 0) {
                            entity = data;
                            mViewApply.setVisibility(View.VISIBLE);
                            mTextApply.setText("已申请"+data.getCount()+"个");
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<MerchantsConfigEntity>>() {
                        };
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the list with the current parentId. Returning from the details
        // screen therefore redisplays the level last opened.
        recyclerView.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate, so no further events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
