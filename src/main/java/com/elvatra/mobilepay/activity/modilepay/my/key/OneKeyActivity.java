/*
 * Lists the store's goods and lets the user tick items, send a one-key request for them, and turn
 * automatic mode on or off for the ticked items. Selection lives on each GoodsListEntity's flag;
 * choiceAll ticks or clears all of them, and setAllChoiceFlag keeps choiceAll in step when a
 * single item changes. Two fields guard the checked-change listener. flag holds the switch state
 * the code itself set, so only a change away from it sends a request, and allChoiceFlag lets
 * choiceAll be unticked without clearing every item. initAllChoice resets all of this on create,
 * on pull-to-refresh and after a successful set request, and a failed set request puts the switch
 * back.
 */
package com.elvatra.mobilepay.activity.modilepay.my.key;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.factray.MyGuKuFactory;
import com.elvatra.mobilepay.holder.my.OneKeyHolder;
import com.elvatra.mobilepay.view.myview.SwitchButton;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 一键通 页面
 */
public class OneKeyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener {

    protected ImageView imageViewBack;//返回

    protected ImageView imageViewAdd;//添加

    protected ImageView imageViewSearch;//搜索

    protected Button oneKey;//一键

    protected SwitchButton switchBtn;//自动一键开关
    protected CheckBox choiceAll;//全选选框

    protected CheckBox allKey;//全选快捷键选框

    protected CheckBox allMoney;//全选精确区金额选框

    protected XRecyclerEntityView recycler;
    protected XRecyclerViewAdapter adapter;

    /*标识监听switchBtn和choiceAll时是否执行监听代码块*/
    protected boolean flag;
    /**
     * While true, a change of choiceAll is copied onto every item; setAllChoiceFlag clears it only
     * around its own setChecked call.
     */
    protected boolean allChoiceFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key);
        initView();
        initParams();
        initListener();
        // initAllChoice runs after initListener, so its resets pass through onCheckedChanged with
        // both guards already set.
        initAllChoice();
    }

    private void initView() {
        imageViewBack = (ImageView) findViewById(R.id.bt_iv_left);//返回
        imageViewAdd = (ImageView) findViewById(R.id.bt_iv_add);//添加
        imageViewSearch = (ImageView) findViewById(R.id.bt_iv_search);//搜索
        oneKey = (Button) findViewById(R.id.one_key);//一键
        switchBtn = (SwitchButton) findViewById(R.id.switch_btn);//自动一键开关
        choiceAll = (CheckBox) findViewById(R.id.choice_all);//全选选框
        allKey = (CheckBox) findViewById(R.id.all_key);//快捷键全选选框
        allMoney = (CheckBox) findViewById(R.id.all_money);//金额全选
        recycler = (XRecyclerEntityView) findViewById(R.id.aac_lv);
        adapter = recycler.getXRecyclerViewAdapter();
    }

    private void initParams() {
        // Gives the list the Jackson type to parse each response into: a result wrapping a page of
        // GoodsListEntity.
        recycler.setTypeReference(new TypeReference<XResult<XPage<GoodsListEntity>>>() {
        });
        adapter.bindHolder(GoodsListEntity.class, OneKeyHolder.class);
        recycler.setUrl("http://app.mobilepay-api.example/index.php/app/yyshop/getgoodslist");
        recycler.put("type", "1");
        recycler.put("class_id", "");
        // The store id comes from the entity returned by obtainUserEntity, which must be non-null
        // here or getShop_id throws.
        recycler.put("store_id",obtainUserEntity().getShop_id());
        recycler.put("goods_type","2");
        recycler.put("status","");
        // Loading starts only after every request parameter has been put.
        recycler.autoRefresh();
    }

    private void initListener() {
        oneKey.setOnClickListener(this);
        imageViewSearch.setOnClickListener(this);//搜索
        imageViewAdd.setOnClickListener(this);//添加
        imageViewBack.setOnClickListener(this);//返回
        allKey.setOnCheckedChangeListener(this);
        switchBtn.setOnCheckedChangeListener(this);
        choiceAll.setOnCheckedChangeListener(this);
        // The one-key button starts in the state analysisBtnStatus gives for false, and changes
        // only when allKey changes.
        analysisBtnStatus(oneKey,false);
    }

    private void initAllChoice() {
        // flag is cleared before the switch is unticked, so onCheckedChanged sees isChecked equal
        // to flag and sends no request. allChoiceFlag is set first, so unticking choiceAll also
        // clears every item's flag.
        flag = false;
        allChoiceFlag = true;
        switchBtn.setChecked(false);
        choiceAll.setChecked(false);
        allKey.setChecked(false);
        // allMoney has no listener; its state is only read when requests are sent.
        allMoney.setChecked(false);
    }

    /**
     * 获取数据
     *
     * @return
     */
    public List<GoodsListEntity> getData() {
        // Returns the adapter's items, or null when the list is empty or reading it throws
        // ClassCastException or NullPointerException, as a null list does on size().
        List<GoodsListEntity> data = null;
        try {
            data = adapter.getData();
            if (data.size() == 0) {
                data = null;
            }
        } catch (ClassCastException e) {

        } catch (NullPointerException e) {

        }
        return data;
    }

    /**
     * 所有Item全选或取消
     *
     * @param isChecked
     */
    private void setAllChoice(boolean isChecked) {
        List<GoodsListEntity> data = getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setFlag(isChecked);
            }

            // Notifying while the RecyclerView scrolls or computes layout can throw
            // IllegalStateException, so the notify is skipped then; the flags are still set.
            if (recycler.getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                    !recycler.getRecyclerView().isComputingLayout())
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * isChecked is one item's new state. Example: choiceAll is ticked and one item is unticked.
     * allChoiceFlag drops to false, so the choice_all callback from setChecked(false) leaves the
     * other items ticked, and it is then restored. When choiceAll ends up unticked and the list is
     * idle, requestAutoOneKey syncs the switch with the remaining ticked items; both inner
     * branches make the same call.
     */
    public void setAllChoiceFlag(boolean isChecked){
        if(choiceAll.isChecked() && !isChecked){
            allChoiceFlag = false;
            choiceAll.setChecked(false);
            allChoiceFlag = true;
        }
        if(!choiceAll.isChecked()) {
            if(recycler.getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
                if(!recycler.getRecyclerView().isComputingLayout()){
                    requestAutoOneKey();
                } else {
                    requestAutoOneKey();
                }
            }
        }
    }

    /**
     * Sends the ticked ids with an empty second list and the allKey and allMoney states. Example:
     * ticked ids 3 and 8 build "3,8,", which is cut to "3,8". With nothing ticked, nothing is
     * sent.
     */
    public void sendOneKey() {
        List<GoodsListEntity> data = getData();
        if (data != null) {
            StringBuffer goodsId = new StringBuffer();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getFlag()) {
                    goodsId.append(data.get(i).getKey_id() + ",");
                }
            }
            if (goodsId.length() > 1) {
                MyGuKuFactory.sendOneKetRequest(this, goodsId.substring(0, goodsId.length() - 1), "", allKey.isChecked(), allMoney.isChecked(), new XCallback.XCallbackEntity() {
                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        XToastUtil.showToast(OneKeyActivity.this, msg);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }
    }

    /**
     * 请求自动一键
     */
    public void requestAutoOneKey() {
        // flag is set before each setChecked, so the switch listener sees the change as made by
        // code and sends no set request. A "0" answer turns the switch off and any other value
        // turns it on; with nothing ticked, the switch is simply turned off.
        List<GoodsListEntity> data = getData();
        if (data != null) {
            StringBuffer goodsId = new StringBuffer();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getFlag()) {
                    goodsId.append(data.get(i).getKey_id() + ",");
                }
            }
            if (goodsId.length() > 1) {
                MyGuKuFactory.sendAutoRequest(this, goodsId.substring(0, goodsId.length() - 1), new XCallback.XCallbackEntity<String>() {
                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }

                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        if (TextUtils.equals(data, "0")) {
                            flag = false;
                            switchBtn.setChecked(false);
                        } else {
                            flag = true;
                            switchBtn.setChecked(true);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            } else {
                flag = false;
                switchBtn.setChecked(false);
            }
        }
    }

    /**
     * 设置是否支持自动一键
     */
    public void requestSetOneKey(){
        List<GoodsListEntity> data = getData();
        if (data != null) {
            StringBuffer goodsId = new StringBuffer();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getFlag()) {
                    goodsId.append(data.get(i).getKey_id() + ",");
                }
            }
            if (goodsId.length() > 1) {
                // Sends the ticked ids with an empty second list and the allKey, allMoney and new
                // switch states.
                MyGuKuFactory.sendSetOneKetRequest(this, goodsId.substring(0, goodsId.length() - 1), "", allKey.isChecked(), allMoney.isChecked(), switchBtn.isChecked(), new XCallback.XCallbackEntity() {
                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // On code 0 the list reloads and every control is reset, which also
                        // unticks the switch without a request.
                        if (code == 0) {
                            recycler.onRefresh();
                            initAllChoice();
                        } else {
                            // Reverts the switch without a second request. Example: the user
                            // turned the switch on while flag was false. On failure flag becomes
                            // !true = false and the switch goes back off, which matches flag, so
                            // onCheckedChanged sends nothing.
                            flag = !switchBtn.isChecked();
                            switchBtn.setChecked(!switchBtn.isChecked());
                            XToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            } else {
                // Same revert when no item is ticked, with no message.
                flag = !switchBtn.isChecked();
                switchBtn.setChecked(!switchBtn.isChecked());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recycler != null) {
            // Resuming reloads the list but does not call initAllChoice, so the selection controls
            // keep their state.
            recycler.onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.one_key:
                sendOneKey();
                break;
            case R.id.bt_iv_left://返回
                finish();
                break;
            case R.id.bt_iv_add://添加
                jumpActivity(BookActivity.class, null);
                break;
            case R.id.bt_iv_search://搜索
                // Search opens with no selected ids.
                jumpActivity(SearchUserActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets the switch, choice boxes and guards.
        initAllChoice();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_btn:
                // !flag == isChecked holds exactly when isChecked differs from flag. Example: with
                // flag false, the user turns the switch on, so true == true and a request is sent.
                // Later the code sets flag to true and then checks the switch, so false == true
                // fails and nothing is sent.
                if(!flag == isChecked){
                    requestSetOneKey();
                }
                break;
            case R.id.choice_all:
                // Ticking choiceAll ticks every item and then asks for their automatic state.
                // Unticking clears the items only when allChoiceFlag is true and asks nothing.
                if(allChoiceFlag){
                    setAllChoice(isChecked);
                }
                if(isChecked){
                    requestAutoOneKey();
                }
                break;
            case R.id.all_key://全选选框
                // Here allKey only toggles the one-key button.
                analysisBtnStatus(oneKey,isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.switch_btn:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    default:
                        break;
                }
                break;
            case R.id.choice_all:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    default:
                        break;
                }
                break;
            case R.id.all_key:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Sends the given id as a copy-account request and reloads the list on any success callback,
     * without checking code.
     */
    public void copyAccount(String goodsId) {
        MyGuKuFactory.sendCopyAccountRequest(this, goodsId, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                recycler.onRefresh();
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
