package com.lorrevel.remay.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of password cells, one character per cell. A transparent EditText under the cells takes
 * the taps and the keyboard input; the cells show each typed character or a dot.
 */
public class GridPasswordView extends FrameLayout implements PasswordView {

    /** Number of cells, and so the password length. */
    private static final int PASSWORD_LENGTH = 6;
    private static final String PASSWORD_DOT = "●";
    private static final int COLOR_LINE = Color.parseColor("#C0C0C0");
    private static final int COLOR_TEXT = Color.parseColor("#333333");

    private final EditText input;
    private final TextView[] cells = new TextView[PASSWORD_LENGTH];
    private boolean passwordVisible;
    private OnPasswordChangedListener onPasswordChangedListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setLongClickable(false);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The cell row is not clickable, so touches fall through to the EditText below.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(1, COLOR_LINE);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(COLOR_TEXT);
            cell.setTextSize(18);
            cell.setBackgroundDrawable(border.getConstantState().newDrawable());
            cells[i] = cell;
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setPasswordType(PasswordType.NUMBER);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                refreshCells();
                if (onPasswordChangedListener != null) {
                    onPasswordChangedListener.onTextChanged(password);
                    if (password.length() == PASSWORD_LENGTH) {
                        onPasswordChangedListener.onInputFinish(password);
                    }
                }
            }
        });
    }

    /** Shows each typed character, or a dot while the password is hidden. */
    private void refreshCells() {
        String password = input.getText().toString();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            if (i < password.length()) {
                cells[i].setText(passwordVisible ? String.valueOf(password.charAt(i)) : PASSWORD_DOT);
            } else {
                cells[i].setText("");
            }
        }
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener onPasswordChangedListener) {
        this.onPasswordChangedListener = onPasswordChangedListener;
    }

    @Override
    public void setPasswordVisibility(boolean pwVisibility) {
        passwordVisible = pwVisibility;
        refreshCells();
    }

    /**
     * Picks the keyboard: digits for NUMBER, text otherwise. TEXTVISIBLE also shows the characters.
     */
    @Override
    public void setPasswordType(PasswordType type) {
        int inputType;
        switch (type) {
            case TEXT:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case TEXTVISIBLE:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                break;
            case TEXTWEB:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
                break;
            case NUMBER:
            default:
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                break;
        }
        input.setInputType(inputType);
        setPasswordVisibility(type == PasswordType.TEXTVISIBLE);
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisible);
    }

    @Override
    public void clearPassword() {
        input.setText("");
    }

    /**
     * Fills the cells from pwd; characters beyond the cell count are dropped.
     */
    @Override
    public void setPassword(String pwd) {
        input.setText(pwd == null ? "" : pwd);
    }

    @Override
    public String getPassWord() {
        return input.getText().toString();
    }

    public interface OnPasswordChangedListener {
        /** Called after every change with the password typed so far. */
        void onTextChanged(String psw);

        /** Called when every cell is filled. */
        void onInputFinish(String psw);
    }
}
