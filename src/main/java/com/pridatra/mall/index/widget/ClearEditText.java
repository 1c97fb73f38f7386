/*
 * Extends an EditText with a search icon on the left and a clear icon on the right that shows only
 * while the field has focus and holds text. Focus and text-change callbacks keep the right icon in
 * step, a tap on the icon area empties the field, and any change that leaves the text empty
 * notifies an optional OnClearListener.
 */
package com.pridatra.mall.index.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

import com.pridatra.mall.R;

public class ClearEditText extends EditText implements TextWatcher, OnFocusChangeListener {
    //删除按钮的引用
    private Drawable clearDrawable;
    private Drawable searchDrawable;
    //判断是否有焦点
    private boolean hasFocus;


    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        //传入默认的系统样式
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Index 2 is the right compound drawable, so a drawableRight set in XML takes precedence
        // over the default clear icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources()
                    .getDrawable(R.drawable.clear);
        }
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with whatever bounds the drawable already has.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());

        // Index 0 is the left drawable; setClearIconVisible puts it back on every visibility
        // change, so it stays in place while the right icon comes and goes.
        searchDrawable = getCompoundDrawables()[0];
        if (searchDrawable == null) {
            searchDrawable = getResources()
                    .getDrawable(R.drawable.shopping_search);
        }
        searchDrawable.setBounds(0, 0, searchDrawable.getIntrinsicWidth(),
                searchDrawable.getIntrinsicHeight());


        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {

                // The hit area runs from where the drawable and its padding begin to the inner
                // edge of the plain right padding; e.g. width 300, total right padding 60 and
                // padding 10 accept x between 240 and 290.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Emptying the text runs afterTextChanged, which calls onClear.
                    setText("");
                }

            }

        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Kept so that onTextChanged toggles the icon only while focused, and text set while
        // unfocused leaves it hidden.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText()
                    .length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(searchDrawable,
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires for any edit that leaves the field empty, including deleting the last character
        // from the keyboard, not only for taps on the icon.
        if (s.length() == 0 && clearListener != null) {
            clearListener.onClear();
        }

    }

    public void setOnClearListener(OnClearListener listener) {
        this.clearListener = listener;
    }

    private OnClearListener clearListener;

    /**
     * 当清除的时候回调接口
     */
    public interface OnClearListener {
        void onClear();
    }
}
