package com.jalromex.cr7fanapp

import android.app.Notification

import com.jalromex.cr7fanapp.fcm.MyFirebaseMessagingService
import com.jalromex.cr7fanapp.fcm.deliver
import com.jalromex.cr7fanapp.video.openVideo
import com.jalromex.cr7fanapp.video.videoViewOf

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVideoView

// Starts the app under Robolectric and plays its hosts' part: the home screen, Firebase Cloud Messaging (a stand-in
// sending one push made from -D properties) and the video screen's caller. Run: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        println("Launched " + launchApp().javaClass.simpleName)

        val data = listOf("notification_type", "title", "body", "image").filter { System.getProperty(it) != null }
                .associateWith { System.getProperty(it) }
        if (data.isNotEmpty()) {
            val shown = deliver(Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get(), data)
            val tap = shadowOf(shown.contentIntent).savedIntent
            println("Notification: ${shown.extras.getString(Notification.EXTRA_TITLE)} / " +
                    "${shown.extras.getCharSequence(Notification.EXTRA_TEXT)}, large icon: ${shown.getLargeIcon() != null}")
            println("Its tap opens ${tap.component!!.className} with ${tap.extras?.let { extras -> extras.keySet().associateWith { extras.get(it) } } ?: "no extras"}")
        }

        val activity = openVideo(System.getProperty("url") ?: return, Integer.getInteger("orientation", 0))
        println("Video screen orientation: ${activity.requestedOrientation} (0 landscape, 1 portrait); " +
                "progress dialog up: ${ShadowDialog.getLatestDialog().isShowing}")
        val video = videoViewOf(activity)
        video.onPreparedListener.onPrepared(null) // as the device's media player does once the video is prepared
        println("Playing ${video.videoPath}, started: ${video.currentVideoState == ShadowVideoView.START}; " +
                "progress dialog up: ${ShadowDialog.getLatestDialog().isShowing}")
    }
}
