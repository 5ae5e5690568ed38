/*
 * Installs multidex support when the base context is attached, then initializes the push SDK once,
 * when the application process is created.
 */
package com.teltezo.status

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.pushpole.sdk.PushPole

class MyApplication : MultiDexApplication() {
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        PushPole.initialize(this, true)

    }
}
