/*
 * Click handler that switches an EditText between masked and visible password input and tints the
 * clicked icon to match.
 */
package com.elvatra.mobilepay.utils;

import android.support.annotation.ColorInt;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 显示隐藏密码
 */

public class ShowPwd implements View.OnClickListener {
    private EditText pwd;
    private int showColor;//亮色
    private int hithColor;//暗色


    /**
     * Starts false, so the first click reveals the text; each click flips it.
     */
    private boolean isShowPwd = false;//true 显示密码 false 隐藏密码

    public ShowPwd(EditText pwd, @ColorInt int showColor, @ColorInt int hithColor) {
        this.pwd = pwd;
        this.showColor = showColor;
        this.hithColor = hithColor;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be an ImageView, otherwise this cast throws ClassCastException.
        ImageView imageView=(ImageView)v;
        if(!isShowPwd){
            pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imageView.setColorFilter(showColor);
            isShowPwd=true;
        }else{
            pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imageView.setColorFilter(hithColor);
            isShowPwd=false;
        }
        //光标置于最后
        Editable etext = pwd.getText();
        // Puts the cursor back after the last character once the input type has changed, so typing
        // continues at the end.
        Selection.setSelection(etext,etext.length());//将光标移至文字末尾
    }
}
