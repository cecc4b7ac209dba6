/*
 * Shows an insert-style ad built from an InsertBean. createView inflates the layout and keeps
 * references to five child views, and bindTemplate fills them afterwards. If bindTemplate runs
 * before createView, the null-safe calls skip every view. Binding sets the title, body and styled
 * button, wires the button click to the bean's jump target, chooses a network badge from the
 * platform code, and loads an optional round logo image.
 */
package com.jallenia.ad.template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.allen.library.shape.ShapeButton
import com.bumptech.glide.Glide
import com.jallenia.ad.R
import com.jallenia.ad.localfeed.JumpHelper
import com.jallenia.ad.net.InsertBean

class LocalInsertAdTemplate : AdTemplateView<InsertBean> {
    private var linkButton: ShapeButton? = null
    private var adnLogo: TextView? = null
    private var adTitle: TextView? = null
    private var adContent: TextView? = null
    private var adImage: ImageView? = null
    override fun createView(inflater: LayoutInflater, @LayoutRes layoutId: Int): View {
        // The root is null, so the view comes back detached and the caller places it.
        val view = inflater.inflate(layoutId, null)
        linkButton = view.findViewById(R.id.button_link)
        adnLogo = view.findViewById(R.id.adn_logo)
        adContent = view.findViewById(R.id.ad_content)
        adTitle = view.findViewById(R.id.ad_title)
        adImage = view.findViewById(R.id.image_ad_logo)
        return view
    }

    override fun bindTemplate(context: Context, data: InsertBean) {

        adTitle?.setContentText(data.title)
        adContent?.setContentText(data.intro)

        linkButton?.apply {
            setContentText(data.buttonText)
            setContentTextColor(data.buttonTextColor)
            customStyle {
                // A color that fails to parse leaves that button property as the layout defined
                // it.
                data.buttonColor.parseColorInt()?.let { solidColor = it }
                data.buttonBorderColor.parseColorInt()?.let { strokeColor = it }
            }
            setOnClickListener {
                // Clicks are ignored when the jump URL is null or empty. A null jump type is
                // passed as an empty string.
                if (!data.jumpUrl.isNullOrEmpty()) {
                    JumpHelper.jump(context, data.jumpType ?: "", data.jumpUrl ?: "")
                }
            }
        }

        // Maps the platform code to a badge, so "7" gives ic_adn_ks. Any other code gives -1,
        // which hides the badge below.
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
            adnLogo?.visibility = View.GONE
        }

        // With no logo URL the image is removed from the layout instead of showing an empty space.
        if (data.logoUrl.isNullOrEmpty()) {
            adImage?.visibility = View.GONE
        } else {
            adImage?.visibility = View.VISIBLE
            adImage?.let {
                // Glide loads the URL, crops it to a circle and puts it into the same ImageView.
                Glide.with(it).load(data.logoUrl).circleCrop().into(it)
            }
        }
    }


}
