/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived reads the data map, maps its notification_type to a target activity with
 * extras, and hands the title, body and that intent to one of the two showNotification overloads.
 * It picks the image overload when the payload has a non-empty image value. Both overloads post on
 * channel "1" with notification ID 1, so a new message replaces the one still showing rather than
 * stacking beside it.
 */
package com.jalromex.cr7fanapp.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalromex.cr7fanapp.R
import com.jalromex.cr7fanapp.activity.MainActivity
import com.jalromex.cr7fanapp.game.HomeScreen
import com.jalromex.cr7fanapp.matches.MatchesActivity
import com.jalromex.cr7fanapp.news.NewsDetailsActivity
import com.jalromex.cr7fanapp.video.VideosActivity
import com.jalromex.cr7fanapp.wallpaper.WallPapersActivity
import com.jalromex.cr7fanapp.whatsappStatus.WhatsappStatusActivity

import java.util.concurrent.ExecutionException

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The notification payload is only logged; the title and body shown come from the data
        // map, so a message whose data lacks title or body posts with null text.
        Log.d("ABCD", "From: " + remoteMessage.from)
        if (remoteMessage.notification != null) {
            Log.d("ABCD", "Message Notification Body: " + remoteMessage.notification!!.body)
        }
        // A missing, non-numeric or unknown notification_type opens MainActivity.
        var intent = Intent(this, MainActivity::class.java)
        // toIntOrNull turns the string value into the branch key: "5" gives 5 and opens
        // MatchesActivity with frag 0, while "abc" or a missing key gives null and no branch
        // matches.
        val type = remoteMessage.data["notification_type"]?.toIntOrNull()
        if (type == 0) {
            intent = Intent(this, NewsDetailsActivity::class.java)
            // Only the news branch forwards a payload value, the key entry, which is null when the
            // message omits it.
            intent.putExtra("key", remoteMessage.data["key"])
            intent.putExtra("isfromnotification", true)
        } else if (type == 4) {
            intent = Intent(this, HomeScreen::class.java)
            intent.putExtra("isfromnotification", true)
        } else if (type == 1) {
            intent = Intent(this, WallPapersActivity::class.java)
            intent.putExtra("isfromnotification", true)
        } else if (type == 2) {
            intent = Intent(this, WhatsappStatusActivity::class.java)
            intent.putExtra("isfromnotification", true)
        } else if (type == 5) {
            intent = Intent(this, MatchesActivity::class.java)
            // Types 5 and 6 open the same activity and differ only in the frag extra, 0 versus 1.
            intent.putExtra("frag", 0)
            intent.putExtra("isfromnotification", true)
        } else if (type == 6) {
            intent = Intent(this, MatchesActivity::class.java)
            intent.putExtra("frag", 1)
            intent.putExtra("isfromnotification", true)
        } else if (type == 3) {
            intent = Intent(this, VideosActivity::class.java)
            intent.putExtra("isfromnotification", true)
        } else if (type == 7) {
            // Type 7 opens MainActivity without the isfromnotification flag.
            intent = Intent(this, MainActivity::class.java)
        }
        // An image value of "" fails the isEmpty check and falls through to the plain overload, so
        // only a non-empty value starts the blocking download.
        if (remoteMessage.data["image"] != null && !TextUtils.isEmpty(remoteMessage.data["image"])) {
            showNotification(this, remoteMessage.data["title"], remoteMessage.data["body"], intent, remoteMessage.data["image"])
        } else {
            showNotification(this, remoteMessage.data["title"], remoteMessage.data["body"], intent)
        }
    }

    override fun onNewToken(token: String) {
        Log.d("ABCD", "New FCM token received")
    }

    /**
     * Posts a text-only notification whose tap launches the given intent.
     */
    fun showNotification(context: Context, title: String?, body: String?, intent: Intent?) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists keeps the existing channel and any
            // settings the user changed, so repeating this on every message does not reset them.
            notificationManager.createNotificationChannel(NotificationChannel("1", "Channel Name", NotificationManager.IMPORTANCE_HIGH))
        }
        val mBuilder = NotificationCompat.Builder(context, "1")
                .setSmallIcon(R.drawable.ic_notif_icon) // notification icon
                .setContentTitle(title) // title for notification
                .setAutoCancel(true) // clear notification after click
                .setContentText(body)
        val stackBuilder = TaskStackBuilder.create(context)
        // With a single intent and no parent activities added, a tap opens a fresh task whose only
        // entry is the target activity.
        stackBuilder.addNextIntent(intent)
        // Request code 0 is shared by every message; with FLAG_UPDATE_CURRENT a pending intent
        // matching an earlier one has its extras replaced, so the latest key or frag wins.
        val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        mBuilder.setContentIntent(pendingIntent)
        notificationManager.notify(1, mBuilder.build())
    }

    /**
     * Works like the text-only overload, but first fetches image through Glide and shows the
     * result as the large icon.
     */
    fun showNotification(context: Context, title: String?, body: String?, intent: Intent?, image: String?) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel("1", "Channel Name", NotificationManager.IMPORTANCE_HIGH))
        }
        // blocks until the image is downloaded
        val futureTarget = Glide.with(this).asBitmap().load(image).submit()
        // get() blocks the calling thread; onMessageReceived runs off the main thread, so waiting
        // here does not freeze the UI. A failed download leaves the large icon out.
        val ourBitmap = try { futureTarget.get() } catch (e: ExecutionException) { null }
        val mBuilder = NotificationCompat.Builder(context, "1")
                .setSmallIcon(R.drawable.ic_notif_icon) // notification icon
                .setContentTitle(title) // title for notification
                .setAutoCancel(true) // clear notification after click
                .setContentText(body)
                .setLargeIcon(ourBitmap)
        // Clearing runs only after get has returned, so it ends Glide's request once the builder
        // already holds the bitmap.
        Glide.with(this).clear(futureTarget)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(intent)
        val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        mBuilder.setContentIntent(pendingIntent)
        notificationManager.notify(1, mBuilder.build())
    }
}
