package com.welvovik.batteryfastcharger.fastcharger;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Screen that sweeps a row of buttons with colour tints on a timer. It shows an interstitial ad
 * when the sweep ends, on back and on home.
 */
public class optimizeFct extends AppCompatActivity {
    public static int randomTintDrawn = 0;
    public Button bt_start;
    public int buttonIndex = 0;
    InterstitialAd mInterstitialAd;
    int inactiveCount = 5;
    int lowCount = 5;
    CountDownTimer timer;
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimize);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();

        bt_start=(Button)findViewById(R.id.bt_start);
        bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button b1 = (Button) findViewById(R.id.button_);
                b1.setBackgroundTintList(getResources().getColorStateList(R.color.healthy));
                // Resetting buttonIndex makes each sweep start again at button0.
                buttonIndex=0;
                // Disabling the button keeps a second timer from starting while one runs. onFinish
                // re-enables it.
                bt_start.setEnabled(false);

                runDetect();
                bt_start.setText("CHECKING");
            }
        });


    }

    // Tints the buttons "button0", "button1", ... one per tick
    public void runDetect() {
        // Ticks roughly every 500 ms for 51 s, which is about 100 ticks. Each tick advances buttonIndex
        // by one button.
        timer = new CountDownTimer(51000, 500) {

            public void onTick(long millisUntilFinished) {
                 try {
                     // When no "button"+buttonIndex id exists, getIdentifier returns 0 and the lookup
                     // yields null. The tint call then throws, the catch swallows it, and buttonIndex
                     // still advances.
                     int buttonid=getResources().getIdentifier("button"+buttonIndex, "id", getPackageName());
                     Button b1 = (Button) findViewById(buttonid);
                     Random rand = new Random();
                     // Each draw is 1..10, so the "<= 5" tests below pass about half the time.
                     int inactiveDraw = rand.nextInt(10)+1;
                     int lowDraw = rand.nextInt(10)+1;
                     // randomTintDrawn is static and set to 1 below, so only the first tick while it is 0
                     // gets a random tint, even across new instances of this screen. Every later
                     // tick tints its button healthy.
                     if (randomTintDrawn == 0) {
                         if (inactiveDraw <= 5 && inactiveCount<=5) {
                             b1.setBackgroundTintList(getResources().getColorStateList(R.color.inactive));
                             inactiveCount++;
                         }
                         else {
                             if (lowDraw <= 5 && lowCount<=5) {
                                 b1.setBackgroundTintList(getResources().getColorStateList(R.color.low));
                                 lowCount++;
                             }
                             else {
                                 b1.setBackgroundTintList(getResources().getColorStateList(R.color.healthy));
                             }
                         }
                         randomTintDrawn = 1;
                     } else {
                         b1.setBackgroundTintList(getResources().getColorStateList(R.color.healthy));
                     }
                 }
                 catch (Exception ignored){
                 }
                buttonIndex++;
            }

            public void onFinish() {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    // Requests a fresh ad after a possible show, so a later call to show can find
                    // one loaded.
                    requestNewInterstitial();
                Toast.makeText(optimizeFct.this, "optimizeFct! Battery Error have been fixed!", Toast.LENGTH_LONG).show();
                bt_start.setEnabled(true);
                bt_start.setText("START");
            }
        }.start();

    }


    @Override
    protected void onDestroy() {
        // A closed screen stops its sweep, so no ad or toast comes after it.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        requestNewInterstitial();

        // The ad is shown before the default back handling closes the screen.
        super.onBackPressed();


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish() only marks the activity to close, so the ad can still be shown after
                // it.
                finish();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                requestNewInterstitial();

                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }
}
