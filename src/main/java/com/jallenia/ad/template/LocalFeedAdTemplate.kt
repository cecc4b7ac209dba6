/*
 * Shows a feed-style ad built from a FeedBean. createView inflates the layout and keeps references
 * to four child views. bindTemplate then fills those views, so createView must run first;
 * otherwise every null-safe call skips and nothing is shown. The button opens the bean's jump
 * target, and the platform code decides whether a network badge is shown.
 */
package com.jallenia.ad.template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.allen.library.shape.ShapeButton
import com.jallenia.ad.R
import com.jallenia.ad.localfeed.JumpHelper
import com.jallenia.ad.net.FeedBean

class LocalFeedAdTemplate : AdTemplateView<FeedBean> {
    private var linkButton: ShapeButton? = null
    private var adnLogo: TextView? = null
    private var adContent: TextView? = null
    private var adOwner: TextView? = null
    override fun createView(inflater: LayoutInflater, @LayoutRes layoutId: Int): View {
        // The root is null, so the returned view is not attached to any parent.
        val view = inflater.inflate(layoutId, null)
        linkButton = view.findViewById(R.id.button_link)
        adnLogo = view.findViewById(R.id.adn_logo)
        adContent = view.findViewById(R.id.text_ad_content)
        adOwner = view.findViewById(R.id.text_ad_owner)
        return view
    }

    override fun bindTemplate(context: Context, data: FeedBean) {

        adOwner?.setContentText(data.title)
        adContent?.setContentText(data.intro)

        linkButton?.apply {
            setContentText(data.buttonText)
            setContentTextColor(data.buttonTextColor)
            customStyle {
                // When parseColorInt gives null, the button keeps its existing fill or stroke.
                data.buttonColor.parseColorInt()?.let { solidColor = it }
                data.buttonBorderColor.parseColorInt()?.let { strokeColor = it }
            }
            setOnClickListener {
                // Clicks do nothing without a jump URL. A missing jump type is passed as an empty
                // string.
                if (!data.jumpUrl.isNullOrEmpty()) {
                    JumpHelper.jump(context, data.jumpType ?: "", data.jumpUrl ?: "")
                }
            }
        }

        // Maps the platform code to a badge icon, so "3" gives ic_adn_gdt. Any other value gives
        // -1, which means no badge.
        val adNameIcon = when (data.adPlatform) {
            "1" -> R.drawable.ic_adn_csj
            "3" -> R.drawable.ic_adn_gdt
            "5" -> R.drawable.ic_adn_baidu
            "7" -> R.drawable.ic_adn_ks
            else -> -1
        }

        if (adNameIcon != -1) {
            adnLogo?.visibility = View.VISIBLE
            adnLogo?.setCompoundDrawablesRelativeWithIntrinsicBounds(adNameIcon, 0, 0, 0)
        } else {
            // GONE frees the badge's space in the layout when there is no icon.
            adnLogo?.visibility = View.GONE
        }
    }
}
