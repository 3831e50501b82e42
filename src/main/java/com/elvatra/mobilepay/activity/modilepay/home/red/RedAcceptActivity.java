/*
 * Lets the user pick recipients from a server-supplied member list and returns the picked entries
 * as JSON. The list backs an adapter with a tickbox per row. Six category boxes and a select-all
 * box sit above it. The reply's group id arrays (held in `entity`) decide which rows belong to
 * which category. A category box calls selectClass to flip its member rows. A row tap calls
 * checkClass, which rebuilds every category box from the row states, then updates select-all.
 * Confirm filters the selected rows into the activity result.
 */
package com.elvatra.mobilepay.activity.modilepay.home.red;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.adapter.MyAdapterRedAccept;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.MemberEntity;
import com.elvatra.mobilepay.entity.home.RedUserEntity;
import com.elvatra.mobilepay.utils.JSONUtils;
import com.elvatra.mobilepay.view.myview.MyListView;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Row selection lives in each RedUserEntity's select flag; the checkboxes only mirror it or change
 * it in bulk.
 */
public class RedAcceptActivity extends BaseTitleActivity {
    private CheckBox mCheckWholesale, mCheckRetailer, mCheckMaker, mCheckBusiness, mCheckMerchant;

    private CheckBox mCheckUser;
    private MyListView listView;
    private List<RedUserEntity> redUserEntities;
    private MyAdapterRedAccept adapter;
    private Button mBtnSure;
    private CheckBox mCheckAll;
    /**
     * Server reply holding the category id arrays; null until getMyContact succeeds, so the
     * category methods depend on it being set.
     */
    private MemberEntity entity;
    private NestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_accept);
        setTopTitle(R.string.red_recept);
    }

    /**
     * Uses adapter and the bound views, so initViews and initData must already have run.
     */
    @Override
    protected void initListener() {
        mBtnSure.setOnClickListener(this);
        adapter.setListener(new MyAdapterRedAccept.OnCheckItemListener() {
            @Override
            public void checkItem(int position) {
                // Starts true and drops to false on any unselected row. Example: three rows with
                // one unselected leaves it false and unchecks select-all.
                boolean clickPosition = true;
                for (int i = 0; i < redUserEntities.size(); i++) {
                    if (i == position) {
                        // Runs once, when the loop reaches the tapped row. For ids 1 to 6 it
                        // resets the matching category box. For 7, getGroup yields an empty array
                        // and checkClass sets only a fresh unattached CheckBox.
                        for (int j = 0; j < 7; j++) {
                            checkClass(j + 1);
                        }
                    }
                    if (!redUserEntities.get(i).getSelect()) {
                        clickPosition = false;
                    }
                }
                // A no-op listener is swapped in so the setChecked below only redraws select-all;
                // with the real listener attached it would select or clear every row.
                mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    }
                });
                if (clickPosition) {
                    mCheckAll.setChecked(true);
                } else {
                    mCheckAll.setChecked(false);
                }
                // Puts back the real select-all behaviour after the silent update, the same
                // handler that is installed at the end of initListener.
                mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            for (int i = 0; i < redUserEntities.size(); i++) {
                                redUserEntities.get(i).setSelect(true);
                            }
                            mCheckWholesale.setChecked(true);
                            mCheckRetailer.setChecked(true);
                            mCheckMaker.setChecked(true);
                            mCheckBusiness.setChecked(true);
                            mCheckMerchant.setChecked(true);
                            mCheckUser.setChecked(true);
                        } else {
                            for (int i = 0; i < redUserEntities.size(); i++) {
                                redUserEntities.get(i).setSelect(false);
                            }
                            mCheckMaker.setChecked(false);
                            mCheckMerchant.setChecked(false);
                            mCheckRetailer.setChecked(false);
                            mCheckUser.setChecked(false);
                            mCheckWholesale.setChecked(false);
                            mCheckBusiness.setChecked(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // Category numbers used here must match the checkClass switch: 1 user, 2 merchant, 3
        // business, 4 maker, 5 retailer, 6 wholesale.
        mCheckUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectClass(1, isChecked);

            }
        });
        mCheckMerchant.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectClass(2, isChecked);
            }
        });
        mCheckBusiness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectClass(3, isChecked);
            }
        });
        mCheckMaker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectClass(4, isChecked);
            }
        });
        mCheckRetailer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectClass(5, isChecked);
            }
        });
        mCheckWholesale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectClass(6, isChecked);
            }
        });
        // Sets every row, then all six category boxes. Each box's listener runs selectClass with
        // the same value, so rows end in a consistent state before the list redraws.
        mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < redUserEntities.size(); i++) {
                        redUserEntities.get(i).setSelect(true);
                    }
                    mCheckWholesale.setChecked(true);
                    mCheckRetailer.setChecked(true);
                    mCheckMaker.setChecked(true);
                    mCheckBusiness.setChecked(true);
                    mCheckMerchant.setChecked(true);
                    mCheckUser.setChecked(true);
                } else {
                    for (int i = 0; i < redUserEntities.size(); i++) {
                        redUserEntities.get(i).setSelect(false);
                    }
                    mCheckMaker.setChecked(false);
                    mCheckMerchant.setChecked(false);
                    mCheckRetailer.setChecked(false);
                    mCheckUser.setChecked(false);
                    mCheckWholesale.setChecked(false);
                    mCheckBusiness.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // This list instance is shared with the adapter and filled in place by getMyContact, so it
        // must not be reassigned.
        redUserEntities = new ArrayList<>();
        adapter = new MyAdapterRedAccept(redUserEntities, this);
        listView.setAdapter(adapter);
        getMyContact();
    }

    @Override
    protected void initViews() {
        mBtnSure = (Button) findViewById(R.id.btn_sure);
        mCheckAll = (CheckBox) findViewById(R.id.check_all);
        mCheckWholesale = (CheckBox) findViewById(R.id.check_wholesale);
        mCheckRetailer = (CheckBox) findViewById(R.id.check_retailer);
        mCheckMaker = (CheckBox) findViewById(R.id.check_maker);
        mCheckBusiness = (CheckBox) findViewById(R.id.check_business);
        mCheckMerchant = (CheckBox) findViewById(R.id.check_merchant);
        mCheckUser = (CheckBox) findViewById(R.id.check_user);
        listView = (MyListView) findViewById(R.id.aac_lv);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
    }

    /**
     * For every row, compares its key_id with each id in the chosen category's array and sets
     * matching rows to check. A row listed in two categories is changed by either box. Needs
     * entity to be loaded. Case 7 reaches the default branch, which only breaks.
     */
    private void selectClass(int parent, boolean check) {
        for (int i = 0; i < redUserEntities.size(); i++) {
            RedUserEntity entity = redUserEntities.get(i);
            switch (parent) {
                case 1:
                    // Linear scan of the category ids for each row: rows times ids comparisons per
                    // call.
                    for (int j = 0; j < this.entity.getGroup_ids().getOne().length; j++) {
                        if (entity.getKey_id().equals(this.entity.getGroup_ids().getOne()[j])) {
                            entity.setSelect(check);
                        }
                    }
                    break;
                case 2:
                    for (int j = 0; j < this.entity.getGroup_ids().getTwo().length; j++) {
                        if (entity.getKey_id().equals(this.entity.getGroup_ids().getTwo()[j])) {
                            entity.setSelect(check);
                        }
                    }
                    break;
                case 3:
                    for (int j = 0; j < this.entity.getGroup_ids().getThree().length; j++) {
                        if (entity.getKey_id().equals(this.entity.getGroup_ids().getThree()[j])) {
                            entity.setSelect(check);
                        }
                    }
                    break;
                case 4:
                    for (int j = 0; j < this.entity.getGroup_ids().getFour().length; j++) {
                        if (entity.getKey_id().equals(this.entity.getGroup_ids().getFour()[j])) {
                            entity.setSelect(check);
                        }
                    }
                    break;
                case 5:
                    for (int j = 0; j < this.entity.getGroup_ids().getFive().length; j++) {
                        if (entity.getKey_id().equals(this.entity.getGroup_ids().getFive()[j])) {
                            entity.setSelect(check);
                        }
                    }
                    break;
                case 6:
                    for (int j = 0; j < this.entity.getGroup_ids().getSix().length; j++) {
                        if (entity.getKey_id().equals(this.entity.getGroup_ids().getSix()[j])) {
                            entity.setSelect(check);
                        }
                    }
                    break;
                case 7:
                    for (int j = 0; j < this.entity.getGroup_ids().getSeven().length; j++) {
                        if (entity.getKey_id().equals(this.entity.getGroup_ids().getSeven()[j])) {
                            entity.setSelect(check);
                        }
                    }
                default:
                    break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns a new array with the category's ids, or an empty array for any number outside 1 to
     * 6.
     */
    private String[] getGroup(int classId) {
        String[] group = new String[0];
        switch (classId) {
            case 1:
                group = new String[entity.getGroup_ids().getOne().length];
                for (int j = 0; j < entity.getGroup_ids().getOne().length; j++) {
                    group[j] = entity.getGroup_ids().getOne()[j];
                }
                break;
            case 2:
                group = new String[entity.getGroup_ids().getTwo().length];
                for (int j = 0; j < entity.getGroup_ids().getTwo().length; j++) {
                    group[j] = entity.getGroup_ids().getTwo()[j];
                }
                break;
            case 3:
                group = new String[entity.getGroup_ids().getThree().length];
                for (int j = 0; j < entity.getGroup_ids().getThree().length; j++) {
                    group[j] = entity.getGroup_ids().getThree()[j];
                }
                break;
            case 4:
                group = new String[entity.getGroup_ids().getFour().length];
                for (int j = 0; j < entity.getGroup_ids().getFour().length; j++) {
                    group[j] = entity.getGroup_ids().getFour()[j];
                }
                break;
            case 5:
                group = new String[entity.getGroup_ids().getFive().length];
                for (int j = 0; j < entity.getGroup_ids().getFive().length; j++) {
                    group[j] = entity.getGroup_ids().getFive()[j];
                }
                break;
            case 6:
                group = new String[entity.getGroup_ids().getSix().length];
                for (int j = 0; j < entity.getGroup_ids().getSix().length; j++) {
                    group[j] = entity.getGroup_ids().getSix()[j];
                }
                break;
            default:
                break;

        }
        return group;
    }

    /**
     * Decides whether a category box should be ticked. It needs a non-empty group, at least one
     * matching row, and no matching row left unselected. Example: group {a, b} with a selected and
     * b not gives false. Group {c} with no row c gives value 0 and also false.
     */
    private void checkClass(final int parent) {
        String[] group = getGroup(parent);
        boolean checked = true;
        int value = 0;
        // Fallback target so the listener swap and setChecked below never hit null when parent has
        // no box.
        CheckBox check = new CheckBox(context);
        // An empty group means nothing to tick; value also stays 0, which gives the same result
        // below.
        if (group.length == 0) {
            checked = false;
        } else {
            for (int i = 0; i < redUserEntities.size(); i++) {
                if (group.length == 0) {
                    checked = false;
                }
                for (int j = 0; j < group.length; j++) {
                    if (redUserEntities.get(i).getKey_id().equals(group[j])) {
                        value++;
                        if (!redUserEntities.get(i).getSelect()) {
                            checked = false;
                            // Exits only the inner id loop; the outer loop still visits the
                            // remaining rows, but checked cannot become true again.
                            break;
                        }
                    }
                }
            }
        }
        if (value == 0) {
            checked = false;
        }
        switch (parent) {
            case 1:
                check = mCheckUser;
                break;
            case 2:
                check = mCheckMerchant;
                break;
            case 3:
                check = mCheckBusiness;
                break;
            case 4:
                check = mCheckMaker;
                break;
            case 5:
                check = mCheckRetailer;
                break;
            case 6:
                check = mCheckWholesale;
                break;
            default:
                break;
        }
        // Detach the listener so setting the state does not change the selection
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        if (checked) {
            check.setChecked(true);
        } else {
            check.setChecked(false);
        }
        // Reattaches the normal handler, capturing parent so the box keeps driving the same
        // category after the silent update.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectClass(parent, isChecked);
            }
        });
    }

    /**
     * Posts with no parameters. On code 0 it stores the reply, tags each row with its category
     * number and appends it to the shared list. Any other code just shows the server message.
     */
    private void getMyContact() {
        ParamsMap paramsMap = new ParamsMap();
        x.http().post(context, "https://app.mobilepay.example/index.php/app/yycommon/getmyuserlist", paramsMap, null, new XCallback.XCallbackEntity<MemberEntity>() {
            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<MemberEntity>>() {
                };
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, MemberEntity data) {
                if (code == 0) {
                    entity = data;
                    // Category numbers run 1 to 7 and later matches overwrite earlier ones. A row
                    // in groups 2 and 5 ends with parent "5"; a row in no group keeps the parent
                    // value it arrived with.
                    for (int i = 0; i < data.getList().size(); i++) {
                        for (int j = 0; j < 7; j++) {
                            String[] group = getGroup(j + 1);
                            for (int k = 0; k < group.length; k++) {
                                if (data.getList().get(i).getKey_id().equals(group[k])) {
                                    data.getList().get(i).setParent((j + 1) + "");
                                }
                            }
                        }
                        redUserEntities.add(data.getList().get(i));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }
        });
    }

    /**
     * Each time the window regains focus, the outer scroll view is sent back to its top.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            scrollView.fullScroll(NestedScrollView.FOCUS_UP);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                commit();
                break;
        }
    }

    /**
     * The local list shadows the field. With nothing selected only a toast is shown. Otherwise the
     * selected rows are serialised into the "data" extra, which RedActivity parses, and the screen
     * closes with RESULT_OK.
     */
    private void commit() {
        List<RedUserEntity> redUserEntities = new ArrayList<>();
        for (int i = 0; i < this.redUserEntities.size(); i++) {
            RedUserEntity entity = this.redUserEntities.get(i);
            if (entity.isSelect()) {
                redUserEntities.add(entity);
            }
        }
        if (redUserEntities.size() == 0) {
            XToastUtil.showToast(context, "请选择至少一个接收人");
        } else {
            setResult(RESULT_OK, new Intent().putExtra("data", JSONUtils.getInstance().getString(redUserEntities)));
            finish();
        }
    }
}
