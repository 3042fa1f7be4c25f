package com.lorrevel.remay.util;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Small view helpers shared by the list and detail screens.
 */
public class Common {

    /**
     * Strikes the text through, as used for the original price next to a discount.
     */
    public static void addStrike(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
