package com.lorrevel.remay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits while it is typed ("6222 0200 1234"). The
 * text then holds spaces, so readers remove them before using the number.
 */
public class BankInputSpaceUtils {

    public static void bankCardNumAddSpace(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            /** Set while this watcher rewrites the text, so its own change is not handled again. */
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                int cursor = editText.getSelectionEnd();
                if (cursor < 0) {
                    cursor = text.length();
                }
                // Digits before the cursor decide where the cursor lands after regrouping.
                int digitsBeforeCursor = 0;
                StringBuilder digits = new StringBuilder();
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    if (c >= '0' && c <= '9') {
                        digits.append(c);
                        if (i < cursor) {
                            digitsBeforeCursor++;
                        }
                    }
                }
                StringBuilder grouped = new StringBuilder();
                int newCursor = 0;
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                    if (i + 1 == digitsBeforeCursor) {
                        newCursor = grouped.length();
                    }
                }
                String result = grouped.toString();
                if (result.equals(text)) {
                    return;
                }
                formatting = true;
                s.replace(0, s.length(), result);
                formatting = false;
                editText.setSelection(Math.min(newCursor, editText.getText().length()));
            }
        });
    }
}
