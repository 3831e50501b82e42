/*
 * Screen for editing a bookkeeping-pay account: it loads the account's number and key id from the
 * server, lists the account's items under that number, and lets the user set a name and an icon
 * before saving. onCreate wires the views and then calls request(). The request's success handler
 * fills accountNum and goodsId, and only then builds the list through initData(). The icon path
 * arrives as a sticky IconEntity event read in onResume, and parseButton() enables the save button
 * when both a trimmed name and an icon path are present. keeps() submits the stored name, number,
 * icon and id, then closes the screen.
 */
package com.elvatra.mobilepay.activity.modilepay.my.key;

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
import com.elvatra.mobilepay.holder.my.BookFoodHolder;
import com.elvatra.mobilepay.holder.my.BookHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 咕咕--钥匙--记账付
 */
public class BookActivity extends BaseActivity implements TextWatcher {
    private ItemOptionView goodsIcon;
    private EditText name;
    private TextView number;
    private Button keeps;
    private XRecyclerEntityView recycler;
    private XRecyclerViewAdapter adapter;
    /**
     * title mirrors the trimmed name text as refreshed by parseButton; accountNum and goodsId come
     * from the server reply; imgPath comes from the icon event. keeps() sends all four.
     */
    private String title, accountNum, goodsId, imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        setTopTitle(R.string.book);
        initView();

        // Runs after initView, so goodsId is already set and the number TextView exists when the
        // reply arrives.
        request();
    }

    private void initView() {
        // Starts empty, so the first request() sends an empty id; the reply then replaces it with
        // the server's key_id.
        goodsId = "";
        name = (EditText) findViewById(R.id.name);
        number = (TextView) findViewById(R.id.number);
        goodsIcon = (ItemOptionView) findViewById(R.id.goods_icon);
        recycler = (XRecyclerEntityView) findViewById(R.id.recycler);
        keeps = (Button) findViewById(R.id.keeps);
        keeps.setOnClickListener(this);
        name.addTextChangedListener(this);
        goodsIcon.setOnClickListener(this);

        name.setText(title);
    }

    /**
     * Called only from request() once a non-empty account number is known, because the list query
     * posts that number as its content parameter. EditAccountGoodsEntity rows are bound to
     * BookHolder, and addFood then appends a footer.
     */
    private void initData() {
        recycler = (XRecyclerEntityView) findViewById(R.id.recycler);
        adapter = recycler.getXRecyclerViewAdapter();
        recycler.setTypeReference(new TypeReference<XResult<List<EditAccountGoodsEntity>>>() {
        });
        adapter.bindHolder(EditAccountGoodsEntity.class, BookHolder.class);
        recycler.setUrl("http://app.example/index.php/app/yyshop/getaccountinfo");
        recycler.put("content", accountNum);
        recycler.autoRefresh();

        addFood();
    }

    private void addFood() {
        // The footer is a single String row, so String is bound to BookFoodHolder; the row carries
        // the add-item label.
        adapter.bindHolder(String.class, BookFoodHolder.class);
        List<String> foodList = new ArrayList<>();
        foodList.add("添加款项");
        adapter.setFoot(foodList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns to the foreground.
        if (recycler != null)
            recycler.onRefresh();

        // The icon screen's result arrives as a sticky event. An empty path marks the field as not
        // uploaded.
        IconEntity iconEntity = EventBus.getDefault().getStickyEvent(IconEntity.class);
        if (iconEntity != null) {
            imgPath = iconEntity.getAccountGoodsIcon();
            if (!TextUtils.isEmpty(imgPath))
                goodsIcon.setContent(getResources().getString(R.string.already_upload));
            else
                goodsIcon.setContent(getResources().getString(R.string.non_upload));
        }
        // Removed even when no event was present, so a later resume cannot reapply an old icon.
        EventBus.getDefault().removeStickyEvent(IconEntity.class);
        // Re-checked here because imgPath may have changed while the screen was away.
        parseButton();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goods_icon:
                Bundle bundle = new Bundle();
                // Passes the current path, which may be null before any icon event, so the icon
                // screen receives it.
                bundle.putString("icon_path", imgPath);
                jumpActivity(AccountIconActivity.class, bundle);
                break;
            case R.id.keeps:
                keeps();
                break;
        }
    }

    private void keeps() {
        // Uses the fields as last stored: title from parseButton, accountNum and goodsId from the
        // server reply, and imgPath from the icon event.
        String goodsId = getGoodsId();
        String accountGoodsName = title;
        String accountGoodsNumber = accountNum;
        String accountGoodsIcon = imgPath;
        ShopFactory.sendEditAccountCommit(this, goodsId, accountGoodsName, accountGoodsNumber, accountGoodsIcon, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                toast(getString(R.string.add_successful_book));
                finish();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void parseButton() {
        title = name.getText().toString().trim();
        // Example: the name "  rent " trims to "rent"; with imgPath set the button is enabled, and
        // with imgPath null or empty it is set off.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(imgPath))
            analysisBtnStatus(keeps, true);
        else
            analysisBtnStatus(keeps, false);
    }

    private void request() {
        ShopFactory.sendEditAccountRequest(this, goodsId, new XCallback.XCallbackEntity<GetEditAccountGoodsNumber>() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String msg, GetEditAccountGoodsNumber data) {
                // Nothing is updated when the reply or its goods_info is missing, so goodsId keeps
                // its previous value.
                if (data != null && data.getGoods_info() != null) {
                    if (!TextUtils.isEmpty(data.getGoods_info().getContent())) {
                        accountNum = data.getGoods_info().getContent();
                        if (!TextUtils.isEmpty(accountNum)) {
                            number.setText(accountNum);
                            initData();
                        }
                    }
                    // Stored even when the content is empty, so a later save still carries the
                    // server id.
                    goodsId = data.getGoods_info().getKey_id();
                }
            }

            @Override
            public void onFinished() {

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

    /**
     * Each edit to the name re-checks whether saving is allowed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        parseButton();
    }

    /**
     * Deletes account items by the given id string and reloads the list on success so the removed
     * rows disappear.
     */
    public void deleteAccountItem(String ids) {
        MyGuKuFactory.sendDeleteAccountItemRequest(this, ids, new XCallback.XCallbackEntity() {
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
