/*
 * Robolectric tests that drive the app's activities: splash timing, permission requests on the
 * home screen, link intents, double-back exit and the status list screens. The helpers build a
 * home activity, optionally click a button by id, and read the class of the next started activity
 * from the shadow application. Each read of that queue removes one entry, so the order of reads
 * matters.
 */
package com.teltezo.status

import android.Manifest.permission.*
import android.content.Intent
import android.os.Environment
import android.view.*
import android.widget.ListView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Robolectric.setupActivity
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.File
import java.util.concurrent.TimeUnit.*

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app get() = shadowOf(getApplication())
    // This is a getter, so each use pops the next started intent; two reads in a row can give
    // different answers.
    private val opened get() = app.nextStartedActivity?.component?.className
    private fun home(button: Int = View.NO_ID) = setupActivity(HomeActivity::class.java).apply { findViewById<View>(button)?.performClick() }
    // Calls the permission-result callback directly with request code 21 and empty permission and
    // result arrays.
    private fun HomeActivity.answer() = apply { onRequestPermissionsResult(21, arrayOf(), intArrayOf()) }

    @Test
    fun start() = assertTrue(getApplication() is MyApplication)

    @Test
    fun splash() {
        val splash = setupActivity(SplashActivity::class.java)
        val layout = shadowOf(splash).contentView as ViewGroup
        assertTrue(layout.keepScreenOn && layout.childCount == 2)
        // Advancing the main looper by 1300 ms is expected to fire the splash's delayed switch to
        // the home screen.
        ShadowLooper.idleMainLooper(1300, MILLISECONDS)
        assertEquals(HomeActivity::class.java.name, opened)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun banner() {
        // Only checks that a full pause, resume and destroy cycle runs without throwing.
        Robolectric.buildActivity(HomeActivity::class.java).setup().pause().resume().destroy()
    }

    @Test
    fun missingPermission() {
        app.grantPermissions(READ_EXTERNAL_STORAGE)
        // With only read permission granted, answering the callback must not lead to any
        // permission request.
        assertNull(shadowOf(home().answer()).lastRequestedPermission)
        shadowOf(getApplication().packageManager).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true)
        // Once write permission is flagged for a rationale, both a click on the status button and
        // an answered callback must request with code 21.
        listOf(home(R.id.wsBtn), home().answer()).forEach { assertEquals(21, shadowOf(it).lastRequestedPermission.requestCode) }
    }

    @Test
    fun grantedPermissions() {
        app.grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        // let ignores the activity; it only makes the click happen before the started activity is
        // read.
        assertEquals(WAppActivity::class.java.name, home(R.id.wsBtn).let { opened })
        home(R.id.waBusiBtn).answer()
        assertEquals(WABusiActivity::class.java.name, opened)
        // The business screen was the only queued start, so after it was read above the queue is
        // empty.
        assertNull(opened)
    }

    @Test
    fun myketLinks() {
        for ((button, link) in mapOf(R.id.share to R.string.HomeActivity____myket_share_ads_in_whats_app,
                R.id.instadl to R.string.HomeActivity____myket_instaDownloader)) {
            // Action and data URI are joined into one string and compared with the view action
            // plus the link text from resources.
            assertEquals(Intent.ACTION_VIEW + getApplication().getString(link), home(button).let { app.nextStartedActivity.run { action + data } })
        }
    }

    @Test
    fun back() {
        // The first two presses are two seconds apart, so the home screen must not finish. The
        // third press comes one second after the second and must finish it.
        val home = home().apply { onBackPressed(); ShadowLooper.idleMainLooper(2, SECONDS); onBackPressed(); ShadowLooper.idleMainLooper(1, SECONDS) }
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun statusScreens() {
        val root = Environment.getExternalStorageDirectory()
        // Creates an empty file a and a file b holding "b"; sorted by path, b sits at row 1.
        File(root, "WhatsApp Business/Media/.Statuses/a").apply { parentFile.mkdirs(); createNewFile() }.resolveSibling("b").writeText("b")
        (shadowOf(setupActivity(WABusiActivity::class.java)).contentView as ListView).performItemClick(null, 1, 1)
        assertEquals("b", File(root, "StatusSaver/b").readText())
        // Only the business folder was created, so the default folder yields an empty list.
        assertEquals(0, (shadowOf(setupActivity(WAppActivity::class.java)).contentView as ListView).count)
    }
}
