package com.lorrevel.remay.widget;

/**
 * One entry of a PopUtils menu.
 */
public class ActionItem {

    /** Text shown for the entry. */
    public final String mTitle;

    public ActionItem(String title) {
        this.mTitle = title;
    }
}
