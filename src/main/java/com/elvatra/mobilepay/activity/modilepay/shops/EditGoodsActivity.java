/*
 * Loads an existing goods item by the "goods_id" intent extra, copies its fields into an
 * AddGoodsEntity and shows them in the form, then submits that entity as the edit. Every text
 * change, and every return from the category, introduction and image screens (which hand back
 * results as sticky EventBus events read in onResume), re-reads the form into the entity and
 * re-validates it to enable or disable the save button. Click and text listeners are attached only
 * after the details arrive. Saving sets the kid to the goods id and closes the screen on success.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.wicon.AddGoodsImageActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.GoodsImageActivity;
import com.elvatra.mobilepay.entity.shop.AddGoodsEntity;
import com.elvatra.mobilepay.entity.shop.AddGoodsImageEntity;
import com.elvatra.mobilepay.entity.shop.EditGoodsEntity;
import com.elvatra.mobilepay.entity.shop.GoodsDetailsEntity;
import com.elvatra.mobilepay.entity.shop.GoodsIntroductionEntity;
import com.elvatra.mobilepay.entity.shop.GoodsTypeEntity;
import com.elvatra.mobilepay.factray.ShopFactory;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑商品
 */
public class EditGoodsActivity extends BaseActivity implements TextWatcher {

    protected ItemOptionView itemOptionViewStyle; //商品分类
    protected ItemOptionView itemOptionViewProfiles; //商品简介
    protected ItemOptionView itemOptionViewAddShopIcon; //添加商品图标
    /**
     * Row for the gallery images (entity images), opening GoodsImageActivity;
     * itemOptionViewAddShopIcon is the row for the single main icon.
     */
    protected ItemOptionView iovGoodsIcon;
    private Button btnSave;
    protected EditText goodsName;
    protected EditText goodsPrice;
    protected EditText share;
    protected EditText goodsRadio;
    protected EditText commissionFirst;
    protected EditText commissionSecond;
    /**
     * Read once from the intent; also sent as the kid when saving, so the request targets this
     * item.
     */
    private String goodsId;
    /**
     * Details as returned by the server; read only inside the load callback.
     */
    protected GoodsDetailsEntity entityD;
    /**
     * Working copy that the form and the picker screens write into and that is submitted on save.
     */
    protected AddGoodsEntity entity;
    /**
     * Current introduction text, passed to GoodsIntroductionActivity so it opens pre-filled; null
     * until the details load or an introduction comes back.
     */
    protected String contentIntroduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        setTopTitle(R.string.edit_goods);
        // initView must run first: the load callback started in initParams writes into these views
        // and into entity.
        initView();
        initParams();
    }

    private void initView() {
        // Created here, not in the load callback, so onResume can store picker results in it even
        // before the details arrive.
        entity = new AddGoodsEntity();
        itemOptionViewStyle = (ItemOptionView) findViewById(R.id.asm_iov_goods_style);
        itemOptionViewProfiles = (ItemOptionView) findViewById(R.id.asm_iov_goods_profiles);
        itemOptionViewAddShopIcon = (ItemOptionView) findViewById(R.id.asm_iov_my_shared_account);
        iovGoodsIcon = (ItemOptionView) findViewById(R.id.iov_goods_icon);
        btnSave = (Button) findViewById(R.id.ar_btn_save);
        goodsName = (EditText) findViewById(R.id.goods_name);
        goodsPrice = (EditText) findViewById(R.id.goods_price);
        share = (EditText) findViewById(R.id.share);
        goodsRadio = (EditText) findViewById(R.id.goods_radio);
        commissionFirst = (EditText) findViewById(R.id.commission_first);
        commissionSecond = (EditText) findViewById(R.id.commission_second);
    }

    private void initParams() {
        // A missing or empty id shows a toast and loads nothing, so no listeners are attached and
        // the form stays inert.
        goodsId = getIntent().getStringExtra("goods_id");
        if (!TextUtils.isEmpty(goodsId)) {
            // Fetches the details for goodsId; the callback receives a GoodsDetailsEntity.
            ShopFactory.sendAddGoodsRequest(this, goodsId, new XCallback.XCallbackEntity<GoodsDetailsEntity>() {
                @Override
                public TypeReference getTypeReference() {
                    return null;
                }

                @Override
                public void onSuccess(int code, String msg, GoodsDetailsEntity data) {
                    entityD = data;
                    if (entityD != null) {
                        // Server values are copied into the working entity so fields the user
                        // never touches are resubmitted unchanged.
                        entity.setGoodsName(entityD.getTitle()); //标题
                        entity.setGoodsIntroduction(entityD.getContent()); //简介
                        entity.setGoodsClassId(entityD.getClass_id());
                        entity.setGoodsType(entityD.getType());
                        entity.setGoodsPrice(entityD.getPrice()); //价格
                        entity.setGoodsIcon(entityD.getLogo()); //商品图片
                        entity.setGoodsVideo(entityD.getVedio_url()); //视频
                        entity.setShareSaleCommission(entityD.getChare_commission()); //分润金额
                        entity.setFirstCommission(entityD.getOne_commission());// 一级分销金额
                        entity.setSecondCommission(entityD.getTwo_commission());// 二级分销金额
                        entity.setImages(entityD.getImgs());
                        // These setText calls run before the text watchers are registered in
                        // initListener, so filling the form does not trigger parseButton once per
                        // field.
                        goodsName.setText(entityD.getTitle());
                        goodsPrice.setText(entityD.getPrice());
                        share.setText(entity.getShareSaleCommission());
                        commissionFirst.setText(entity.getFirstCommission());
                        commissionSecond.setText(entity.getSecondCommission());
                        // goodsRadio holds the video URL.
                        goodsRadio.setText(entity.getGoodsVideo());
                        // The category name is not read from the details; it comes from the
                        // "class_name" intent extra.
                        itemOptionViewStyle.setContent(getIntent().getStringExtra("class_name"));
                        itemOptionViewProfiles.setContent("已输入" + entityD.getContent().length() + "个字");
                        itemOptionViewAddShopIcon.setContent("图片上传成功");
                        iovGoodsIcon.setContent("图片上传成功");
                        contentIntroduction = entityD.getContent();
                    }
                    // Overrides the type copied from the server above, and runs even when data is
                    // null.
                    entity.setGoodsType("1");
                    // Store id comes from the logged-in user's shop.
                    entity.setStoreId(obtainUserEntity().getShop_id());
                    initListener();
                    // Sets the initial save-button state from the freshly filled form.
                    parseButton();
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            XToastUtil.showToast(this, "error");
        }
    }

    private void initListener() {
        itemOptionViewStyle.setOnClickListener(this);
        itemOptionViewProfiles.setOnClickListener(this);
        itemOptionViewAddShopIcon.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        iovGoodsIcon.setOnClickListener(this);
        goodsName.addTextChangedListener(this);
        goodsPrice.addTextChangedListener(this);
        share.addTextChangedListener(this);
        commissionFirst.addTextChangedListener(this);
        commissionSecond.addTextChangedListener(this);
        goodsRadio.addTextChangedListener(this);
    }


    /**
     * Only the three commission fields are re-read here; the other form fields are already in
     * entity because parseButton syncs them on every change.
     */
    private void sendInformation() {
        if (!TextUtils.isEmpty(goodsId)) {
            entity.setKid(goodsId);
            entity.setShareSaleCommission(share.getText().toString().trim());//分润金额
            entity.setFirstCommission(commissionFirst.getText().toString().trim());// 一级分销金额
            entity.setSecondCommission(commissionSecond.getText().toString().trim());// 二级分销金额
            ShopFactory.sendAddGoodsCommitE(this, entity, new XCallback.XCallbackEntity<EditGoodsEntity>() {
                @Override
                public TypeReference getTypeReference() {
                    return null;
                }

                @Override
                public void onSuccess(int code, String msg, EditGoodsEntity data) {
                    // Shows the server's message and closes the editor.
                    XToastUtil.showToast(EditGoodsActivity.this, msg);
                    finish();
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            toast(getString(R.string.request_default));
        }
    }

    /**
     * Copies all six text fields into entity, then enables save only if verifyInfo and getExtra
     * both pass; because of &&, getExtra and its toasts run only when verifyInfo succeeds.
     */
    private void parseButton() {
        entity.setGoodsName(goodsName.getText().toString().trim());
        entity.setGoodsPrice(goodsPrice.getText().toString().trim());
        entity.setGoodsVideo(goodsRadio.getText().toString().trim());
        entity.setShareSaleCommission(share.getText().toString().trim());
        entity.setFirstCommission(commissionFirst.getText().toString().trim());
        entity.setSecondCommission(commissionSecond.getText().toString().trim());
        if (entity.verifyInfo() && getExtra()) {
            analysisBtnStatus(btnSave, true);
        } else {
            analysisBtnStatus(btnSave, false);
        }
    }

    /**
     * Every check runs with no early return, so several toasts can show at once. Each commission
     * must parse as a float and be at most 60: "75" gives a toast and false, "60" passes since the
     * test is > 60, and "" throws NumberFormatException and fails without a toast.
     */
    private boolean getExtra() {
        boolean is = true;
        //分润
        try {
            float share = Float.parseFloat(entity.getShareSaleCommission());
            if (share > 60) {
                toast(getString(R.string.yong_jing_guo_gao));
                analysisBtnStatus(btnSave, false);
                is = false;
            }
        } catch (NumberFormatException e) {
            analysisBtnStatus(btnSave, false);
            is = false;
        }
        // 一级分销
        try {
            float ice = Float.parseFloat(entity.getFirstCommission());
            if (ice > 60) {
                toast(getString(R.string.yong_jing_guo_gao));
                analysisBtnStatus(btnSave, false);
                is = false;
            }
        } catch (NumberFormatException e) {
            analysisBtnStatus(btnSave, false);
            is = false;
        }
        // 二级分销
        try {
            float icf = Float.parseFloat(entity.getSecondCommission());
            if (icf > 60) {
                toast(getString(R.string.yong_jing_guo_gao));
                analysisBtnStatus(btnSave, false);
                is = false;
            }
        } catch (NumberFormatException e) {
            analysisBtnStatus(btnSave, false);
            is = false;
        }
        // 判断商品名称
        if (entity.getGoodsName().length() < 2) {
            toast(getString(R.string.short_name));
            analysisBtnStatus(btnSave, false);
            is = false;
        }
        return is;
    }

    /**
     * Each sticky event is applied and then removed, so a result from a picker screen is applied
     * only once; removal also runs when no event was posted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A chosen category updates the class id and the row text.
        GoodsTypeEntity addType = EventBus.getDefault().getStickyEvent(GoodsTypeEntity.class);
        if (addType != null) {
            entity.setGoodsClassId(addType.getKey_id());
            itemOptionViewStyle.setContent(addType.getClass_name());
            parseButton();
        }
        EventBus.getDefault().removeStickyEvent(GoodsTypeEntity.class);

        GoodsIntroductionEntity addIntroduction = EventBus.getDefault().getStickyEvent(GoodsIntroductionEntity.class);
        if (addIntroduction != null) {
            // An empty introduction sets the row to its prompt and clears contentIntroduction, but
            // leaves the entity's previous introduction in place.
            if (addIntroduction.getIntroduction()!=null){
                contentIntroduction = addIntroduction.getIntroduction();
                if (contentIntroduction.length()>0){
                    entity.setGoodsIntroduction(addIntroduction.getIntroduction());
                    itemOptionViewProfiles.setContent("已输入" + addIntroduction.getIntroduction().length() + "个字");
                    parseButton();
                }else{
                    itemOptionViewProfiles.setContent("请输入商品简介");
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(GoodsIntroductionEntity.class);

        // Empty icon or image values leave the existing ones; the two row labels then reflect
        // whatever the entity holds.
        AddGoodsImageEntity addIcon = EventBus.getDefault().getStickyEvent(AddGoodsImageEntity.class);
        if (addIcon != null) {
            String goodsIcon = addIcon.getIcon();
            String images = addIcon.getImgs();
            if (!TextUtils.isEmpty(goodsIcon)) {
                entity.setGoodsIcon(goodsIcon);
            }
            if (!TextUtils.isEmpty(images)) {
                entity.setImages(images);
            }
            if (TextUtils.isEmpty(entity.getGoodsIcon())) {
                itemOptionViewAddShopIcon.setContent("请上传商品图片");
            } else {
                itemOptionViewAddShopIcon.setContent("图片已选择");
            }
            if (TextUtils.isEmpty(entity.getImages())) {
                iovGoodsIcon.setContent("请上传商品图片");
            } else {
                iovGoodsIcon.setContent("图片已选择");
            }
            parseButton();
        }
        EventBus.getDefault().removeStickyEvent(AddGoodsImageEntity.class);
    }

    @Override
    public void onClick(View v) {
        // Stays null for the category screen, and for the introduction screen when there is no
        // text yet.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.asm_iov_goods_style: //商品分类
                jumpActivity(AddGoodsTypeActivity.class, null);
                break;
            case R.id.asm_iov_goods_profiles: // 商品简介
                if (contentIntroduction!=null){
                    bundle = new Bundle();
                    bundle.putString("content_introduction",contentIntroduction);
                }
                jumpActivity(GoodsIntroductionActivity.class,bundle);
                break;
            case R.id.iov_goods_icon:
                bundle = new Bundle();
                // Both image screens receive the current value under the key "icon": the gallery
                // images here, the main icon below.
                bundle.putString("icon", entity.getImages());
                jumpActivity(GoodsImageActivity.class, bundle);
                break;
            case R.id.asm_iov_my_shared_account:
                bundle = new Bundle();
                bundle.putString("icon", entity.getGoodsIcon());
                jumpActivity(AddGoodsImageActivity.class, bundle);
                break;
            case R.id.ar_btn_save: //保存
                sendInformation();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Any change in the six watched fields re-syncs the entity and re-validates, so the validation
     * toasts can fire on each keystroke while a value is invalid.
     */
    @Override
    public void afterTextChanged(Editable s) {
        parseButton();
    }
}
