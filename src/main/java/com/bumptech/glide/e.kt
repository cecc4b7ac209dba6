package com.bumptech.glide

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import com.mivovex.android.rocketbrowser.utils.onClick
import com.qmuiteam.qmui.util.QMUIResHelper
import kotlin.jvm.internal.Intrinsics

/**
 * The app's own helpers that R8 merged under this name: the compiler's null checks, clicks and
 * theme drawables.
 */
object e {
    @JvmStatic
    fun x(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun w(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun h(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)

    @JvmStatic
    fun k0(view: View, action: (View) -> Unit) = view.onClick(action)

    @JvmStatic
    fun P(context: Context, attr: Int, theme: Resources.Theme?): Drawable? =
        QMUIResHelper.getAttrDrawable(context, theme, attr)

    @JvmStatic
    fun v0(name: String) = Intrinsics.throwUninitializedPropertyAccessException(name)
}
