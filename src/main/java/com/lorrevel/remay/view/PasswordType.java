/*
 * Enumerates the four input modes a password view can be set to.
 */
package com.lorrevel.remay.view;

public enum PasswordType {
	NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}
