/*
 * Shows the generated result by reading the five 0-or-1 choices sent by ChooseActivity and using
 * each one as an index into a two-entry list to build a single descriptive paragraph. A start-over
 * button returns to a fresh ChooseActivity. A rate button opens this app's store page, falling
 * back to the web page when no app handles market links. The StartApp ad object follows the
 * activity's resume and pause.
 */
package net.talnetia.hotmoviesnamegenerator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;

public class Showcase extends Activity {

    Button startOverButton, rateButton;
    TextView descriptionText;
    private StartAppAd startAppAd = new StartAppAd(this);
    int choice1 = 0;
    int choice2 = 0;
    int choice3 = 0;
    int choice4 = 0;
    int choice5 = 0;

    /**
     * Each array has exactly two entries to match the 0 or 1 choice values: index 0 is the
     * left-image answer and index 1 the right-image answer.
     */
    String[] mainStars = {"Eva", "Jenna"};
    String[] castLanguages = {"Russian", "Brazilian"};
    String[] locations = {"at the office", "on a washing machine"};
    String[] movieTypes = {"HD", "webcam"};
    String[] durations = {"99", "120"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showcase);

        Intent intent = getIntent();
        // A missing extra defaults to 0, which selects the first entry of each array.
        int choise1 = intent.getIntExtra("choose1", 0);
        int choise2 = intent.getIntExtra("choose2", 0);
        int choise3 = intent.getIntExtra("choose3", 0);
        int choise4 = intent.getIntExtra("choose4", 0);
        int choise5 = intent.getIntExtra("choose5", 0);

        startOverButton = findViewById(R.id.buttonStartOver);
        rateButton = findViewById(R.id.buttonRate2);
        descriptionText = findViewById(R.id.textViewShowcase);

        // Step 1 picks the star, step 2 the cast language, step 3 the location, step 4 the movie
        // type and step 5 the duration. For choices 0, 1, 0, 0, 1 the text uses the first star, a
        // Brazilian cast, the office, HD and 120 minutes.
        descriptionText.setText("The movie you set will take place " + locations[choise3] + ", with " + mainStars[choise1] + " as the main star.\n\n" +
                "All the cast will be " + castLanguages[choise2] + " in this " + durations[choise5] + " minutes exciting movie.\n\n Type of movie - " + movieTypes[choise4] +
                ".");

        startOverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new quiz and finishes this screen, so the new ChooseActivity begins at
                // step 1 with every choice at 0 and a fresh ad coin flip.
                Intent intent = new Intent(Showcase.this, ChooseActivity.class);
                startActivity(intent);
                finish();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags keep the store screen out of this app's history and launch it as a
                // separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market scheme, the same package id is opened as a
                    // web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });



    }

    @Override
    public void onResume() {
        super.onResume();
        // The same lifecycle forwarding to the StartApp ad object as in ChooseActivity.
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }
}
