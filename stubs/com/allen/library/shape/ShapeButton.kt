// Stand-in for the shape button library's button (that library is not served by Maven Central),
// with only the members the app's ad templates use.
package com.allen.library.shape

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.allen.library.data.AttributeSetData

/** A button drawn as a rounded shape in the colours of its attribute data. */
class ShapeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    val attributeSetData = AttributeSetData()
    val shapeBuilder: ShapeBuilder? = ShapeBuilder()

    init {
        shapeBuilder?.init(this, attributeSetData)
    }
}

/** Draws a view's background from attribute data. */
class ShapeBuilder {
    fun init(view: View, data: AttributeSetData) {
        view.background = GradientDrawable().apply {
            cornerRadius = view.resources.displayMetrics.density * 20
            setColor(data.solidColor)
            setStroke(data.strokeWidth, data.strokeColor)
        }
    }
}
