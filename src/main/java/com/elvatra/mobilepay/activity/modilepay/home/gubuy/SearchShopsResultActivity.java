/*
 * Lets the user search either goods or a single shop from one text field; the spinner position
 * stored in type2 picks the mode (0 searches goods, any other position searches shops). A goods
 * search reconfigures the shared recyclerView and reloads it. A shop search fills the result
 * panel, stores the shop in entity, loads the shop address, and shows either the two goods tabs
 * (common and account fragments) or the no-goods payment panel. Collecting the shop and submitting
 * a no-goods order read entity's key id, so they rely on a successful shop search having run
 * first. EventBus messages for activity 7 open goods details, build the listEntities selection and
 * start settlement; registration happens in initData and ends in onDestroy.
 */
package com.elvatra.mobilepay.activity.modilepay.home.gubuy;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.gucity.GoodsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.AcceptCode2Activity;
import com.elvatra.mobilepay.adapter.TabViewPagerAdapter;
import com.elvatra.mobilepay.base.BaseTabListActivity;
import com.elvatra.mobilepay.dialog.MyDialogShopDetail;
import com.elvatra.mobilepay.entity.gucity.search.SearchGoodsEntity;
import com.elvatra.mobilepay.entity.gucity.search.SearchShopEntity;
import com.elvatra.mobilepay.entity.shop.GetShopInfoEntity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.fragment.home.gubuy.AccountShopsFragment;
import com.elvatra.mobilepay.fragment.home.gubuy.CommonShopsFragment;
import com.elvatra.mobilepay.holder.gucity.CityGoods2Holder;
import com.elvatra.mobilepay.holder.home.GoodsHolder;
import com.elvatra.mobilepay.holder.home.gubuy.HotHolder;
import com.elvatra.mobilepay.utils.JSONUtils;
import com.elvatra.mobilepay.utils.Utils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索商铺结果页面
 */

public class SearchShopsResultActivity extends BaseTabListActivity {

    /**
     * Payment panel for an order without goods; search() and the mTextZ toggle switch it against
     * mViewGoods so only one of the two is visible.
     */
    private ViewGroup mViewPay;
    private ViewGroup mViewGoods;
    /**
     * Bottom bar for multi-item settlement, shown by an action 2 event and hidden again by the
     * sure and cancel buttons.
     */
    private ViewGroup mViewMore;

    /**
     * Search mode selector; its selected position is copied into type2 by the item-selected
     * listener.
     */
    private AppCompatSpinner spinner;
    private TextView mTextAccount;
    private TextView mTextCollect;

    private TextView mTextName;
    private TextView mTextMoney;
    private Button mBtnPay;
    private Button mBtnOrder;
    /**
     * Shop result block, kept INVISIBLE (space reserved) until a shop search succeeds, and set
     * GONE by a goods search.
     */
    private ViewGroup mViewResult;

    private MyDialogShopDetail dialog;//店铺详情对话框
    /**
     * Adapter of recyclerView; it picks a holder class by the class of each list item.
     */
    private XRecyclerViewAdapter adapter2;
    private XRecyclerEntityView recyclerView;

    /**
     * Pager pages; index 0 is the common shop fragment and index 1 the account fragment, matching
     * the order of titles.
     */
    private List<Fragment> fragments;
    private CommonShopsFragment commonShopFragment;
    private AccountShopsFragment accountShopFragment;

    private int[] titles = {R.string.comment_shop, R.string.account_shop};
    /**
     * Shop from the last successful shop search; null until then, and its key id is the store or
     * shop id sent by collect() and createNoGoodsOrder().
     */
    private SearchShopEntity entity;

    /**
     * Names returned by the collection-list request, offered as dropdown suggestions while the
     * spinner is on a shop position.
     */
    private List<String> collections;
    /**
     * Goods picked for settlement through type 3 events; it is serialized to JSON and passed to
     * AlreadyAccountActivity by the sure button.
     */
    private List<GoodsListEntity> listEntities = new ArrayList<GoodsListEntity>();

    private EditText mEditRemark;
    private EditText mEditMoney;
    private ImageView mImageEr;

    private CheckBox mCheckBox;
    private Button mBtnSure;
    private Button mBtnSearch;
    private Button mBtnCancel;
    private Button mBtnSurePay;

    private TextView mTextShop;
    private TextView mTextAli;
    private TextView mTextWx;
    private TextView mTextZ;

    private AutoCompleteTextView mEditSearch;
    private ImageView mImageBack;

    /**
     * Spinner position: 0 means the search button runs searchGoods(), any other value runs
     * search().
     */
    private int type2;
    /**
     * True while the payment panel is shown instead of the goods panel; only the mTextZ click
     * listener flips it, and search() does not reset it.
     */
    private boolean isShow;
    /**
     * Payment channel sent as the order's type: 2 after tapping text_ali, 1 after tapping text_wx.
     * While it is 1, focusing the search field also opens its dropdown.
     */
    private int type = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before calling super so the flag is already in place while super.onCreate runs.
        custom = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Runs after setContentView because it sets the adapter on mViewPager and links mTabLayout
        // to it.
        initFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created here because initListener attaches the buy callback to this dialog, so it has to
        // exist by then.
        dialog = new MyDialogShopDetail(context);

        mTextShop = (TextView) findViewById(R.id.text_shop);
        mTextAli = (TextView) findViewById(R.id.text_ali);
        mTextWx = (TextView) findViewById(R.id.text_wx);
        mTextZ = (TextView) findViewById(R.id.text_ze);
        spinner = (AppCompatSpinner) findViewById(R.id.spinner);
        spinner.setDropDownVerticalOffset(Utils.dip2px(context,30));
        spinner.setBackgroundResource(R.color.white);
        mTextAccount = (TextView) findViewById(R.id.text_account);
        mTextCollect = (TextView) findViewById(R.id.text_collect);
        mTextName = (TextView) findViewById(R.id.text_name);
        mTextMoney = (TextView) findViewById(R.id.text_money);
        mBtnPay = (Button) findViewById(R.id.btn_pay);
        mBtnOrder = (Button) findViewById(R.id.btn_order);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mBtnSure = (Button) findViewById(R.id.btn_sure);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        mBtnSurePay = (Button) findViewById(R.id.btn_sure_pay);
        mEditSearch = (AutoCompleteTextView) findViewById(R.id.edit_search);
        mEditRemark = (EditText) findViewById(R.id.edit_remark);
        mEditMoney = (EditText) findViewById(R.id.edit_money);
        mImageEr = (ImageView) findViewById(R.id.img_er);
        mImageBack = (ImageView) findViewById(R.id.image_back);

        mViewPay = (ViewGroup) findViewById(R.id.view_pay);
        mViewGoods = (ViewGroup) findViewById(R.id.view_goods);
        mViewResult = (ViewGroup) findViewById(R.id.view_result);
        mViewMore = (ViewGroup) findViewById(R.id.view_more);
        // Both panels start hidden; search() decides which one appears, based on the shop's goods
        // type.
        mViewPay.setVisibility(View.GONE);
        mViewGoods.setVisibility(View.GONE);
        mViewResult.setVisibility(View.INVISIBLE);
        mCheckBox = (CheckBox) findViewById(R.id.check_box);

        recyclerView = (XRecyclerEntityView) findViewById(R.id.recycle_view);
        recyclerView.setUrl("http://app.shop.example/index.php/app/yyshop/seekinformation");

        // Holder binding by item class: GoodsListEntity rows use CityGoods2Holder,
        // SearchGoodsEntity rows use GoodsHolder, and String items use HotHolder with the extra
        // argument 2.
        adapter2 = recyclerView.getXRecyclerViewAdapter();
        adapter2.bindHolder(GoodsListEntity.class, CityGoods2Holder.class);
        adapter2.bindHolder(SearchGoodsEntity.class, GoodsHolder.class);
        adapter2.bindHolder(String.class, HotHolder.class, 2);

        // A single String header item, so it is drawn by the holder bound to String.
        List<String> list = new ArrayList<String>();
        list.add("top");
        adapter2.setHeader(list);
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(context, 2));
        // Pages are parsed as GoodsListEntity until searchGoods() swaps this for
        // SearchGoodsEntity.
        recyclerView.setTypeReference(new TypeReference<XResult<XPage<GoodsListEntity>>>() {
        });

        adapter2.onAttachedToRecyclerView(recyclerView.getRecyclerView());
        recyclerView.setUrl("http://app.shop.example/index.php/app/yyshop/getgoodslist");
        // Goods-list parameters; onResume's autoRefresh loads the list with them on first start,
        // and searchGoods() clears them before adding its own.
        recyclerView.put("type", "3");
        recyclerView.put("goods_type", "1");
        recyclerView.put("status", "3");
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so eventItem only receives events between
        // those two calls.
        EventBus.getDefault().register(this);
        collections = new ArrayList<String>();
        // Asynchronous; collections stays empty until the response arrives and is filled in place.
        getCollectData();

        // An incoming phone extra prefills the field, selects shop mode (position 1) and searches
        // at once; search() reads the field text, so the result does not wait for the spinner
        // listener.
        String phone = getIntent().getStringExtra("phone");
        if(!TextUtils.isEmpty(phone)){
            mEditSearch.setText(phone);
            spinner.setSelection(1);
            search();
        }
    }

    /**
     * 获取店铺地址
     *
     * @param shopId
     */
    public void getShopAddress(String shopId) {
        // Fetches the shop details by id and shows only the address; a non-zero code shows the
        // server message as a toast instead.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("shop_id", shopId);
        x.http().post(context, "http://app.shop.example/index.php/app/yyshop/getshopinfo", paramsMap, new XCallback.XCallbackEntity<GetShopInfoEntity>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, GetShopInfoEntity data) {
                if (code == 0) {
                    mTextShop.setText(data.getShops_address());
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<GetShopInfoEntity>>() {
                };
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTextWx.setOnClickListener(this);
        mTextAli.setOnClickListener(this);

        mEditSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only when the channel type is 1 does gaining focus open the suggestion list
                // without typing.
                if(hasFocus && type == 1){
                    mEditSearch.showDropDown();
                }
            }
        });

        mEditMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers a new request through getMoney(); for example clearing the
                // field sets the displayed amount to 0.00 without any request.
                getMoney();
            }
        });

        // The dialog reports the goods id as a string, which addBuyBus() sends to add one unit to
        // the cart.
        dialog.setListener(new MyDialogShopDetail.ShopDetailListener() {
            @Override
            public void buy(String entity) {
                addBuyBus(entity);
            }
        });

        mTextCollect.setOnClickListener(this);

        mBtnPay.setOnClickListener(this);
        mBtnOrder.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        mBtnSurePay.setOnClickListener(this);

        mImageBack.setOnClickListener(this);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                type2 = position;
                // Position 0 (goods search) gets an empty suggestion list; other positions get the
                // collections list and open the dropdown immediately. Both adapters wrap a fresh
                // or the shared list.
                if (type2 == 0) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_select_bg, new ArrayList<String>());
                    mEditSearch.setAdapter(adapter);
                    mEditSearch.setThreshold(0);
                } else {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_select_bg, collections);
                    mEditSearch.setAdapter(adapter);
                    mEditSearch.setThreshold(0);
                    mEditSearch.showDropDown();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void initFragment() {
        // Builds the two pages in a fixed order so index i of fragments lines up with titles[i].
        fragments = new ArrayList<Fragment>();
        commonShopFragment = new CommonShopsFragment();
        accountShopFragment = new AccountShopsFragment();
        fragments.add(commonShopFragment);
        fragments.add(accountShopFragment);

        // Resolves the title resource ids to strings for the tab labels.
        String[] title = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            title[i] = getString(titles[i]);
        }
        // adapter, mViewPager and mTabLayout are inherited; the adapter must be set before
        // setupWithViewPager so the tabs get their titles.
        adapter = new TabViewPagerAdapter(getFragmentManager(), fragments, title);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventItem(EventItem eventItem) {
        // Only events tagged with activity 7 are handled. Action 1 branches on type: 2 opens goods
        // details, 3 updates the selection, 25 settles a single item; action 2 resets the
        // selection and shows the settlement bar.
        if (eventItem.getActivity() == 7) {
            if (eventItem.getAction() == 1) {
                switch (eventItem.getType()) {
                    case 2:
                        GoodsListEntity entity = (GoodsListEntity) eventItem.getBundle().getSerializable("data");
                        // Request code 99 is the one onActivityResult checks, so a successful
                        // result from GoodsActivity also closes this screen.
                        startActivityForResult(new Intent(context, GoodsActivity.class).putExtra("data",entity),99);
                        break;
                    case 3:
                        GoodsListEntity entity1 = (GoodsListEntity) eventItem.getBundle().getSerializable("data");
                        // A selectable item is appended, while any other item replaces the whole
                        // list; for example two selectable items give a list of two, and a
                        // following non-selectable one leaves a list of one.
                        if (entity1.isShowSelect()) {
                            listEntities.add(entity1);
                        } else {
                            listEntities.clear();
                            listEntities.add(entity1);
                        }
                        break;
                    case 25:
                        GoodsListEntity entityAccount = (GoodsListEntity) eventItem.getBundle().getSerializable("data");
                        // A local list that shadows the field, so a type 25 settlement sends just
                        // this one item and leaves the current selection untouched.
                        List<GoodsListEntity> listEntities = new ArrayList<>();
                        listEntities.add(entityAccount);
                        context.startActivity(new Intent(context, AlreadyAccountActivity.class).putExtra("data", JSONUtils.getInstance().getString(listEntities)));
                        break;
                }
            } else if (eventItem.getAction() == 2) {
                // Clears the previous selection before the settlement bar is shown, so new type 3
                // events start from an empty list.
                listEntities.clear();
                mViewMore.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_ali:
                // Selecting a channel updates type and highlights its own label while greying the
                // other one.
                type = 2;
                mTextAli.setTextColor(getResources().getColor(R.color.colorMain));
                mTextWx.setTextColor(getResources().getColor(R.color.colorCommonText));
                break;
            case R.id.text_wx:
                type = 1;
                mTextWx.setTextColor(getResources().getColor(R.color.colorMain));
                mTextAli.setTextColor(getResources().getColor(R.color.colorCommonText));
                break;
            // Hides the bar and ends account mode in the fragment, then sends the current
            // selection as JSON; the list is not cleared here.
            case R.id.btn_sure:
                mViewMore.setVisibility(View.GONE);
                accountShopFragment.cancelAccount();
                context.startActivity(new Intent(context, AlreadyAccountActivity.class).putExtra("data", JSONUtils.getInstance().getString(listEntities)));
                break;
            case R.id.btn_search:
                // The spinner position decides whether the query searches goods or shops.
                if (type2 == 0) {
                    searchGoods();
                } else {
                    search();
                }
                break;
            case R.id.btn_pay:
                jumpActivity(MyPayMoneyActivity.class, null);
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.text_collect:
                collect();
                break;
            case R.id.btn_sure_pay:
                createNoGoodsOrder();
                break;
            case R.id.btn_order:
                jumpActivity(MyOrderActivity.class, null);
                break;
            // Same as the sure button except that nothing is sent to settlement.
            case R.id.btn_cancel:
                mViewMore.setVisibility(View.GONE);
                accountShopFragment.cancelAccount();
                break;
        }
    }

    /**
     * 获取无货订单金额
     */
    private void getMoney() {
        // Asks the server for the converted amount of a no-goods order and shows the returned data
        // string; a non-zero code leaves the shown amount as it was, and a JSON parse error is
        // only printed.
        String money = mEditMoney.getText().toString();
        if (!TextUtils.isEmpty(money)) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("money", money);
            x.http().post(context, "http://app.shop.example/index.php/app/yyorders/getnogoodsmoeny", paramsMap, null, new XCallback.XCallbackJson() {
                @Override
                public void onSuccess(JSONObject data) {
                    try {
                        int code = data.getInt("code");
                        if (code == 0) {
                            String money = data.getString("data");
                            mTextMoney.setText(money);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinished() {
                }
            });
        } else {
            mTextMoney.setText("0.00");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the activity resumes, including the first start after
        // initViews configured it.
        recyclerView.autoRefresh();
    }

    /**
     * 搜索商品
     */
    private void searchGoods() {
        // The panels switch to the list view before the empty check, so an empty query still hides
        // the shop result.
        mViewResult.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        String content = mEditSearch.getText().toString();
        if (TextUtils.isEmpty(content)) {
            XToastUtil.showToast(context, "请输入搜索内容");
        } else {
            recyclerView.setTypeReference(new TypeReference<XResult<XPage<SearchGoodsEntity>>>() {
            });
            recyclerView.setUrl("http://app.shop.example/index.php/app/yyshop/seekinformation");
            // Clearing first keeps the goods-list parameters from initViews (type 3, goods_type,
            // status) out of the search request.
            recyclerView.paramsMap.clear();
            recyclerView.put("type", 1);
            recyclerView.put("is_hot", 2);
            recyclerView.put("content", content);
            // Keeps the two-column grid when the list is switched to search results.
            recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setRefreshing(true);
            recyclerView.onRefresh();
        }
    }

    /**
     * 提交无货订单
     */
    private void createNoGoodsOrder() {
        // Checks run in order: the amount must be non-empty, then the confirmation checkbox must
        // be ticked; only then is the order posted with the shop's key id, the amount, the remark,
        // the channel type and is_face 2.
        String money = mEditMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            XToastUtil.showToast(context, "请输入价格");
        } else {
            if (!mCheckBox.isChecked()) {
                XToastUtil.showToast(context, "请选择\"现货交易 货已签收\"");
            } else {
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.put("store_id", entity.getKey_id());
                paramsMap.put("pay_moeny", money);
                paramsMap.put("remark", mEditRemark.getText().toString());
                paramsMap.put("type", type);
                paramsMap.put("is_face", 2);
                x.http().post(context, "http://app.shop.example/index.php/app/yyorders/createnogoodsorde", paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackJson() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            int code = data.getInt("code");
                            String msg = data.getString("msg");
                            // The server message is shown for every parsed response; only code 0
                            // continues, and the data field is then a url handed to
                            // AcceptCode2Activity.
                            XToastUtil.showToast(context, msg);
                            if (code == 0) {
                                String url = data.getString("data");
                                startActivity(new Intent(context, AcceptCode2Activity.class).putExtra("url", url));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }
        }
    }

    /**
     * 添加需要购买的商品
     *
     * @param entity
     */
    private void addBuyBus(String entity) {
        // The dialog closes before the request and is shown again only when the response code is
        // non-zero, so the user can retry from it.
        dialog.dismiss();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("goods_id", entity);
        // Each buy tap adds exactly one unit of the goods.
        paramsMap.put("goods_num", 1);
        x.http().post(context, "http://app.shop.example/index.php/app/yyshop/addgoodscar", paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code != 0) {
                    dialog.show();
                }
                XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    /**
     * 收藏商铺
     */
    private void collect() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("shop_id", entity.getKey_id());
        // The request type follows the current label: 1 while it reads the collect text, 2
        // otherwise. After any parsed response the label flips, and code 0 additionally reloads
        // the collection list so the suggestions stay current.
        if (mTextCollect.getText().equals("收藏")) {
            paramsMap.put("type", 1);
        } else {
            paramsMap.put("type", 2);
        }
        x.http().post(context, "http://app.shop.example/index.php/app/yyshop/collectshop", paramsMap, CustomDialogUtil.showLoadDialog(context, context.getString(R.string.dialog_commit_info)), new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    String msg = data.getString("msg");
                    int code = data.getInt("code");
                    if (code == 0) {
                        getCollectData();
                    }
                    if (mTextCollect.getText().equals("收藏")) {
                        mTextCollect.setText("取消");
                    } else {
                        mTextCollect.setText("收藏");
                    }
                    XToastUtil.showToast(context, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 搜索商铺
     */
    private void search() {
        // An empty query only shows a toast; otherwise the keyboard is hidden and a shop search
        // (type 2) is posted with the query text.
        String content = mEditSearch.getText().toString();
        if (TextUtils.isEmpty(content)) {
            XToastUtil.showToast(context, "请输入搜索内容");
        } else {
            Utils.hideKeyboard(context);
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("type", 2);
            paramsMap.put("content", content);
            x.http().post(context, "http://app.shop.example/index.php/app/yyshop/seekinformation", paramsMap, null, new XCallback.XCallbackEntity<SearchShopEntity>() {
                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(int code, String msg, SearchShopEntity data) {
                    if (code == 0) {
                        // Stores the found shop for later collect and order calls, then swaps the
                        // list view for the result panel.
                        entity = data;
                        mViewResult.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        mTextName.setText(data.getShops_name());
                        // Shows the typed query itself as the account, not a field of the returned
                        // shop.
                        mTextAccount.setText("" + mEditSearch.getText().toString());
                        // The address comes from a second request and fills mTextShop when it
                        // returns.
                        getShopAddress(data.getKey_id());
                        // Goods type 1 shows the goods tabs, gives both fragments the store id and
                        // enables mTextZ to switch panels; any other value shows only the payment
                        // panel.
                        if (data.getGoods_type() == 1) {
                            mViewPay.setVisibility(View.GONE);
                            mViewGoods.setVisibility(View.VISIBLE);
                            commonShopFragment.setStore_id(data.getKey_id());
                            accountShopFragment.setStore_id(data.getKey_id());
                            mTextZ.setVisibility(View.VISIBLE);
                            // Replaced on each successful search. With isShow false a click shows
                            // the payment panel and sets it to true; the next click goes back to
                            // the goods panel.
                            mTextZ.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isShow) {
                                        mViewPay.setVisibility(View.GONE);
                                        mViewGoods.setVisibility(View.VISIBLE);
                                        isShow = false;
                                    } else {
                                        mViewGoods.setVisibility(View.GONE);
                                        mViewPay.setVisibility(View.VISIBLE);
                                        isShow = true;
                                    }
                                }
                            });
                        } else {
                            mViewGoods.setVisibility(View.GONE);
                            mViewPay.setVisibility(View.VISIBLE);
                        }
                        // Collection flag 1 means the shop is already collected, so the label
                        // offers cancelling; any other value offers collecting.
                        if (data.getCollection() == 1) {
                            mTextCollect.setText("取消");
                        } else {
                            mTextCollect.setText("收藏");
                        }
                    }
                }

                @Override
                public TypeReference getTypeReference() {
                    return new TypeReference<XResult<SearchShopEntity>>() {
                    };
                }
            });
        }
    }

    /**
     * 获取收藏店铺数据
     */
    private void getCollectData() {
        // Reloads the collection names into the same list instance the shop-mode adapter wraps;
        // code 0 clears it first, and an empty array leaves it empty without touching the adapter.
        x.http().post(context, "http://app.shop.example/index.php/app/yyshop/getmycollectionlist", new ParamsMap(), null, new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    int code = data.getInt("code");
                    if (code == 0) {
                        collections.clear();
                        JSONArray array = data.getJSONArray("data");
                        for (int y = 0; y < array.length(); y++) {
                            String c = array.getString(y);
                            collections.add(c);
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_select_bg, collections);
                            mEditSearch.setAdapter(adapter);
                            mEditSearch.setThreshold(0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When GoodsActivity, started with request 99, returns RESULT_OK, this activity also
        // reports RESULT_OK to its caller and closes.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            try {
                setResult(RESULT_OK, new Intent());
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData so the bus no longer calls eventItem on a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
