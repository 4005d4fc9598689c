/*
 * Tests MyFirebaseMessagingService by handing it data-only RemoteMessages and reading the
 * notification it posts through the notification manager's shadow. push() builds the payload from
 * a title and body, tapTarget() takes the last intent of the notification's content PendingIntent,
 * and the tests check which activity each title/body pair opens. For result screens they also
 * check the "page" extra: New Result Available! with a Singapore title gives tab 0 of
 * ParentResultActivity, and with a Hongkong title gives tab 1. Live and premium titles open the
 * matching live screen, and anything else, including a payload with neither key, opens
 * MainActivity.
 */
package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A data message becomes a notification whose tap opens the screen its title and body name. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** Hands the message to the app's service; returns the one notification it posted. */
    private static Notification push(String title, String body) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing earlier notifications lets the size check below see only this message's
        // notification, so one test can push many times in a row.
        manager.cancelAll();
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("body", body);
        // A RemoteMessage built from a Bundle carries only data and no notification payload, so
        // the service itself has to build what is posted.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /** The activity the notification's tap opens (the last of its task stack). */
    private static Intent tapTarget(Notification notification) {
        // getSavedIntents returns every intent the PendingIntent was made with; when a back stack
        // is built, the screen tapped into is the last one.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    private static void assertOpens(Class<?> screen, String title, String body) {
        assertEquals(title, screen.getName(), tapTarget(push(title, body)).getComponent().getClassName());
    }

    @Test
    public void newSingaporeResultNotificationOpensTheFirstResultTab() {
        Notification notification = push("Singapore 4D", "New Result Available!");

        assertEquals("Singapore 4D", shadowOf(notification).getContentTitle().toString());
        assertEquals("New Result Available!", shadowOf(notification).getContentText().toString());
        Intent target = tapTarget(notification);
        assertEquals(ParentResultActivity.class.getName(), target.getComponent().getClassName());
        // The -1 default tells a missing "page" extra apart from tab 0.
        assertEquals(0, target.getIntExtra("page", -1));
    }

    @Test
    public void tapTargetFollowsTitleAndBody() {
        assertEquals(0, tapTarget(push("Singapore TOTO", "New Result Available!")).getIntExtra("page", -1));
        Intent hongkongResult = tapTarget(push("Hongkong 4D", "New Result Available!"));
        assertEquals(ParentResultActivity.class.getName(), hongkongResult.getComponent().getClassName());
        assertEquals(1, hongkongResult.getIntExtra("page", -1));

        assertOpens(LivePredictionActivity.class, "Live SG 4D Prediction", "New Prediction Available!");
        assertOpens(LiveHongkongActivity.class, "Live HK 4D Prediction", "New Prediction Available!");
        assertOpens(LivePredictionActivity.class, "Premium Singapore", "Today's numbers are in");
        assertOpens(LiveHongkongActivity.class, "Premium Hongkong", "Today's numbers are in");
        assertOpens(MainActivity.class, "Good luck", "See you at the draw");
        // Null values put into the bundle exercise the fallback to MainActivity.
        assertOpens(MainActivity.class, null, null); // a data payload without body or title
    }
}
