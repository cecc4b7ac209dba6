package com.jallenia.ad.template

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.allen.library.data.AttributeSetData
import com.allen.library.shape.ShapeButton

/** Builds an ad's view from a layout and binds an ad to it. */
interface AdTemplateView<T> {
    fun createView(inflater: LayoutInflater, @LayoutRes layoutId: Int): View

    fun bindTemplate(context: Context, data: T)
}

/** Shows the text, or hides the view when there is none. */
fun TextView.setContentText(text: String?) {
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    this.text = text
}

fun TextView.setContentTextColor(color: String?) {
    color.parseColorInt()?.let(::setTextColor)
}

/** Changes the button's shape colours, then draws it again. */
fun ShapeButton.customStyle(block: AttributeSetData.() -> Unit) {
    attributeSetData.block()
    shapeBuilder?.init(this, attributeSetData)
}

/** The colour a string such as "#FF0000" names; null when blank or not a colour. */
fun String?.parseColorInt(): Int? = if (isNullOrBlank()) null else runCatching { Color.parseColor(this) }.getOrNull()
