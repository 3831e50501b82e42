/*
 * Builds a settings-style list row by inflating a fixed layout of icon, title, required marker,
 * badge, content text and right arrow into this frame. The constructors run initView first,
 * because initArrts reads mContext and the child views that initView fills in. Only the
 * constructors that receive an AttributeSet read the styleable attributes, so a view built in code
 * keeps the layout's defaults and has no split line. onDraw paints an optional bottom divider from
 * the sizes read there, and the public setters change single child views after construction.
 */
package com.elvatra.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.framework.R;

/**
 * 列表按钮控件
 */
public class ItemOptionView extends FrameLayout {

    /**
     * Holds what View.inflate returns when this view is the root, which is this view itself, so
     * lookups through it search the inflated children.
     */
    protected View rootView;
    protected LinearLayout titleWidth;
    protected ImageView ivIcon;
    protected TextView title;
    protected TextView isRequired;
    protected TextView content;
    protected ImageView ivRight;
    protected RedDotTextView num;

    /**
     * Divider thickness in pixels; zero, the default, makes onDraw skip the line.
     */
    private int splitLineHeight = 0;
    private int splitLineColor = 0;
    /**
     * Pixel insets of the divider from the left and right edges.
     */
    private int splitLineLeft;
    private int splitLineRight;

    private Context mContext;

    private View splitLineView;

    public ItemOptionView(Context context) {
        super(context);
        initView();
    }

    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initArrts(attrs);
    }

    public ItemOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initArrts(attrs);
    }

    private void initArrts(AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.ItemOptionView);

        int iconResid = a.getResourceId(R.styleable.ItemOptionView_icon, 0);
        // A missing icon attribute yields 0, so the icon keeps the visibility the layout gives it.
        if(iconResid > 0){
            ivIcon.setImageResource(iconResid);
            ivIcon.setVisibility(VISIBLE);
        }

        title.setText(a.getString(R.styleable.ItemOptionView_title));
        // Each default is the value the layout already set, so an omitted attribute leaves the
        // child unchanged.
        title.setTextColor(a.getColor(R.styleable.ItemOptionView_titleColor, title.getTextColors().getDefaultColor()));
        // getDimension returns pixels, hence the pixel unit; the default from getTextSize is in
        // pixels too.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.ItemOptionView_titleSize, title.getTextSize()));

        num.setText(a.getString(R.styleable.ItemOptionView_num));
        boolean onlyDot = a.getBoolean(R.styleable.ItemOptionView_onlyDot, false);
        num.setOnlyDot(onlyDot);

        content.setText(a.getString(R.styleable.ItemOptionView_content));
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.ItemOptionView_contentSize, content.getTextSize()));

        content.setTextColor(a.getColor(R.styleable.ItemOptionView_contentColor, content.getTextColors().getDefaultColor()));

        content.setHint(a.getString(R.styleable.ItemOptionView_hide));

        content.setHintTextColor(a.getColor(R.styleable.ItemOptionView_hideColor, content.getHintTextColors().getDefaultColor()));

        //右边箭头和颜色及大小
        ivRight.setImageResource(a.getResourceId(R.styleable.ItemOptionView_rightIcon, R.drawable.ic_angle_right));
        // Without its own color the arrow is tinted with the content hint color; SRC_ATOP recolors
        // only the drawable's visible pixels.
        ivRight.setColorFilter(a.getColor(R.styleable.ItemOptionView_rightIconColor, content.getHintTextColors().getDefaultColor()), PorterDuff.Mode.SRC_ATOP);
        ViewGroup.LayoutParams layoutParams = ivRight.getLayoutParams();
        // The default 20 is used as raw pixels, and the cast drops the fraction, so 20.7px becomes
        // a 20px square.
        layoutParams.width = (int) a.getDimension(R.styleable.ItemOptionView_rightIconSize, 20);
        layoutParams.height = layoutParams.width;
        ivRight.setLayoutParams(layoutParams);

        if(!a.getBoolean(R.styleable.ItemOptionView_isShowRight, true)) {
            ivRight.setVisibility(GONE);
        }

        splitLineHeight = a.getDimensionPixelSize(R.styleable.ItemOptionView_splitLineHeight, 0);
        splitLineColor = a.getColor(R.styleable.ItemOptionView_splitLineColor, 0xffb2b2b2);

        splitLineLeft = a.getDimensionPixelSize(R.styleable.ItemOptionView_splitLineLeft, 0);
        splitLineRight = a.getDimensionPixelSize(R.styleable.ItemOptionView_splitLineRight, 0);

        setRequired(a.getBoolean(R.styleable.ItemOptionView_isRequired, false));

        ViewGroup.LayoutParams layoutParams2 = titleWidth.getLayoutParams();
        // An absent titleWidth keeps WRAP_CONTENT; a set width makes the title block that wide
        // whatever its text.
        layoutParams2.width = a.getDimensionPixelSize(R.styleable.ItemOptionView_titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleWidth.setLayoutParams(layoutParams2);

        // Content text aligns right unless contentGravity says otherwise.
        content.setGravity(a.getInt(R.styleable.ItemOptionView_contentGravity, Gravity.RIGHT));

        // The background is forced white after all attributes, so any background given in XML is
        // replaced.
        setBackgroundColor(Color.WHITE);
    }

    private void initView() {
        //注入view
        mContext = getContext();
        rootView = View.inflate(mContext, R.layout.item_option_view, ItemOptionView.this);
        ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
        title = (TextView) rootView.findViewById(R.id.title);
        num = (RedDotTextView) rootView.findViewById(R.id.num);
        content = (TextView) rootView.findViewById(R.id.content);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
        isRequired = (TextView) rootView.findViewById(R.id.isRequired);
        titleWidth = (LinearLayout) rootView.findViewById(R.id.titleWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        Paint paint = new Paint();
        if(splitLineHeight > 0) {
            paint.setColor(splitLineColor);
            paint.setStrokeWidth(splitLineHeight);
            // Lifting the center by half the stroke, rounded up, keeps the line inside the view:
            // height 100 and thickness 3 give y 98, so the stroke spans 96.5 to 99.5.
            int splitLineY = height - (int)Math.ceil(splitLineHeight/2.0f);
            canvas.drawLine(splitLineLeft, splitLineY, width - splitLineRight, splitLineY, paint);
        }
        // Children are drawn after onDraw, so they paint over the divider where they overlap.
        super.onDraw(canvas);
    }

    public void setRequired(boolean isReq) {
        if(isReq) {
            isRequired.setVisibility(VISIBLE);
        }else {
            isRequired.setVisibility(GONE);
        }
    }

    /**
     * The required state is read back from the marker's visibility rather than kept in a field.
     */
    public boolean isRequired() {
        return isRequired.getVisibility() == VISIBLE;
    }

    public void setIcon(Drawable drawable) {
        ivIcon.setImageDrawable(drawable);
        ivIcon.setVisibility(VISIBLE);
    }

    public void setIcon(@DrawableRes int resId) {
        ivIcon.setImageResource(resId);
        ivIcon.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /**
     * 设置字体颜色
     *
     * @param color 颜色
     */
    public void setTitleColor(@ColorInt int color) {
        title.setTextColor(color);
    }

    /**
     * 设置字体大小
     *
     * @param size       字体大小
     */
    public void setTitleSize(float size) {
        // TextView.setTextSize(float) takes scaled pixels, unlike the pixel sizes applied from XML
        // attributes.
        title.setTextSize(size);
    }

    /**
     * 设置数字角标文字
     *
     * @param text       角标文字
     */
    public void setNumText(CharSequence text) {
        num.setText(text);
    }

    public void setContent(CharSequence text) {
        content.setText(text);
    }

    /**
     * 设置字体大小
     *
     * @param size       字体大小
     */
    public void setContentSize(float size) {
        // Takes scaled pixels, like setTitleSize.
        content.setTextSize(size);
    }

    public void setContentHint(CharSequence text) {
        content.setHint(text);
    }

    /**
     * 设置hint字体颜色
     *
     * @param color 颜色
     */
    public void setContentHintColor(@ColorInt int color) {
        content.setHintTextColor(color);
    }

    /**
     * 设置数字角标是否只是一个点
     *
     * @param onlyDot 是否只是一个点
     */
    public void setOnlyDot(boolean onlyDot) {
        num.setOnlyDot(onlyDot);
    }

}
