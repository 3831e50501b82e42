/*
 * Runs the screen where the user adds a goods item to their shop. Six text fields and three picker
 * screens fill one AddGoodsEntity, which ShopFactory.sendAddGoodsCommit finally posts. Nothing is
 * wired up until the first ShopFactory.sendAddGoodRequest succeeds: its callback prefills the
 * three commission fields, sets the goods type and store id, attaches the click and text listeners
 * and computes the save button state. After that, each text change and each return from a picker
 * screen runs parseButton, which copies the fields into the entity and enables save only when
 * every check passes. Picker results arrive as sticky EventBus events read in onResume.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.wicon.AddGoodsImageActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.GoodsImageActivity;
import com.elvatra.mobilepay.entity.shop.AddGoodsEntity;
import com.elvatra.mobilepay.entity.shop.AddGoodsImageEntity;
import com.elvatra.mobilepay.entity.shop.GoodsIntroductionEntity;
import com.elvatra.mobilepay.entity.shop.GoodsTypeEntity;
import com.elvatra.mobilepay.entity.shop.RequestGoodsEntity;
import com.elvatra.mobilepay.factray.ShopFactory;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;

public class AddGoodsActivity extends BaseActivity implements TextWatcher
{
    /**
     * Single form state shared by the text watcher, the picker results in onResume and the submit
     * call. parseButton overwrites its six text-backed values from the views each time, while the
     * class, introduction and image values are set only in onResume.
     */
    private AddGoodsEntity entity;
    private ItemOptionView itemOptionViewStyle;
    private ItemOptionView itemOptionViewProfiles;
    private ItemOptionView itemOptionViewAddShopIcon;
    private ItemOptionView iovGoodsIcon;
    private Button btnSave;

    protected EditText goodsName;
    protected EditText goodsPrice;
    protected EditText goodsRadio;

    protected EditText share;
    protected EditText commissionSecond;
    protected EditText commissionFirst;
    /**
     * Last introduction received from the introduction screen, kept even when empty so a later tap
     * on the profiles row reopens that screen with it. It stays null until the first result
     * arrives.
     */
    private String contentIntroduction;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);

        setTopTitle(R.string.add_goods);
        initView();
        initParams();
    }

    private void initView()
    {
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

    private void initParams()
    {
        // Listeners are attached only in this success callback, so until the request succeeds the
        // rows and the save button do not respond and the button state is not computed.
        ShopFactory.sendAddGoodRequest(this, new XCallback.XCallbackEntity<RequestGoodsEntity>()
        {
            @Override
            public void onSuccess(int code, String msg, RequestGoodsEntity data)
            {
                // The commission fields are filled before initListener runs, so these setText
                // calls do not trigger parseButton. A null payload leaves them empty, which
                // getExtra then rejects because an empty string fails to parse.
                if (data != null)
                {
                    share.setText(data.getChare_commission());
                    commissionFirst.setText(data.getOne_commission());
                    commissionSecond.setText(data.getTwo_commission());
                }

                // The goods type is always sent as "1", and the store comes from the user entity's
                // shop id.
                entity.setGoodsType("1");
                entity.setStoreId(obtainUserEntity().getShop_id());

                initListener();
                // Computes the first button state from whatever the fields hold now.
                parseButton();
            }

            @Override
            public void onFinished()
            {

            }

            @Override
            public TypeReference getTypeReference()
            {
                return null;
            }
        });
    }

    private void initListener()
    {
        itemOptionViewStyle.setOnClickListener(this);
        itemOptionViewProfiles.setOnClickListener(this);
        itemOptionViewAddShopIcon.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        goodsName.addTextChangedListener(this);
        goodsPrice.addTextChangedListener(this);
        share.addTextChangedListener(this);
        commissionFirst.addTextChangedListener(this);
        commissionSecond.addTextChangedListener(this);
        goodsRadio.addTextChangedListener(this);
        iovGoodsIcon.setOnClickListener(this);
    }

    /**
     * Submits the entity unless the price parses below 5. In that case a dialog states the 5 yuan
     * minimum, both of its buttons only dismiss it, and nothing is sent. Example: "4.5" shows the
     * dialog, while "5" or "12.80" goes straight to the request. If the price does not parse, the
     * exception is printed and the request still goes out.
     */
    private void sendInformation()
    {
        try
        {
            if (entity != null && Double.valueOf(entity.getGoodsPrice()) < 5)
            {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("提醒")
                        .setMessage("5元起")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.dismiss();
                                    }
                                }
                        )
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                            dialog.dismiss();
                                    }
                                }
                        )
                        .create();
                dialog.show();
                CustomDialogUtil.setColor(dialog);
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // On success the server message is shown as a toast and the screen closes; the payload is
        // not read.
        ShopFactory.sendAddGoodsCommit(this, entity, new XCallback.XCallbackEntity()
        {
            @Override
            public void onSuccess(int code, String msg, Object data)
            {
                XToastUtil.showToast(AddGoodsActivity.this, msg);
                finish();
            }

            @Override
            public void onFinished()
            {

            }

            @Override
            public TypeReference getTypeReference()
            {
                return null;
            }
        });

    }

    /**
     * Copies the six trimmed field values into the entity and enables save only when
     * entity.verifyInfo() and getExtra() both pass. Because of the && operator, getExtra and its
     * toasts run only after verifyInfo is true. This runs on every keystroke, so an invalid value
     * can toast again with each character typed.
     */
    private void parseButton()
    {
        entity.setGoodsName(goodsName.getText().toString().trim());
        entity.setGoodsPrice(goodsPrice.getText().toString().trim());
        entity.setGoodsVideo(goodsRadio.getText().toString().trim());

        entity.setShareSaleCommission(share.getText().toString().trim());
        entity.setFirstCommission(commissionFirst.getText().toString().trim());
        entity.setSecondCommission(commissionSecond.getText().toString().trim());

        if (entity.verifyInfo() && getExtra())
        {
            analysisBtnStatus(btnSave, true);
        }
        else
        {
            analysisBtnStatus(btnSave, false);
        }
    }

    /**
     * Runs every check instead of stopping at the first failure, so several toasts can appear at
     * once. Each commission must parse as a float no greater than 60: "60" passes, "60.5" shows
     * the yong_jing_guo_gao string and fails, and "" or "abc" fails silently through
     * NumberFormatException.
     */
    private boolean getExtra()
    {
        boolean b = true;
        try
        {
            float shareSaleCommission = Float.parseFloat(entity.getShareSaleCommission());
            if (shareSaleCommission>60)
            {
                toast(getString(R.string.yong_jing_guo_gao));
                analysisBtnStatus(btnSave, false);
                b = false;
            }
        }
        catch (NumberFormatException e)
        {
            analysisBtnStatus(btnSave, false);
            b = false;
        }

        try
        {
            float firstCommission = Float.parseFloat(entity.getFirstCommission());
            if (firstCommission>60)
            {
                toast(getString(R.string.yong_jing_guo_gao));
                analysisBtnStatus(btnSave, false);
                b = false;
            }
        }
        catch (NumberFormatException e)
        {
            analysisBtnStatus(btnSave, false);
            b = false;
        }

        try
        {
            float secondCommission = Float.parseFloat(entity.getSecondCommission());
            if (secondCommission>60)
            {
                toast(getString(R.string.yong_jing_guo_gao));
                analysisBtnStatus(btnSave, false);
                b = false;
            }
        }
        catch (NumberFormatException e)
        {
            analysisBtnStatus(btnSave, false);
            b = false;
        }

        // The name is already trimmed, so a single character surrounded by spaces still counts as
        // too short.
        if (entity.getGoodsName().length()<2)
        {
            toast(getString(R.string.short_name));
            analysisBtnStatus(btnSave, false);
            b = false;
        }

        return b;
    }

    /**
     * Collects results left by the picker screens as sticky events. Each one is removed right
     * after reading, so it is applied once and a later resume does not apply it again.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        GoodsTypeEntity gte = EventBus.getDefault().getStickyEvent(GoodsTypeEntity.class);
        if (gte != null)
        {
            // The chosen class id goes into the entity, and the class name is shown on the style
            // row.
            entity.setGoodsClassId(gte.getKey_id());
            itemOptionViewStyle.setContent(gte.getClass_name());
            parseButton();
        }
        EventBus.getDefault().removeStickyEvent(GoodsTypeEntity.class);

        GoodsIntroductionEntity goodsIntroductionEntity = EventBus.getDefault().getStickyEvent(GoodsIntroductionEntity.class);
        // A non-empty introduction is stored, and the row shows its character count; for example,
        // 120 characters show 已输入120个字. An empty one only resets the row prompt and leaves any
        // earlier text in the entity, while contentIntroduction becomes empty.
        if (goodsIntroductionEntity != null && goodsIntroductionEntity.getIntroduction() != null)
        {
            contentIntroduction = goodsIntroductionEntity.getIntroduction();
            if (contentIntroduction.length()>0)
            {
                entity.setGoodsIntroduction(goodsIntroductionEntity.getIntroduction());
                itemOptionViewProfiles.setContent("已输入" + goodsIntroductionEntity.getIntroduction().length() + "个字");
                parseButton();
            }
            else
            {
                itemOptionViewProfiles.setContent("请输入商品简介");
            }
        }
        EventBus.getDefault().removeStickyEvent(GoodsIntroductionEntity.class);

        AddGoodsImageEntity addGoodsImageEntity = EventBus.getDefault().getStickyEvent(AddGoodsImageEntity.class);
        if (addGoodsImageEntity != null)
        {
            String icon = addGoodsImageEntity.getIcon();
            String imgs = addGoodsImageEntity.getImgs();

            // Only non-empty values overwrite, so a result carrying just one of icon and imgs
            // keeps the other value chosen earlier.
            if (!TextUtils.isEmpty(icon))
            {
                entity.setGoodsIcon(icon);
            }

            if (!TextUtils.isEmpty(imgs))
            {
                entity.setImages(imgs);
            }

            // The labels follow the entity rather than the event, so an earlier selection stays
            // shown.
            if (TextUtils.isEmpty(entity.getGoodsIcon()))
            {
                itemOptionViewAddShopIcon.setContent("请上传商品图片");
            }
            else
            {
                itemOptionViewAddShopIcon.setContent("图片已选择");
            }

            if (TextUtils.isEmpty(entity.getImages()))
            {
                iovGoodsIcon.setContent("请上传商品图片");
            }
            else
            {
                iovGoodsIcon.setContent("图片已选择");
            }

            parseButton();
        }
        EventBus.getDefault().removeStickyEvent(AddGoodsImageEntity.class);
    }

    @Override
    public void onClick(View v)
    {
        // Routes row taps to their picker screens and the save button to sendInformation. Both
        // image screens get their current value under the key "icon": AddGoodsImageActivity gets
        // the main icon and GoodsImageActivity gets the images string.
        switch (v.getId())
        {
            case R.id.asm_iov_goods_style:
                jumpActivity(AddGoodsTypeActivity.class, null);
                break;
            case R.id.asm_iov_goods_profiles:
                Bundle bundle = null;
                // The introduction screen gets earlier text only once some has been received;
                // otherwise it opens with no extras.
                if (contentIntroduction != null)
                {
                    bundle = new Bundle();
                    bundle.putString("content_introduction",contentIntroduction);
                }
                jumpActivity(GoodsIntroductionActivity.class, bundle);
                break;
            case R.id.asm_iov_my_shared_account:
                bundle = new Bundle();
                bundle.putString("icon",entity.getGoodsIcon());
                jumpActivity(AddGoodsImageActivity.class,bundle);
                break;
            case R.id.iov_goods_icon:
                bundle = new Bundle();
                bundle.putString("icon",entity.getImages());
                jumpActivity(GoodsImageActivity.class, bundle);
                break;
            case R.id.ar_btn_save:
                sendInformation();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // One watcher serves all six fields, so this call runs on every field's change and always
        // passes goodsPrice together with the changed text.
        NumberUtils.limitDecimalLength(goodsPrice,s);
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Revalidates the whole form after any edit of any watched field.
        parseButton();
    }
}
