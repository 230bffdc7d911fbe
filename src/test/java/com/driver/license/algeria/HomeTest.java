/*
 * Tests MainActivity's home screen under Robolectric. Most tests first store the three per-kind
 * means in the pannel_score preferences with storeMeans, then build a fresh MainActivity with
 * launch. They check the main_fragment's rating bar and message, the two-press exit on back, the
 * path from the exam image through Exam_or_Study into list_activity, and the language button's
 * dialog. Started activities are read back through the shadow application's queue, which startNext
 * and getNextStartedActivity each pop one intent from.
 */
package com.driver.license.algeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;

import com.driver.license.algeria.Activities.Exam_or_Study;
import com.driver.license.algeria.Activities.list_activity;
import com.driver.license.algeria.Fragments.exams_fragment;
import com.driver.license.algeria.Fragments.main_fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2, 3 and 11: the home screen, leaving the app, the exam kinds and the French offer. */
public class HomeTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume, so the fragment's view exists
     * before any assert reads it.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * commit() writes at once, so the values are already in place when the activity built next
     * reads them.
     */
    private void storeMeans(float question, float traffic, float sings) {
        prefs("pannel_score").edit().putFloat("Question", question).putFloat("Traffic", traffic)
                .putFloat("Sings", sings).commit();
    }

    @Test
    public void homeShowsTheMeanOfTheThreeExamsWithItsMessage() {
        storeMeans(3, 3, 3);
        MainActivity activity = launch();

        assertTrue(shown(activity) instanceof main_fragment);
        View home = shown(activity).getView();
        // Three equal means of 3 give a rating of exactly 3.
        assertEquals(3f, ((RatingBar) home.findViewById(R.id.main_rb)).getRating(), 0f);
        assertEquals("ممكن تدي البارمي هك ", text(home, R.id.main_tv));
        // The ad view's top must sit at or above the container's top.
        assertTrue(activity.findViewById(R.id.adView).getTop() <= activity.findViewById(R.id.main_container).getTop());
    }

    @Test
    public void ratingBandsFollowTheSteppedRating() {
        String[] messages = {"غير ماكان لاه تعقب ", "مزالك ضعيف جدا ماتديش الكود هكدا", "روح تعقب تدي انشاء الله"};
        // The rows average to 0, about 1.83 and about 3.67, and each must land in the band whose
        // message has the same index.
        float[][] means = {{0, 0, 0}, {2, 2, 1.5f}, {4, 4, 3}};
        for (int i = 0; i < means.length; i++) {
            storeMeans(means[i][0], means[i][1], means[i][2]);
            // A new activity each round makes the home screen read the freshly stored means again.
            assertEquals(messages[i], text(shown(launch()).getView(), R.id.main_tv));
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertEquals("اضغط مرة أخرى لغلق التطبيق", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 1900 ms keeps the second press inside the two-second window, so it finishes the
        // activity.
        idle(1900);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onePressThenTwoSecondsOnlyRearms() {
        MainActivity activity = launch();
        activity.onBackPressed();
        // After a full 2000 ms the window has lapsed: the next press counts as a first press
        // again, and only the press right after it finishes.
        idle(2000);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void examImageLeadsToTheThreeExamKinds() {
        click(shown(launch()).getView().findViewById(R.id.exam_img));
        Exam_or_Study exams = startNext(Exam_or_Study.class);
        assertEquals("exams", exams.getIntent().getStringExtra("fragment_type"));
        assertTrue(shown(exams) instanceof exams_fragment);

        // Images and kinds are paired by index; startNext pops each started intent, so every round
        // sees only the intent its own click made.
        int[] images = {R.id.Question_img, R.id.Sings_img, R.id.Traffic_img};
        String[] kinds = {"questions", "sings", "traffic"};
        for (int i = 0; i < images.length; i++) {
            click(shown(exams).getView().findViewById(images[i]));
            assertEquals(kinds[i], startNext(list_activity.class).getIntent().getStringExtra("exam type"));
        }
    }

    @Test
    public void languageButtonOffersTheFrenchApp() {
        MainActivity activity = launch();
        click(shown(activity).getView().findViewById(R.id.language_button));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // The positive button starts an ACTION_VIEW intent at the French app's store page.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.dev.learnthecodeoftheroadfr",
                store.getDataString());

        click(shown(activity).getView().findViewById(R.id.language_button));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The first intent was already popped above, so an empty queue shows the negative button
        // started nothing.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
