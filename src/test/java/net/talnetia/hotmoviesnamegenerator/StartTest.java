/*
 * Checks that the launcher activity named in the manifest opens on question one. The test finds
 * that activity through the package manager, builds it, reads the question text and both image
 * resource names, and prints them before asserting. imageName is also used by ChooseActivityTest.
 */
package net.talnetia.hotmoviesnamegenerator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: opens the launcher activity that the manifest names and
 * prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The name of the drawable resource an image view shows. */
    static String imageName(Activity activity, int viewId) {
        ImageView image = activity.findViewById(viewId);
        // The shadow keeps the id of the resource the drawable was loaded from, and
        // getResourceEntryName turns that id into the bare entry name, such as g_l.
        return activity.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void launcherOpensOnQuestionOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the activity with the MAIN action and LAUNCHER category for this package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        String question = ((TextView) activity.findViewById(R.id.textViewChoose)).getText().toString();
        String left = imageName(activity, R.id.imageViewChooseLeft);
        String right = imageName(activity, R.id.imageViewChooseRight);
        System.out.println("Question: " + question);
        System.out.println("Left image: " + left);
        System.out.println("Right image: " + right);

        assertEquals(context.getString(R.string.choose1q), question);
        // The first question shows the g_ images, unlike the level images of later steps.
        assertEquals("g_l", left);
        assertEquals("g_r", right);
    }
}
