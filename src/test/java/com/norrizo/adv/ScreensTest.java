package com.norrizo.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void supportOpens() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
    }
}
