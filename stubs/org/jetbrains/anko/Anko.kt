// Stand-in for Anko, building real views.
package org.jetbrains.anko

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

const val matchParent = ViewGroup.LayoutParams.MATCH_PARENT

class _RelativeLayout(activity: Activity) : RelativeLayout(activity) {
    fun <T : View> T.lparams(width: Int, height: Int = LayoutParams.WRAP_CONTENT, init: LayoutParams.() -> Unit = {}) =
            apply { layoutParams = LayoutParams(width, height).apply(init) }
}

/**
 * Returns the Unit from setContentView here, whereas Anko's relativeLayout returns the created
 * layout.
 */
fun Activity.relativeLayout(init: _RelativeLayout.() -> Unit) = setContentView(_RelativeLayout(this).apply(init))

fun ViewGroup.imageView(imageResource: Int, init: ImageView.() -> Unit) =
        ImageView(context).apply { setImageResource(imageResource); init(); addView(this) }

fun RelativeLayout.LayoutParams.centerInParent() = addRule(RelativeLayout.CENTER_IN_PARENT)

fun View.dip(value: Int) = (value * resources.displayMetrics.density).toInt()

var View.bottomPadding
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)
