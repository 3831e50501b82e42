/*
 * Shows the details of one product and lets the user add it to the cart. initData takes the
 * GoodsListEntity passed under "data", shows its title and price at once, then getData fetches the
 * full GoodsDetailsEntity. On success the details are stored in detailsEntity and message 0 is
 * posted to the handler, which fills in the HTML description, video link, optional logo and
 * product images. The buy and store buttons read detailsEntity, so they stay inert until that
 * fetch has succeeded. The two buy buttons send the same add-to-cart request and differ only in
 * whether a result is returned to the caller.
 */
package com.elvatra.mobilepay.activity.modilepay.gucity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.shops.ShopsInformationActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.gucity.goodscar.OrderEntity;
import com.elvatra.mobilepay.entity.shop.GoodsDetailsEntity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.utils.ImageUtil;
import com.elvatra.mobilepay.widget.referesh.Util;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 商品详情
 */
public class GoodsActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        setTopTitle("商品简介");
    }

    private TextView mTextUrl, mTextTitle, mTextContent, mTextMoney;
    private Button mBtnBuy, mBtnBuy2;
    private ViewGroup mViewImg, mViewLogo;
    private ImageView mImageLogo, imageView;
    private GoodsListEntity entity;
    /**
     * Null until getGoodsInfo succeeds; the handler and every click branch read it, and onClick
     * checks it for null first.
     */
    private GoodsDetailsEntity detailsEntity;
    /**
     * Created during construction on the main thread, so its no-argument constructor binds it to
     * the main looper and message 0 updates views on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mTextContent.setText(Html.fromHtml(detailsEntity.getContent()));
                    // Concatenating with an empty string shows a null URL as the text "null"
                    // instead of throwing.
                    mTextUrl.setText("" + detailsEntity.getVedio_url());
                    mTextUrl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            String u = mTextUrl.getText().toString();
                            if (!u.contains("http://") && !u.contains("https://")) {
                                u = "http://" + u;
                            }
                            intent.setData(Uri.parse(u));
                            // A failure to start the viewer, such as no app handling the URL, is
                            // caught and only logged.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    String mUrl = detailsEntity.getLogo();
                    // The logo block stays hidden when the details carry no logo URL; otherwise
                    // the logo is shown and tapping it opens the same video URL.
                    if (!TextUtils.isEmpty(mUrl)) {
                        ImageUtil.getInstance().loadUrlImage(context, mImageLogo, mUrl);

                        mViewLogo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                String u = detailsEntity.getVedio_url();
                                // Unlike the text link, the logo does nothing when the video URL
                                // is empty.
                                if (TextUtils.isEmpty(u)) {
                                    return;
                                }
                                if (!u.contains("http://") && !u.contains("https://")) {
                                    u = "http://" + u;
                                }
                                intent.setData(Uri.parse(u));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        mViewLogo.setVisibility(View.VISIBLE);
                    }
                    String imgs = detailsEntity.getImgs();
                    // imgs is a comma-separated list, e.g. "a.jpg,b.jpg" yields two image views,
                    // each full width (-1 is MATCH_PARENT), 180dp high with a 5dp top margin,
                    // appended to mViewImg in that order.
                    if (!TextUtils.isEmpty(imgs)) {
                        String[] strings = imgs.split(",");
                        for (int i = 0; i < strings.length; i++) {
                            ImageView imageView = new ImageView(context);
                            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(-1, Util.dip2px(context, 180));
                            l.topMargin = Util.dip2px(context, 5);
                            imageView.setLayoutParams(l);
                            ImageUtil.getInstance().loadUrlImage(context, imageView, strings[i]);
                            mViewImg.addView(imageView);
                        }
                    }
                    // Requests a new layout pass after the image views are added.
                    mViewImg.requestLayout();
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        mTextUrl = (TextView) findViewById(R.id.text_url);
        mTextTitle = (TextView) findViewById(R.id.text_title);
        mTextContent = (TextView) findViewById(R.id.text_content);
        mTextMoney = (TextView) findViewById(R.id.text_money);
        mBtnBuy = (Button) findViewById(R.id.btn_buy);
        mBtnBuy2 = (Button) findViewById(R.id.btn_buy2);
        mViewImg = (ViewGroup) findViewById(R.id.view_img);
        mViewLogo = (ViewGroup) findViewById(R.id.view_logo);
        mImageLogo = (ImageView) findViewById(R.id.img_logo);
        imageView = (ImageView) findViewById(R.id.image_call);
    }

    @Override
    protected void initData() {
        // The caller must put a GoodsListEntity under "data"; without it getTitle throws and the
        // screen cannot open.
        entity = (GoodsListEntity) getIntent().getSerializableExtra("data");
        mTextTitle.setText(entity.getTitle());
        mTextMoney.setText("￥" + entity.getPrice());
        getData();
    }

    @Override
    protected void initListener() {
        mBtnBuy.setOnClickListener(this);
        mBtnBuy2.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    /**
     * Sends the product key as goods_id with no loading dialog; only a response code of 0 is acted
     * on, and any failure leaves the page showing just the title and price.
     */
    private void getData() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("goods_id", entity.getKey_id());

        x.http().post(context, "http://app.shopserver.example/index.php/app/yyshop/getgoodsinfo", paramsMap, null,
                new XCallback.XCallbackEntity<GoodsDetailsEntity>() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, GoodsDetailsEntity data) {
                        if (code == 0) {
                            detailsEntity = data;
                            handler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<GoodsDetailsEntity>>() {
                        };
                    }
                });
    }

    /**
     * The click listeners are all this activity, so the view id decides the action; each branch
     * needs the details to have loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_call:
                if (detailsEntity != null)
                    startActivity(new Intent(this, ShopsInformationActivity.class).
                            putExtra("type", 1).putExtra("id", detailsEntity.getStore_id()));
                break;
            case R.id.btn_buy:
                if (detailsEntity != null)
                    addBuyBus(detailsEntity.getKey_id());
                break;
            case R.id.btn_buy2:
                if (detailsEntity != null)
                    addBuyBus2(detailsEntity.getKey_id());
                break;
        }
    }

    /**
     * The parameter holds the goods id; always adds a quantity of 1. The server message is shown
     * whether the request succeeds or fails, and the page closes only on code 0.
     */
    private void addBuyBus(final String entity) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("goods_id", entity);
        paramsMap.put("goods_num", 1);

        x.http().post(context, "http://app.shopserver.example/index.php/app/yyshop/addgoodscar", paramsMap,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)),
                new XCallback.XCallbackEntity<Object>() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        XToastUtil.showToast(context, msg);
                        if (code == 0) {
                            finish();
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        // Returning null here means no typed body is parsed, and data is not used.
                        return null;
                    }
                });
    }

    /**
     * Same request as addBuyBus, but on success it returns RESULT_OK (-1) with an empty Intent, so
     * a caller that started this page for a result is told the item was added.
     */
    private void addBuyBus2(final String entity) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("goods_id", entity);
        paramsMap.put("goods_num", 1);

        x.http().post(context, "http://app.shopserver.example/index.php/app/yyshop/addgoodscar", paramsMap,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)),
                new XCallback.XCallbackEntity<Object>() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        XToastUtil.showToast(context, msg);
                        if (code == 0) {
                            setResult(-1, new Intent());
                            finish();
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }
                });
    }

    /**
     * Creates an order from the given cart ids and, on code 0, opens GouPayActivity with the
     * returned OrderEntity under "data", which GouPayActivity reads in its initData.
     */
    private void pay(final String entity) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("cart_ids", entity);

        x.http().post(context, "http://app.shopserver.example/index.php/app/yyorders/addorder", paramsMap,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)),
                new XCallback.XCallbackEntity<OrderEntity>() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, OrderEntity data) {
                        if (code == 0) {
//                        下单成功，跳转到支付页面
                            startActivity(new Intent(context, GouPayActivity.class).putExtra("data", data));
                        } else {
                            XToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<OrderEntity>>() {
                        };
                    }
                });
    }
}
