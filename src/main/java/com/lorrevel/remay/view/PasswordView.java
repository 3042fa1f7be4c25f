/*
 * Declares what a password entry view offers: a change listener, visibility and type control, and
 * clearing, setting and reading the password.
 */
package com.lorrevel.remay.view;

public interface PasswordView {
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener onPasswordChangedListener);

    void setPasswordVisibility(boolean pwVisibility);

    void setPasswordType(PasswordType type);

    void togglePasswordVisibility();

    void clearPassword();

    void setPassword(String pwd);

    String getPassWord();
}
