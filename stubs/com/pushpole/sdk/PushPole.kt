// Stand-in for PushPole.
package com.pushpole.sdk

import android.content.Context

object PushPole {
    fun initialize(context: Context, showDialog: Boolean) {}
}
