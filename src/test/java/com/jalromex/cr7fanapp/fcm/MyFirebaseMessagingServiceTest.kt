/*
 * Tests the push handler by building a RemoteMessage from a data map and delivering it on a worker
 * thread, then reading back the notification posted under id 1. All tests share one created
 * service, and push also checks that only one notification is posted, so each push replaces the
 * last. The tests cover which screen each notification_type opens, a downloaded large icon,
 * fallbacks and token logging.
 */
package com.jalromex.cr7fanapp.fcm

import android.app.Notification
import android.app.NotificationManager

import com.google.firebase.messaging.RemoteMessage
import com.jalromex.cr7fanapp.R
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Executors

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// Delivers the message on a background thread, as FCM does, and returns the notification then on screen.
fun deliver(service: MyFirebaseMessagingService, data: Map<String, String>): Notification {
    val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build()
    // get() blocks until onMessageReceived returns, so the notification is already posted when it
    // is read; an exception thrown there resurfaces as an ExecutionException.
    Executors.newSingleThreadExecutor().submit { service.onMessageReceived(message) }.get()
    return shadowOf(service.getSystemService(NotificationManager::class.java)).getNotification(1)
}

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    private fun push(vararg data: Pair<String, String>) = deliver(service, mapOf(*data)).also {
        assertEquals(1, shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun eachTypeOpensItsScreenAndReplacesTheLastNotification() {
        // A screen's index in this list is the notification_type sent: types 5 and 6 both open
        // MatchesActivity, and 7 falls back to MainActivity.
        val screens = listOf(".news.NewsDetailsActivity", ".wallpaper.WallPapersActivity", ".whatsappStatus.WhatsappStatusActivity",
                ".video.VideosActivity", ".game.HomeScreen", ".matches.MatchesActivity", ".matches.MatchesActivity", ".activity.MainActivity")
        screens.forEachIndexed { type, screen ->
            val notification = push("notification_type" to "$type", "title" to "Goal $type", "body" to "Score $type", "key" to "n$type")
            assertEquals("1", notification.channelId)
            assertEquals("Goal $type", notification.extras.getString(Notification.EXTRA_TITLE))
            assertEquals("Score $type", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            assertEquals(R.drawable.ic_notif_icon, notification.smallIcon.resId)
            assertNull(notification.getLargeIcon())
            val tap = shadowOf(notification.contentIntent).savedIntent
            assertEquals(screen, tap.component!!.shortClassName)
            // Every type except 7 marks the tap intent as coming from a notification.
            assertEquals(type != 7, tap.getBooleanExtra("isfromnotification", false))
            // Only type 0 forwards the push's key, so the news screen gets "n0".
            assertEquals(if (type == 0) "n0" else null, tap.getStringExtra("key"))
            // Types 5 and 6 pick frag 0 and 1; every other type carries no frag, which reads as
            // the default -1.
            assertEquals(mapOf(5 to 0, 6 to 1)[type] ?: -1, tap.getIntExtra("frag", -1))
        }
    }

    @Test
    fun anImagePushShowsTheDownloadedPictureAsLargeIcon() {
        // The served bytes are the app's own notification icon, whose decoded width the test
        // expects to be 24.
        val picture = File("src/main/res/drawable/ic_notif_icon.png").readBytes()
        // Port 0 lets the system choose a free port, which is read back from server.address when
        // building the URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/goal.png") { exchange ->
            exchange.sendResponseHeaders(200, picture.size.toLong())
            exchange.responseBody.use { it.write(picture) }
        }
        server.start()
        try {
            val notification = push("notification_type" to "3", "title" to "Goal", "body" to "Watch it",
                    "image" to "http://127.0.0.1:${server.address.port}/goal.png")
            assertEquals(24, notification.getLargeIcon().bitmap.width)
            assertEquals(".video.VideosActivity", shadowOf(notification.contentIntent).savedIntent.component!!.shortClassName)
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
        // An empty image value leaves the notification with no large icon.
        assertNull(push("notification_type" to "3", "title" to "Goal", "body" to "Watch it", "image" to "").getLargeIcon())
    }

    @Test
    fun aPushOfNoKnownTypeOrWithAnImageThatFailsStillShowsAndOpensMainActivity() {
        // An image path that cannot be fetched and a non-numeric type each still post a
        // notification.
        for (data in listOf(arrayOf("image" to "missing.png"), arrayOf("notification_type" to "x"))) {
            val notification = push(*data)
            assertNull(notification.getLargeIcon())
            assertEquals(".activity.MainActivity", shadowOf(notification.contentIntent).savedIntent.component!!.shortClassName)
        }
    }

    @Test
    fun aNewTokenIsLogged() {
        service.onNewToken("token")
        // Only the log message under tag ABCD is checked, not the token value.
        assertTrue(ShadowLog.getLogsForTag("ABCD").any { it.msg == "New FCM token received" })
    }
}
