/*
 * A download manager type, constructed from an Android Context.
 */
package app.download

import android.content.Context

class DownloadManager(context: Context)
