/*
 * Holds client identifiers read from Koin properties, and in its companion keeps the process-wide
 * Retrofit client and a single verification manager.
 */
package app.config

import android.annotation.SuppressLint
import android.content.Context
import geetest.GeetestManager
import org.koin.core.component.KoinComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ClientConfig(@SuppressLint("StaticFieldLeak") val context: Context): KoinComponent{
    val appClient: String? = this.getKoin().getProperty<String>("appClient")
    val projectId: String? = this.getKoin().getProperty<String>("projectId")

    companion object : KoinComponent {
        private var retrofit: Retrofit? = null

        /** The one Retrofit of the backend services, on the base URL the "baseUrl" setting gives. */
        val mRetrofit: Retrofit
            @Synchronized get() {
                // The !! throws if the "baseUrl" property is unset.
                val baseUrl = getKoin().getProperty<String>("baseUrl")!!
                // The cached client is reused only while its base URL string equals the current
                // setting; otherwise a new one is built and cached, so callers should read
                // mRetrofit each time instead of keeping an old client.
                return retrofit?.takeIf { it.baseUrl().toString() == baseUrl }
                    ?: Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
                        .also { retrofit = it }
            }

        // Created once, when the companion object is first initialised.
        val geetestManagerInstance = GeetestManager()
    }
}
