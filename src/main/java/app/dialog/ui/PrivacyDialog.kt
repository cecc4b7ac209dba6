/*
 * Builds two full-screen dialogs that cannot be cancelled: the main privacy dialog and a
 * confirmation dialog that asks the user to accept. isFirstLaunch picks the action layout. On
 * first launch Agree closes the dialog only once the checkbox is ticked and otherwise opens the
 * confirmation, while Disagree declines straight away. On later launches Agree closes the dialog
 * directly and Disagree goes through the confirmation. onAgreeClick always runs after the main
 * dialog is dismissed. The constructor creates both dialogs without showing them, so callers show
 * privacyDialog.
 */
package app.dialog.ui

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.text.buildSpannedString
import androidx.fragment.app.FragmentActivity
import com.mivovex.android.rocketbrowser.databinding.DialogPrivacyBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutPrivacyActionDefaultBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutPrivacyActionStrictBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutPrivacyConfirmBinding
import com.mivovex.android.rocketbrowser.utils.onClick
import com.csks.kbrowser.R
import com.hncj.android.ad.repository.localcache.AdConfigCache
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import span.ToggleViewSpan
import span.UrlLinkSpan

class PrivacyDialog(
    context: FragmentActivity,
    isFirstLaunch: Boolean,
    onAgreeClick: () -> Unit,
    onDisagreeClick: () -> Unit,
) : KoinComponent {

    companion object : KoinComponent {
        /**
         * Both URLs are read once from Koin properties when the companion is first initialized,
         * and are null if the property is not set.
         */
        val policyUrl: String? = getKoin().getProperty("policyUrl")
        val serviceUrl: String? = getKoin().getProperty("serviceUrl")
        private val dependency: Any by inject()
    }

    val context: Context
    val privacyDialog: AppCompatDialog
    val confirmDialog: AppCompatDialog

    init {
        this.context = context
        val binding = DialogPrivacyBinding.inflate(LayoutInflater.from(context))
        this.privacyDialog = AppCompatDialog(context, R.style.PrivacyDialog_Default).apply {
            // The content fills the dialog window.
            setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Back presses and touches outside the dialog are ignored, so the dialog closes only
            // through its buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        // The safe call skips this if the layout has no business_tv; a non-empty businessId is
        // added in full-width brackets, and an empty one adds nothing.
        binding.root.findViewById<TextView>(R.id.business_tv)?.text =
            "感谢你选择使用${context.resources.getString(R.string.app_name)}！${
                AdConfigCache.businessId.let {
                    if (it.isNotEmpty()) {
                        "（$it）"
                    } else it
                }
            }"

        val confirmBinding = LayoutPrivacyConfirmBinding.inflate(LayoutInflater.from(context))
        confirmBinding.title.text =
            "您需要同意本隐私政策才能继续使用" + context.resources.getString(R.string.app_name)
        this.confirmDialog = AppCompatDialog(context, R.style.PrivacyDialog_Default).apply {
            setContentView(confirmBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        // Dismisses both dialogs because the main dialog is still open beneath the confirmation.
        confirmBinding.btnAgree.onClick {
            confirmDialog.dismiss()
            privacyDialog.dismiss()
            onAgreeClick()
        }
        // Only the confirmation is dismissed, so the main dialog stays behind while
        // onDisagreeClick runs.
        confirmBinding.btnDisagree.onClick {
            confirmDialog.dismiss()
            onDisagreeClick()
        }

        if (isFirstLaunch) {
            val actionBinding = LayoutPrivacyActionStrictBinding.inflate(LayoutInflater.from(context))
            binding.privacyActionContainer.addView(actionBinding.root)
            actionBinding.btnAgree.onClick {
                // An unticked checkbox opens the confirmation instead of agreeing.
                if (actionBinding.checkbox.isChecked) {
                    privacyDialog.dismiss()
                    onAgreeClick()
                } else {
                    confirmDialog.show()
                }
            }
            // LinkMovementMethod is needed for the clickable spans in this text to receive taps.
            actionBinding.privacyLink.movementMethod = LinkMovementMethod.getInstance()
            actionBinding.privacyLink.text = buildPolicyText(actionBinding.checkbox, isFirstLaunch = true)
            binding.btnDisagree.onClick {
                privacyDialog.dismiss()
                onDisagreeClick()
            }
        } else {
            val actionBinding = LayoutPrivacyActionDefaultBinding.inflate(LayoutInflater.from(context))
            binding.privacyActionContainer.addView(actionBinding.root)
            actionBinding.privacyLink.movementMethod = LinkMovementMethod.getInstance()
            actionBinding.privacyLink.text = buildPolicyText(null, isFirstLaunch = false)
            actionBinding.btnAgree.onClick {
                privacyDialog.dismiss()
                onAgreeClick()
            }
            // Declining the policy first asks for confirmation
            binding.btnDisagree.onClick {
                confirmDialog.show()
            }
        }
    }

    /**
     * On first launch the text starts with a span that gets the checkbox, then lists the service
     * link before the policy link; otherwise it lists the policy link first in a different color
     * and has no checkbox span. SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from spreading onto text
     * appended next to it.
     */
    fun buildPolicyText(checkbox: View?, isFirstLaunch: Boolean): SpannedString =
        if (isFirstLaunch) {
            buildSpannedString {
                append("阅读并同意", ToggleViewSpan(checkbox), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(
                    "《用户协议》",
                    UrlLinkSpan(serviceUrl, Color.parseColor("#0256FF"), "用户协议"),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append("和")
                append(
                    "《隐私政策》",
                    UrlLinkSpan(policyUrl, Color.parseColor("#0256FF"), "隐私政策"),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            buildSpannedString {
                append("查看完整版")
                append(
                    "《隐私政策》",
                    UrlLinkSpan(policyUrl, Color.parseColor("#3D7EFF"), "隐私政策"),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append("及")
                append(
                    "《用户协议》",
                    UrlLinkSpan(serviceUrl, Color.parseColor("#3D7EFF"), "用户协议"),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

}
