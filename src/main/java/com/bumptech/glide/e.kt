package com.bumptech.glide

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import com.mivovex.android.rocketbrowser.utils.onClick
import com.qmuiteam.qmui.util.QMUIResHelper
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The app's own helpers that R8 merged under this name: the compiler's null checks, clicks and
 * theme drawables, and launch with its default-argument mask.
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
        QMUIResHelper.getAttrDrawable(context, theme ?: context.theme, attr)

    @JvmStatic
    fun v0(name: String) = Intrinsics.throwUninitializedPropertyAccessException(name)

    @JvmStatic
    fun e0(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(block = block)
}
