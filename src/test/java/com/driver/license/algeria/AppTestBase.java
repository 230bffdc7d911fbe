package com.driver.license.algeria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.license.algeria.Activities.list_activity;
import com.driver.license.algeria.Gear.DatabaseAccess;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the host gives the app under Robolectric: media info for the raw sounds, a fresh
 * DatabaseAccess for each test, and the next activity started as Android would start it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;
    /** Every media player that the app makes, and the activity that startNext launched last. */
    protected final List<ShadowMediaPlayer> players = new ArrayList<>();
    protected ActivityController<?> started;

    @Before
    public void host() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A user's tap: a disabled view ignores it. */
    protected static void click(View view) {
        if (view.isEnabled()) {
            view.performClick();
        }
        idle(0);
    }

    protected SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Launches the activity that the last startActivity named, with its intent. */
    protected <T extends Activity> T startNext(Class<T> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        started = controller;
        return controller.get();
    }

    protected list_activity open(String examType) {
        Intent intent = new Intent(app, list_activity.class).putExtra("exam type", examType);
        return Robolectric.buildActivity(list_activity.class, intent).setup().get();
    }

    protected static void tap(list_activity list, int position) {
        ListView view = list.getListView();
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        idle(0);
    }

    protected static Fragment shown(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Every view of the given type under root, in layout order. */
    protected static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The first column of the first row that the query gives, read from the app's copy of code.db. */
    protected String query(String sql, String... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("code.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, args)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            db.close();
        }
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
