package com.syrevan.live4dprediction;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syrevan.live4dprediction.util.PrefUtils;

import java.util.Map;
import java.util.Random;

/**
 * Turns each incoming data message into a system notification. The activity opened on tap depends
 * on the "body" and "title" values.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data payload is read. Every key/value pair is logged, and then "body" and
        // "title" are passed on unchanged.
        Map<String, String> data = remoteMessage.getData();
        for (Map.Entry<String, String> entry: data.entrySet()) {
            Log.d("FirebaseRemoteMessage", entry.getKey()+ "/" + entry.getValue());

        }
        String message = data.get("body");
        String title = data.get("title");
        sendNotification(title, message);


    }

    /**
     * Chooses the tap target by exact, case-sensitive string match: first on message, then on
     * title. A missing body or title matches nothing. Anything unmatched opens MainActivity.
     */
    private void sendNotification(String title, String message){
        PendingIntent resultPendingIntent;
        if ("New Result Available!".equals(message)){
            Intent resultIntent = new Intent(this, ParentResultActivity.class);
            // The two Singapore result titles open page 0. Every other result title opens page 1.
            if("Singapore 4D".equals(title)){
                resultIntent.putExtra("page",0);
            }else if ("Singapore TOTO".equals(title)){
                resultIntent.putExtra("page",0);
            }else {
                resultIntent.putExtra("page",1);
            }
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The request code is the page, so a pending result notification keeps its page when
            // one for the other page arrives. The other branches use request code 0 with
            // FLAG_UPDATE_CURRENT, so an older one for the same activity opens with the newest
            // "lang".
            resultPendingIntent =
                    TaskStackBuilder.create(this)
                            // Add the intent, which inflates the back stack
                            .addParentStack(ParentResultActivity.class)
                            .addNextIntent(resultIntent)
                            // Get the PendingIntent containing the entire back stack
                            .getPendingIntent(resultIntent.getIntExtra("page", 0),
                                    PendingIntent.FLAG_UPDATE_CURRENT);
            addNotif(title,message,resultPendingIntent);
        }else if ("New Prediction Available!".equals(message)){
            // The language is read from preferences when the message arrives, not when the
            // notification is tapped.
            String lang = PrefUtils.getString(this,"LANG");
            PendingIntent resultPendingIntent1;
            // Only this exact title opens LivePredictionActivity. Both branches build the back
            // stack from the manifest parents of LiveHongkongActivity.
            if("Live SG 4D Prediction".equals(title)){
                Intent resultIntent = new Intent(this, LivePredictionActivity.class);
                resultIntent.putExtra("lang", lang);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                resultPendingIntent1 =
                        TaskStackBuilder.create(this)
                                // Add the intent, which inflates the back stack
                                .addParentStack(LiveHongkongActivity.class)
                                .addNextIntent(resultIntent)
                                // Get the PendingIntent containing the entire back stack
                                .getPendingIntent(0,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
            }else {
                Intent resultIntent = new Intent(this, LiveHongkongActivity.class);
                resultIntent.putExtra("lang", lang);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                resultPendingIntent1 =
                        TaskStackBuilder.create(this)
                                // Add the intent, which inflates the back stack
                                .addParentStack(LiveHongkongActivity.class)
                                .addNextIntent(resultIntent)
                                // Get the PendingIntent containing the entire back stack
                                .getPendingIntent(0,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
            }

            addNotif(title,message,resultPendingIntent1);
        }else if("Premium Singapore".equals(title)){
            String lang = PrefUtils.getString(this,"LANG");
            Intent resultIntent = new Intent(this, LivePredictionActivity.class);
            resultIntent.putExtra("lang", lang);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent resultPendingIntent1 =
                    TaskStackBuilder.create(this)
                            // Add the intent, which inflates the back stack
                            .addParentStack(LivePredictionActivity.class)
                            .addNextIntent(resultIntent)
                            // Get the PendingIntent containing the entire back stack
                            .getPendingIntent(0,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
            addNotif(title,message,resultPendingIntent1);
        }else if("Premium Hongkong".equals(title)){
            String lang = PrefUtils.getString(this,"LANG");
            Intent resultIntent = new Intent(this, LiveHongkongActivity.class);
            resultIntent.putExtra("lang", lang);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent resultPendingIntent1 =
                    TaskStackBuilder.create(this)
                            // Add the intent, which inflates the back stack
                            .addParentStack(LiveHongkongActivity.class)
                            .addNextIntent(resultIntent)
                            // Get the PendingIntent containing the entire back stack
                            .getPendingIntent(0,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
            addNotif(title,message,resultPendingIntent1);
        }
        else {
            // The fallback opens MainActivity directly, without a synthesized back stack.
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            addNotif(title,message,pendingIntent);
        }




    }

    /**
     * Notification ids are drawn from 65–79. Two messages can land on the same id, and the later
     * one then replaces the earlier in the shade.
     */
    private void addNotif(String title, String message, PendingIntent pendingIntent) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. Re-creating an existing channel id only updates its
        // name and description. The light and vibration settings therefore take effect the first
        // time only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "MessagePrediction";
            String CHANNEL_NAME = "Live 4D";

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            // The channel description becomes the body of the latest message.
            notificationChannel.setDescription(message);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.WHITE);
            notificationChannel.enableVibration(true);
            // Wait 100 ms, vibrate 300 ms, pause 200 ms, vibrate 300 ms.
            notificationChannel.setVibrationPattern(new long[]{100, 300, 200, 300});

            notificationManager.createNotificationChannel(notificationChannel);

            // Notifications with the same title are bundled into one group.
            notificationBuilder.setGroup(title);
            notificationBuilder.setChannelId(CHANNEL_ID);

        }

        // random notification id between 65 and 79
        notificationManager.notify(new Random().nextInt(15) + 65, notificationBuilder.build());
    }
}
