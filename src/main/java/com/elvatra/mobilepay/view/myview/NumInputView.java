/*
 * Implements a twelve-key on-screen keypad of ten digits, a point and delete, keeping the typed
 * text in one string. After every key press it reports that whole string to the registered
 * listener.
 */
package com.elvatra.mobilepay.view.myview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvatra.mobilepay.R;

import java.util.ArrayList;
import java.util.List;

public class NumInputView extends FrameLayout {

    private Context context;
    private List<TextView> textViews;
    /**
     * Never null: it starts empty, and delete on an empty or one-character string leaves it empty.
     */
    private String input="";
    /**
     * May be null, in which case presses still change the input but are not reported.
     */
    private NumberInputListener listener;

    public NumInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NumInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        context=getContext();

        LayoutInflater.from(context).inflate(R.layout.widget_number_input, this);

        textViews=new ArrayList<>();
        textViews.add((TextView)findViewById(R.id.text_one));
        textViews.add((TextView)findViewById(R.id.text_two));
        textViews.add((TextView)findViewById(R.id.text_three));
        textViews.add((TextView)findViewById(R.id.text_four));
        textViews.add((TextView)findViewById(R.id.text_five));
        textViews.add((TextView)findViewById(R.id.text_six));
        textViews.add((TextView)findViewById(R.id.text_seven));
        textViews.add((TextView)findViewById(R.id.text_eight));
        textViews.add((TextView)findViewById(R.id.text_nine));
        textViews.add((TextView)findViewById(R.id.text_zero));
        textViews.add((TextView)findViewById(R.id.text_point));
        textViews.add((TextView)findViewById(R.id.text_delete));

        for (int i = 0; i <textViews.size() ; i++) {
            final int finalI = i;
            textViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every key except delete appends the text it displays, e.g. "12" and the key
                    // showing 5 give "125".
                    if(v.getId()!=R.id.text_delete){
                        input= input +textViews.get(finalI).getText().toString();
                    }else {
                        // Drops the last character, e.g. "125" becomes "12"; the else branch keeps
                        // substring from getting a negative end on an empty string.
                        if(input.length()>1){
                            input= input.substring(0,input.length()-1);
                        }else {
                            input="";
                        }
                    }

                    if(listener!=null){
                        // The full current string is sent, not just the pressed key.
                        listener.input(input);
                    }
                }
            });
        }
    }

    public void setListener(NumberInputListener listener){
        this.listener=listener;
    }

    public interface NumberInputListener{
        void input(String num);
    }
}
