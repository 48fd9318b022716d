/*
 * Handles Firebase Cloud Messaging traffic for the app. A message with a data payload becomes a
 * Notification, which is inserted through the notification DAO and appended to the
 * application-wide notifications list. A message with no data shows a generic system notification
 * that opens SplashActivity. The database is built into the shared FetanDb.instance the first time
 * a data message arrives, and a refreshed token goes to FcmTokenUploader on an IO coroutine.
 */
package com.raltetra.fetangebeya.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.room.Room
import app.fcm.FcmTokenUploader
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetangebeya.SplashActivity
import com.raltetra.fetanuser.db.FetanDb
import com.raltetra.fetanuser.model.Notification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FcmService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("FCM SERVICE", "From: ${remoteMessage.from}")

        //message comes with a data payload
        if (remoteMessage.data.isNotEmpty()){
            // Missing keys fall back to empty strings and a missing id to "0", so an absent id is
            // stored as 0; an id that is not an integer makes toInt throw.
            val title = remoteMessage.data.get("notification_title") ?: ""
            val msg = remoteMessage.data.get("notification_body") ?: ""
            val image = remoteMessage.data.get("notification_image") ?: ""
            val topic = remoteMessage.data.get("topic") ?: ""
            val id = remoteMessage.data.get("id") ?: "0"

            //save the notification in the database
            val notification = Notification(
                title = title,
                body = msg,
                image = image,
                topic = topic,
                id = id.toInt()
            )

            //create the database instance once
            val context = GebeyaApplication.getInstance()
            // The database is built only when no instance exists yet;
            // fallbackToDestructiveMigration makes Room drop and recreate the tables on a schema
            // version change instead of migrating them.
            if (FetanDb.instance == null) {
                FetanDb.instance = Room.databaseBuilder(context.applicationContext, FetanDb::class.java, "gebeya_db")
                    .fallbackToDestructiveMigration()
                    .build()
            }
            val db = FetanDb.instance!!
            db.notificationDao().insertNotification(notification)

            //update the notification list with the received notification
            val notifications = (GebeyaApplication.getInstance().notifications.value ?: listOf()) + notification
            // The assignment is posted to the main dispatcher, so the shared list is changed on
            // the UI thread rather than on this service's thread.
            GlobalScope.launch (Dispatchers.Main){
                GebeyaApplication.getInstance().notifications.value = notifications
            }
        }
        //message comes without data
        else{
            val intent = Intent(this, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)//the clear top remove other activities
            }
            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)

            val channelId = getString(R.string.default_notification_channel_id)
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(getString(R.string.fcm_message))
                .setContentText("You have missed notification")
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(this, R.color.primary))
                .setSound(sound)
                .setContentIntent(pendingIntent)

            val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // Notification channels exist only from Android 8.0 (API 26), so older versions skip
            // channel creation and the builder's channel id has no effect there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT)

                notificationManager.createNotificationChannel(channel)
            }
            // Because the id is fixed at 0, each new notification of this kind replaces the one
            // still shown.
            notificationManager.notify(0, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        Log.d("FCM SERVICE", "Refreshed token")
        // The upload runs on the IO dispatcher so that network work stays off the calling thread.
        GlobalScope.launch(Dispatchers.IO) {
            FcmTokenUploader(token).upload()
        }
    }

}
