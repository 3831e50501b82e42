package com.elvatra.mobilepay.entity.my.bank;

/**
 * 卡类型的选择 (1 或 2), BankTypeActivity 作为粘性事件发给 AddBankActivity.
 */
public class AddBankEntity {

    /**
     * The type is fixed at construction, since there is no setter.
     */
    private int type;

    public AddBankEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
