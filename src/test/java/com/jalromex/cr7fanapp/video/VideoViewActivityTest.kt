/*
 * Tests VideoViewActivity through two helpers. openVideo starts it with a ModelVideo under "video"
 * and an orientation int, and videoViewOf takes the first child of container_fileview as the
 * VideoView. The tests play the media player's part by calling the prepared listener directly,
 * then check that playback started and the progress dialog closed.
 */
package com.jalromex.cr7fanapp.video

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.VideoView

import com.jalromex.cr7fanapp.R

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVideoView

fun openVideo(url: String, orientation: Int): VideoViewActivity {
    val intent = Intent().putExtra("video", ModelVideo(url)).putExtra("orientation", orientation)
    // setup() drives the activity from create through resume and makes it visible, so its views
    // and dialog exist on return.
    return Robolectric.buildActivity(VideoViewActivity::class.java, intent).setup().get()
}

fun videoViewOf(activity: VideoViewActivity) =
        shadowOf(activity.findViewById<ViewGroup>(R.id.container_fileview)!!.getChildAt(0) as VideoView)

@RunWith(RobolectricTestRunner::class)
class VideoViewActivityTest {
    private val url = "http://127.0.0.1/goal.mp4"

    @Test
    fun playsTheGivenVideoFullScreenInTheAskedOrientation() {
        val activity = openVideo(url, 0)
        // Orientation 0 maps to landscape, and 1 to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        val flags = LayoutParams.FLAG_FULLSCREEN or LayoutParams.FLAG_KEEP_SCREEN_ON
        // Masking with flags checks that both bits are set while ignoring any other window flags.
        assertEquals(flags, activity.window.attributes.flags and flags)
        val video = videoViewOf(activity)
        assertEquals(url, video.videoPath)
        video.onPreparedListener.onPrepared(null)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, openVideo(url, 1).requestedOrientation)
    }

    @Test
    fun theProgressDialogTurnsUntilTheVideoIsPrepared() {
        val activity = openVideo(url, 0)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog is not cancelable, so the user cannot dismiss it before the video is
        // prepared.
        assertFalse(shadowOf(dialog).isCancelable)
        val turn = dialog.findViewById<ImageView>(R.id.imageView)!!.animation as RotateAnimation
        assertEquals(Animation.INFINITE, turn.repeatCount)
        assertEquals(500L, turn.duration)
        videoViewOf(activity).onPreparedListener.onPrepared(null)
        assertFalse(dialog.isShowing)
    }
}
