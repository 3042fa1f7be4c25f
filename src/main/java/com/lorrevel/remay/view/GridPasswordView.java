package com.lorrevel.remay.view;

/**
 * Holds the listener that PasswordView hands change events to. No layout or screen uses a
 * password grid itself.
 */
public class GridPasswordView {

    public interface OnPasswordChangedListener {
        /** Called after every change with the password typed so far. */
        void onTextChanged(String psw);

        /** Called when every cell is filled. */
        void onInputFinish(String psw);
    }
}
