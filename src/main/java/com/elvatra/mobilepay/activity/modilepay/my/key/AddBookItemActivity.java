/*
 * Form for adding or editing an account entry. initParams reads an EditAccountGoodsEntity, a goods
 * id and an account number from the intent. When an account number is given, it fills the fields
 * and an AddAccountItemEntity from that entity. parseButton copies every field into the
 * AddAccountItemEntity and enables confirm when verifyInfo passes; commit then sends it. The image
 * and the entry type are picked in other screens and come back as sticky EventBus events read in
 * onResume, where the type also sets the unit label. Without an account number, no listeners are
 * attached.
 */
package com.elvatra.mobilepay.activity.modilepay.my.key;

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

/*
 * 添加账目
 */
public class AddBookItemActivity extends BaseActivity implements TextWatcher, CompoundButton.OnCheckedChangeListener {
    protected EditText others;              // 备注
    protected SwitchButton switchBtn;       // 重点关注
    protected TextView oneKey, sequence;    // 一键清空，序号
    private ItemOptionView itemOptionViewType;  // 账目类型
    protected EditText name, phones, amount, money;    // 姓名，手机号，数量，金额
    protected TextView icon, date, company;         // 上传图片，日期，单位
    protected Button btnSure;               // 确定

    private EditAccountGoodsEntity entityA;
    private AddAccountItemEntity entity;
    /**
     * accountNum comes from the intent. It controls whether the form is prefilled and listeners
     * are attached, and parseButton writes it into the entity.
     */
    private String goodsId, accountNum;

    /**
     * onResume picks index 2 for 物业管理, 0 for 电费, 1 for 水费 and 燃气费, and 3 for any other type.
     */
    protected String[] unit = {"度", "立方", "元", "个"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_book_item);
        setTopTitle(R.string.add_user);
        // Views must be found before initParams fills them. Listeners are attached last so that
        // prefilling the fields does not trigger the watchers.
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
        // Both account_goods_entity and account_num may be absent; the form is prefilled only when
        // account_num is non-empty and the entity is present.
        entityA = (EditAccountGoodsEntity) getIntent().getSerializableExtra("account_goods_entity");
        goodsId = getIntent().getStringExtra("goods_id");
        accountNum = getIntent().getStringExtra("account_num");

        if (!TextUtils.isEmpty(accountNum)) {
            sequence.setText(accountNum); // 序号
            if (entityA != null) {
                if (!TextUtils.isEmpty(entityA.getImg()))
                    icon.setText(getString(R.string.already_upload));
                entity.setIcon(entityA.getImg());
                date.setText(entityA.getDates_format()); // 日期
                entity.setDate(entityA.getDates_format());
                itemOptionViewType.setContent(entityA.getType());
                name.setText(entityA.getUser_name()); // 账号
                entity.setAccountNum(entityA.getUser_name());
                phones.setText(entityA.getTel()); // 手机号
                entity.setPhones(entityA.getTel());
                entity.setType(entityA.getType());  // 类型
                money.setText(entityA.getMoney()); // 金额
                entity.setAmount(entityA.getQuantity());
                entity.setMoney(entityA.getMoney());
                others.setText(entityA.getNote()); // 其他
                entity.setOthers(entityA.getNote());
                // The entry is marked important when is_emphasis is "2".
                switchBtn.setChecked(TextUtils.equals(entityA.getIs_emphasis(), "2")); // 开关：重点关注
                entity.setImportant(switchBtn.isChecked());

                entity.setGoodsId(entityA.getKey_id());// 账目ID
                // 数量+单位
                if (!TextUtils.isEmpty(entity.getAmount())) {
                    // Moves a trailing unit from the quantity into the unit label, so "12立方"
                    // becomes amount "12" with unit 立方. The length checks keep at least one
                    // character, so a bare unit string stays as the amount. The checks run in
                    // order, each on the value left by the one before.
                    if (entity.getAmount().endsWith("度") && entity.getAmount().length() > 1) {
                        entity.setAmount(entity.getAmount().substring(0, entity.getAmount().length() - 1));
                        company.setText("度");
                    }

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
                amount.setText(entity.getAmount());
            }
        }
        // Evaluates the button once after prefilling, because no watchers are attached yet.
        parseButton();
    }

    private void initListener() {
        // Listeners are attached only when there is an account number. Without one, the form
        // ignores taps, and confirm keeps the state from the first check.
        if (!TextUtils.isEmpty(accountNum)) {
            switchBtn.setOnCheckedChangeListener(this);
            btnSure.setOnClickListener(this);
            icon.setOnClickListener(this);
            itemOptionViewType.setOnClickListener(this);
            date.addTextChangedListener(this);
            date.setOnClickListener(this);
            name.addTextChangedListener(this);
            phones.addTextChangedListener(this);
            amount.addTextChangedListener(this);
            money.addTextChangedListener(this);
            others.addTextChangedListener(this);
        }

    }

    /**
     * 解析 确认按钮状态
     */
    private void parseButton() {
        // The entity's account number is always set from the intent extra, replacing the user name
        // stored in initParams; the name field goes to setName.
        entity.setAccountNum(accountNum);
        entity.setAmount(amount.getText().toString().trim());
        entity.setSequence(sequence.getText().toString().trim());
        entity.setName(name.getText().toString().trim());
        entity.setPhones(phones.getText().toString().trim());
        entity.setMoney(money.getText().toString().trim());
        entity.setOthers(others.getText().toString().trim());
        entity.setImportant(switchBtn.isChecked());
        entity.setDate(date.getText().toString().trim());
        // Once verifyInfo passes, the unit label is appended to the amount, so "12" with 度 is sent
        // as "12度". Verification itself sees the bare number.
        if (entity.verifyInfo()) {
            entity.setAmount(amount.getText().toString().trim() + company.getText().toString());
            analysisBtnStatus(btnSure, true);
        } else
            analysisBtnStatus(btnSure, false);
    }

    /**
     * 请求 添加账目 接口
     */
    private void commit() {
        // Sends the entity as last built by parseButton; on success it shows a toast and closes
        // the screen.
        ShopFactory.sendAddAccountCommit(this, entity, new XCallback.XCallbackEntity<ReturnAddAccountItemEntity>() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String message, ReturnAddAccountItemEntity entity) {
                toast("添加成功");
                finish();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 选择日期
     */
    private void choiceData() {
        DatePickerUtils.showTimeDialog(this, new DatePickerUtils.OnResult() {

            @Override
            public void onTime(String dates) {
                // Setting the date text fires the watcher, so parseButton runs after each pick.
                date.setText(dates);
                entity.setDate(dates);
            }
        }, 0L);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.icon:
                Bundle bundle = new Bundle();
                // The current icon is passed to AddImageActivity, and the result comes back as a
                // sticky AddGoodsImageEntity.
                bundle.putString("icon", entity.getIcon());
                jumpActivity(AddImageActivity.class, bundle);
                break;
            case R.id.date:
                choiceData();
                break;
            case R.id.asm_iov_choice_type:
                // The chosen type returns as a sticky ListBean, which onResume reads.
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

        // A returned image with a null icon is reported as a failure. The event is removed either
        // way, so a later resume does not apply it again.
        AddGoodsImageEntity entity = EventBus.getDefault().getStickyEvent(AddGoodsImageEntity.class); // 添加商品图片
        if (entity != null) {
            if (entity.getIcon() != null) {
                this.entity.setIcon(entity.getIcon());
                icon.setText(R.string.already_upload);
                parseButton();
            } else toast("图片添加失败!");
        }
        EventBus.getDefault().removeStickyEvent(AddGoodsImageEntity.class);

        ListBean listBean = EventBus.getDefault().getStickyEvent(ListBean.class); // 账目类型
        if (listBean != null) {
            if (listBean.getTitle() != null) {
                this.entity.setType(listBean.getTitle());
                itemOptionViewType.setContent(listBean.getTitle());

                // Maps the type to its unit: 物业管理 gives 元, 电费 gives 度, 水费 and 燃气费 give 立方, and
                // anything else gives 个. The null check above keeps this switch from receiving
                // null.
                switch (this.entity.getType()) {
                    case "物业管理":
                        company.setText(unit[2]);
                        break;
                    case "电费":
                        company.setText(unit[0]);
                        break;
                    case "水费":
                        company.setText(unit[1]);
                        break;
                    case "燃气费":
                        company.setText(unit[1]);
                        break;
                    default:
                        company.setText(unit[3]);
                        break;
                }
                parseButton();
            } else toast("添加失败!");
        }
        EventBus.getDefault().removeStickyEvent(ListBean.class);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every watched field, including date and name, shares this watcher. It always limits the
        // decimals of the money field, using the changed text s.
        NumberUtils.limitDecimalLength(money, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        parseButton();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the flag is stored here; the button state is not re-evaluated.
        entity.setImportant(switchBtn.isChecked());
    }


}
