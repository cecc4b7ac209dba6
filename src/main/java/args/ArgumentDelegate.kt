package args

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment's String argument stored under the property's name; empty when absent. */
object ArgumentDelegate : ReadWriteProperty<Fragment, String> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String =
        thisRef.arguments?.getString(property.name).orEmpty()

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
        (thisRef.arguments ?: android.os.Bundle().also { thisRef.arguments = it }).putString(property.name, value)
    }
}
