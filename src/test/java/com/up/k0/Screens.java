package com.up.k0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared steps of the screen tests. Every activity opened through {@link #open} is destroyed
 * after the test, so the game screens reset their static board and counters in onDestroy.
 */
abstract class Screens {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyOpened() {
        for (ActivityController<?> c : opened) c.destroy();
        opened.clear();
    }

    <T extends Activity> T open(Class<T> screen, String get) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (get != null) intent.putExtra("get", get);
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** Clicks the view and returns the activity it started, or null. */
    static Intent click(Activity act, int id) {
        act.findViewById(id).performClick();
        return shadowOf(act).getNextStartedActivity();
    }

    /** Opens a fresh screen per route, clicks the button and checks the screen it starts. */
    void assertRoutes(Class<? extends Activity> screen, Object... idThenTarget) {
        for (int i = 0; i < idThenTarget.length; i += 2) {
            Intent started = click(open(screen), (Integer) idThenTarget[i]);
            assertNotNull("no screen started from route " + i / 2, started);
            assertEquals(((Class<?>) idThenTarget[i + 1]).getName(), started.getComponent().getClassName());
        }
    }

    /** Id of cell k (0-based) on an n by n board: R.id.x{n}{k+1}. */
    static int cell(int n, int k) {
        try {
            return R.id.class.getField("x" + n + (k + 1)).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int count(Activity act, int id) {
        return Integer.parseInt(((TextView) act.findViewById(id)).getText().toString());
    }

    static int scores(Activity act) {
        return count(act, R.id.krest) + count(act, R.id.nol) + count(act, R.id.draw);
    }

    static boolean overlay(Activity act) {
        return act.findViewById(R.id.fongameover).getVisibility() == View.VISIBLE;
    }

    /** Lets the bot's one-second CountDownTimer fire. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** Leaves exactly one row in the levels table, holding ad. */
    static void storeAd(int ad) {
        SQLiteDatabase db = new DBlevels(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete("levels", null, null);
        ContentValues cv = new ContentValues();
        cv.put("AD", ad);
        db.insert("levels", null, cv);
    }
}
