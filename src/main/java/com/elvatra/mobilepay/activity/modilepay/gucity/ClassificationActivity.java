/*
 * Shows a two-pane goods catalogue: a left ListView of categories and a right XRecyclerEntityView
 * of goods for the selected category. initData binds an empty shared list to the left adapter,
 * configures the right list's URL, parser and row holder, and requests the top-level categories
 * with parent_id 0. When categories arrive, the list is refilled in place and the first category's
 * goods load automatically. Each later tap on a category moves the highlight and reloads the right
 * list through getGoods, which swaps the request parameters and triggers a refresh.
 */
package com.elvatra.mobilepay.activity.modilepay.gucity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.elvatra.mobilepay.adapter.MyAdapterClassificationLeft;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.gucity.classify.ClassificationEntity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.holder.gucity.classifiy.ClassificationGoodsHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class ClassificationActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);
        setTopTitle(R.string.classification);
    }

    /**
     * Row currently drawn as selected, so the next tap can restore its unselected colours; null
     * until the first tap.
     */
    private LinearLayout lastLinearLayout;
    private TextView lastTextView;
    /**
     * The same instance is handed to adapterLeft, so it must be refilled in place (clear then add)
     * rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<ClassificationEntity> list;
    private MyAdapterClassificationLeft adapterLeft;
    private ListView listViewLeft;
    private XRecyclerEntityView recyclerView;
    private XRecyclerViewAdapter adapter;

    @Override
    protected void initViews() {
        listViewLeft = (ListView) findViewById(R.id.left_listView);
        recyclerView = (XRecyclerEntityView) findViewById(R.id.recycle_view);

        adapter = recyclerView.getXRecyclerViewAdapter();
    }

    @Override
    protected void initData() {
        // Relies on initViews having already looked up listViewLeft and recyclerView, otherwise
        // these calls fail with a null pointer.
        list = new ArrayList<>();
        adapterLeft = new MyAdapterClassificationLeft(list, context);
        listViewLeft.setAdapter(adapterLeft);

        // Tells the recycler view to parse each response as an XResult wrapping an XPage of
        // GoodsListEntity, which the bound ClassificationGoodsHolder then renders.
        recyclerView.setTypeReference(new TypeReference<XResult<XPage<GoodsListEntity>>>() {
        });
        adapter.bindHolder(GoodsListEntity.class, ClassificationGoodsHolder.class);
        recyclerView.setUrl("http://app.shopserver.example/index.php/app/yyshop/getgoodslist");

        // 0 asks for the root level of the category tree.
        getClassData(0);
    }

    @Override
    protected void initListener() {
        //左边的listView中的Item添加监听事件
        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getGoods(list.get(position).getKey_id());
                // On the first tap nothing has been recorded yet, so the first child row is
                // treated as the previous selection, matching the first category that getClassData
                // loads automatically.
                if (lastLinearLayout == null) {
                    lastLinearLayout = (LinearLayout) listViewLeft.getChildAt(0);
                }
                // Restores the unselected colours on the old row before the tapped row gets the
                // selected ones; if the same row is tapped again it ends up selected because the
                // second step runs last.
                lastLinearLayout.setBackgroundColor(Color.parseColor("#F7F7F7"));
                TextView textView = (TextView) lastLinearLayout.getChildAt(0);
                textView.setTextColor(Color.parseColor("#AAAAAA"));

                view.setBackgroundColor(Color.WHITE);

                LinearLayout ly = (LinearLayout) view;
                TextView tv = (TextView) ly.getChildAt(0);
                tv.setTextColor(Color.parseColor("#282828"));

                adapterLeft.setSelectPos(position);

                lastLinearLayout = (LinearLayout) view;
            }
        });
    }

    /**
     * Replaces class_id on each call while keeping the other filter values, then refreshes so the
     * right list requests the goods of that category again.
     */
    private void getGoods(String key_id) {
        recyclerView.put("type", "1");
        recyclerView.put("class_id", key_id);
        recyclerView.put("status", 3);
        recyclerView.setRefreshing(true);
        recyclerView.onRefresh();
    }

    //获取分类类表
    private void getClassData(int parent_id) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("parent_id", parent_id);
        x.http().post(context, "http://app.shopserver.example/index.php/app/yyshop/getgoodsclass", paramsMap,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)),
                new XCallback.XCallbackEntity<List<ClassificationEntity>>() {

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, List<ClassificationEntity> data) {
                        if (code == 0) {
                            // Only a code of 0 counts as success; any other code just shows the
                            // server message and leaves the current categories untouched.
                            list.clear();
                            for (int i = 0; i < data.size(); i++) {
                                list.add(data.get(i));
                            }
                            adapterLeft.notifyDataSetChanged();
                            // With an empty category list the goods list is not loaded at all.
                            if (!list.isEmpty()) {
                                getGoods(list.get(0).getKey_id());
                            }
                        } else {
                            XToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<List<ClassificationEntity>>>() {
                        };
                    }
                });
    }

}
