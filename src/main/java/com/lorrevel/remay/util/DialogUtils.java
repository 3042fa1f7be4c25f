/*
 * Builds the app's bottom-sheet dialogs and hands each one back ready to show. Each init method
 * creates one of the nested Dialog subclasses. Its constructor inflates a layout, sets it as
 * content, looks up child views into public fields and stretches the window to full width. The
 * init method then makes the dialog cancelable, pins its window to the bottom with the
 * popwindow_anim_style animation, and attaches the single listener it was given to those fields,
 * so one listener receives clicks from several views and must tell them apart by the View
 * argument. The list dialog works differently: it builds its rows from a string array and reports
 * taps through DialogItemClickListener with the row's text and index.
 */
package com.lorrevel.remay.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrevel.remay.R;

public class DialogUtils {
    /**
     * Wires only mRevert and mCancel. The dialog is returned without show() being called, so the
     * caller decides when it appears.
     */
    public static BottomCommentDialog initBottomCommentDialog(Activity mActivity, View.OnClickListener listener){
        final BottomCommentDialog mBottomCommentDialog = new BottomCommentDialog(mActivity);
        // A back press or a touch outside the sheet cancels it; every init method in this class
        // sets the same two flags.
        mBottomCommentDialog.setCanceledOnTouchOutside(true);
        mBottomCommentDialog.setCancelable(true);
        // The constructor has already set the window to full width, so gravity and the animation
        // style here only move the window to the screen's bottom edge and keep that width.
        Window window = mBottomCommentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_anim_style);

        // The constructor filled these fields with findViewById. If the layout lacked one of the
        // ids, the field would be null and this call would throw NullPointerException.
        mBottomCommentDialog.mRevert.setOnClickListener(listener);
        mBottomCommentDialog.mCancel.setOnClickListener(listener);

        return mBottomCommentDialog;
    }

    /**
     * Same setup as the comment dialog, plus a third clickable view, mSeeNote, wired to the same
     * listener.
     */
    public static BottomMessageDialog initBottomMessageDialog(Activity mActivity, View.OnClickListener listener){
        final BottomMessageDialog mBottomMessageDialog = new BottomMessageDialog(mActivity);
        mBottomMessageDialog.setCanceledOnTouchOutside(true);
        mBottomMessageDialog.setCancelable(true);
        Window window = mBottomMessageDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_anim_style);

        mBottomMessageDialog.mSeeNote.setOnClickListener(listener);
        mBottomMessageDialog.mRevert.setOnClickListener(listener);
        mBottomMessageDialog.mCancel.setOnClickListener(listener);

        return mBottomMessageDialog;
    }

    /**
     * Takes a plain Context rather than an Activity. The item listener goes into the constructor
     * because the rows are created there, so no fields are wired afterwards.
     */
    public static BottomListDialog initBottomListDialog(Context context, String title, int arrayId, DialogItemClickListener listener){
        final BottomListDialog mBottomListDialog = new BottomListDialog(context,title,arrayId,listener);
        mBottomListDialog.setCanceledOnTouchOutside(true);
        mBottomListDialog.setCancelable(true);
        Window window = mBottomListDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_anim_style);
        return mBottomListDialog;
    }

    /**
     * The three options are LinearLayouts, so the whole row, not only its label, is the click
     * target that reaches the listener.
     */
    public static BottomPayDialog initBottomPayDialog(Activity mActivity, View.OnClickListener listener){
        final BottomPayDialog mBottomPayDialog = new BottomPayDialog(mActivity);
        mBottomPayDialog.setCanceledOnTouchOutside(true);
        mBottomPayDialog.setCancelable(true);
        Window window = mBottomPayDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_anim_style);

        mBottomPayDialog.mWechat.setOnClickListener(listener);
        mBottomPayDialog.mAlipay.setOnClickListener(listener);
        mBottomPayDialog.mUnion.setOnClickListener(listener);
        return mBottomPayDialog;
    }

    /**
     * Seven TextViews share the listener. mUse_layout is looked up in the constructor but gets no
     * listener; callers reach it through the returned dialog's public field.
     */
    public static BottomShareDialog initBottomShareDialog(Activity mActivity, View.OnClickListener listener){
        final BottomShareDialog mBottomShareDialog = new BottomShareDialog(mActivity);
        mBottomShareDialog.setCanceledOnTouchOutside(true);
        mBottomShareDialog.setCancelable(true);
        Window window = mBottomShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_anim_style);

        mBottomShareDialog.mWx.setOnClickListener(listener);
        mBottomShareDialog.mWx_circle.setOnClickListener(listener);
        mBottomShareDialog.mQzone.setOnClickListener(listener);
        mBottomShareDialog.mQQ.setOnClickListener(listener);
        mBottomShareDialog.mEdit.setOnClickListener(listener);
        mBottomShareDialog.mdelete.setOnClickListener(listener);
        mBottomShareDialog.mCancel.setOnClickListener(listener);
        return mBottomShareDialog;
    }

    /**
     * Every view the dialog exposes is wired, including the cover image, name and price fields, so
     * the View the listener receives can be any of these nine.
     */
    public static BottomGoodsNumDialog initBottomGoodsNumDialog(Activity mActivity, View.OnClickListener listener){
        final BottomGoodsNumDialog mBottomGoodsNumDialog = new BottomGoodsNumDialog(mActivity);
        mBottomGoodsNumDialog.setCanceledOnTouchOutside(true);
        mBottomGoodsNumDialog.setCancelable(true);
        Window window = mBottomGoodsNumDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_anim_style);


            mBottomGoodsNumDialog.mCover.setOnClickListener(listener);
            mBottomGoodsNumDialog.mClose.setOnClickListener(listener);
            mBottomGoodsNumDialog.mName.setOnClickListener(listener);
            mBottomGoodsNumDialog.mPrime_price.setOnClickListener(listener);
            mBottomGoodsNumDialog.mPrice.setOnClickListener(listener);
            mBottomGoodsNumDialog.mSubtract.setOnClickListener(listener);
            mBottomGoodsNumDialog.mOperate_num.setOnClickListener(listener);
            mBottomGoodsNumDialog.mAdd.setOnClickListener(listener);
            mBottomGoodsNumDialog.mConfirm.setOnClickListener(listener);

        return mBottomGoodsNumDialog;
    }

    /**
     * 底部列表对话框
     */
    public static class BottomListDialog extends Dialog {

        /**
         * Builds the whole sheet here. The inflated root is a LinearLayout holding the title, and
         * one row per entry of the string array arrayId is appended to it in array order, after
         * the children the layout already has.
         */
        public BottomListDialog(Context context, String title, int arrayId, final DialogItemClickListener listener) {
            super(context,R.style.DialogTheme);
            final LayoutInflater inflater = getLayoutInflater();
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.common_bottom_list_dialog, null);
            final TextView titleText = (TextView) layout.findViewById(R.id.title);
            titleText.setText(title);
            // getStringArray throws Resources.NotFoundException for an id that is not a
            // string-array resource. An empty array leaves only the title on the sheet.
            String[] array = context.getResources().getStringArray(arrayId);
            for (int i=0;i<array.length;i++){
                // Per-iteration final copies let the anonymous listener below capture this row's
                // own text and index. For an array of three strings, tapping the second row
                // reports array[1] and position 1.
                final String text = array[i];
                final int p = i;
                final TextView itemText = (TextView)inflater.inflate(R.layout.item_bottom_dialog,null);
                itemText.setText(text);
                itemText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener is tolerated: the rows are still shown, but taps do
                        // nothing.
                        if (listener != null){
                            listener.onDialogItemClick(itemText,text,p);
                        }
                    }
                });
                layout.addView(itemText);
            }
            setContentView(layout);

            // Full screen width, with the height following the title and the number of rows.
            Window window = getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Message sheet with three text actions. The fields are public so DialogUtils can attach
     * listeners after construction.
     */
    public static class BottomMessageDialog extends Dialog{
        public TextView mSeeNote,mRevert,mCancel;
        public BottomMessageDialog(Activity activity) {
            super(activity, R.style.DialogTheme);

            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.common_bottom_message,null);
            // setContentView must come before the findViewById calls. Dialog.findViewById searches
            // the content view and returns null before one is set.
            setContentView(view);
            mSeeNote = findViewById(R.id.see_note);
            mRevert = findViewById(R.id.revert);
            mCancel = findViewById(R.id.cancel);
            Window window = getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Comment sheet with two text actions, built the same way as the message sheet.
     */
    public static class BottomCommentDialog extends Dialog{
        public TextView mRevert,mCancel;
        public BottomCommentDialog(Activity activity) {
            super(activity, R.style.DialogTheme);

            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.common_bottom_comment,null);
            setContentView(view);
            mRevert = findViewById(R.id.revert);
            mCancel = findViewById(R.id.cancel);
            Window window = getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sheet with three options, each a LinearLayout row found by its id.
     */
    public static class BottomPayDialog extends Dialog{
        public LinearLayout mWechat,mAlipay,mUnion;
        public BottomPayDialog(Activity activity) {
            super(activity, R.style.DialogTheme);

            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.common_select_pay_way,null);
            setContentView(view);
            mWechat = findViewById(R.id.wechat_cl);
            mAlipay = findViewById(R.id.alipay_cl);
            mUnion = findViewById(R.id.union_cl);
            Window window = getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Share sheet. mUse_layout is found along with the seven text actions but holds a LinearLayout
     * rather than a TextView.
     */
    public static class BottomShareDialog extends Dialog{
        public TextView mWx,mWx_circle,mQzone,mQQ,mCancel,mEdit,mdelete;
        public LinearLayout mUse_layout;
        public BottomShareDialog(Activity activity) {
            super(activity, R.style.DialogTheme);

            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_common_share,null);
            setContentView(view);
            mWx = findViewById(R.id.wx);
            mWx_circle = findViewById(R.id.wx_circle);
            mQzone = findViewById(R.id.qzone);
            mQQ = findViewById(R.id.qq);
            mEdit = findViewById(R.id.edit);
            mdelete = findViewById(R.id.delete);
            mCancel = findViewById(R.id.cancel);
            mUse_layout = findViewById(R.id.use_layout);
            Window window = getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Quantity sheet made of two ImageViews and seven TextViews from common_bottom_goods_num. The
     * constructor fills none of them with content or listeners; initBottomGoodsNumDialog and the
     * caller do that.
     */
    public static class BottomGoodsNumDialog extends Dialog{
        public ImageView mCover,mClose;
        public TextView mName,mPrime_price,mPrice,mSubtract,mOperate_num,mAdd,mConfirm;
        public BottomGoodsNumDialog(Activity activity) {
            super(activity, R.style.DialogTheme);

            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.common_bottom_goods_num,null);
            setContentView(view);
            mCover = findViewById(R.id.cover);
            mClose = findViewById(R.id.close);
            mName = findViewById(R.id.name);
            mPrime_price = findViewById(R.id.prime_price);
            mPrice = findViewById(R.id.price);
            mSubtract = findViewById(R.id.subtract);
            mOperate_num = findViewById(R.id.operate_num);
            mAdd = findViewById(R.id.add);
            mConfirm = findViewById(R.id.confirm);
            Window window = getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }


    /**
     * Callback for BottomListDialog rows: v is the tapped row's TextView, item is its text, and
     * pos is its index in the string array, starting at 0.
     */
    public interface  DialogItemClickListener {
         void onDialogItemClick(View v, String item, int pos);
    }
}
