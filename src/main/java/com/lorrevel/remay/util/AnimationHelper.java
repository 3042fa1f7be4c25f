/*
 * Loads the shake and reverse-shake animations from resources; each call returns a new Animation
 * built by AnimationUtils for the given context.
 */
package com.lorrevel.remay.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorrevel.remay.R;

public class AnimationHelper {

    public static Animation getShakeAnim(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    public static Animation getReShakeAnim(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.reverse_shake);
    }
}
