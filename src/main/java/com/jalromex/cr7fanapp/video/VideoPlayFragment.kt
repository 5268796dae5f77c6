/*
 * Builds a fragment whose whole view is a VideoView playing the ModelVideo passed under the
 * "video" argument. It shows the host activity's progress dialog and keeps it up until the player
 * is prepared.
 */
package com.jalromex.cr7fanapp.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView

import androidx.fragment.app.Fragment

import com.jalromex.cr7fanapp.progressdialog.BaseProgressDialog1

class VideoPlayFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val video: ModelVideo? = arguments!!.getParcelable("video")
        // The cast throws ClassCastException unless the host activity is a BaseProgressDialog1.
        val progress = activity as BaseProgressDialog1
        // The dialog stays up until the video is prepared, then the video starts.
        progress.showProgressDialog()
        val videoView = VideoView(inflater.context)
        videoView.setOnPreparedListener {
            progress.hideProgressDialog()
            videoView.start()
        }
        videoView.setVideoPath(video!!.url)
        return videoView
    }
}
