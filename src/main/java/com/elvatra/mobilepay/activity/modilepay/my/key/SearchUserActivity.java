/*
 * Searches a customer's account entries by phone and sends the chosen ones. Each search reloads
 * the recycler, whose groups each hold a list of entries. Only entries with status "1" can be
 * chosen. The select-all box and the send button are always recomputed from the entries' flags
 * through setAllChoiceFlag and switchBtn, after each load, each select-all tap and each send.
 */
package com.elvatra.mobilepay.activity.modilepay.my.key;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.key.SearchUserEntity;
import com.elvatra.mobilepay.entity.my.key.SearchUserOutEntity;
import com.elvatra.mobilepay.factray.MyGuKuFactory;
import com.elvatra.mobilepay.holder.my.SearchUserHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号查询: finds a customer's account entries by phone (for the goods in "goods_id", when given),
 * one group per customer (SearchUserHolder). Ticked unpaid entries (status "1") are sent with
 * 一键发送.
 */
public class SearchUserActivity extends BaseActivity {

    private EditText mEditSearch;
    private CheckBox mCheckAll;
    private Button mBtnSend;
    private XRecyclerEntityView recycler;
    private XRecyclerViewAdapter adapter;
    /**
     * Null when the caller passes no "goods_id"; it is sent as given both to the search and to
     * send.
     */
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user_account);
        setTopTitle("账号查询");
        goodsId = getIntent().getStringExtra("goods_id");
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mCheckAll = (CheckBox) findViewById(R.id.check_all);
        mBtnSend = (Button) findViewById(R.id.btn_send);
        recycler = (XRecyclerEntityView) findViewById(R.id.recycler);
        adapter = recycler.getXRecyclerViewAdapter();

        recycler.setTypeReference(new TypeReference<XResult<List<SearchUserOutEntity>>>() {
        });
        adapter.bindHolder(SearchUserOutEntity.class, SearchUserHolder.class);
        recycler.setUrl("http://app.mobilepay.example/index.php/app/yyshop/seekaccountgroupinfo");
        // goods_id is set once here, while "tel" is added per search, so each later refresh
        // repeats the last phone searched.
        recycler.put("goods_id", goodsId);
        // After each search the select-all box and the send button follow the new rows.
        recycler.setxCallbackEntity(new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Passing true lets the box follow the rows: on fresh rows with no flags set it
                // ends unticked, and on an empty result it is always unticked.
                setAllChoiceFlag(true);
                switchBtn();
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
            }
        });

        findViewById(R.id.btn_search).setOnClickListener(this);
        mCheckAll.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        // Before any search there are no entries, so the send button starts disabled.
        switchBtn();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                String tel = mEditSearch.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    toast(getString(R.string.please_input_phone_number));
                } else {
                    recycler.put("tel", tel);
                    // Setting refreshing shows the spinner, and onRefresh reloads with the new
                    // "tel"; the load callback above then resets the box and the button.
                    recycler.setRefreshing(true);
                    recycler.onRefresh();
                }
                break;
            case R.id.check_all:
                // The box's new state is copied to every entry with status "1", while entries with
                // any other status are left as they are.
                for (SearchUserEntity entity : getEntries()) {
                    entity.setFlag(mCheckAll.isChecked());
                }
                adapter.notifyDataSetChanged();
                switchBtn();
                break;
            case R.id.btn_send:
                send();
                break;
        }
    }

    /**
     * The entries that can be chosen: status "1" in every group.
     */
    private List<SearchUserEntity> getEntries() {
        List<SearchUserEntity> entries = new ArrayList<>();
        // Every adapter item is cast to SearchUserOutEntity, the only class bound to a holder
        // above, and an item of any other type would throw ClassCastException.
        for (Object group : adapter.getData()) {
            for (SearchUserEntity entity : ((SearchUserOutEntity) group).getList()) {
                if (TextUtils.equals(entity.getStatus(), "1")) {
                    entries.add(entity);
                }
            }
        }
        return entries;
    }

    private String getChosenIds() {
        StringBuilder ids = new StringBuilder();
        for (SearchUserEntity entity : getEntries()) {
            if (entity.getFlag()) {
                ids.append(",").append(entity.getKey_id());
            }
        }
        // Each chosen id is added with a leading comma, and the first comma is then dropped: ids 7
        // and 9 give ",7,9" and then "7,9", while nothing chosen gives "".
        return ids.length() > 0 ? ids.substring(1) : "";
    }

    /**
     * A row was ticked or cleared: select-all stays ticked only while every entry is chosen.
     */
    public void setAllChoiceFlag(boolean isChecked) {
        // all starts true only when isChecked is true and there is at least one entry. Any
        // unflagged entry clears it, so with 3 entries and 2 flagged the box ends unticked.
        boolean all = isChecked && !getEntries().isEmpty();
        for (SearchUserEntity entity : getEntries()) {
            if (!entity.getFlag()) {
                all = false;
            }
        }
        mCheckAll.setChecked(all);
    }

    /**
     * 一键发送 is usable only while at least one entry is chosen.
     */
    public void switchBtn() {
        mBtnSend.setEnabled(!TextUtils.isEmpty(getChosenIds()));
    }

    private void send() {
        // The chosen ids are sent as a comma-joined list. On success the server message is shown
        // and the list reloads, and the load callback then recomputes the box and the button.
        MyGuKuFactory.sendOneKetRequest(this, goodsId, getChosenIds(), false, false, new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                XToastUtil.showToast(SearchUserActivity.this, msg);
                recycler.setRefreshing(true);
                recycler.onRefresh();
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
