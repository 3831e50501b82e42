/*
 * Edits a list of goods images with a MultipleChoiceView and hands the result back as a sticky
 * AddGoodsImageEntity. onCreate reads the "icon" extra, finds the view, then fills it, in that
 * order, because initParams needs both the images and the view. Leaving by the top icon or the
 * back key first asks the view for its submit string and posts it.
 */
package com.elvatra.mobilepay.activity.modilepay.wicon;

import android.os.Bundle;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.AddGoodsImageEntity;
import com.elvatra.widget.MultipleChoiceView;
import com.elvatra.widget.OnParameterGetCompleted;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加商品图片
 */
public class GoodsImageActivity extends BaseActivity {

    protected MultipleChoiceView multipleChoiceView;
    /**
     * Created from the intent when a bundle exists, otherwise created lazily in getData. Its imgs
     * field ends up holding the view's submit string.
     */
    private AddGoodsImageEntity entity;
    private ArrayList<String> icon;
    /**
     * The raw "icon" extra, handed unchanged to the view. It is null when there is no bundle or no
     * key.
     */
    private String images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_images);
        getParamsIntent();
        initView();
        initParams();
    }

    private void getParamsIntent() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            images = bundle.getString("icon");
            entity = new AddGoodsImageEntity();
            entity.setImgs(images);
        }
    }

    private void initView() {
        multipleChoiceView = (MultipleChoiceView) findViewById(R.id.multiple_choice_view);
    }

    private void initParams() {
        setTopTitle(getString(R.string.add_goods_images));
        // The images passed in are already uploaded, so they are shown with their urls and kept
        // when the page is left unchanged.
        if (images != null){
            multipleChoiceView.setData(images);
        }
    }

    @Override
    protected void setTopIconListener() {
        // Posts the current images before the base class runs its own handling.
        getData();
        super.setTopIconListener();
    }

    @Override
    public void onBackPressed() {
        // Posts the images before the base back handling runs.
        getData();
        super.onBackPressed();
    }

    private void getData() {
        multipleChoiceView.getSubmitParameter(new OnParameterGetCompleted() {
            @Override
            public void onParameterGetCompleted(String space) {
                if (entity == null){
                    entity = new AddGoodsImageEntity();
                }
                // Overwrites any images copied from the intent with the view's current string.
                entity.setImgs(space);
                // Sticky, so the caller receives it even if it subscribes after this page closes.
                EventBus.getDefault().postSticky(entity);
            }
        });
    }

}
