/*
 * Reads colors either from a theme attribute or from a color resource id.
 */
package com.elvatra.framework.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * 描述：XResUtil
 */
public class XResUtil {
    public static final int getAttrColor(Context con, int attrId) {
        TypedValue typedValue = new TypedValue();
        int[] attrs = new int[]{attrId};
        TypedArray a = con.obtainStyledAttributes(typedValue.resourceId, attrs);
        // -1 is returned when the attribute yields no color; as ARGB that is 0xFFFFFFFF, opaque
        // white.
        int color = a.getColor(0, -1);
        a.recycle();
        return color;
    }

    public static final int getColor(Context con, int resid) {
        return con.getResources().getColor(resid);
    }
}
