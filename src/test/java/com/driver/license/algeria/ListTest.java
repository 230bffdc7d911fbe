/*
 * Tests list_activity as AppTestBase.open builds it from an "exam type" extra. Each row's rating
 * bar comes from a pannel_score key of the form Kind_n, and opening the list stores that kind's
 * mean under the bare kind name. Taps on rows 14 to 19 show a dialog until the "review" preference
 * is true. Other taps, and gated taps once the flag is set, start Quiz_Activity with extras that
 * locate the test. One test registers a browser with Robolectric's package manager to exercise the
 * fallback from the store link to the web page.
 */
package com.driver.license.algeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.RatingBar;

import com.driver.license.algeria.Activities.Quiz_Activity;
import com.driver.license.algeria.Activities.list_activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 4 and 5: the test list with its ratings, and the review gate on tests 15 to 20. */
public class ListTest extends AppTestBase {

    @Test
    public void listsTwentyTestsWithRatingsAndStoresTheMean() {
        prefs("pannel_score").edit().putFloat("Traffic_1", 4f).putFloat("Traffic_20", 2f).commit();
        list_activity list = open("traffic");

        ListView view = list.getListView();
        assertEquals(20, view.getAdapter().getCount());
        // Row 19 is labelled test 20, so the labels count from 1.
        assertEquals("الاختبار 20", text(view.getAdapter().getView(19, null, view), R.id.list_adapter_text_view));
        assertEquals(4f, ((RatingBar) view.getAdapter().getView(0, null, view).findViewById(R.id.ratingbar)).getRating(), 0f);
        // A test with no stored key reads as 0.
        assertEquals(0f, ((RatingBar) view.getAdapter().getView(1, null, view).findViewById(R.id.ratingbar)).getRating(), 0f);
        assertEquals(2f, ((RatingBar) view.getAdapter().getView(19, null, view).findViewById(R.id.ratingbar)).getRating(), 0f);
        // (4 + 2) / 20 = 0.3: tests with no key count as zero, and the mean is taken over all
        // twenty.
        assertEquals(0.3f, prefs("pannel_score").getFloat("Traffic", -1), 1e-6);
    }

    @Test
    public void eachExamKindStoresItsOwnMean() {
        prefs("pannel_score").edit().putFloat("Sings_3", 4f).putFloat("Question_3", 2f).commit();
        open("sings");
        open("questions");
        // Sings_3 = 4 gives 4 / 20 = 0.2, and Question_3 = 2 gives 0.1; each kind reads only its
        // own keys.
        assertEquals(0.2f, prefs("pannel_score").getFloat("Sings", -1), 1e-6);
        assertEquals(0.1f, prefs("pannel_score").getFloat("Question", -1), 1e-6);
    }

    @Test
    public void reviewGateOpensTheStoreOnYes() {
        list_activity list = open("sings");
        // Row 14 is the fifteenth test, the first one behind the gate.
        tap(list, 14);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(prefs("review").getBoolean("review", false));
        // Yes sets the flag and opens the store app link for this package.
        assertEquals("market://details?id=com.driver.license.algeria", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void reviewFallsBackToTheWebPageWithoutAStoreApp() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.driver.license.algeria"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A browser now resolves the web link, and checkActivities(true) makes startActivity throw
        // for any intent that nothing resolves, so the market link fails.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);

        tap(open("sings"), 19);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Row 19 is the last gated test; after the market link fails, the web link is what gets
        // started.
        assertEquals(web.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void noKeepsTheTestClosedAndOnceReviewedItOpens() {
        list_activity list = open("sings");
        tap(list, 14);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(prefs("review").getBoolean("review", false));
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the flag set, the same row skips the dialog: test 15 of the signs starts at id 14 ×
        // 16 + 1 = 225.
        prefs("review").edit().putBoolean("review", true).commit();
        tap(open("sings"), 14);
        assertEquals(14 * 16 + 1, startNext(Quiz_Activity.class).getIntent().getIntExtra("position", 0));
    }

    @Test
    public void aTapOpensTheQuizAtThatTestsStart() {
        String[] kinds = {"sings", "traffic", "questions"};
        // Signs, traffic and questions have 16, 8 and 6 questions per test, so row 2 starts at ids
        // 33, 17 and 13.
        int[] blocks = {16, 8, 6};
        for (int i = 0; i < kinds.length; i++) {
            tap(open(kinds[i]), 2);
            Intent quiz = shadowOf(app).getNextStartedActivity();
            assertEquals(Quiz_Activity.class.getName(), quiz.getComponent().getClassName());
            assertEquals(kinds[i], quiz.getStringExtra("quiz type"));
            assertEquals(2 * blocks[i] + 1, quiz.getIntExtra("position", 0));
            // list_position carries the 0-based row, and "untill score" is 1 for a fresh quiz.
            assertEquals(2, quiz.getIntExtra("list_position", -1));
            assertEquals(1, quiz.getIntExtra("untill score", 0));
        }
    }
}
