/*
 * Keeps per-key countdown deadlines in a SharedPreferences file so a countdown can resume after
 * its screen is left. The keep methods store the current time plus a span, and returnCutDownTime
 * turns that back into remaining milliseconds.
 */
package com.elvatra.mobilepay.activity.function;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveTimeUtil {

	/**
	 * 返回倒计时当前的剩余时间
	 */
	public static long returnCutDownTime(Context context, String entrustId) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("tiejsadfjs", Context.MODE_APPEND);
		long currentTime = System.currentTimeMillis();
		long returnTime = sharedPreferences.getLong(entrustId, 0);
		// An absent key reads as 0, so both it and any past deadline give 0; for example, a
		// deadline of 61000 read at 31000 gives 30000.
		return returnTime - currentTime > 0 ? returnTime - currentTime : 0;
	}

	/**
	 * 保持倒计时
	 */
	public static void keepCutDownTime(Context context, String entrustId) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("tiejsadfjs", Context.MODE_APPEND);
		final long currentTime = System.currentTimeMillis();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// 60 * 1000 ms is a one-minute span.
		editor.putLong(entrustId, currentTime + 60 * 1000);
		editor.apply();
	}

	/**
	 * 保持倒计时
	 */
	public static void keepCutDownTime(Context context, String entrustId, long defaultTime) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("tiejsadfjs", Context.MODE_APPEND);
		final long currentTime = System.currentTimeMillis();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(entrustId, currentTime + defaultTime);
		editor.apply();
	}

}
