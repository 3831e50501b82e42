package com.elvatra.mobilepay.entity;

import com.elvatra.mobilepay.entity.my.set.VerifyInfoEntity;

/**
 * Real-name record from getcertificationmessage (type 1): the same record as VerifyInfoEntity.
 */
public class GetPrivateInfoEntity extends VerifyInfoEntity {
}
