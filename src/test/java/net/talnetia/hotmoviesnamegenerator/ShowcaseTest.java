/*
 * Opens Showcase straight from an intent that carries the choose extras, then checks the
 * description it builds, the start-over button and the rate button. The helper open puts choose1,
 * choose2 and so on into the intent in order and fully sets up the activity. The rate test runs
 * twice: once with no check on whether any activity handles the intent, and once with only a
 * browser registered for the store page.
 */
package net.talnetia.hotmoviesnamegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {

    /**
     * The package id that both the market URI and the store URI are expected to name.
     */
    private static final String PACKAGE = "net.talnetia.hotmoviesnamegenerator";

    /** Opens Showcase with choose1, choose2, ... as given; the extras after them are left out. */
    private static Showcase open(int... choices) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Showcase.class);
        for (int i = 0; i < choices.length; i++) {
            // Extras are numbered from 1, so choices[0] becomes choose1.
            intent.putExtra("choose" + (i + 1), choices[i]);
        }
        return Robolectric.buildActivity(Showcase.class, intent).setup().get();
    }

    @Test
    public void describesTheChoicesReadingAMissingOneAsZero() {
        // choose5 is left out, so this pins the text Showcase builds when that extra is missing.
        Showcase showcase = open(1, 0, 1, 1);
        assertEquals("The movie you set will take place on a washing machine, with Jenna as the main star.\n\n"
                        + "All the cast will be Russian in this 99 minutes exciting movie.\n\n Type of movie - webcam.",
                ((TextView) showcase.findViewById(R.id.textViewShowcase)).getText().toString());
    }

    @Test
    public void startOverOpensAFreshQuizAndCloses() {
        Showcase showcase = open(1, 1, 1, 1, 1);
        // The click should start a new ChooseActivity and also finish this one.
        showcase.findViewById(R.id.buttonStartOver).performClick();
        Intent next = shadowOf(showcase).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(showcase.isFinishing());
    }

    @Test
    public void rateOpensTheMarketOrElseTheStorePage() {
        // No extras are needed, since only the rate button is under test.
        Showcase showcase = open();
        showcase.findViewById(R.id.buttonRate2).performClick();
        Intent market = shadowOf(showcase).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), market.getData());
        // Exact equality, so any extra or missing flag fails.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, market.getFlags());

        // Nothing handles market: only a browser is installed.
        Uri store = Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE);
        // Registers a browser that handles ACTION_VIEW for the store URI only, so nothing resolves
        // the market URI.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), browser);
        // With activity checks on, starting an intent that no activity resolves throws, which
        // drives the rate button to its fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        showcase.findViewById(R.id.buttonRate2).performClick();
        // The market intent from the first click was already taken above, so this reads the intent
        // from the second click.
        Intent fallback = shadowOf(showcase).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fallback.getAction());
        assertEquals(store, fallback.getData());
    }
}
