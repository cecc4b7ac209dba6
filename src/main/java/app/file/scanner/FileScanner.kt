/*
 * A file scanner type, constructed from an Android Context.
 */
package app.file.scanner

import android.content.Context

class FileScanner(context: Context)
