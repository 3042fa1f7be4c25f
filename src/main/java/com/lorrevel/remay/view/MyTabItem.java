/*
 * Declares an empty class with no fields or methods.
 */
package com.lorrevel.remay.view;

public class MyTabItem {
}
