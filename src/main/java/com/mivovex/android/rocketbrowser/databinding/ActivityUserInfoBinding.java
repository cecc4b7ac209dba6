/*
 * View binding for the user info screen: rows for nickname, gender and birthday with the texts
 * showing each value, the phone text, and buttons to go back, log out and delete the account, all
 * found by id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class ActivityUserInfoBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final View rowNickname;
    public final TextView tvNickname;
    public final View rowGender;
    public final TextView tvGender;
    public final View rowBirthday;
    public final TextView tvBirthday;
    public final TextView tvPhone;
    public final View btnLogout;
    public final View btnDelete;

    /**
     * Private, so inflate is the only way in; any id absent from the layout leaves its field null.
     */
    private ActivityUserInfoBinding(View rootView) {
        this.rootView = rootView;
        btnBack = rootView.findViewById(R.id.btn_back);
        rowNickname = rootView.findViewById(R.id.row_nickname);
        tvNickname = rootView.findViewById(R.id.tv_nickname);
        rowGender = rootView.findViewById(R.id.row_gender);
        tvGender = rootView.findViewById(R.id.tv_gender);
        rowBirthday = rootView.findViewById(R.id.row_birthday);
        tvBirthday = rootView.findViewById(R.id.tv_birthday);
        tvPhone = rootView.findViewById(R.id.tv_phone);
        btnLogout = rootView.findViewById(R.id.btn_logout);
        btnDelete = rootView.findViewById(R.id.btn_delete);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's XML layout attributes don't apply until it is
        // attached.
        return new ActivityUserInfoBinding(inflater.inflate(R.layout.activity_user_info, null, false));
    }
}
