/*
 * Wraps one success flag, given at construction because no no-argument constructor exists, and
 * changeable later through the setter.
 */
package com.elvatra.mobilepay.entity.my.set;

/**
 * 手势密码是否设置成功用的实体类
 */
public class GestureEntity {

    private boolean successfull;

    public GestureEntity(boolean successfull) {
        this.successfull = successfull;
    }

    public boolean isSuccessfull() {
        return successfull;
    }

    public void setSuccessfull(boolean successfull) {
        this.successfull = successfull;
    }

}
