// Stand-in for the shape button library's style data (that library is not served by Maven
// Central), with only the members the app's ad templates use.
package com.allen.library.data

import android.graphics.Color

/** A button shape's colours and stroke. */
class AttributeSetData {
    var solidColor = Color.TRANSPARENT
    var strokeColor = Color.TRANSPARENT
    var strokeWidth = 2
}
