/*
 * Holds the views of the phone register layout. inflate builds the layout, casts its root to
 * LinearLayout and passes it to the private constructor, which looks up each child view once by id
 * and keeps it in a public final field. Callers then reach the two inputs, the send-code text, the
 * checkbox and the buttons through these fields instead of searching the view tree again.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.csks.kbrowser.R;

public final class FragmentPhoneRegisterBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View btnBack;
    public final EditText phoneInput;
    public final EditText codeInput;
    public final TextView btnSendCode;
    public final CheckBox checkBox;
    public final View textAgreement;
    public final View btnLogin;

    /**
     * Each lookup runs once here. findViewById gives null for an id the layout lacks, so that
     * field would stay null rather than fail now.
     */
    private FragmentPhoneRegisterBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnBack = rootView.findViewById(R.id.btn_back);
        phoneInput = rootView.findViewById(R.id.phone_input);
        codeInput = rootView.findViewById(R.id.code_input);
        btnSendCode = rootView.findViewById(R.id.btn_send_code);
        checkBox = rootView.findViewById(R.id.check_box);
        textAgreement = rootView.findViewById(R.id.text_agreement);
        btnLogin = rootView.findViewById(R.id.btn_login);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException if the layout's root is not a LinearLayout.
     */
    public static FragmentPhoneRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentPhoneRegisterBinding((LinearLayout) inflater.inflate(R.layout.fragment_phone_register, parent, attachToParent));
    }
}
