// Stand-in for the ad networks and their ad backend. The networks give this build no ads; the
// local ads the backend hands out (a splash, an interstitial, a feed ad) are read from a JSON data
// file: the one the system property "ads.file" names, else adnet/ads.json shipped beside this file.
package adnet

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jallenia.ad.net.FeedBean
import com.jallenia.ad.net.InsertBean
import com.jallenia.ad.net.SplashBean
import java.io.File

object AdNetwork {
    /** Whether the ad networks serve this build ads: they don't, only the local ads below show. */
    const val servesNetworkAds = false

    private fun data(): JsonObject {
        val text = System.getProperty("ads.file")?.let { File(it).readText() }
            ?: AdNetwork::class.java.getResource("/adnet/ads.json")?.readText()
        return text?.let { Gson().fromJson(it, JsonObject::class.java) } ?: JsonObject()
    }

    private fun <T> local(name: String, type: Class<T>): T? = data().get(name)?.let { Gson().fromJson(it, type) }

    fun splash(): SplashBean? = local("splash", SplashBean::class.java)

    fun insert(): InsertBean? = local("insert", InsertBean::class.java)

    fun feed(): FeedBean? = local("feed", FeedBean::class.java)
}
