package com.pridatra.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.regex.Pattern;

/**
 * Input field of the forms. checkFormat names the rule the entry must meet; when the field loses
 * focus with a non-empty entry that breaks it, the text turns red until it is edited again.
 */
public class EditView extends AppCompatEditText {

    private static final int ERROR_COLOR = Color.parseColor("#FF2A2A");

    private Pattern formatPattern;
    /** Minimum length set by checkFormat(int); 0 when a named format is used. */
    private int minLength;
    private int normalColor;
    private boolean showingError;

    public EditView(Context context) {
        super(context);
    }

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Named formats: phone, bankno, ident, name, passport, email.
     */
    public void checkFormat(String format) {
        minLength = 0;
        switch (format) {
            case "phone":
                formatPattern = Pattern.compile("^1\\d{10}$");
                break;
            case "bankno":
                formatPattern = Pattern.compile("^\\d{16,19}$");
                break;
            case "ident":
                formatPattern = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
                break;
            case "name":
                formatPattern = Pattern.compile("^[\\u4e00-\\u9fa5·•]{2,}$");
                break;
            case "passport":
                formatPattern = Pattern.compile("^[A-Za-z0-9]{5,17}$");
                break;
            case "email":
                formatPattern = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
                break;
            default:
                formatPattern = null;
                break;
        }
    }

    /**
     * The entry must have at least this many characters, e.g. 6 for an SMS code, 11 for a phone.
     */
    public void checkFormat(int minLength) {
        this.formatPattern = null;
        this.minLength = minLength;
    }

    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    private boolean isFormatValid(String text) {
        if (formatPattern != null) {
            return formatPattern.matcher(text.replace(" ", "")).matches();
        }
        return text.length() >= minLength;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        String text = getText() == null ? "" : getText().toString();
        if (!focused && text.length() > 0 && !isFormatValid(text)) {
            if (!showingError) {
                normalColor = getCurrentTextColor();
                showingError = true;
            }
            setTextColor(ERROR_COLOR);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (showingError) {
            showingError = false;
            setTextColor(normalColor);
        }
    }
}
