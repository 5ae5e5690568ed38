/*
 * Runs the home screen. A click either opens one of two screens behind a storage-permission check,
 * or passes a URI from a string resource to an ACTION_VIEW intent. openActivity and
 * onRequestPermissionsResult share permissionsList and request code 21, so the callback only
 * reacts to the request openActivity made. Back presses depend on a flag that a delayed Handler
 * clears, so the app exits only on a second quick press. The banner ad view is paused, resumed and
 * destroyed along with the activity.
 */
package com.teltezo.status

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.gms.ads.AdView

class HomeActivity : AppCompatActivity() {
    companion object {
        /*check permissions*/
        fun checkPermissions(context: Context, vararg permissions: String): Boolean {
            // Returns true only when every listed permission is granted; if no permissions are
            // passed, all() on the empty array returns true.
            return permissions.all { ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }

    /**
     * Dispatches on the clicked view's id; any id not matched here falls into the empty else
     * branch and does nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.wsBtn -> openActivity(WAppActivity::class.java)
            R.id.waBusiBtn -> openActivity(WABusiActivity::class.java)
            R.id.share -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.HomeActivity____myket_share_ads_in_whats_app))))
            }
            R.id.instadl -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.HomeActivity____myket_instaDownloader))))
            }
            else -> {
            }
        }
    }

    /**
     * Opens the screen only if both permissions are already granted; otherwise this click just
     * triggers the request and the user has to tap again.
     */
    private fun openActivity(klass: Class<*>) {
        if (checkPermissions(this@HomeActivity, *permissionsList)) {
            startActivity(Intent(this@HomeActivity, klass))
            overridePendingTransition(R.anim.fragment_animation_enter_alpha, R.anim.fragment_animation_exit_alpha)
        } else {
            ActivityCompat.requestPermissions(this, permissionsList, 21)
        }
    }

    var doubleBackToExitPressedOnce = false
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            overridePendingTransition(R.anim.fragment_animation_enter_alpha, R.anim.fragment_animation_exit_alpha)
            return
        }

        // The first press only sets the flag and shows the toast. The posted runnable clears the
        // flag 2000 ms later, so presses at 0 and 1500 ms exit, but presses at 0 and 2500 ms only
        // set it again.
        this.doubleBackToExitPressedOnce = true
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()

        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

    /**
     * Both the permission check and the request use this same array, so adding a permission here
     * affects both.
     */
    var permissionsList = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results carrying the request code that openActivity and the re-request use are
        // handled.
        if (requestCode == 21) {
            // Asks again while any permission is still denied and may be asked for; a grant here
            // does not open the screen.
            if (!checkPermissions(this@HomeActivity, *permissionsList) && permissionsList.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
                ActivityCompat.requestPermissions(this, permissionsList, 21)
            }
        }
    }

    override fun onPause() {
        // The ad view is looked up by id on each lifecycle call and paused before super.onPause.
        findViewById<AdView>(R.id.adView).pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<AdView>(R.id.adView).resume()
    }

    override fun onDestroy() {
        findViewById<AdView>(R.id.adView).destroy()
        super.onDestroy()
    }
}
