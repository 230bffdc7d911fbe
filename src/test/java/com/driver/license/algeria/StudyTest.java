/*
 * Drives the study flow end to end: opening the study list, tapping an entry and checking that
 * Study_Activity starts with panel position 17. It then checks the screen's layout against the
 * database: sign rows, traffic picture rows and question/solution pairs. Finally it checks that
 * the sign and traffic dialogs page through entries in order and stop at the last one.
 */
package com.driver.license.algeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.driver.license.algeria.Activities.Study_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: a test's official answers, opened from the study list. */
public class StudyTest extends AppTestBase {

    @Test
    public void studyShowsTheTestsSignsTrafficAndQuestions() {
        tap(open("study"), 1);
        Study_Activity study = startNext(Study_Activity.class);
        // The sign dialog checks below depend on this offset of 17 when they pick panneau rows.
        assertEquals(17, study.getIntent().getIntExtra("position_pannel", 0));
        View screen = shown(study).getView();

        // Four rows of four signs give sixteen signs in reading order.
        int[] signRows = {R.id.pannel_images_1, R.id.pannel_images_2, R.id.pannel_images_3, R.id.pannel_images_4};
        for (int row : signRows) {
            assertEquals(4, ((LinearLayout) screen.findViewById(row)).getChildCount());
        }
        // The traffic rows hold 3 + 3 + 2 = 8 pictures, with the last one in traffic_layout_3.
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.traffic_layout_1)).getChildCount());
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.traffic_layout_2)).getChildCount());
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.traffic_layout_3)).getChildCount());

        LinearLayout questions = screen.findViewById(R.id.question_layout);
        // The children alternate question and solution, so question i sits at child 2i and its
        // answer at 2i + 1.
        assertEquals(12, questions.getChildCount());
        for (int i = 0; i < 6; i++) {
            // For example, i = 2 compares child 4 with question row 9 and child 5 with that row's
            // solution.
            assertEquals(query("SELECT question FROM questions WHERE _id = ?", "" + (7 + i)), ((TextView) questions.getChildAt(2 * i)).getText().toString());
            assertEquals(query("SELECT solution FROM questions WHERE _id = ?", "" + (7 + i)), ((TextView) questions.getChildAt(2 * i + 1)).getText().toString());
        }

        // The second sign of the second row is sign 17 + 5; Next shows sign 17 + 6.
        click(((LinearLayout) screen.findViewById(R.id.pannel_images_2)).getChildAt(1));
        // The click opens a new dialog, so the most recent one is the one under test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.dialog_img)).getDrawable());
        assertEquals(query("SELECT p_name_ar FROM panneau WHERE _id = 22"), text(dialog.getWindow().getDecorView(), R.id.dialog_text));
        click(dialog.findViewById(R.id.dialog_next));
        assertEquals(query("SELECT p_name_ar FROM panneau WHERE _id = 23"), text(dialog.getWindow().getDecorView(), R.id.dialog_text));
        click(dialog.findViewById(R.id.dialog_ok));
        assertFalse(dialog.isShowing());

        // The last traffic picture: Next stays on it.
        click(((LinearLayout) screen.findViewById(R.id.traffic_layout_3)).getChildAt(1));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(query("SELECT answer FROM circulation WHERE _id = 16"), text(dialog.getWindow().getDecorView(), R.id.dialog_text));
        click(dialog.findViewById(R.id.dialog_next));
        // Next is disabled once the last picture is shown, which is why the text stays on row 16.
        assertFalse(dialog.findViewById(R.id.dialog_next).isEnabled());
        assertEquals(query("SELECT answer FROM circulation WHERE _id = 16"), text(dialog.getWindow().getDecorView(), R.id.dialog_text));
    }
}
