package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.widget.LockPatternView;
import com.elvatra.mobilepay.entity.my.set.GestureEntity;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置手势密码: the pattern is drawn twice; when both match it is saved for the current account
 * where GestureLoginActivity checks it (the cell bytes in ACache under "gesture_password"+account,
 * the cell digits in the "setting" preferences under "gesture_password"). The outcome goes back as
 * a sticky GestureEntity.
 */
public class GesturePasswordActivity extends BaseActivity {

    /**
     * Time in milliseconds that a drawing stays on screen before the view clears it.
     */
    private static final long DELAYTIME = 600L;
    private LockPatternView lockPatternView;
    private TextView title;
    /**
     * The first drawing, kept until the second one confirms it.
     */
    private byte[] firstPattern;
    /**
     * This is set just before finishing with a saved pattern, so onPause does not post the
     * switch-off event.
     */
    private boolean saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_password_set);
        setTopTitle("设置手势密码");
        title = (TextView) findViewById(R.id.title);
        title.setText("请绘制手势密码");
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // A new drawing cancels the pending clear of the previous one, so that clear
                // cannot wipe the new strokes.
                lockPatternView.removePostClearPatternRunnable();
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                // An empty drawing is ignored, and the current stage stays as it is.
                if (pattern != null && pattern.size() > 0) {
                    onPattern(pattern);
                }
            }
        });
    }

    private void onPattern(List<LockPatternView.Cell> pattern) {
        // One byte per cell, in drawing order. For example, cells 0, 4, 8 give bytes {0, 4, 8} and
        // digits "048".
        byte[] bytes = new byte[pattern.size()];
        StringBuffer res = new StringBuffer();
        for (int i = 0; i < pattern.size(); i++) {
            bytes[i] = (byte) pattern.get(i).getIndex();
            // Same digits GestureLoginActivity builds from a drawing.
            res.append((byte) pattern.get(i).getIndex());
        }
        if (firstPattern == null) {
            firstPattern = bytes;
            title.setText("请再次绘制手势密码");
            title.setTextColor(Color.parseColor("#282828"));
            lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
            lockPatternView.postClearPatternRunnable(DELAYTIME);
        } else if (Arrays.equals(firstPattern, bytes)) {
            // The key adds the current account to "gesture_password", so each account keeps its
            // own pattern.
            aCache.put("gesture_password" + query(), bytes);
            update("gesture_password", res.toString());
            saved = true;
            toast("手势密码设置成功");
            // The event is sticky, so the screen below gets the result even if it registers after
            // the post.
            EventBus.getDefault().postSticky(new GestureEntity(true));
            finish();
        } else {
            // Start again from the first drawing.
            firstPattern = null;
            title.setText("与上次绘制不一致，请重新绘制");
            title.setTextColor(Color.RED);
            lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
            lockPatternView.postClearPatternRunnable(DELAYTIME);
        }
    }

    /**
     * Leaving without a saved pattern tells the settings screen to switch the gesture login off.
     * Posted while pausing, so the screen below reads it when it resumes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing leaves out pauses where the screen stays alive, such as another screen
        // opening on top.
        if (isFinishing() && !saved) {
            EventBus.getDefault().postSticky(new GestureEntity(false));
        }
    }
}
