/*
 * Binds the eleven views of ShopAdapter's flash-sale panel into ShopSeckillViewHolder: the session
 * title, six time text views, the today and tomorrow tabs, the goods container and the countdown
 * hint. unbind nulls each of them. A missing id or a mismatched widget type makes binding fail
 * with the quoted field name.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

public class ShopAdapter$ShopSeckillViewHolder$$ViewBinder<T extends ShopAdapter.ShopSeckillViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        // time1 to time6 land in mTime1 to mTime6, which ShopAdapter passes in that order,
        // together with mDownHint, to CountDownTimerUtil.setCountDownTimeShow.
        view = finder.findRequiredView(source, R.id.time1, "field 'mTime1'");
        target.mTime1 = finder.castView(view, R.id.time1, "field 'mTime1'");
        view = finder.findRequiredView(source, R.id.time2, "field 'mTime2'");
        target.mTime2 = finder.castView(view, R.id.time2, "field 'mTime2'");
        view = finder.findRequiredView(source, R.id.time3, "field 'mTime3'");
        target.mTime3 = finder.castView(view, R.id.time3, "field 'mTime3'");
        view = finder.findRequiredView(source, R.id.time4, "field 'mTime4'");
        target.mTime4 = finder.castView(view, R.id.time4, "field 'mTime4'");
        view = finder.findRequiredView(source, R.id.time5, "field 'mTime5'");
        target.mTime5 = finder.castView(view, R.id.time5, "field 'mTime5'");
        view = finder.findRequiredView(source, R.id.time6, "field 'mTime6'");
        target.mTime6 = finder.castView(view, R.id.time6, "field 'mTime6'");
        // The two tab views are also click targets: tapping one makes ShopAdapter rebuild the
        // panel from session 0 or session 1 of seckill_list.
        view = finder.findRequiredView(source, R.id.seckill_today, "field 'mSeckillToday'");
        target.mSeckillToday = finder.castView(view, R.id.seckill_today, "field 'mSeckillToday'");
        view = finder.findRequiredView(source, R.id.seckill_tomorrow, "field 'mSeckillTomorrow'");
        target.mSeckillTomorrow = finder.castView(view, R.id.seckill_tomorrow, "field 'mSeckillTomorrow'");
        view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainerLayout'");
        target.mContainerLayout = finder.castView(view, R.id.container_layout, "field 'mContainerLayout'");
        view = finder.findRequiredView(source, R.id.down_hint, "field 'mDownHint'");
        target.mDownHint = finder.castView(view, R.id.down_hint, "field 'mDownHint'");
    }

    /**
     * Clears all eleven fields in bind's order.
     */
    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mTime1 = null;
        target.mTime2 = null;
        target.mTime3 = null;
        target.mTime4 = null;
        target.mTime5 = null;
        target.mTime6 = null;
        target.mSeckillToday = null;
        target.mSeckillTomorrow = null;
        target.mContainerLayout = null;
        target.mDownHint = null;
    }
}
