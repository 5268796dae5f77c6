/*
 * Full-screen activity that plays one video by hosting VideoPlayFragment. onCreate sets up the
 * window, picks the orientation from an extra and inflates the container layout. loadFile then
 * passes the parcelable video to the fragment as its "video" argument.
 */
package com.jalromex.cr7fanapp.video

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.jalromex.cr7fanapp.R
import com.jalromex.cr7fanapp.progressdialog.BaseProgressDialog1
import com.jalromex.cr7fanapp.progressdialog.WorkingProgressDialog

class VideoViewActivity : BaseProgressDialog1() {
    private var fragmentTransaction: FragmentTransaction? = null
    private var dialog: WorkingProgressDialog? = null
    private var video: ModelVideo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, which is why all window setup comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Extras must be present; an orientation of 0 or no orientation entry gives landscape, and
        // any other value, such as 1, gives portrait.
        requestedOrientation = if (intent.extras!!.getInt("orientation", 0) == 0) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.activity_file_view)
        video = intent.getParcelableExtra("video")
        loadFile()
    }

    private fun loadFile() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putParcelable("video", video)
        val videoFragment: Fragment = VideoPlayFragment()
        videoFragment.setArguments(bundle)
        // replace removes whatever fragment the container already holds, so onCreate running again
        // after recreation leaves one player rather than two.
        fragmentTransaction!!.replace(R.id.container_fileview, videoFragment)
        fragmentTransaction!!.commit()
    }
}
