/*
 * Builds a splash layout in code with Anko, then after 1300 ms opens the home screen, finishes
 * itself and fades between the two screens.
 */
package com.teltezo.status

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        relativeLayout {
            // Stops the display from dimming while the splash is visible.
            keepScreenOn = true
            imageView(R.drawable.sp_bg) {
                scaleType = ImageView.ScaleType.FIT_XY
            }.lparams(matchParent, matchParent)

            imageView(R.drawable.sp_icon) {
                bottomPadding = dip(30)
            }.lparams(dip(200)) { centerInParent() }
        }

        Handler().postDelayed({
            startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
            // Finishing removes the splash from the back stack, so pressing Back on the home
            // screen does not return to it.
            finish()
            overridePendingTransition(R.anim.fragment_animation_enter_alpha, R.anim.fragment_animation_exit_alpha)

        }, 1300)
    }
}
