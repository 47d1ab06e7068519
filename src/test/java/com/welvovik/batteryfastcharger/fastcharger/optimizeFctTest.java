/*
 * Robolectric tests launch the app's launcher activity as an optimizeFct, then check its first
 * screen, the start sweep, and closing by back or up. Setup looks up the component that the launch
 * intent names and builds it through setup(), so each test starts from a fully resumed screen. The
 * sweep helper clicks start, checks the busy state, and then runs the main looper forward so the
 * delayed steps finish.
 */
package com.welvovik.batteryfastcharger.fastcharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class optimizeFctTest {
    private optimizeFct activity;

    @Before
    public void launchFromLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast needs the launcher entry to be optimizeFct, or else setup throws a
        // ClassCastException.
        activity = (optimizeFct) Robolectric.buildActivity(screen, launch).setup().get();
    }

    @Test
    public void opensWithToolbarUpAndStartEnabled() {
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        assertTrue(activity.bt_start.isEnabled());
        assertEquals("START", activity.bt_start.getText().toString());
    }

    @Test
    public void startSweepsTheButtonsAndEnds() {
        sweep();
        int healthy = tint(R.id.button_);
        assertEquals(activity.getColor(R.color.healthy), healthy);
        assertEquals(healthy, tint(R.id.button1));
        assertEquals(healthy, tint(R.id.button2));
        // After one sweep, button0 may end healthy, low or inactive, so the test only checks
        // membership; the second sweep must leave it healthy.
        assertTrue(Arrays.asList(healthy, activity.getColor(R.color.low), activity.getColor(R.color.inactive))
                .contains(tint(R.id.button0)));
        assertEquals("optimizeFct! Battery Error have been fixed!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.bt_start.isEnabled());
        assertEquals("START", activity.bt_start.getText().toString());

        sweep();
        assertEquals(healthy, tint(R.id.button0));
    }

    @Test
    public void backClosesTheScreen() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upClosesTheScreen() {
        // clickMenuItem returns whether the activity handled the home item.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    private void sweep() {
        activity.bt_start.performClick();
        assertFalse(activity.bt_start.isEnabled());
        assertEquals("CHECKING", activity.bt_start.getText().toString());
        // This moves the paused main looper's clock forward 52 seconds and runs each task due in
        // that time, so the posted steps finish with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(52));
    }

    private int tint(int id) {
        // getDefaultColor gives one color per button to compare.
        return ((Button) activity.findViewById(id)).getBackgroundTintList().getDefaultColor();
    }
}
