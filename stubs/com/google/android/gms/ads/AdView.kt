// Stand-in for the Google ads banner.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    fun pause() {}
    fun resume() {}
    fun destroy() {}
}
