/*
 * Drives each quiz from a list tap through Quiz_Activity to Score_Fragment. Question texts and
 * right answers are checked against the app's copy of code.db through query on the panneau,
 * circulation and questions tables. Right and wrong are told apart by the id of the latest toast's
 * view, and idle(1000) lets the delayed moves to the next screen run. The stored result under
 * pannel_score Kind_n works out to score / maximum × 4 in every case shown: 15 of 16 gives 3.75, 4
 * of 8 gives 2, and 3 of 6 gives 2.
 */
package com.driver.license.algeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.driver.license.algeria.Activities.Quiz_Activity;
import com.driver.license.algeria.Fragments.Question_Fragment;
import com.driver.license.algeria.Fragments.Score_Fragment;
import com.driver.license.algeria.Fragments.sings_fragment;
import com.driver.license.algeria.Gear.MyButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Jobs 6, 7, 8 and 9: the three quizzes, each started from the test list, and the score screen. */
public class QuizTest extends AppTestBase {

    /**
     * test is the 0-based row; the tap starts the quiz, and startNext launches it and stores its
     * controller in started.
     */
    private Quiz_Activity quiz(String examType, int test) {
        tap(open(examType), test);
        return startNext(Quiz_Activity.class);
    }

    /**
     * The answer toasts carry custom views, so the view's id says whether the answer was right or
     * wrong.
     */
    private static int latestToast() {
        return ShadowToast.getLatestToast().getView().getId();
    }

    private static List<Button> choices(View screen) {
        List<Button> choices = new ArrayList<>();
        for (int id : new int[] {R.id.choise_1_btn, R.id.choise_2_btn, R.id.choise_3_btn}) {
            choices.add((Button) screen.findViewById(id));
        }
        return choices;
    }

    /**
     * Only MyButtons under spinners_layout are searched, matching the exact text; failing with
     * AssertionError names the missing answer.
     */
    private static MyButton button(View screen, String text) {
        for (MyButton button : all(screen.findViewById(R.id.spinners_layout), MyButton.class)) {
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static void select(View screen, int id, int item) {
        ((Spinner) screen.findViewById(id)).setSelection(item);
    }

    private static void assertScore(Quiz_Activity quiz, String verdict) {
        assertTrue(shown(quiz) instanceof Score_Fragment);
        assertEquals(verdict, text(shown(quiz).getView(), R.id.Score_text));
    }

    @Test
    public void signsQuizScoresRightPicksAndEndsOnTheScoreScreen() {
        Quiz_Activity quiz = quiz("sings", 0);
        // Row 0 holds signs 1 to 16, shown numbered by their ids.
        for (int id = 1; id <= 16; id++) {
            assertTrue(shown(quiz) instanceof sings_fragment);
            View screen = shown(quiz).getView();
            assertEquals("" + id, text(screen, R.id.number));
            assertNotNull(((ImageView) screen.findViewById(R.id.img_sing)).getDrawable());

            String right = query("SELECT p_name_ar FROM panneau WHERE _id = ?", "" + id);
            HashSet<String> names = new HashSet<>();
            HashSet<String> types = new HashSet<>();
            for (Button choice : choices(screen)) {
                names.add(choice.getText().toString());
                // Each choice's p_type is looked up by its name, and a one-element set means all
                // three choices share one type.
                types.add(query("SELECT p_type FROM panneau WHERE p_name_ar = ?", choice.getText().toString()));
            }
            // Three distinct names that include the right one.
            assertEquals(3, names.size());
            assertTrue(names.contains(right));
            assertEquals(1, types.size());

            for (Button choice : choices(screen)) {
                // equals(right) != (id == 1) holds for a wrong name on sign 1 and for the right
                // name on every later sign, so only sign 1 is answered wrongly.
                if (choice.getText().toString().equals(right) != (id == 1)) {
                    click(choice);
                    break;
                }
            }
            if (id == 1) {
                // A wrong pick shows the wrong toast, closes the choices and does not move on.
                assertEquals(R.id.falsetoast, latestToast());
                // The first button being disabled shows the choices are locked after an answer.
                assertFalse(choices(screen).get(0).isEnabled());
                idle(1000);
                // A second later it is still sign 1: a wrong pick waits for Next.
                assertEquals("1", text(shown(quiz).getView(), R.id.number));
                click(screen.findViewById(R.id.next_solution_btn));
            } else {
                assertEquals(R.id.true_toast, latestToast());
                // Next pressed at once after a right pick does not move on a second time.
                click(screen.findViewById(R.id.next_solution_btn));
            }
            // Both branches then wait one second so the delayed move to the next sign can run.
            idle(1000);
        }
        // 15 of 16 right gives this verdict.
        assertScore(quiz, "حسن");
        // 15 / 16 × 4 = 3.75.
        assertEquals(15 / 4f, prefs("pannel_score").getFloat("Sings_1", 0), 0f);
        // Each sound's player is let go once it has played.
        idle(1000);
        // The list must not be empty, or the loop below would pass without checking anything.
        assertFalse(players.isEmpty());
        for (ShadowMediaPlayer player : players) {
            // END is the state after release().
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void signsSolutionGreensTheRightNameAndBlowsUpTheRest() {
        View screen = shown(quiz("sings", 0)).getView();
        String right = query("SELECT p_name_ar FROM panneau WHERE _id = 1");
        click(screen.findViewById(R.id.sing_solution_btn));
        idle(1000);

        for (Button choice : choices(screen)) {
            boolean isRight = choice.getText().toString().equals(right);
            // Only the right name gets the TransitionDrawable background and stays visible; the
            // other two are made invisible.
            assertEquals(isRight, choice.getBackground() instanceof TransitionDrawable);
            assertEquals(isRight ? View.VISIBLE : View.INVISIBLE, choice.getVisibility());
        }
        // The solution button hides itself once used.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.sing_solution_btn).getVisibility());
    }

    @Test
    public void trafficQuizGradesEachKindOfQuestionAndStoresItsScore() {
        Quiz_Activity quiz = quiz("traffic", 0);
        View screen = shown(quiz).getView();

        // 1: one spinner a road user; the yellow car passes first and the red one second.
        assertEquals(query("SELECT question_ar FROM circulation WHERE _id = 1"), text(screen, R.id.question_txt));
        assertNotNull(((ImageView) screen.findViewById(R.id.traffic_image_view)).getDrawable());
        // The yellow car's spinner exists and the blue car's does not, so spinners follow each
        // question's road users.
        assertNotNull(screen.findViewById(R.id.yellow_car));
        assertEquals(null, screen.findViewById(R.id.blue_car));
        // Validating with the spinners untouched is graded wrong.
        click(screen.findViewById(R.id.validate_btn));
        assertEquals(R.id.falsetoast, latestToast());
        click(screen.findViewById(R.id.next_btn));
        idle(1000);

        // 2: one spinner; the right answer scores and moves on by itself.
        screen = shown(quiz).getView();
        assertEquals("2", text(screen, R.id.number));
        // Item 1 of the only spinner is the right answer.
        all(screen.findViewById(R.id.spinners_layout), Spinner.class).get(0).setSelection(1);
        click(screen.findViewById(R.id.validate_btn));
        assertEquals(R.id.true_toast, latestToast());
        // Next pressed before it moves on brings in only one more question.
        final int[] made = {0};
        // Counts fragments created from here on; false leaves child fragment managers out.
        quiz.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager manager, Fragment fragment, Bundle state) {
                made[0]++;
            }
        }, false);
        click(screen.findViewById(R.id.next_btn));
        idle(1000);
        // Exactly one new fragment, although both the timed move and Next were pending.
        assertEquals(1, made[0]);

        // 3: yes or no, and no is right; Solution shows the solution text.
        screen = shown(quiz).getView();
        // Yes/no questions hide validate, because their answer buttons grade on the tap.
        assertEquals(View.GONE, screen.findViewById(R.id.validate_btn).getVisibility());
        click(button(screen, "نعم"));
        assertEquals(R.id.falsetoast, latestToast());
        click(screen.findViewById(R.id.solution_btn));
        idle(1000);
        // Solution hides the answer area and puts the answer text last in validate_layout.
        assertEquals(View.GONE, screen.findViewById(R.id.spinners_layout).getVisibility());
        List<TextView> texts = all(screen.findViewById(R.id.validate_layout), TextView.class);
        assertEquals(query("SELECT answer FROM circulation WHERE _id = 3"), texts.get(texts.size() - 1).getText().toString());
        click(screen.findViewById(R.id.next_btn));
        idle(1000);

        // 4: the rising car is right.
        click(button(shown(quiz).getView(), "السيارة الصاعدة"));
        // A right pick moves on after the delay without Next.
        assertEquals(R.id.true_toast, latestToast());
        idle(1000);

        // 5: the man first, the blue car second, the truck third.
        screen = shown(quiz).getView();
        // Item 0, 1 and 2 are the first, second and third places for the man, the blue car and the
        // truck.
        select(screen, R.id.men, 0);
        select(screen, R.id.blue_car, 1);
        select(screen, R.id.truck, 2);
        click(screen.findViewById(R.id.validate_btn));
        assertEquals(R.id.true_toast, latestToast());
        idle(1000);

        // Question 6 is skipped with Next and scores nothing.
        click(shown(quiz).getView().findViewById(R.id.next_btn));
        idle(1000);
        // 7: yes is right.
        click(button(shown(quiz).getView(), "لا"));
        assertEquals(R.id.falsetoast, latestToast());
        click(shown(quiz).getView().findViewById(R.id.next_btn));
        idle(1000);
        // 8: the falling car is right.
        assertEquals("8", text(shown(quiz).getView(), R.id.number));
        click(button(shown(quiz).getView(), "السيارة النازلة"));
        // The last answer's delay brings in the score screen.
        idle(1000);

        // Half the maximum is a middle score.
        assertScore(quiz, "ضعيف");
        // Right on questions 2, 4, 5 and 8: 4 / 8 × 4 = 2.
        assertEquals(2f, prefs("pannel_score").getFloat("Traffic_1", 0), 0f);

        ListView list = open("traffic").getListView();
        // Reopening the list shows the stored score as test 1's rating.
        assertEquals(2f, ((RatingBar) list.getAdapter().getView(0, null, list).findViewById(R.id.ratingbar)).getRating(), 0f);
    }

    @Test
    public void questionsQuizGradesAnExactMatchAndShowsTheSolution() {
        Quiz_Activity quiz = quiz("questions", 0);
        // Indices into the check boxes in layout order; an empty row leaves every box unticked.
        int[][] ticks = {{0}, {}, {}, {0, 1}, {0, 1, 4, 6, 7}, {0}};
        for (int q = 0; q < 6; q++) {
            assertTrue(shown(quiz) instanceof Question_Fragment);
            View screen = shown(quiz).getView();
            // Row 0's questions are ids 1 to 6.
            assertEquals(query("SELECT question FROM questions WHERE _id = ?", "" + (q + 1)), text(screen, R.id.question_txt));
            List<CheckBox> boxes = all(screen.findViewById(R.id.spinners_layout), CheckBox.class);
            for (int box : ticks[q]) {
                boxes.get(box).setChecked(true);
            }
            // Question 2 is answered with Solution instead of validate, which scores nothing; box
            // 0 turns green and box 1 red.
            if (q == 1) {
                click(screen.findViewById(R.id.solution_btn));
                assertEquals(app.getColor(R.color.green), ((ColorDrawable) boxes.get(0).getBackground()).getColor());
                assertEquals(app.getColor(R.color.Red), ((ColorDrawable) boxes.get(1).getBackground()).getColor());
            } else if (q != 2) {
                click(screen.findViewById(R.id.validate_btn));
                // Question 4 has three right answers: two ticks are one too few.
                assertEquals(q == 3 ? R.id.falsetoast : R.id.true_toast, latestToast());
            }
            click(screen.findViewById(R.id.next_btn));
            idle(1000);
        }
        assertScore(quiz, "ضعيف");
        // Right on questions 1, 5 and 6: 3 / 6 × 4 = 2.
        assertEquals(2f, prefs("pannel_score").getFloat("Question_1", 0), 1e-6);
    }

    @Test
    public void scoreVerdictFollowsTheScoreAgainstTheMaximum() {
        // Three quarters and a quarter of the maximum are both middle scores.
        int[] scores = {8, 7, 6, 2, 1};
        // Against a maximum of 8, scores 8 and 7 share an image, 6 and 2 share both verdict and
        // image, and only 1 gets the last verdict.
        String[] verdicts = {"ممتاز", "حسن", "ضعيف", "ضعيف", "عاود قرايتك يابني"};
        int[] images = {R.drawable.bira, R.drawable.bira, R.drawable.normal, R.drawable.normal, R.drawable.othman};
        for (int i = 0; i < scores.length; i++) {
            // Each round uses a new activity so the score fragment starts fresh.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Bundle bundle = new Bundle();
            bundle.putInt("score", scores[i]);
            bundle.putInt("maximum points", 8);
            bundle.putInt("list_position", 4);
            bundle.putString("fragment", "traffic");
            Score_Fragment score = new Score_Fragment();
            score.setArguments(bundle);
            // commitNow creates the fragment's view before the asserts read it.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, score).commitNow();

            assertEquals(verdicts[i], text(score.getView(), R.id.Score_text));
            assertEquals(images[i], shadowOf(((ImageView) score.getView().findViewById(R.id.score_img)).getDrawable()).getCreatedFromResId());
            // list_position 4 is test 5, so the result lands in Traffic_5 as score / 8 × 4 = score
            // / 2.
            assertEquals(scores[i] / 2f, prefs("pannel_score").getFloat("Traffic_5", 0), 0f);
        }
    }

    @Test
    public void leavingAQuizRightAfterAStepKeepsItsPlace() {
        for (String type : new String[] {"sings", "traffic", "questions"}) {
            Quiz_Activity quiz = quiz(type, 0);
            click(shown(quiz).getView().findViewById(type.equals("sings") ? R.id.next_solution_btn : R.id.next_btn));
            // started holds the Quiz_Activity controller from startNext; the idle runs the pending
            // move while the activity is stopped.
            started.pause().saveInstanceState(new Bundle()).stop();
            idle(1000);
            started.restart().resume();
            // After restarting, every kind shows question 2: the step taken before stopping is
            // kept and not repeated.
            assertEquals("2", text(shown(quiz).getView(), R.id.number));
        }

        // Back right after a right traffic answer, before it moves on by itself.
        Quiz_Activity quiz = quiz("traffic", 0);
        // Next skips question 1 so question 2, which has one spinner, is on screen.
        click(shown(quiz).getView().findViewById(R.id.next_btn));
        idle(1000);
        View screen = shown(quiz).getView();
        all(screen.findViewById(R.id.spinners_layout), Spinner.class).get(0).setSelection(1);
        click(screen.findViewById(R.id.validate_btn));
        assertEquals(R.id.true_toast, latestToast());
        quiz.onBackPressed();
        // The activity is destroyed while the right answer's timed move is still pending, and the
        // idle lets that move fire afterwards; the test expects no exception and a finishing
        // activity.
        started.pause().stop().destroy();
        idle(1000);
        assertTrue(quiz.isFinishing());
    }
}
