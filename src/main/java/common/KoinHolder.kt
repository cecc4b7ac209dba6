package common

import org.koin.core.context.GlobalContext

object KoinHolder {
    /** The service agreement's URL setting. */
    @JvmField
    val value: String? = GlobalContext.get().getProperty("serviceUrl")
}
