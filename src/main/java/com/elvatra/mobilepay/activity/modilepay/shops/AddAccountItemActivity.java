/*
 * Form screen for one ledger record. It reads an account number and an optional existing record
 * from the intent, then fills both the views and an AddAccountItemEntity from them. Each text
 * change, returned image or chosen type calls parseButton, which copies the views into the entity,
 * asks it to verify itself and sets the confirm button's state. Image and type choices come back
 * as sticky EventBus events, which onResume reads. Confirm sends the entity through ShopFactory
 * and closes the screen on success.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.my.key.BookItemTypeActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.AddImageActivity;
import com.elvatra.mobilepay.entity.shop.AddAccountItemEntity;
import com.elvatra.mobilepay.entity.shop.AddGoodsImageEntity;
import com.elvatra.mobilepay.entity.shop.EditAccountGoodsEntity;
import com.elvatra.mobilepay.entity.shop.ReturnAddAccountItemEntity;
import com.elvatra.mobilepay.factray.ShopFactory;
import com.elvatra.mobilepay.reusable.ListBean;
import com.elvatra.mobilepay.utils.DatePickerUtils;
import com.elvatra.mobilepay.view.myview.SwitchButton;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 账本记录
 */
public class AddAccountItemActivity extends BaseActivity implements TextWatcher, CompoundButton.OnCheckedChangeListener {
    protected TextView sequence;
    protected TextView date;
    protected TextView company;
    protected EditText name;
    protected EditText phones;
    protected TextView icon;
    protected EditText amount;
    protected EditText money;
    protected EditText others;
    protected SwitchButton switchBtn;
    protected TextView oneKey;
    protected Button btnSure;
    /**
     * Request entity that parseButton rebuilds from the views; its amount holds the bare number
     * until verification passes, and then the number plus the unit.
     */
    private AddAccountItemEntity entity;
    private String goodsId;
    private String accountNum;
    /**
     * Units shown in company; onResume picks one by record type, and initParams strips these same
     * suffixes from a stored quantity.
     */
    protected String[] unit = {"度", "立方", "元", "个"};
    /**
     * Existing record passed in the intent; when it is null nothing beyond the sequence is
     * prefilled.
     */
    private EditAccountGoodsEntity entityA;
    private ItemOptionView itemOptionViewType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        setTopTitle(R.string.add_user);
        // Views must be bound before initParams fills them and before initListener attaches to
        // them.
        initView();
        initParams();
        initListener();
    }

    private void initView() {
        itemOptionViewType = (ItemOptionView) findViewById(R.id.asm_iov_choice_type);

        sequence = (TextView) findViewById(R.id.sequence);
        date = (TextView) findViewById(R.id.date);
        company = (TextView) findViewById(R.id.company);
        name = (EditText) findViewById(R.id.name);
        phones = (EditText) findViewById(R.id.phones);
        icon = (TextView) findViewById(R.id.icon);
        amount = (EditText) findViewById(R.id.amount);
        money = (EditText) findViewById(R.id.money);
        others = (EditText) findViewById(R.id.others);
        switchBtn = (SwitchButton) findViewById(R.id.switch_btn);
        oneKey = (TextView) findViewById(R.id.one_key);
        btnSure = (Button) findViewById(R.id.btn_sure);
    }

    private void initParams() {
        entity = new AddAccountItemEntity();
        entityA = (EditAccountGoodsEntity) getIntent().getSerializableExtra("account_goods_entity");
        goodsId = getIntent().getStringExtra("goods_id");
        accountNum = getIntent().getStringExtra("account_num");
        // Without an account number nothing is prefilled, and initListener attaches no listeners
        // either, so the form stays inactive.
        if (!TextUtils.isEmpty(accountNum)) {
            sequence.setText(accountNum);
            if (entityA != null) {
                if (!TextUtils.isEmpty(entityA.getImg())) {
                    icon.setText(getString(R.string.already_upload));
                }
                // The icon is copied even when it is empty, so verification later sees either the
                // stored image or its absence.
                entity.setIcon(entityA.getImg());

                date.setText(entityA.getDates_format());
                entity.setDate(entityA.getDates_format());
                itemOptionViewType.setContent(entityA.getType());
                name.setText(entityA.getUser_name());
                entity.setAccountNum(entityA.getUser_name());
                phones.setText(entityA.getTel());
                entity.setPhones(entityA.getTel());
                entity.setType(entityA.getType());
                money.setText(entityA.getMoney());
                entity.setAmount(entityA.getQuantity());
                entity.setMoney(entityA.getMoney());
                others.setText(entityA.getNote());
                entity.setOthers(entityA.getNote());
                // A stored emphasis flag equal to "2" turns the switch on; any other value, null
                // included, leaves it off.
                switchBtn.setChecked(TextUtils.equals(entityA.getIs_emphasis(), "2"));
                entity.setImportant(switchBtn.isChecked());
                entity.setGoodsId(entityA.getKey_id());

                // split the stored quantity into number and unit
                if (!TextUtils.isEmpty(entity.getAmount())) {
                    // Example: a stored quantity of 12度 becomes amount 12 with 度 shown in company.
                    // The checks run in turn on the already trimmed value, and the length guards
                    // keep a bare unit from being cut down to an empty amount.
                    if (entity.getAmount().endsWith("度") && entity.getAmount().length() > 1) {
                        entity.setAmount(entity.getAmount().substring(0, entity.getAmount().length() - 1));
                        company.setText("度");
                    }
                    // The two-character unit needs a length over 2, so that at least one character
                    // is left.
                    if (entity.getAmount().endsWith("立方") && entity.getAmount().length() > 2) {
                        entity.setAmount(entity.getAmount().substring(0, entity.getAmount().length() - 2));
                        company.setText("立方");
                    }
                    if (entity.getAmount().endsWith("元") && entity.getAmount().length() > 1) {
                        entity.setAmount(entity.getAmount().substring(0, entity.getAmount().length() - 1));
                        company.setText("元");
                    }
                    if (entity.getAmount().endsWith("个") && entity.getAmount().length() > 1) {
                        entity.setAmount(entity.getAmount().substring(0, entity.getAmount().length() - 1));
                        company.setText("个");
                    }
                }
                // Shows only the number, since the unit is shown separately in company.
                amount.setText(entity.getAmount());

            }
        }
        // Runs even when there is no record, so the confirm button starts in the state matching
        // the current fields.
        parseButton();
    }

    private void initListener() {
        if (!TextUtils.isEmpty(accountNum)) {
            switchBtn.setOnCheckedChangeListener(this);
            btnSure.setOnClickListener(this);
            icon.setOnClickListener(this);
            itemOptionViewType.setOnClickListener(this);
            // date is a TextView, but the watcher still fires when choiceData sets the picked
            // text, so a new date re-runs parseButton.
            date.addTextChangedListener(this);
            date.setOnClickListener(this);
            name.addTextChangedListener(this);
            phones.addTextChangedListener(this);
            amount.addTextChangedListener(this);
            money.addTextChangedListener(this);
            others.addTextChangedListener(this);
        }
    }

    private void parseButton() {
        // Every field is re-read from the views on each call, so the entity never keeps a stale
        // value; icon and type are not read here and come only from prefill or onResume.
        entity.setAccountNum(accountNum);
        entity.setAmount(amount.getText().toString().trim());
        entity.setSequence(sequence.getText().toString().trim());
        entity.setName(name.getText().toString().trim());
        entity.setPhones(phones.getText().toString().trim());
        entity.setMoney(money.getText().toString().trim());
        entity.setOthers(others.getText().toString().trim());
        entity.setImportant(switchBtn.isChecked());
        entity.setDate(date.getText().toString().trim());
        // The unit is appended only after verification passes, so verifyInfo sees the bare number;
        // for example, amount 12 with unit 度 becomes 12度 for sending.
        if (entity.verifyInfo()) {
            entity.setAmount(amount.getText().toString().trim() + company.getText().toString());
            analysisBtnStatus(btnSure, true);
        } else {
            analysisBtnStatus(btnSure, false);
        }
    }

    private void commit() {
        // Sends the entity as parseButton last built it; only success is handled here, with a
        // toast and closing the screen.
        ShopFactory.sendAddAccountCommit(this, entity, new XCallback.XCallbackEntity<ReturnAddAccountItemEntity>() {
            @Override
            public void onSuccess(int code, String msg, ReturnAddAccountItemEntity data) {
                toast("添加成功");
                finish();
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void choiceData() {
        // The picked date goes both into the view and straight into the entity; the view's text
        // watcher then triggers parseButton as well.
        DatePickerUtils.showTimeDialog(this, new DatePickerUtils.OnResult() {

            @Override
            public void onTime(String dates) {
                date.setText(dates);
                entity.setDate(dates);
            }
        }, 0L);
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, then the view id picks the action; the image and type screens
        // deliver their results as sticky events that onResume reads.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.icon:
                Bundle bundle = new Bundle();
                // The current icon is passed on so the image screen receives it in its bundle.
                bundle.putString("icon", entity.getIcon());
                jumpActivity(AddImageActivity.class, bundle);
                break;
            case R.id.date:
                choiceData();
                break;

            case R.id.asm_iov_choice_type:
                jumpActivity(BookItemTypeActivity.class, null);
                break;
            case R.id.btn_sure:
                commit();
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sticky events stay on the bus after being posted, so they are picked up here when this
        // screen comes back to the front.
        AddGoodsImageEntity addGoodsImageEntity = EventBus.getDefault().getStickyEvent(AddGoodsImageEntity.class);
        if (addGoodsImageEntity != null) {
            if (addGoodsImageEntity.getIcon() != null) {
                entity.setIcon(addGoodsImageEntity.getIcon());
                icon.setText(R.string.already_upload);
                parseButton();
            } else {
                toast("图片添加失败!");
            }

        }
        // Removed whether or not it was used, so the same result is not applied again on a later
        // resume.
        EventBus.getDefault().removeStickyEvent(AddGoodsImageEntity.class);

        ListBean listBean = EventBus.getDefault().getStickyEvent(ListBean.class);
        if (listBean != null) {
            if (listBean.getTitle() != null) {
                entity.setType(listBean.getTitle());
                itemOptionViewType.setContent(listBean.getTitle());
                // Maps the chosen type to a unit: unit[0] for 电费, unit[1] for both 燃气费 and 水费,
                // unit[2] for 物业管理, and unit[3] for any other title.
                switch (entity.getType()) {
                    case "电费":
                        company.setText(unit[0]);
                        break;
                    case "燃气费":
                        company.setText(unit[1]);
                        break;
                    case "水费":
                        company.setText(unit[1]);
                        break;
                    case "物业管理":
                        company.setText(unit[2]);
                        break;
                    default:
                        company.setText(unit[3]);
                        break;
                }

                // Re-validates, because a new unit changes the amount that will be sent.
                parseButton();
            } else {
                toast("添加失败!");
            }

        }
        EventBus.getDefault().removeStickyEvent(ListBean.class);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for every watched field; it always passes the money field, together with the text s
        // of whichever field changed.
        NumberUtils.limitDecimalLength(money, s);

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit in a watched field rebuilds the entity and the button state.
        parseButton();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reading the switch gives the same value as isChecked; this keeps the entity's flag
        // current even when no text edit follows.
        entity.setImportant(switchBtn.isChecked());
    }
}
