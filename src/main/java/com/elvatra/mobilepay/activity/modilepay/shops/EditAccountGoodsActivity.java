/*
 * Edits an account-type goods item's name and icon and lists the account entries tied to it.
 * onCreate reads the goods id, name and icon from the intent. It then fetches the goods' account
 * number, which, when non-empty, configures the recycler and its footer. onResume takes a new icon
 * path from a sticky IconEntity, consumes it and rechecks the save button. The button is enabled
 * only when both the name and the icon path are non-empty. Saving commits the name, account number
 * and icon and closes on success. deleteAccountItem removes an entry and reloads the list.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.wicon.AccountIconActivity;
import com.elvatra.mobilepay.entity.my.set.IconEntity;
import com.elvatra.mobilepay.entity.shop.EditAccountGoodsEntity;
import com.elvatra.mobilepay.entity.shop.GetEditAccountGoodsNumber;
import com.elvatra.mobilepay.factray.MyGuKuFactory;
import com.elvatra.mobilepay.factray.ShopFactory;
import com.elvatra.mobilepay.holder.shop.EditAccountGoodsHolder;
import com.elvatra.mobilepay.holder.shop.EditGoodsFoodHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditAccountGoodsActivity extends BaseActivity implements TextWatcher {
    private String title;
    /**
     * Starts from the "icon" extra and is replaced in onResume when an IconEntity sticky event is
     * present.
     */
    private String imgPath;
    protected EditText name;
    protected TextView number;
    private ItemOptionView goodsIcon;
    private String goodsId;
    /**
     * Null until request() succeeds with non-empty content; it is then sent as the list's
     * "content" parameter and in the commit.
     */
    private String accountNum;
    private XRecyclerEntityView recycler;
    private XRecyclerViewAdapter adapter;
    private Button keeps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        setTopTitle(R.string.book);
        goodsId = getIntent().getStringExtra("goods_id");
        title = getIntent().getStringExtra("goods_name");
        imgPath = getIntent().getStringExtra("icon");
        // initView must come first, because the request callback writes into number and initData
        // uses the recycler.
        initView();
        request();
    }

    private void initView() {
        name = (EditText) findViewById(R.id.name);
        number = (TextView) findViewById(R.id.number);
        goodsIcon = (ItemOptionView) findViewById(R.id.goods_icon);
        recycler = (XRecyclerEntityView) findViewById(R.id.recycler);
        keeps = (Button) findViewById(R.id.keeps);
        keeps.setOnClickListener(this);
        name.addTextChangedListener(this);
        goodsIcon.setOnClickListener(this);
        // Shows the uploaded label regardless of imgPath; onResume changes it only when an
        // IconEntity sticky event exists.
        goodsIcon.setContent(getResources().getString(R.string.already_upload));
        name.setText(title);
    }

    private void initData() {
        // Reached only after a non-empty account number arrives; a missing goods_id extra leaves
        // goodsId null and produces the toast instead.
        if (!TextUtils.isEmpty(goodsId)) {
            recycler = (XRecyclerEntityView) findViewById(R.id.recycler);
            adapter = recycler.getXRecyclerViewAdapter();
            recycler.setTypeReference(new TypeReference<XResult<List<EditAccountGoodsEntity>>>() {
            });
            adapter.bindHolder(EditAccountGoodsEntity.class, EditAccountGoodsHolder.class);
            recycler.setUrl("http://app.payserver.example/index.php/app/yyshop/getaccountinfo");
            recycler.put("goods_id", goodsId);
            recycler.put("content", accountNum);
            recycler.autoRefresh();
            // Adds a single String footer item, rendered by EditGoodsFoodHolder, after the entity
            // holder is bound.
            addFood();
        } else {
            XToastUtil.showToast(this, "error");
        }
    }

    private void addFood() {
        adapter.bindHolder(String.class, EditGoodsFoodHolder.class);
        List<String> foodList = new ArrayList<>();
        foodList.add("添加款项");
        adapter.setFoot(foodList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the activity returns to the foreground.
        if (recycler != null) {recycler.onRefresh();
        }
        // Takes the icon chosen on the icon screen; an event with an empty path switches the label
        // to not uploaded.
        IconEntity iconEntity = EventBus.getDefault().getStickyEvent(IconEntity.class);
        if (iconEntity != null) {
            imgPath = iconEntity.getAccountGoodsIcon();
            if (!TextUtils.isEmpty(imgPath)) {
                goodsIcon.setContent(getResources().getString(R.string.already_upload));
            } else {
                goodsIcon.setContent(getResources().getString(R.string.non_upload));
            }
        }
        // Removing the event consumes it, so a later resume does not apply the same icon again.
        EventBus.getDefault().removeStickyEvent(IconEntity.class);
        // Rechecked because imgPath may have just changed.
        parseButton();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goods_icon:
                Bundle bundle = new Bundle();
                // Passes the current path so the icon screen can start from it.
                bundle.putString("icon_path", imgPath);
                jumpActivity(AccountIconActivity.class, bundle);
                break;
            case R.id.keeps:
                keeps();
                break;
        }
    }

    private void keeps() {
        // Sends the current edited name, the fetched account number and the icon path; the
        // activity closes only in onSuccess.
        ShopFactory.sendEditAccountCommit(this, goodsId, name.getText().toString(), accountNum, imgPath, new XCallback.XCallbackEntity() {

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                finish();
            }
        });
    }

    private void parseButton() {
        // For example, name "A" with an empty imgPath disables the button, and only both non-empty
        // enables it.
        if (!(TextUtils.isEmpty(name.getText().toString())) && !(TextUtils.isEmpty(imgPath))) {
            analysisBtnStatus(keeps, true);
        } else {
            analysisBtnStatus(keeps, false);
        }
    }

    private void request() {
        ShopFactory.sendEditAccountRequest(this, goodsId, new XCallback.XCallbackEntity<GetEditAccountGoodsNumber>() {
            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String msg, GetEditAccountGoodsNumber data) {
                // If any part of the chain is null or the content is empty, the number text keeps
                // its value and initData is never called.
                if (data != null && data.getGoods_info() != null && !TextUtils.isEmpty(data.getGoods_info().getContent())) {
                    accountNum = data.getGoods_info().getContent();
                    if (!TextUtils.isEmpty(accountNum)) {
                        number.setText(accountNum);
                        initData();
                    }
                }
            }
        });
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getAccountNum() {
        return accountNum;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-evaluates the save button after every edit of the name.
        parseButton();
    }

    public void deleteAccountItem(String goodsIds) {
        MyGuKuFactory.sendDeleteAccountItemRequest(this, goodsIds, new XCallback.XCallbackEntity() {

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Reloads the list after the server confirms the deletion so the removed entry
                // disappears.
                recycler.onRefresh();
            }
        });
    }
}
