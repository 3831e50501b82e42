/*
 * Payment password box built from two layers: a row of equal TextView boxes with dividers, and a
 * transparent number EditText stacked over them that takes the typing. Each text change puts a dot
 * in the first N boxes, where N is the typed length, and passes the full text to the listener once
 * the length reaches pwdLength. Nothing is built until initStyle is called, so that call must come
 * before the view is shown; the listener may be set before or after it.
 */
package com.elvatra.mobilepay.activity.function;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 支付密码输入框: a row of boxes, one dot per typed digit. The digits go into a transparent
 * EditText lying over the boxes; when all boxes are filled the listener gets the password.
 */
public class PayPwdEditText extends RelativeLayout {

    private EditText mEditText;
    private TextView[] mTextViews;
    private OnTextFinishListener mOnTextFinishListener;

    public PayPwdEditText(Context context) {
        super(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param bgDrawable      drawable of the box row
     * @param pwdLength       number of digits
     * @param splitLineWidth  width of the lines between boxes, in dp
     * @param splitLineColor  colour resource of those lines
     * @param pwdColor        colour resource of the dots
     * @param pwdSize         size of the dots, in sp
     */
    public void initStyle(int bgDrawable, final int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdSize) {
        // Clears earlier children so initStyle can be called again without stacking a second set
        // of boxes.
        removeAllViews();
        LinearLayout boxes = new LinearLayout(getContext());
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        boxes.setBackgroundResource(bgDrawable);
        // Rounded up so a thin divider is never 0 px: 0.5 dp at density 1.5 is 0.75 px, which
        // gives 1.
        int lineWidth = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidth, getResources().getDisplayMetrics()));
        mTextViews = new TextView[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            // Dividers go only between boxes, so n boxes get n - 1 lines.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(splitLineColor));
                boxes.addView(line, new LinearLayout.LayoutParams(lineWidth, LayoutParams.MATCH_PARENT));
            }
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(pwdColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdSize);
            // Width 0 with weight 1 splits the row width left after the dividers equally among the
            // boxes.
            boxes.addView(textView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTextViews[i] = textView;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Added after the boxes so it lies on top and takes the touches and the keyboard;
        // transparent text and background hide the real digits.
        mEditText = new EditText(getContext());
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setLongClickable(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the input at pwdLength, so s.length() never exceeds the box count in
        // afterTextChanged.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < mTextViews.length; i++) {
                    mTextViews[i].setText(i < s.length() ? "●" : "");
                }
                // Fires each time the text reaches full length, so deleting a digit and typing it
                // again calls onFinish again.
                if (s.length() == pwdLength && mOnTextFinishListener != null) {
                    mOnTextFinishListener.onFinish(s.toString());
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        mOnTextFinishListener = onTextFinishListener;
    }

    public interface OnTextFinishListener {
        void onFinish(String text);
    }
}
