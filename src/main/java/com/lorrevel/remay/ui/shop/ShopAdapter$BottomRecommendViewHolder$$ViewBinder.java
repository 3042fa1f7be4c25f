/*
 * Connects the views of a bottom recommend row to the fields of
 * ShopAdapter.BottomRecommendViewHolder. bind walks five product slots in order from slot 1 to
 * slot 5, taking each slot's name, region icon, price and image. It then takes the five tappable
 * layouts and stores every found view in the holder. unbind sets the same twenty-five fields back
 * to null. ButterKnife.bind, called from the holder's constructor, reaches bind through this type,
 * so the fields are filled before ShopAdapter reads any of them.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

/**
 * Typed on the holder or any subclass so the assignments can reach the holder's package-visible
 * fields, which works because this type sits in the same package; the class name pairs it with the
 * holder for ButterKnife's lookup.
 */
public class ShopAdapter$BottomRecommendViewHolder$$ViewBinder<T extends ShopAdapter.BottomRecommendViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field when the id is absent from
     * source, and castView converts the found view to the field's declared type (TextView,
     * ImageView or RelativeLayout), so a layout that lacks one of these ids or uses another widget
     * type stops binding instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Slot 1 takes a name, a region icon, a price and an image; the same four-id pattern
        // repeats for slots 2 through 5 with only the digit changed.
        view = finder.findRequiredView(source, R.id.good_name1, "field 'mGoodName1'");
        target.mGoodName1 = finder.castView(view, R.id.good_name1, "field 'mGoodName1'");
        view = finder.findRequiredView(source, R.id.icon_region1, "field 'mIconRegion1'");
        target.mIconRegion1 = finder.castView(view, R.id.icon_region1, "field 'mIconRegion1'");
        view = finder.findRequiredView(source, R.id.price1, "field 'mPrice1'");
        target.mPrice1 = finder.castView(view, R.id.price1, "field 'mPrice1'");
        view = finder.findRequiredView(source, R.id.good_image1, "field 'mGoodImage1'");
        target.mGoodImage1 = finder.castView(view, R.id.good_image1, "field 'mGoodImage1'");
        view = finder.findRequiredView(source, R.id.good_name2, "field 'mGoodName2'");
        target.mGoodName2 = finder.castView(view, R.id.good_name2, "field 'mGoodName2'");
        view = finder.findRequiredView(source, R.id.icon_region2, "field 'mIconRegion2'");
        target.mIconRegion2 = finder.castView(view, R.id.icon_region2, "field 'mIconRegion2'");
        view = finder.findRequiredView(source, R.id.price2, "field 'mPrice2'");
        target.mPrice2 = finder.castView(view, R.id.price2, "field 'mPrice2'");
        view = finder.findRequiredView(source, R.id.good_image2, "field 'mGoodImage2'");
        target.mGoodImage2 = finder.castView(view, R.id.good_image2, "field 'mGoodImage2'");
        view = finder.findRequiredView(source, R.id.good_name3, "field 'mGoodName3'");
        target.mGoodName3 = finder.castView(view, R.id.good_name3, "field 'mGoodName3'");
        view = finder.findRequiredView(source, R.id.icon_region3, "field 'mIconRegion3'");
        target.mIconRegion3 = finder.castView(view, R.id.icon_region3, "field 'mIconRegion3'");
        view = finder.findRequiredView(source, R.id.price3, "field 'mPrice3'");
        target.mPrice3 = finder.castView(view, R.id.price3, "field 'mPrice3'");
        view = finder.findRequiredView(source, R.id.good_image3, "field 'mGoodImage3'");
        target.mGoodImage3 = finder.castView(view, R.id.good_image3, "field 'mGoodImage3'");
        view = finder.findRequiredView(source, R.id.good_name4, "field 'mGoodName4'");
        target.mGoodName4 = finder.castView(view, R.id.good_name4, "field 'mGoodName4'");
        view = finder.findRequiredView(source, R.id.icon_region4, "field 'mIconRegion4'");
        target.mIconRegion4 = finder.castView(view, R.id.icon_region4, "field 'mIconRegion4'");
        view = finder.findRequiredView(source, R.id.price4, "field 'mPrice4'");
        target.mPrice4 = finder.castView(view, R.id.price4, "field 'mPrice4'");
        view = finder.findRequiredView(source, R.id.good_image4, "field 'mGoodImage4'");
        target.mGoodImage4 = finder.castView(view, R.id.good_image4, "field 'mGoodImage4'");
        view = finder.findRequiredView(source, R.id.good_name5, "field 'mGoodName5'");
        target.mGoodName5 = finder.castView(view, R.id.good_name5, "field 'mGoodName5'");
        view = finder.findRequiredView(source, R.id.icon_region5, "field 'mIconRegion5'");
        target.mIconRegion5 = finder.castView(view, R.id.icon_region5, "field 'mIconRegion5'");
        view = finder.findRequiredView(source, R.id.price5, "field 'mPrice5'");
        target.mPrice5 = finder.castView(view, R.id.price5, "field 'mPrice5'");
        view = finder.findRequiredView(source, R.id.good_image5, "field 'mGoodImage5'");
        target.mGoodImage5 = finder.castView(view, R.id.good_image5, "field 'mGoodImage5'");
        // The five layout wrappers come last; ShopAdapter attaches a click listener to each one,
        // tying slot n to goods_list entry n-1.
        view = finder.findRequiredView(source, R.id.layout1, "field 'mLayout1'");
        target.mLayout1 = finder.castView(view, R.id.layout1, "field 'mLayout1'");
        view = finder.findRequiredView(source, R.id.layout2, "field 'mLayout2'");
        target.mLayout2 = finder.castView(view, R.id.layout2, "field 'mLayout2'");
        view = finder.findRequiredView(source, R.id.layout3, "field 'mLayout3'");
        target.mLayout3 = finder.castView(view, R.id.layout3, "field 'mLayout3'");
        view = finder.findRequiredView(source, R.id.layout4, "field 'mLayout4'");
        target.mLayout4 = finder.castView(view, R.id.layout4, "field 'mLayout4'");
        view = finder.findRequiredView(source, R.id.layout5, "field 'mLayout5'");
        target.mLayout5 = finder.castView(view, R.id.layout5, "field 'mLayout5'");
    }

    /**
     * Clears all twenty-five fields in the same grouping as bind, dropping the holder's references
     * to the item's views; reading a field afterwards gives null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mGoodName1 = null;
        target.mIconRegion1 = null;
        target.mPrice1 = null;
        target.mGoodImage1 = null;
        target.mGoodName2 = null;
        target.mIconRegion2 = null;
        target.mPrice2 = null;
        target.mGoodImage2 = null;
        target.mGoodName3 = null;
        target.mIconRegion3 = null;
        target.mPrice3 = null;
        target.mGoodImage3 = null;
        target.mGoodName4 = null;
        target.mIconRegion4 = null;
        target.mPrice4 = null;
        target.mGoodImage4 = null;
        target.mGoodName5 = null;
        target.mIconRegion5 = null;
        target.mPrice5 = null;
        target.mGoodImage5 = null;
        target.mLayout1 = null;
        target.mLayout2 = null;
        target.mLayout3 = null;
        target.mLayout4 = null;
        target.mLayout5 = null;
    }
}
