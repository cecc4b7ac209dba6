/*
 * Inflates the phone login view and wires its back, agreement, send-code and login controls to
 * click listeners, each built from this fragment and an index; the fragment keeps no state but the
 * binding.
 */
package com.mivovex.android.rocketbrowser.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.register.PhoneRegisterClickListener
import app.register.RepeatOnCreatedJob
import com.mivovex.android.rocketbrowser.databinding.FragmentPhoneRegisterBinding
import com.mivovex.android.rocketbrowser.utils.onClick
import kotlinx.coroutines.launch

/** The phone, a code sent to it and the login. */
class PhoneRegisterFragment : Fragment() {
    lateinit var binding: FragmentPhoneRegisterBinding
    /**
     * Looked up on each access, so the host must be a RegisterActivity; in any other host the cast
     * throws.
     */
    val viewModel get() = (requireActivity() as RegisterActivity).viewModel
    val backPressedDispatcher get() = activity?.onBackPressedDispatcher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPhoneRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnBack.onClick(PhoneRegisterClickListener(this, 0))
        binding.textAgreement.onClick(PhoneRegisterClickListener(this, 1))
        binding.btnSendCode.onClick(PhoneRegisterClickListener(this, 2))
        binding.btnLogin.onClick(PhoneRegisterClickListener(this, 3))
        // Runs in the view's lifecycle scope, so the job ends when the view is destroyed and
        // starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch { RepeatOnCreatedJob(this@PhoneRegisterFragment).execute() }
    }
}
