/*
 * Transparent dialog that shows a single image spinning continuously while it is visible; the
 * rotation is rebuilt and restarted on every show call.
 */
package com.jalromex.cr7fanapp.progressdialog

import android.content.Context
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialog

import com.jalromex.cr7fanapp.R

class WorkingProgressDialog(context: Context) : AppCompatDialog(context, R.style.TransparentProgressDialog) {
    private var iv: ImageView? = null


    init {
        setContentView(R.layout.progress_dialog)
        iv = findViewById<ImageView>(R.id.imageView)
    }

    override fun show() {
        // Pivots of 0.5 relative to the view put the axis at the image centre; 500 ms per
        // 360-degree turn with a linear interpolator gives a steady 720 degrees per second.
        val anim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = Animation.INFINITE
        anim.duration = 500
        iv!!.animation = anim
        iv!!.startAnimation(anim)
        super.show()
    }
}
