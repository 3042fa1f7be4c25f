/*
 * Shows an editable nickname field prefilled from saved preferences. The hosting
 * ModifyNameActivity reads mNickName directly when saving, so the field must stay bound for as
 * long as the activity can save.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.ValidationUtils;

/**
 * 修改昵称
 */
public class ModifyNameFragment extends BaseFragment {

    @Bind(R.id.nick_name)
    EditText mNickName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_modify_name, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // Unless ValidationUtils.isNullOrEmpty is true for the stored nickname, fills the field
        // and puts the cursor after the last character so that typing appends.
        if (!ValidationUtils.isNullOrEmpty(PrefHelper.getNickname(getActivity()))) {
            mNickName.setText(PrefHelper.getNickname(getActivity()));
            mNickName.setSelection(PrefHelper.getNickname(getActivity()).length());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this mNickName is null, so the activity's save handler cannot read it once the
        // view is gone.
        ButterKnife.unbind(this);
    }
}
