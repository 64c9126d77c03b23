/*
 * Builds TestActivity and TestActivity1 to TestActivity20 by name and checks that each reaches a
 * shown window. The class uses plain Robolectric without AppTestBase, so no server is started and
 * no static state is reset.
 */
package com.sytero.yxiang;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivitiesTest {
    @Test
    @SuppressWarnings("unchecked")
    public void everyPlaceholderScreenStarts() throws Exception {
        for (int i = 0; i <= 20; i++) {
            String name = "com.sytero.yxiang.activity.TestActivity" + (i == 0 ? "" : String.valueOf(i));
            Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name)).setup().get();
            assertTrue(name, activity.getWindow().getDecorView().isShown());
        }
    }
}
