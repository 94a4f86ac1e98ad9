/*
 * Drives ChooseActivity under Robolectric through its five left-or-right questions and checks the
 * screen, the recorded choices and the hand-off to Showcase. The helper tapToStep5 builds a fresh
 * activity and makes four taps, and the first two tests both start from it. The third test
 * replaces StartAppAd construction and watches the MobileCore static calls, so the ad calls of
 * both activities can be checked.
 */
package net.talnetia.hotmoviesnamegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

    /**
     * Zero-based, so QUESTIONS[step] is the question shown after tapping at that step; for
     * example, after the step-1 tap, QUESTIONS[1] (choose2q) must be on screen.
     */
    private static final int[] QUESTIONS = {R.string.choose1q, R.string.choose2q, R.string.choose3q,
            R.string.choose4q, R.string.choose5q};

    /** Taps right on odd steps and left on even ones, checking each next step's screen. */
    private static ChooseActivity tapToStep5() {
        // setup() runs create, start and resume, so the views exist and accept clicks.
        ChooseActivity activity = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        for (int step = 1; step < 5; step++) {
            // Steps 1 and 3 tap right and steps 2 and 4 tap left, which gives the choice pattern
            // 1, 0, 1, 0 checked below.
            activity.findViewById(step % 2 == 1 ? R.id.imageViewChooseRight : R.id.imageViewChooseLeft).performClick();
            int next = step + 1;
            assertEquals(activity.getString(QUESTIONS[step]),
                    ((TextView) activity.findViewById(R.id.textViewChoose)).getText().toString());
            assertEquals("level" + next + "_l", StartTest.imageName(activity, R.id.imageViewChooseLeft));
            assertEquals("level" + next + "_r", StartTest.imageName(activity, R.id.imageViewChooseRight));
        }
        return activity;
    }

    @Test
    public void eachTapShowsTheNextStepAndRecordsRightTaps() {
        ChooseActivity activity = tapToStep5();
        // Four taps move the activity from step 1 to step 5; a right tap records 1 and a left tap
        // records 0.
        assertEquals(5, activity.currentStep);
        assertEquals(1, activity.choice1);
        assertEquals(0, activity.choice2);
        assertEquals(1, activity.choice3);
        assertEquals(0, activity.choice4);
    }

    @Test
    public void lastTapGeneratesThenOpensShowcaseOnEachBranch() throws InterruptedException {
        // Each branch gets its own freshly built activity, with startAppFirst set directly before
        // the last tap.
        for (boolean startAppFirst : new boolean[] {true, false}) {
            ChooseActivity activity = tapToStep5();
            activity.startAppFirst = startAppFirst;
            // The fifth tap is on the right, so choose5 is expected to be 1.
            activity.findViewById(R.id.imageViewChooseRight).performClick();

            // The progress dialog must already be showing when performClick returns, before the
            // looper is idled.
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Generating, please hold on...", shadowOf(dialog).getMessage().toString());
            assertFalse(shadowOf(dialog).isCancelable());

            // This polls for up to 20 seconds. Sleeping gives work off the main thread time to
            // progress, and idling the main looper runs whatever has been posted to it; the loop
            // stops as soon as the activity is finishing.
            long deadline = System.currentTimeMillis() + 20000;
            while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.isFinishing());
            assertFalse(dialog.isShowing());
            // Returns the intent passed to startActivity.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Showcase.class.getName(), intent.getComponent().getClassName());
            int[] expected = {1, 0, 1, 0, 1};
            for (int i = 0; i < 5; i++) {
                // A default of -1 makes a missing extra fail instead of passing as 0.
                assertEquals(expected[i], intent.getIntExtra("choose" + (i + 1), -1));
            }
        }
    }

    @Test
    public void adsFollowBothScreensAndTheInterstitialIsAskedForOnInit() {
        // Every StartAppAd built inside the try is a recording mock. MobileCore keeps its real
        // static behaviour but its calls are recorded, and both replacements end when the block
        // closes.
        try (MockedConstruction<StartAppAd> ads = mockConstruction(StartAppAd.class);
             MockedStatic<MobileCore> mobileCore = mockStatic(MobileCore.class, CALLS_REAL_METHODS)) {
            ActivityController<ChooseActivity> choose = Robolectric.buildActivity(ChooseActivity.class).setup();
            mobileCore.verify(() -> MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL,
                    MobileCore.AD_UNIT_TRIGGER.APP_START));
            // The pause is what calls onPause, so the verify below can see it.
            choose.pause();
            Robolectric.buildActivity(Showcase.class).setup().pause();
            for (StartAppAd ad : ads.constructed()) {
                verify(ad).onResume();
                verify(ad).onPause();
            }
            // Each activity builds one ad, and each ad got exactly one onResume and one onPause.
            assertEquals(2, ads.constructed().size());
        }
    }
}
