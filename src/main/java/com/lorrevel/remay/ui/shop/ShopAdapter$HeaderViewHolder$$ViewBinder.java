/*
 * Fills the view fields of ShopAdapter.HeaderViewHolder from a header row: the slider, its pager
 * indicator and the frame that contains them, then five category entries and three activity
 * images. bind resolves each id against source and assigns the cast view, and unbind nulls all
 * twenty fields. The category entries are not uniform: entries 1 to 4 each have an image, a name
 * and a layout, while entry 5 has only an image and a layout, and its image is looked up before
 * the fourth name.
 */
package com.lorrevel.remay.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.remay.R;

/**
 * Bound to HeaderViewHolder or a subclass; the direct field assignments depend on this type
 * sharing the holder's package.
 */
public class ShopAdapter$HeaderViewHolder$$ViewBinder<T extends ShopAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * When an id is missing from source, or a view's class does not match its field's type,
     * findRequiredView or castView fails with a message naming the quoted field, so the header
     * layout must supply all twenty ids with matching widget types.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // mSlider and mIndicator are separate lookups, and ShopAdapter later attaches the
        // indicator to the slider with setCustomIndicator, so both must live in the same header
        // layout.
        view = finder.findRequiredView(source, R.id.slider, "field 'mSlider'");
        target.mSlider = finder.castView(view, R.id.slider, "field 'mSlider'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.type_image1, "field 'mTypeImage1'");
        target.mTypeImage1 = finder.castView(view, R.id.type_image1, "field 'mTypeImage1'");
        view = finder.findRequiredView(source, R.id.type_name1, "field 'mTypeName1'");
        target.mTypeName1 = finder.castView(view, R.id.type_name1, "field 'mTypeName1'");
        view = finder.findRequiredView(source, R.id.type_layout1, "field 'mTypeLayout1'");
        target.mTypeLayout1 = finder.castView(view, R.id.type_layout1, "field 'mTypeLayout1'");
        view = finder.findRequiredView(source, R.id.type_image2, "field 'mTypeImage2'");
        target.mTypeImage2 = finder.castView(view, R.id.type_image2, "field 'mTypeImage2'");
        view = finder.findRequiredView(source, R.id.type_name2, "field 'mTypeName2'");
        target.mTypeName2 = finder.castView(view, R.id.type_name2, "field 'mTypeName2'");
        view = finder.findRequiredView(source, R.id.type_layout2, "field 'mTypeLayout2'");
        target.mTypeLayout2 = finder.castView(view, R.id.type_layout2, "field 'mTypeLayout2'");
        view = finder.findRequiredView(source, R.id.type_image3, "field 'mTypeImage3'");
        target.mTypeImage3 = finder.castView(view, R.id.type_image3, "field 'mTypeImage3'");
        view = finder.findRequiredView(source, R.id.type_name3, "field 'mTypeName3'");
        target.mTypeName3 = finder.castView(view, R.id.type_name3, "field 'mTypeName3'");
        view = finder.findRequiredView(source, R.id.type_layout3, "field 'mTypeLayout3'");
        target.mTypeLayout3 = finder.castView(view, R.id.type_layout3, "field 'mTypeLayout3'");
        view = finder.findRequiredView(source, R.id.type_image4, "field 'mTypeImage4'");
        target.mTypeImage4 = finder.castView(view, R.id.type_image4, "field 'mTypeImage4'");
        view = finder.findRequiredView(source, R.id.type_image5, "field 'mTypeImage5'");
        target.mTypeImage5 = finder.castView(view, R.id.type_image5, "field 'mTypeImage5'");
        view = finder.findRequiredView(source, R.id.type_name4, "field 'mTypeName4'");
        target.mTypeName4 = finder.castView(view, R.id.type_name4, "field 'mTypeName4'");
        view = finder.findRequiredView(source, R.id.type_layout4, "field 'mTypeLayout4'");
        target.mTypeLayout4 = finder.castView(view, R.id.type_layout4, "field 'mTypeLayout4'");
        view = finder.findRequiredView(source, R.id.type_layout5, "field 'mTypeLayout5'");
        target.mTypeLayout5 = finder.castView(view, R.id.type_layout5, "field 'mTypeLayout5'");
        // The three activity images are bound last; ShopAdapter loads image_list entries 0 to 2
        // into them and reads those entries' urls when one is tapped.
        view = finder.findRequiredView(source, R.id.activity_image1, "field 'mActivityImage1'");
        target.mActivityImage1 = finder.castView(view, R.id.activity_image1, "field 'mActivityImage1'");
        view = finder.findRequiredView(source, R.id.activity_image2, "field 'mActivityImage2'");
        target.mActivityImage2 = finder.castView(view, R.id.activity_image2, "field 'mActivityImage2'");
        view = finder.findRequiredView(source, R.id.activity_image3, "field 'mActivityImage3'");
        target.mActivityImage3 = finder.castView(view, R.id.activity_image3, "field 'mActivityImage3'");
    }

    /**
     * Nulls the fields in the same order as bind, releasing the holder's references to the
     * header's views.
     */
    @Override
    public void unbind(T target) {
        target.mSlider = null;
        target.mIndicator = null;
        target.mContainer = null;
        target.mTypeImage1 = null;
        target.mTypeName1 = null;
        target.mTypeLayout1 = null;
        target.mTypeImage2 = null;
        target.mTypeName2 = null;
        target.mTypeLayout2 = null;
        target.mTypeImage3 = null;
        target.mTypeName3 = null;
        target.mTypeLayout3 = null;
        target.mTypeImage4 = null;
        target.mTypeImage5 = null;
        target.mTypeName4 = null;
        target.mTypeLayout4 = null;
        target.mTypeLayout5 = null;
        target.mActivityImage1 = null;
        target.mActivityImage2 = null;
        target.mActivityImage3 = null;
    }
}
