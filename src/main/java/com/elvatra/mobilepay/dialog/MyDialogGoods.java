/*
 * Dialog showing one product's image, name, price, type and owner label, with four action buttons
 * drawn in the secondary text colour. setContent only stores the values; onCreate, which runs on
 * the first show, builds the views and copies the values in. So setContent has to come before the
 * first show, and later calls change the fields but not what is displayed.
 */
package com.elvatra.mobilepay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.facebook.drawee.view.SimpleDraweeView;

/* 商品明细的对话框 */
public class MyDialogGoods extends Dialog {
    private Context context;
    private String url;
    private String name;
    private String price;
    private String type;
    private String belong;

    private SimpleDraweeView imageViewIcon;
    private TextView textViewName;
    private TextView textViewPrice;
    private TextView textViewType;
    private TextView textViewBelong;
    private Button buttonShelves;
    private Button buttonShelf;
    private Button buttonEdits;
    private Button buttonDelete;

    public MyDialogGoods(Context context) {
        super(context);
        // The context is kept for reading colour resources in initView.
        this.context = context;
    }

    public MyDialogGoods(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_goods_information);
        initView();
    }

    private void initView() {
        imageViewIcon = (SimpleDraweeView) findViewById(R.id.igi_iv_icon);
        textViewName = (TextView) findViewById(R.id.igi_tv_introduction);
        textViewPrice = (TextView) findViewById(R.id.igi_tv_price);
        textViewType = (TextView) findViewById(R.id.igi_tv_type);
        textViewBelong = (TextView) findViewById(R.id.igi_tv_belong);
        buttonShelves = (Button) findViewById(R.id.igi_btn_shelves);
        buttonShelf = (Button) findViewById(R.id.igi_btn_shelf);
        buttonEdits = (Button) findViewById(R.id.igi_btn_edits);
        buttonDelete = (Button) findViewById(R.id.igi_btn_delete);

        // The url is loaded as a string URI by the Fresco SimpleDraweeView.
        imageViewIcon.setImageURI(url);
        textViewName.setText(name);
        textViewPrice.setText(price);
        textViewType.setText(type);
        textViewBelong.setText(belong);
        // The buttons get only a text colour; no click listeners are attached, so tapping them
        // does nothing in this class.
        buttonShelves.setTextColor(context.getResources().getColor(R.color.colorTextSecondary));
        buttonShelf.setTextColor(context.getResources().getColor(R.color.colorTextSecondary));
        buttonEdits.setTextColor(context.getResources().getColor(R.color.colorTextSecondary));
        buttonDelete.setTextColor(context.getResources().getColor(R.color.colorTextSecondary));
    }

    /**
     * The four text values may be null, which TextView shows as empty text.
     */
    public void setContent(String url, String name, String price, String type, String belong) {
        this.url = url;
        this.name = name;
        this.price = price;
        this.type = type;
        this.belong = belong;
    }

}
