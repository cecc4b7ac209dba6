/*
 * Drives the file manager under Robolectric. The first test flips the all-files-access app op on
 * the shadow AppOpsManager. When denied, opening the explorer asks through a dialog for the system
 * settings screen and toasts when that screen comes back cancelled; when allowed,
 * ExplorerMainActivity starts directly. The second test builds an a/b/note.txt tree in external
 * storage and walks into it by its rows. It then checks the breadcrumb count, the row checkbox,
 * the file details dialog, the return by crumb and the finish on back. Screens fill in after
 * asynchronous work, so awaitMain polls the main looper for each expected view.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.app.Activity
import android.app.AppOpsManager
import android.content.DialogInterface
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.csks.kbrowser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.viewWithText
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExplorerTest {
    @Test
    fun withoutAccessTheSettingsAreAskedForAndWithAccessTheFileManagerOpens() {
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        // Sets the shadow mode for this app's own uid and package name only; MODE_ERRORED denies
        // the access and MODE_ALLOWED grants it.
        val access = { mode: Int ->
            shadowOf(browser.getSystemService(AppOpsManager::class.java))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, browser.applicationInfo.uid, browser.packageName, mode)
        }
        access(AppOpsManager.MODE_ERRORED)
        BrowserActivity.openExplorer(browser)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The settings intent is queued only after the dialog click's work runs, so the looper is
        // polled until one is there; peek leaves it queued for the next line to take.
        awaitMain { shadowOf(browser).peekNextStartedActivityForResult() }
        val settings = shadowOf(browser).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        // Returning RESULT_CANCELED with no data acts as the user coming back from settings
        // without granting access.
        shadowOf(browser).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertEquals("需要开启管理所有文件权限，才能更好的使用文件管理", ShadowToast.getTextOfLatestToast())

        access(AppOpsManager.MODE_ALLOWED)
        BrowserActivity.openExplorer(browser)
        assertEquals(ExplorerMainActivity::class.java.name, shadowOf(browser).nextStartedActivity.component!!.className)
    }

    @Test
    fun enteredDirectoriesBecomeCrumbsATappedCrumbGoesBackARowsBoxTicksAndAFileShowsItsDetails() {
        val root = Environment.getExternalStorageDirectory()
        File(root, "a/b").mkdirs()
        File(root, "a/b/note.txt").writeText("x")
        val screen = Robolectric.buildActivity(StorageExplorerActivity::class.java).setup().get()
        val content = screen.window.decorView
        // Each listed name's parent is its clickable row, and each tap loads the next directory,
        // so every row is awaited before it is clicked.
        val crumbs = content.findViewById<RecyclerView>(R.id.bread_crumbs)
        (awaitMain { content.viewWithText("a/") }.parent as View).performClick()
        (awaitMain { content.viewWithText("b/") }.parent as View).performClick()
        val row = awaitMain { content.viewWithText("note.txt") }.parent as View
        // After entering a and then b, three crumbs are expected: the root, a/ and b/.
        awaitMain { crumbs.adapter!!.itemCount.takeIf { it == 3 } }

        // The check area and the row take separate clicks: the area only ticks the box, while the
        // row itself opens the details dialog.
        row.findViewById<View>(R.id.check_area).performClick()
        assertTrue(row.findViewById<CheckBox>(R.id.check_box).isChecked)
        row.performClick()
        // The file holds the single character x, so its details show a size of 1B.
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.viewWithText("大小：1B") != null)
        ShadowDialog.getLatestDialog().dismiss()

        // Crumb 0 is the storage root, so tapping it lists a/ again and trims the path stack to
        // just the root path.
        awaitMain { crumbs.getChildAt(0) }.performClick()
        awaitMain { content.viewWithText("a/") }
        assertEquals(listOf(root.path), screen.viewModel.pathStack.value)
        // With only the root left on the stack, back finishes the screen instead of going up a
        // level.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
