/*
 * Runs an application form with three parts: the applicant name taken from the user entity, a
 * goods item picked on ChoiceGoodsActivity and a certificate image chosen on CertificateActivity.
 * All three are gathered in one ApplyAddGCEntity. The picker results come back as sticky EventBus
 * events read in onResume, and each calls parseButton, which enables the apply button once
 * entity.verifyInfo() passes. onCreate disables the button before the first onResume, so it starts
 * off and only those results can turn it on. Tapping it posts the entity through
 * ShopFactory.sendApplyAddGCRequest, and the top-right image opens the list of earlier
 * applications.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.wicon.CertificateActivity;
import com.elvatra.mobilepay.entity.bean.ChoiceGoodsBean;
import com.elvatra.mobilepay.entity.shop.AddGoodsImageEntity;
import com.elvatra.mobilepay.entity.shop.ApplyAddGCEntity;
import com.elvatra.mobilepay.factray.ShopFactory;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;

public class ApplyAddGCActivity extends BaseActivity implements TextWatcher
{
    private ImageView imageView;
    private ItemOptionView itemOptionViewName;
    private ItemOptionView itemOptionViewCertificates;
    /**
     * Form state filled from the user record in initParams and from picker results in onResume;
     * sentApply sends it as it stands.
     */
    private ApplyAddGCEntity entity;
    protected Button arBtnGoApply;
    protected EditText applyAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_add_gc);

        setTopTitle(R.string.apply_add_gc);
        initView();
        initParams();
        initListener();
    }

    private void initView()
    {
        imageView = (ImageView) findViewById(R.id.bt_iv_right);
        itemOptionViewName = (ItemOptionView) findViewById(R.id.asm_iov_apply_shop_name);
        itemOptionViewCertificates = (ItemOptionView) findViewById(R.id.asm_iov_certificates);
        arBtnGoApply = (Button) findViewById(R.id.ar_btn_go_apply);
        applyAdd = (EditText) findViewById(R.id.apply_add);
    }

    private void initParams()
    {
        entity = new ApplyAddGCEntity();
        imageView.setImageResource(R.mipmap.ic_rzmx);
        // The name goes into both the text field and the entity. The entity takes it straight from
        // the user record, not from the field.
        applyAdd.setText(obtainUserEntity().getTrue_name());
        entity.setApplyName(obtainUserEntity().getTrue_name());
    }

    private void initListener()
    {
        imageView.setOnClickListener(this);
        arBtnGoApply.setOnClickListener(this);
        itemOptionViewName.setOnClickListener(this);
        itemOptionViewCertificates.setOnClickListener(this);
        NumberUtils.editable(applyAdd,false);
        // The button starts disabled; only parseButton, called from onResume, can enable it.
        analysisBtnStatus(arBtnGoApply, false);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.asm_iov_apply_shop_name:
                jumpActivity(ChoiceGoodsActivity.class, null);
                break;
            case R.id.asm_iov_certificates:
                // Passes the current certificate path under the key "icon"; it is null before one
                // has been chosen.
                Bundle bundle = new Bundle();
                bundle.putString("icon", entity.getPathIcon());
                jumpActivity(CertificateActivity.class, bundle);
                break;
            case R.id.ar_btn_go_apply:
                sentApply();
                break;
            case R.id.bt_iv_right:
                jumpActivity(ApplyAddGCDetailActivity.class, null);
                break;
        }
    }

    private void sentApply()
    {
        // On success a fixed success toast is shown and the screen closes; the server message and
        // payload are not used.
        ShopFactory.sendApplyAddGCRequest(this, entity, new XCallback.XCallbackEntity()
        {
            @Override
            public void onSuccess(int code, String msg, Object data)
            {
                toast("申请成功");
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

    private void parseButton()
    {
        // The entity's own verifyInfo is the only check here; there are no extra numeric limits as
        // in the add-goods form.
        if (entity.verifyInfo())
        {
            analysisBtnStatus(arBtnGoApply, true);
        }
        else
        {
            analysisBtnStatus(arBtnGoApply, false);
        }
    }



    @Override
    protected void onResume()
    {
        super.onResume();
        // Each sticky result is removed after reading, so a pick is applied once. A null icon
        // leaves the certificate path and its label unchanged.
        AddGoodsImageEntity addGoodsImageEntity = EventBus.getDefault().getStickyEvent(AddGoodsImageEntity.class);
        if (addGoodsImageEntity != null)
        {
            String icon = addGoodsImageEntity.getIcon();
            if (icon != null)
            {
                itemOptionViewCertificates.setContent("已上传");
                entity.setPathIcon(icon);
                parseButton();
            }
        }
        EventBus.getDefault().removeStickyEvent(AddGoodsImageEntity.class);

        ChoiceGoodsBean choiceGoodsBean = EventBus.getDefault().getStickyEvent(ChoiceGoodsBean.class);
        if (choiceGoodsBean != null)
        {
            // An empty goods id shows a toast asking the user to choose goods and leaves any
            // earlier choice in the entity.
            if (!TextUtils.isEmpty(choiceGoodsBean.getGoodsId()))
            {
                itemOptionViewName.setContent("商品已选择 ");
                entity.setGoodsId(choiceGoodsBean.getGoodsId());
                parseButton();
            }
            else
            {
                XToastUtil.showToast(this,"请选择商品");
            }
        }
        EventBus.getDefault().removeStickyEvent(ChoiceGoodsBean.class);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        parseButton();
    }
}
