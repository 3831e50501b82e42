/*
 * Dialog with one text field, a confirm button and a close label. The layout is built in the
 * constructor, so setContent, setInput and showBtn work before show. Confirm hands the current
 * text to the InputListener, if one is set, and then dismisses; close only dismisses. show sizes
 * the window relative to the screen after it is displayed.
 */
package com.elvatra.mobilepay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.utils.Utils;

/* 输入内容的对话框 */
public class InputDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EditText mEditNote;
    private Button mBtnSure;
    protected TextView textClose;

    private InputListener listener;


    public InputDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        init();
    }

    private void init() {
        this.context = getContext();
        setContentView(R.layout.dialog_input);
        mEditNote = (EditText) findViewById(R.id.edit_note);
        mBtnSure = (Button) findViewById(R.id.btn_sure);
        textClose = (TextView) findViewById(R.id.text_close);

        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        mBtnSure.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sizes are fractions of the screen, truncated by the int cast: on a 1080 x 1920 screen
        // the dialog becomes 756 x 576 pixels.
        lp.width = (int) (Utils.getScreenWidth(getContext()) * 0.7);
        lp.height = (int) (Utils.getScreenHeight(getContext()) * 0.3);
        dialogWindow.setAttributes(lp);
    }

    public void showBtn(boolean show){
        if (show){
            mBtnSure.setVisibility(View.VISIBLE);
        }else {
            // GONE, unlike INVISIBLE, also frees the button's space in the layout.
            mBtnSure.setVisibility(View.GONE);
        }
    }

    public void setContent(String content) {
        mEditNote.setText(content);
    }

    /**
     * Disabling turns the field into a read-only display of whatever setContent put there.
     */
    public void setInput(boolean input) {
        if (input)
            mEditNote.setEnabled(true);
        else
            mEditNote.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                if (listener != null)
                    listener.input(mEditNote.getText().toString());
                // Dismisses whether or not a listener is set, so the typed text is dropped if none
                // was registered.
                dismiss();
                break;
        }
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public interface InputListener {
        void input(String content);
    }
}
