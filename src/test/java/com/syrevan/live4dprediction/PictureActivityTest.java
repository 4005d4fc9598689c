/*
 * Checks PictureActivity, which is opened with a drawable resource id in its "picture" extra. The
 * picture must be shown in a TouchImageView built from that resource. Back waits for the
 * interstitial to close before finishing, unless the user is subscribed, in which case it finishes
 * at once. A pinch is built from raw MotionEvents; pinch places both fingers on a horizontal line
 * through the view's centre, and scale reads the x scale from the image matrix to show the zoom.
 */
package com.syrevan.live4dprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.syrevan.live4dprediction.model.ComDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picture screen and its way out. */
@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

    private static PictureActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureActivity.class)
                .putExtra("picture", R.drawable.coupon_fix);
        return Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePictureAndLeavesAfterTheInterstitial() {
        PictureActivity activity = open();
        TouchImageView image = activity.findViewById(R.id.img);
        // The shadow records which resource the drawable came from, so the check holds whatever
        // the image's size.
        assertEquals(R.drawable.coupon_fix, shadowOf(image.getDrawable()).getCreatedFromResId());

        activity.onBackPressed();
        // Back alone does not finish while the interstitial is up; idling lets it close, and then
        // the activity finishes.
        assertFalse(activity.isFinishing());
        AppHost.idle(); // the interstitial closes
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pinchZoomsThePicture() {
        TouchImageView image = open().findViewById(R.id.img);
        // The scale after fitting is the baseline the pinch must exceed.
        float fitted = scale(image);
        // Two fingers 100 px apart spread to 300 px.
        pinch(image, MotionEvent.ACTION_DOWN, 100);
        // The pointer index 1 is shifted into the action bits, marking the second finger going
        // down.
        pinch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100);
        // The moves come at 150, 200, 250 and 300 px apart, so the spread grows in steps.
        for (int apart = 150; apart <= 300; apart += 50) pinch(image, MotionEvent.ACTION_MOVE, apart);
        pinch(image, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300);
        pinch(image, MotionEvent.ACTION_UP, 300);
        assertTrue(fitted + " -> " + scale(image), scale(image) > fitted);
    }

    private static float scale(TouchImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // MSCALE_X is the horizontal scale factor of the 3x3 matrix.
        return values[Matrix.MSCALE_X];
    }

    /** One touch event of the two fingers, on a line through the view's centre, apart px apart. */
    private static void pinch(TouchImageView image, int action, int apart) {
        // DOWN and UP carry only the first finger; every other action carries both.
        int fingers = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // For example, with a width of 400 and apart at 100, finger 0 is at x 150 and finger 1
            // at x 250.
            coords[i].x = image.getWidth() / 2f + (i == 0 ? -apart : apart) / 2f;
            coords[i].y = image.getHeight() / 2f;
        }
        // Both times are 0 and the precision is 1; metaState, buttonState, device, edge flags,
        // source and flags are all 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        image.dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch, since obtain took it from there.
        event.recycle();
    }

    @Test
    public void subscriberLeavesAtOnce() {
        // A subscriber gets no interstitial, so a single back finishes the activity.
        ComDataModel.getInstance().changeStateSubscribed(true, false);
        PictureActivity activity = open();

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
