/*
 * Shows a product detail dialog filled in two stages. setData puts the title and price from a list
 * entry on screen at once, then posts the item id to the goods-info endpoint. A code-0 reply
 * stores the details and posts message 0 to a Handler, which fills in the description and link on
 * that Handler's thread. The buy button reports the detail key id to a listener, but only once
 * both the listener and the details exist.
 */
package com.elvatra.mobilepay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.GoodsDetailsEntity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.utils.Utils;
import com.fasterxml.jackson.core.type.TypeReference;

public class MyDialogShopDetail extends Dialog {

    private TextView mTextTitle, mTextContent, mTextMoney, mTextUrl;
    private Button mBtnBuy;
    private ShopDetailListener listener;
    private Context context;
    private GoodsDetailsEntity detailsEntity;
    private GoodsListEntity entity;

    public MyDialogShopDetail(Context context) {
        // Uses the MyDialog theme unless the caller passes another one.
        super(context, R.style.MyDialog);
        // The layout is inflated here in the constructor and not in onCreate, so setData can write
        // to the views before show() is called.
        init();
    }

    public MyDialogShopDetail(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init() {
        context = getContext();
        setContentView(R.layout.dialog_shop_detail);

        mTextUrl = (TextView) findViewById(R.id.text_url);
        mTextTitle = (TextView) findViewById(R.id.text_title);
        mTextContent = (TextView) findViewById(R.id.text_content);
        mTextMoney = (TextView) findViewById(R.id.text_money);
        mBtnBuy = (Button) findViewById(R.id.btn_buy);
        mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the details arrive, or with no listener set, do nothing.
                if (listener != null && detailsEntity != null){
                    listener.buy(detailsEntity.getKey_id());
                }
            }
        });
    }

    public void setListener(ShopDetailListener listener) {
        this.listener = listener;
    }

    public void setData(GoodsListEntity entity) {
        // The entry must not be null, because its title, price and key id are read straight away.
        this.entity = entity;
        mTextTitle.setText(entity.getTitle());
        mTextMoney.setText("￥" + entity.getPrice());
        getData();
    }

    /**
     * Created as a field while the dialog is being built, so it runs messages on that thread's
     * looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The description is HTML and is rendered with Html.fromHtml.
                    mTextContent.setText(Html.fromHtml(detailsEntity.getContent()));
                    mTextUrl.setText(detailsEntity.getVedio_url() + "");
                    mTextUrl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            String url = mTextUrl.getText().toString();
                            if (!url.contains("http://")  && !url.contains("https://")) {
                                url = "http://" + url;
                            }
                            intent.setData(Uri.parse(url));
                            // NEW_TASK lets the link start an activity even when the dialog's
                            // context is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        }

    };

    private void getData(){
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("goods_id", entity.getKey_id());
        String url = "https://app.mallhost.example/index.php/app/yyshop/getgoodsinfo";
        x.http().post(context, url, paramsMap, null, new XCallback.XCallbackEntity<GoodsDetailsEntity>() {

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, GoodsDetailsEntity data) {
                // Replies with any other code leave the description and link empty.
                if (code == 0){
                    detailsEntity = data;
                    // Hands the update to the handler instead of changing views inside the network
                    // callback.
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                // Tells the framework to parse the reply as an XResult that wraps a
                // GoodsDetailsEntity.
                return new TypeReference<XResult<GoodsDetailsEntity>>() {
                };
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The window is resized after super.show(), and each show resets it to 90% of the screen,
        // so a 1080×1920 screen gives 972×1728.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.getScreenWidth(getContext()) * 0.9);
        lp.height = (int) (Utils.getScreenHeight(getContext()) * 0.9);
        dialogWindow.setAttributes(lp);
    }

    public interface ShopDetailListener {
        void buy(String id);
    }


}
