package com.elvatra.mobilepay.activity.function.widget;

/**
 * 手势验证状态: the prompt shown over the pattern and its colour.
 */
public enum LockStatus {
    /**
     * Colours are "#RRGGBB" text, the form Color.parseColor reads.
     */
    DEFAULT_L("请绘制手势密码", "#666666"),
    CORRECT_L("验证成功", "#666666"),
    ERROR_L("手势密码错误", "#F44336");

    public String str;
    public String colorStr;

    LockStatus(String str, String colorStr) {
        this.str = str;
        this.colorStr = colorStr;
    }
}
