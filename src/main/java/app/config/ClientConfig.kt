package app.config

import android.annotation.SuppressLint
import android.content.Context
import q9.a_2

class ClientConfig(@SuppressLint("StaticFieldLeak") val context: Context): a_2{
    /**
     * Both values are looked up by key at construction time.
     */
    val appClient: String? = this.getKoin().c<String>("appClient")
    val projectId: String? = this.getKoin().c<String>("projectId")
}
