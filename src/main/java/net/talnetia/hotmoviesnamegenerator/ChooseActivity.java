/*
 * Runs a five-step picture quiz in which each step shows a question and two images. Tapping the
 * right image records a 1 for that step, while tapping the left image leaves the step at its
 * default 0. The step counter currentStep drives both showQuestion and showImages. Once the fifth
 * step is answered, a GenerateTask shows a non-cancelable progress dialog for ten seconds and then
 * opens Showcase with the five choices as intent extras. A coin flip made in onCreate decides
 * which ad path is taken: either a StartApp ad is shown after Showcase is launched, or a
 * MobileCore interstitial is shown first and Showcase is launched from its callback.
 */
package net.talnetia.hotmoviesnamegenerator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;

import java.util.Random;

public class ChooseActivity extends Activity {

    ImageView leftImage, rightImage;
    TextView questionText;
    int leftImageId, rightImageId;
    Drawable leftDrawable, rightDrawable;
    /**
     * Created at field initialization with the activity itself; onResume and onPause below forward
     * the lifecycle to it, and openShowcase uses it when startAppFirst is true.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    Random random = new Random();
    /**
     * Overwritten by a random value in onCreate, so the initial true never decides anything; the
     * value picks which ad path openShowcase takes.
     */
    boolean startAppFirst = true;
    /**
     * Ranges from 1 to 5; each tap below 5 advances it by one, and a tap at 5 starts generation
     * instead of advancing.
     */
    int currentStep = 1;
    /**
     * Each choice holds 0 for the left image or 1 for the right image at its step; Showcase later
     * uses it as an index into a two-entry array, so only 0 and 1 are valid values.
     */
    int choice1 = 0;
    int choice2 = 0;
    int choice3 = 0;
    int choice4 = 0;
    int choice5 = 0;

    /**
     * Resource names in "type/name" form, resolved at runtime through getIdentifier with a null
     * default type, so the part before the slash supplies the type.
     */
    String level1LeftRes = "drawable/g_l";
    String level1RightRes = "drawable/g_r";

    String level2LeftRes = "drawable/level2_l";
    String level2RightRes = "drawable/level2_r";

    String level3LeftRes = "drawable/level3_l";
    String level3RightRes = "drawable/level3_r";

    String level4LeftRes = "drawable/level4_l";
    String level4RightRes = "drawable/level4_r";

    String level5LeftRes = "drawable/level5_l";
    String level5RightRes = "drawable/level5_r";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // On interstitial init success this asks MobileCore to load an interstitial for the
        // APP_START trigger, which is the ad later shown by MobileCore.showInterstitial in
        // openShowcase.
        MobileCore.setAdUnitEventListener(new AdUnitEventListener() {

            @Override
            public void onAdUnitEvent(final MobileCore.AD_UNITS adUnit,
                                      final EVENT_TYPE eType,
                                      final MobileCore.AD_UNIT_TRIGGER... triggers) {

                if (adUnit == MobileCore.AD_UNITS.INTERSTITIAL) {

                    if (eType == EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED){
                        MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.APP_START);

                    } else if (eType == EVENT_TYPE.AD_UNIT_READY) {
                        for (final MobileCore.AD_UNIT_TRIGGER trigger : triggers) {
                            if (trigger.equals(MobileCore.AD_UNIT_TRIGGER.APP_START)) {
                            }
                        }
                    }
                }
            }
        });
        setContentView(R.layout.choose);
        // A fifty-fifty draw per activity instance; starting over from Showcase creates a new
        // instance and therefore a fresh draw.
        startAppFirst = random.nextBoolean();
        leftImage = findViewById(R.id.imageViewChooseLeft);
        rightImage = findViewById(R.id.imageViewChooseRight);
        questionText = findViewById(R.id.textViewChoose);
        // Only the question text is set for step 1, so step 1 keeps whatever images the layout
        // declares; showImages is first called when moving to step 2.
        showQuestion(currentStep);

        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A left tap records nothing, so the step keeps its initial 0; for example, taps
                // left, right, left, left, right give choices 0, 1, 0, 0, 1.
                if (currentStep < 5) {
                    currentStep = currentStep + 1;
                    showQuestion(currentStep);
                    showImages(currentStep);
                } else {

                    // At step 5 a left tap starts generation directly, leaving choice5 at 0.
                    new GenerateTask(ChooseActivity.this).execute();

                }
            }
        });

        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentStep < 5) {
                    // Records 1 for the step being answered before currentStep advances, so the
                    // value lands on the step whose images were tapped.
                    switch (currentStep) {
                        case 1: choice1 = 1; break;
                        case 2: choice2 = 1; break;
                        case 3: choice3 = 1; break;
                        case 4: choice4 = 1; break;
                        case 5: choice5 = 1; break;
                    }
                    currentStep = currentStep + 1;
                    showQuestion(currentStep);
                    showImages(currentStep);
                } else {
                    // the last question is answered here, so record the right-hand choice
                    choice5 = 1;

                    new GenerateTask(ChooseActivity.this).execute();

                }
            }
        });

    }

    /**
     * Maps a step number to its question string; any number outside 1 to 5 falls back to the first
     * question.
     */
    void showQuestion(int questionNumber) {
        switch (questionNumber) {
            case 1:
                questionText.setText(getString(R.string.choose1q));
                break;
            case 2:
                questionText.setText(getString(R.string.choose2q));
                break;
            case 3:
                questionText.setText(getString(R.string.choose3q));
                break;
            case 4:
                questionText.setText(getString(R.string.choose4q));
                break;
            case 5:
                questionText.setText(getString(R.string.choose5q));
                break;
            default:
                questionText.setText(getString(R.string.choose1q));
                break;
        }
    }

    /**
     * Resolves the left and right drawable names for the given step, loads both drawables, puts
     * them on the two image views and keeps the ids and drawables in fields. Numbers outside 1 to
     * 5 fall back to the level-2 images. Each name must exist in the package, because
     * getIdentifier returns 0 for an unknown name and getDrawable then throws
     * Resources.NotFoundException.
     */
    void showImages(int questionNumber) {
        switch (questionNumber) {
            case 1:
                    leftImageId = getResources().getIdentifier(level1LeftRes, null, getPackageName());
                    rightImageId = getResources().getIdentifier(level1RightRes, null, getPackageName());
                    leftDrawable = getResources().getDrawable(leftImageId);
                    rightDrawable = getResources().getDrawable(rightImageId);
                    leftImage.setImageDrawable(leftDrawable);
                    rightImage.setImageDrawable(rightDrawable);
                break;
            case 2:
                leftImageId = getResources().getIdentifier(level2LeftRes, null, getPackageName());
                rightImageId = getResources().getIdentifier(level2RightRes, null, getPackageName());
                leftDrawable = getResources().getDrawable(leftImageId);
                rightDrawable = getResources().getDrawable(rightImageId);
                leftImage.setImageDrawable(leftDrawable);
                rightImage.setImageDrawable(rightDrawable);
                break;
            case 3:
                leftImageId = getResources().getIdentifier(level3LeftRes, null, getPackageName());
                rightImageId = getResources().getIdentifier(level3RightRes, null, getPackageName());
                leftDrawable = getResources().getDrawable(leftImageId);
                rightDrawable = getResources().getDrawable(rightImageId);
                leftImage.setImageDrawable(leftDrawable);
                rightImage.setImageDrawable(rightDrawable);
                break;
            case 4:
                leftImageId = getResources().getIdentifier(level4LeftRes, null, getPackageName());
                rightImageId = getResources().getIdentifier(level4RightRes, null, getPackageName());
                leftDrawable = getResources().getDrawable(leftImageId);
                rightDrawable = getResources().getDrawable(rightImageId);
                leftImage.setImageDrawable(leftDrawable);
                rightImage.setImageDrawable(rightDrawable);
                break;
            case 5:
                leftImageId = getResources().getIdentifier(level5LeftRes, null, getPackageName());
                rightImageId = getResources().getIdentifier(level5RightRes, null, getPackageName());
                leftDrawable = getResources().getDrawable(leftImageId);
                rightDrawable = getResources().getDrawable(rightImageId);
                leftImage.setImageDrawable(leftDrawable);
                rightImage.setImageDrawable(rightDrawable);
                break;
            default:
                leftImageId = getResources().getIdentifier(level2LeftRes, null, getPackageName());
                rightImageId = getResources().getIdentifier(level2RightRes, null, getPackageName());
                leftDrawable = getResources().getDrawable(leftImageId);
                rightDrawable = getResources().getDrawable(rightImageId);
                leftImage.setImageDrawable(leftDrawable);
                rightImage.setImageDrawable(rightDrawable);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the StartApp ad object in step with the activity's lifecycle; onPause below
        // mirrors this.
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    /**
     * Delays the hand-off to Showcase. onPreExecute shows a dialog on the UI thread,
     * doInBackground only sleeps on a worker thread, and onPostExecute, back on the UI thread,
     * dismisses the dialog and opens Showcase. As an inner class it reads the activity's choice
     * fields and startAppFirst when it finishes, not when it starts.
     */
    private class GenerateTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;

        public GenerateTask(ChooseActivity activity) {

            // Built with the activity as its context so the dialog is shown over this activity's
            // window.
            progressDialog = new ProgressDialog(activity);

        }

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage("Generating, please hold on...");
            progressDialog.show();
            // Makes the dialog ignore the back key while the ten-second wait runs.
            progressDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... args) {

            try {
                // Ten seconds of simulated work; an interrupt only ends the wait early and is
                // printed, after which the task still completes normally.
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // result is always null, because doInBackground returns null.
            openShowcase(result);
        }

        protected void openShowcase(Void result) {

            // Checks isShowing so that dismiss is called only on a dialog still on screen.
            if (progressDialog.isShowing()) {

                progressDialog.dismiss();

            }
            // Both branches pass the same five extras under the keys choose1 to choose5, which
            // Showcase reads back with 0 as the default.
            if(startAppFirst) {
                Intent intent = new Intent(ChooseActivity.this, Showcase.class);
                intent.putExtra("choose1", choice1);
                intent.putExtra("choose2", choice2);
                intent.putExtra("choose3", choice3);
                intent.putExtra("choose4", choice4);
                intent.putExtra("choose5", choice5);
                startActivity(intent);
                // Finishing removes the quiz screen, so going back from Showcase does not return
                // to it; the StartApp ad is then shown and another ad is requested.
                finish();
                startAppAd.showAd();
                startAppAd.loadAd();
            } else {
                // Here the interstitial comes first, and Showcase is opened only when MobileCore
                // calls onConfirmation, whatever the response type.
                MobileCore.showInterstitial(ChooseActivity.this, new CallbackResponse() {
                    @Override
                    public void onConfirmation(MobileCore.AD_UNIT_TRIGGER type, TYPE responseType) {
                        Intent intent = new Intent(ChooseActivity.this, Showcase.class);
                        intent.putExtra("choose1", choice1);
                        intent.putExtra("choose2", choice2);
                        intent.putExtra("choose3", choice3);
                        intent.putExtra("choose4", choice4);
                        intent.putExtra("choose5", choice5);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }

    }

}
