// The camera's part in the tests (a stand-in for the device): see the class comment.
package com.norrizo.adv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The camera's part only: a registered capture activity that writes a real JPEG into the file
 * that the app hands it, then returns RESULT_OK.
 */
final class Camera {
    static void register(Activity activity) throws Exception {
        // FileProvider keeps its roots in a static cache, which would hold an earlier test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /** Taps the capture button, "takes" a photo into the app's file and returns the result. */
    static void capture(Activity activity, int button) throws Exception {
        shadowOf(activity).receiveResult(shoot(activity, button), Activity.RESULT_OK, null);
    }

    /** Taps the capture button and "takes" a photo into the app's file; the result is not yet returned. */
    static Intent shoot(Activity activity, int button) throws Exception {
        register(activity);
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(8, 8, 32, 24);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            ImageIO.write(image, "jpg", out);
        }
        return request.intent;
    }
}
