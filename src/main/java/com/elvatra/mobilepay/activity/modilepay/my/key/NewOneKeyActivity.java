/*
 * Shows a paged list of goods-book entries for the user's store and lets the user tick entries,
 * then send a one-key request, set automatic mode, or open search with the ticked ids. onCreate
 * finds the views, configures the list request and starts loading, then registers listeners. Each
 * entity holds the shared selection state in its flag field and shortcut visibility in its show
 * field. Every request method reads the loaded entities through getData and joins the key ids of
 * the ticked ones with commas. Resuming the screen and pull-to-refresh both reset the header
 * controls through initListenerParams.
 */
package com.elvatra.mobilepay.activity.modilepay.my.key;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.elvatra.mobilepay.entity.shop.GoodsBookListEntity;
import com.elvatra.mobilepay.factray.MyGuKuFactory;
import com.elvatra.mobilepay.holder.my.NewOneKeyHolder;
import com.elvatra.mobilepay.log.XLog;
import com.elvatra.mobilepay.view.myview.SwitchButton;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 一键通 页面
 */
public class NewOneKeyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {

    protected ImageView imageViewBack;//返回

    protected ImageView imageViewAdd;//添加

    public ImageView imageViewSearch;//高级搜索

    protected Button oneKey;//一键

    protected SwitchButton switchBtn;//自动一键开关
    public CheckBox choiceAll;//全选选框

    public CheckBox allKey;//全选快捷键选框

    protected CheckBox allMoney;//全选区金额选框

    /**
     * Fetches and pages the list itself; adapter is taken from it in initView and is where getData
     * reads the loaded entities.
     */
    protected XRecyclerEntityView recycler;
    protected XRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key);
        // initView must run first, because initParams and initListener both dereference the fields
        // it fills.
        initView();
        initParams();
        initListener();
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
        // GoodsBookListEntity.
        recycler.setTypeReference(new TypeReference<XResult<XPage<GoodsBookListEntity>>>() {
        });
        // Rows whose entity is a GoodsBookListEntity are rendered with NewOneKeyHolder.
        adapter.bindHolder(GoodsBookListEntity.class, NewOneKeyHolder.class);
        recycler.setUrl("http://app.mobilepay-api.example/index.php/app/yyshop/getgoodsbookslist");
        recycler.put("type", "1");
        recycler.put("class_id", "");
        // The store id comes from the entity returned by obtainUserEntity, which must be non-null
        // here or getShop_id throws.
        recycler.put("store_id",obtainUserEntity().getShop_id());
        recycler.put("goods_type","2");
        recycler.put("status","");
        // Loading starts only after every request parameter has been put, so the first page uses
        // all of them.
        recycler.autoRefresh();
    }

    private void initListener() {
        imageViewSearch.setOnClickListener(this);//搜索
        imageViewAdd.setOnClickListener(this);//添加
        imageViewBack.setOnClickListener(this);//返回
        oneKey.setOnClickListener(this);//一键发送
        allKey.setOnClickListener(this);
        allKey.setOnCheckedChangeListener(this);
        // switchBtn and choiceAll get both listeners, but onCheckedChanged ignores them; their
        // actions run only from onClick.
        switchBtn.setOnClickListener(this);
        switchBtn.setOnCheckedChangeListener(this);
        choiceAll.setOnClickListener(this);
        choiceAll.setOnCheckedChangeListener(this);
        recycler.setOnRefreshListener(this);//下拉刷新
    }

    /**
     * Returns the header to its idle state. allKey.setChecked(false) fires onCheckedChanged only
     * if allKey was checked, which then hides shortcuts on every entity and passes false to
     * analysisBtnStatus. Search becomes unclickable and shows the ic_sou icon.
     */
    private void initListenerParams() {
        allKey.setChecked(false);
        allKey.setEnabled(false);
        choiceAll.setChecked(false);
        switchBtn.setChecked(false);
        imageViewSearch.setClickable(false);
        imageViewSearch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sou));
        analysisBtnStatus(oneKey,false);
    }

    /**
     * 获取数据
     *
     * @return
     */
    public List<GoodsBookListEntity> getData() {
        // Returns the adapter's entities, or null when the list is empty or reading it throws
        // ClassCastException or NullPointerException, as a null list does on size(). Every caller
        // treats null as nothing to do.
        List<GoodsBookListEntity> data = null;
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
        List<GoodsBookListEntity> data = getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Selection is stored on each entity's flag field, which the request methods below
                // read.
                data.get(i).flag = isChecked;
            }

            // Notifying a RecyclerView while it scrolls or computes layout can throw
            // IllegalStateException, so the notify is skipped then. The flags set above stay
            // updated even when the notify is skipped.
            if (recycler.getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                    !recycler.getRecyclerView().isComputingLayout())
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends only when at least one ticked entry has at least one ticked book. Example: entry 5 is
     * ticked with book 11 ticked and book 12 not, and entry 7 is unticked. goodsId becomes "5,"
     * and stringBuffer "11,". Both are longer than one character, so the trailing commas are cut
     * and "5" and "11" are sent with the allKey and allMoney states.
     */
    public void sendOneKey() {
        List<GoodsBookListEntity> data = getData();
        if (data != null) {
            StringBuffer goodsId = new StringBuffer();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).flag) {
                    goodsId.append(data.get(i).getKey_id() + ",");
                    // Books are scanned only inside ticked entries, so a ticked book under an
                    // unticked entry is never sent.
                    for (int j = 0; j < data.get(i).getBook_list().size(); j++) {
                        if (data.get(i).getBook_list().get(j).getFlag()) {
                            stringBuffer.append(data.get(i).getBook_list().get(j).getKey_id()+",");
                        }
                    }
                }
            }
            XLog.d(data);
            XLog.d(goodsId);
            XLog.d(stringBuffer);
            // One id plus its comma is at least two characters, so length > 1 means each buffer
            // received something; otherwise nothing is sent and no message appears.
            if (goodsId.length() > 1&&stringBuffer.length()>1) {
                MyGuKuFactory.sendOneKetRequest(this, goodsId.substring(0, goodsId.length() - 1), stringBuffer.substring(0,stringBuffer.length()-1), allKey.isChecked(), allMoney.isChecked(), new XCallback.XCallbackEntity() {
                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // Shows the server's message whatever the code.
                        XToastUtil.showToast(NewOneKeyActivity.this, msg);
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
        // Asks the server for the automatic state of the ticked entries and mirrors it on
        // switchBtn. "0" turns the switch off, and any other value, null included, turns it on.
        // With nothing ticked, the whole header is reset instead; with an empty list nothing
        // happens.
        List<GoodsBookListEntity> data = getData();
        if (data != null) {
            StringBuffer goodsId = new StringBuffer();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).flag) {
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
                            switchBtn.setChecked(false);
                        } else {
                            switchBtn.setChecked(true);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            } else {
                initListenerParams();
            }
        }
    }

    /**
     * 设置是否支持自动一键
     */
    public void requestSetOneKey(){
        List<GoodsBookListEntity> data = getData();
        if (data != null) {
            StringBuffer goodsId = new StringBuffer();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).flag) {
                    goodsId.append(data.get(i).getKey_id() + ",");
                }
            }
            if (goodsId.length() > 1) {
                // Sends the ticked ids with an empty second id list and the current allKey,
                // allMoney and switch states.
                MyGuKuFactory.sendSetOneKetRequest(this, goodsId.substring(0, goodsId.length() - 1), "", allKey.isChecked(), allMoney.isChecked(), switchBtn.isChecked(), new XCallback.XCallbackEntity() {
                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // Only code 0 reloads the list; other codes change nothing here.
                        if(code == 0){
                            recycler.onRefresh();
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including right after onCreate, so each time the
        // list is asked to refresh and the header is reset.
        if (recycler != null) {
            recycler.onRefresh();
            initListenerParams();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.switch_btn:
                requestSetOneKey();
                break;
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
                // Search builds a list with a leading comma and cuts the first character: ticked
                // ids 5 and 7 give ",5,7", then "5,7". With nothing ticked, goods_id is left out
                // and an empty bundle is passed.
                Bundle bundle = new Bundle();
                List<GoodsBookListEntity> data = getData();
                if (data != null) {
                    String goodsId = "";
                    for(int j = 0;j < data.size(); j++){
                        if(data.get(j).flag){
                            goodsId +=  ","+data.get(j).getKey_id();
                        }
                    }
                    if(goodsId.length()>1) {
                        bundle.putString("goods_id", goodsId.substring(1, goodsId.length()));
                    }
                }
                jumpActivity(SearchUserActivity.class, bundle);
                break;
            case R.id.choice_all:
                setAllChoice(choiceAll.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets only the header controls here.
        initListenerParams();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.all_key://全选选框
                // allKey.isChecked() equals isChecked here. Ticking shows the shortcut on every
                // entity and passes the state to analysisBtnStatus for the one-key button.
                setAllKey(allKey.isChecked());//全部显示快捷键
                analysisBtnStatus(oneKey,allKey.isChecked());
                break;
            default:
                break;
        }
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
    /**
     * Sets show on every loaded entity and uses the same scroll and layout guard as setAllChoice
     * before notifying.
     */
    private void setAllKey(boolean isClicked){
        List<GoodsBookListEntity> data = getData();
        if (data == null) {
            return;
        }
        for(int i = 0; i < data.size(); i++){
            data.get(i).show = isClicked;
        }
        if (recycler.getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                !recycler.getRecyclerView().isComputingLayout())
            adapter.notifyDataSetChanged();
    }
}
