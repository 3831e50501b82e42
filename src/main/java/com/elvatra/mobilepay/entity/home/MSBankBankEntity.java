package com.elvatra.mobilepay.entity.home;

import com.elvatra.mobilepay.entity.my.bank.ChoiceBankEntity;

/**
 * A bank of the secondary-merchant bank list: key_id and name, as in ChoiceBankEntity.
 */
public class MSBankBankEntity extends ChoiceBankEntity {
}
