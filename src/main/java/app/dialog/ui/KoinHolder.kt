package app.dialog.ui

import org.koin.core.component.KoinComponent

/** The settings' links, from the app's Koin properties. */
object KoinHolder : KoinComponent {
    fun getPrivacyUrl(): String = getKoin().getProperty("policyUrl", "")

    fun getUserAgreementUrl(): String = getKoin().getProperty("serviceUrl", "")
}
