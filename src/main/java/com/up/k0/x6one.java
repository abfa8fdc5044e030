/*
 * Runs a single-player four-in-a-row game on a 6 by 6 grid, where the player places crosses and a
 * bot places noughts. Board marks, bot ratings, move and game counters live in static fields, so
 * they outlive one activity instance; init and onDestroy reset them. Player taps go through
 * onClick, and bot turns go through xod2, which after a one-second timer rates every free cell and
 * passes the best one to bot. Each placement raises moveCount and calls check, which ends the game
 * on four in a line or on a full board. gameover then updates the tallies, shows any preloaded
 * interstitial ad and waits for a tap on the overlay, which clears the board and restarts through
 * xodv.
 */
package com.up.k0;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

/**
 * The activity itself is the click listener for all 36 cell buttons, and it also implements the
 * Unity Ads initialization callbacks, which are left empty.
 */
public class x6one extends AppCompatActivity implements View.OnClickListener,IUnityAdsInitializationListener  {
    Boolean adEnabled = true;
    /**
     * Holds a loaded interstitial until gameover shows it. It is null while loading, after a
     * failed load, and after it has been shown once.
     */
    private InterstitialAd mInterstitialAd;
    // board cells: 0 empty, 1 cross (player), 2 nought (bot)
    public static int[] cells = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Index i in butt, cells and score is the same cell, numbered row * 6 + column from the top
     * left.
     */
    Button[] butt = new Button[36];
    /**
     * The bot's choice comes from the ratings in xod2, and this generator is not read anywhere in
     * this class.
     */
    final Random random = new Random();
    /**
     * Turn indicators: the side to move is shown at alpha 1 and the other at 0.25, and gameover
     * dims both.
     */
    private Button krestik, nolik;
    /**
     * Set by gameover to "krest", "nol" or "draw", then compared to pick the result text and which
     * tally to raise.
     */
    String winner = "";
    // move counter, starts at 1
    public static int moveCount = 1;

    /**
     * The one-second delay before a bot move, created anew by each xod2 call; onDestroy cancels it
     * so no pending bot move fires after the activity is torn down.
     */
    CountDownTimer timer;
    // number of finished games, decides who starts
    public static int gameCount = 0;
    /**
     * True from gameover until the next xodv; onClick and bot read it after check() to decide
     * whether to hand over the turn.
     */
    public static Boolean gameovers;
    /**
     * Highest cell rating found so far in the current bot selection pass.
     */
    long bestScore;
    /**
     * Cell index that holds bestScore in the current pass.
     */
    int bestIndex;
    /**
     * Per-cell ratings summed by xod2. They are cleared only in init(), so within one game the
     * ratings from earlier bot turns remain and new contributions add to them.
     */
    public static long[] score = new long[]{0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0};
    // per-direction flags for the bot's scan, cleared when blocked by the other side
    public static boolean[] openDirections = new boolean[]{true, true, true, true, true, true, true, true};
    public  static  int ocen=0;

    /**
     * True only while the player may place a cross; onClick ignores taps when it is false.
     */
    public static Boolean xod1 = false;
    /**
     * Review handle fetched in onDestroy and passed to launchReviewFlow.
     */
    ReviewInfo info;
    ReviewManager manager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx6);
        // Starts the Mobile Ads SDK; the completion listener does nothing, and ad loading in in()
        // does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Preloads an interstitial so one may be ready by the first game over; loading is
        // asynchronous.
        in();
        Button back, DDD;
        DDD = findViewById(R.id.DDD);
        // Binds the 36 cell buttons in row-major order, so butt[0] to butt[5] form the top row and
        // butt[6] starts the second.
        butt[0] = findViewById(R.id.x61);
        butt[1] = findViewById(R.id.x62);
        butt[2] = findViewById(R.id.x63);
        butt[3] = findViewById(R.id.x64);
        butt[4] = findViewById(R.id.x65);
        butt[5] = findViewById(R.id.x66);
        butt[6] = findViewById(R.id.x67);
        butt[7] = findViewById(R.id.x68);
        butt[8] = findViewById(R.id.x69);
        butt[9] = findViewById(R.id.x610);
        butt[10] = findViewById(R.id.x611);
        butt[11] = findViewById(R.id.x612);
        butt[12] = findViewById(R.id.x613);
        butt[13] = findViewById(R.id.x614);
        butt[14] = findViewById(R.id.x615);
        butt[15] = findViewById(R.id.x616);
        butt[16] = findViewById(R.id.x617);
        butt[17] = findViewById(R.id.x618);
        butt[18] = findViewById(R.id.x619);
        butt[19] = findViewById(R.id.x620);
        butt[20] = findViewById(R.id.x621);
        butt[21] = findViewById(R.id.x622);
        butt[22] = findViewById(R.id.x623);
        butt[23] = findViewById(R.id.x624);
        butt[24] = findViewById(R.id.x625);
        butt[25] = findViewById(R.id.x626);
        butt[26] = findViewById(R.id.x627);
        butt[27] = findViewById(R.id.x628);
        butt[28] = findViewById(R.id.x629);
        butt[29] = findViewById(R.id.x630);
        butt[30] = findViewById(R.id.x631);
        butt[31] = findViewById(R.id.x632);
        butt[32] = findViewById(R.id.x633);
        butt[33] = findViewById(R.id.x634);
        butt[34] = findViewById(R.id.x635);
        butt[35] = findViewById(R.id.x636);
        TableLayout tl = findViewById(R.id.tl);
        nolik = findViewById(R.id.nolik);
        krestik = findViewById(R.id.krestik);
        back = findViewById(R.id.bck);


        // The button's alpha doubles as a toggle flag: at 0.1 a tap tilts the board 30 degrees
        // about the X axis and sets alpha to 1, and the next tap lays the board flat and sets 0.1
        // again.
        DDD.setOnClickListener(v -> {
            try {

                if (DDD.getAlpha() == 0.1F) {
                    tl.setRotationX(30);
                    DDD.setAlpha(1f);
                } else {
                    tl.setRotationX(0f);
                    DDD.setAlpha(.1f);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        // Returns to singlemenu with a slide animation and finishes this activity, which leads to
        // onDestroy resetting the shared game state.
        back.setOnClickListener(v -> {
            try {
                startActivity(new Intent(x6one.this, singlemenu.class));
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        // Lets the window lay out beyond the screen decoration areas.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


        // Must run after the cell and indicator buttons are bound, since xodv and the turn methods
        // use butt, nolik and krestik.
        xodv();
    }



    /**
     * Reopens all eight scan directions. xod2 calls it before each cell's cross pass and again
     * before its nought pass, so a direction blocked in one pass starts open in the next.
     */
    public void resetDirections() {
        for (int i = 0; i < 8; i++) {
            openDirections[i] = true;
        }
    }


    public void in() {
        // Requests a fresh interstitial. The callback stores it on success or sets the field to
        // null on failure, and gameover shows an ad only when the field is not null.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Even gameCount means the player starts and odd gameCount means the bot starts, so the first
     * move alternates between games. On a bot start xod1 stays false, which keeps taps ignored
     * until bot() hands the turn back.
     */
    public void xodv() {
        // Clearing gameovers here lets onClick and bot hand the turn over again in the new game.
        gameovers = false;
        // Shows both turn indicators; the chosen turn method then sets which one is bright.
        nolik.setVisibility(View.VISIBLE);
        krestik.setVisibility(View.VISIBLE);
        if (gameCount % 2 == 0) {
            xod1();
            xod1 = true;
        } else {
            xod2();

        }
    }

    /**
     * Gives the turn to the player. Listeners are attached on every call, but taps still pass only
     * when xod1 is true and the cell is free.
     */
    public void xod1() {
        Button krestik = findViewById(R.id.krestik);
        Button nolik = findViewById(R.id.nolik);
        // Cross indicator bright and nought indicator dimmed to show that the player moves.
        krestik.setAlpha(1f);
        nolik.setAlpha(.25f);
        for (int i = 0; i < 36; i++) {
            butt[i].setOnClickListener(this);
        }
    }

    /**
     * Gives the turn to the bot. The move itself is made in the timer's onFinish, not in this
     * call.
     */
    public void xod2() {
        nolik.setAlpha(1f);
        krestik.setAlpha(.25f);
        // A one-shot 1000 ms timer whose tick interval equals its length and whose onTick is
        // empty, so only onFinish does any work.
        timer =
         new CountDownTimer(1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                    // Target value of the move counter; a single bot() call reaches it, so the
                    // loop body runs once.
                    int gen2 = moveCount;
                    gen2 = gen2 + 1;
                    // bot() advances the move counter, which ends the loop
                    while (moveCount != gen2) {

                        // bestScore starts at 0, so a cell is picked only when its rating is
                        // positive.
                        bestScore = 0;
                        bestIndex = 0;
                        // Rates each cell p that is not yet marked, adding its score to what
                        // score[p] already holds.
                        for (int p = 0; p < 36; p++) {
                            resetDirections();
                            // Both sides' marks set the tag "1", so this skips every occupied
                            // cell.
                            if (butt[p].getTag() != "1") {
                                // Splits the row-major index, for example p = 14 gives row 2 and
                                // column 2.
                                int row = p / 6, col = p % 6;
                                int i, mne;
                                // rate the cell by nearby crosses in all eight directions
                                for (mne = 1; mne < 4; mne++) {

                                    // Direction flags are indexed 0 left, 1 right, 2 up, 3 down, 4
                                    // down-right, 5 down-left, 6 up-left and 7 up-right. Each
                                    // bounds check keeps the neighbour inside the grid, so a scan
                                    // never wraps into the next row.
                                    if (col - mne > -1) {
                                        // A cross at distance mne adds runScore(mne), which is 4,
                                        // 3 or 2 for distances 1, 2 and 3.
                                        if (cells[row * 6 + col - mne] == 1 && openDirections[0]) {
                                            i = runScore(mne);
                                            score[p] = score[p] + i;
                                            // If the cell one step nearer also holds a cross, the
                                            // whole running score of p is tripled, contributions
                                            // from other directions included. For example, crosses
                                            // at distances 1 and 2 to the left of an empty p give
                                            // (4 + 3) * 3 = 21, and a third cross at distance 3
                                            // gives (21 + 2) * 3 = 69.
                                            if (cells[row * 6 + col - mne + 1] == 1&&mne>1) {
                                                score[p] = score[p] * 3;

                                            }
                                        }
                                        // A nought closes this direction for all greater
                                        // distances, because distance is the outer loop. An empty
                                        // cell does not close it, so a cross beyond a gap still
                                        // adds its weight, though without the tripling.
                                        if (cells[row * 6 + col - mne] == 2) {
                                            openDirections[0] = false;
                                        }
                                    }
                                    // Same rule looking right, with the nearer cell at index - 1.
                                    if (col + mne < 6) {
                                       if ( cells[row * 6 + col + mne] == 1 && openDirections[1]) {
                                            i = runScore(mne);
                                            score[p] = score[p] + i;
                                            if(cells[row * 6 + col + mne - 1] == 1&&mne>1) {
                                                score[p] = score[p] * 3;

                                            }
                                        }
                                        if ( cells[row * 6 + col + mne] == 2) {
                                            openDirections[1] = false;
                                        }
                                    }
                                    // Same rule looking up, with the nearer cell one row below the
                                    // checked one.
                                    if (row - mne > -1) {
                                      if (  cells[(row - mne) * 6 + col] == 1 && openDirections[2]) {
                                            i = runScore(mne);
                                            score[p] = score[p] + i;
                                            if(  cells[(row - mne + 1) * 6 + col] == 1&&mne>1) {
                                                score[p] = score[p] * 3;
                                            }
                                        }
                                        if (  cells[(row - mne) * 6 + col] == 2) {
                                            openDirections[2] = false;
                                        }
                                    }
                                    // Same rule looking down, with the nearer cell one row above
                                    // the checked one.
                                    if (row + mne < 6) {
                                        if(cells[(row + mne) * 6 + col] == 1 && openDirections[3]) {
                                            i = runScore(mne);
                                            score[p] = score[p] + i;
                                            if(cells[(row + mne - 1) * 6 + col] == 1&&mne>1) {
                                                score[p] = score[p] * 3;
                                            }
                                        }
                                        if(cells[(row + mne) * 6 + col] == 2) {
                                            openDirections[3] = false;
                                        }

                                    }
                                    // Down-right diagonal, where both row and column grow by mne.
                                    if (row + mne < 6 && col + mne < 6) {
                                        if(cells[(row + mne) * 6 + col + mne] == 1 && openDirections[4]) {
                                            i = runScore(mne);
                                            score[p] = score[p] + i;
                                            if(cells[(row + mne - 1) * 6 + col + mne - 1] == 1&&mne>1) {
                                                score[p] = score[p] * 3;
                                            }
                                        }
                                        if(cells[(row + mne) * 6 + col + mne] == 2) {
                                            openDirections[4] = false;
                                        }
                                    }
                                    // Down-left diagonal, where the row grows and the column
                                    // shrinks.
                                    if (row + mne < 6 && col - mne > -1) {
                                        if (cells[(row + mne) * 6 + col - mne] == 1&& openDirections[5]) {
                                            i = runScore(mne);
                                            score[p] = score[p] + i;
                                            if(cells[(row + mne - 1) * 6 + col - mne + 1] == 1&&mne>1) {
                                                score[p] = score[p] * 3;
                                            }
                                        }
                                        if(cells[(row + mne) * 6 + col - mne] == 2) {
                                            openDirections[5] = false;
                                        }
                                    }
                                    // Up-left diagonal, where both row and column shrink.
                                    if (row - mne > -1 && col - mne > -1) {
                                        if(cells[(row - mne) * 6 + col - mne] == 1&& openDirections[6]) {
                                            i = runScore(mne);
                                            score[p] = score[p] + i;
                                            if(cells[(row - mne + 1) * 6 + col - mne + 1] == 1&&mne>1) {
                                                score[p] = score[p] * 3;
                                            }
                                        }
                                        if(cells[(row - mne) * 6 + col - mne] == 2) {
                                            openDirections[6] = false;
                                        }

                                    }
                                    // Up-right diagonal, where the row shrinks and the column
                                    // grows.
                                    if (row - mne > -1 && col + mne < 6) {
                                        if(cells[(row - mne) * 6 + col + mne] == 1&&openDirections[7]) {
                                            i = runScore(mne);
                                            score[p] = score[p] + i;
                                            if(cells[(row - mne + 1) * 6 + col + mne - 1] == 1&&mne>1) {
                                                score[p] = score[p] * 3;
                                            }
                                        }
                                        if(cells[(row - mne) * 6 + col + mne] == 2) {
                                            openDirections[7] = false;
                                        }

                                    }

                                }
                                // Reopens all directions, so ones closed by noughts in the cross
                                // pass are scanned again for noughts.
                                resetDirections();
                                // then by nearby noughts, with a small bonus for each
                                for (mne = 1; mne < 4; mne++) {
                                    if (col - mne > -1) {
                                        // A nought adds its distance weight plus 1, so a single
                                        // nought next to p gives 4 + 1 = 5, slightly more than a
                                        // single cross at the same spot.
                                        if( cells[row * 6 + col - mne] == 2&& openDirections[0]) {
                                            i = runScore(mne);
                                            score[p] = i + score[p];
                                            score[p] = score[p] + 1;
                                            // With the nearer cell also a nought, the running
                                            // score is tripled and raised by 1. For example,
                                            // noughts at distances 1 and 2 give (5 + 3 + 1) * 3 +
                                            // 1 = 28.
                                            if (cells[row * 6 + col - mne + 1] == 2&&mne>1) {
                                                score[p] = score[p] * 3;
                                                score[p] = score[p] + 1;
                                            }
                                        }
                                        // In this pass a cross is the blocker and closes the
                                        // direction for greater distances.
                                        if( cells[row * 6 + col - mne] == 1) {
                                            openDirections[0] = false;
                                        }
                                    }
                                    if (col + mne < 6) {
                                        if( cells[row * 6 + col + mne] == 2 && openDirections[1]) {
                                            i = runScore(mne);
                                            score[p] = i + score[p];
                                            score[p] = score[p] + 1;
                                            if(cells[row * 6 + col + mne - 1] == 2&&mne>1) {
                                                score[p] = score[p] * 3;
                                                score[p] = score[p] + 1;
                                            }
                                        }
                                        if( cells[row * 6 + col + mne] == 1) {
                                            openDirections[1] = false;
                                        }
                                    }
                                    if (row - mne > -1) {
                                        if( cells[(row - mne) * 6 + col] == 2&& openDirections[2]) {
                                            i = runScore(mne);
                                            score[p] = i + score[p];
                                            score[p] = score[p] + 1;
                                            if( cells[(row - mne + 1) * 6 + col] == 2&&mne>1) {
                                                score[p] = score[p] * 3;
                                                score[p] = score[p] + 1;
                                            }
                                        }
                                        if( cells[(row - mne) * 6 + col] == 1) {
                                            openDirections[2] = false;
                                        }
                                    }
                                    if (row + mne < 6) {
                                        if(cells[(row + mne) * 6 + col] == 2&& openDirections[3]) {
                                            i = runScore(mne);
                                            score[p] = i + score[p];
                                            score[p] = score[p] + 1;
                                            if( cells[(row + mne - 1) * 6 + col] == 2&&mne>1) {
                                                score[p] = score[p] * 3;
                                                score[p] = score[p] + 1;
                                            }
                                        }
                                        if( cells[(row + mne) * 6 + col] == 1) {
                                            openDirections[3] = false;
                                        }
                                    }
                                    if (row + mne < 6 && col + mne < 6) {
                                        if( cells[(row + mne) * 6 + col + mne] == 2&& openDirections[4]) {
                                            i = runScore(mne);
                                            score[p] = i + score[p];
                                            score[p] = score[p] + 1;
                                            if( cells[(row + mne - 1) * 6 + col + mne - 1] == 2&&mne>1) {
                                                score[p] = score[p] * 3;
                                                score[p] = score[p] + 1;
                                            }
                                        }
                                        if( cells[(row + mne) * 6 + col + mne] == 1) {
                                            openDirections[4] = false;
                                        }
                                    }
                                    if (row + mne < 6 && col - mne > -1) {
                                        if( cells[(row + mne) * 6 + col - mne] == 2&& openDirections[5]) {
                                            i = runScore(mne);
                                            score[p] = i + score[p];
                                            score[p] = score[p] + 1;
                                            if(cells[(row + mne - 1) * 6 + col - mne + 1] == 2&&mne>1) {
                                                score[p] = score[p] * 3;
                                                score[p] = score[p] + 1;
                                            }
                                        }
                                        if(cells[(row + mne) * 6 + col - mne] == 1) {
                                            openDirections[5] = false;
                                        }
                                    }
                                    if (row - mne > -1 && col - mne > -1) {
                                        if( cells[(row - mne) * 6 + col - mne] == 2&& openDirections[6]) {
                                            i = runScore(mne);
                                            score[p] = i + score[p];
                                            score[p] = score[p] + 1;
                                            if(cells[(row - mne + 1) * 6 + col - mne + 1] == 2&&mne>1) {
                                                score[p] = score[p] * 3;
                                                score[p] = score[p] + 1;
                                            }
                                        }
                                        if( cells[(row - mne) * 6 + col - mne] == 1) {
                                            openDirections[6] = false;
                                        }
                                    }
                                    if (row - mne > -1 && col + mne < 6) {
                                        if( cells[(row - mne) * 6 + col + mne] == 2&& openDirections[7]) {
                                            i = runScore(mne);
                                            score[p] = i + score[p];
                                            score[p] = score[p] + 1;
                                            if( cells[(row - mne + 1) * 6 + col + mne - 1] == 2&&mne>1) {
                                                score[p] = score[p] * 3;
                                                score[p] = score[p] + 1;
                                            }
                                        }
                                        if( cells[(row - mne) * 6 + col + mne] == 1) {
                                            openDirections[7] = false;
                                        }
                                    }
                                }
                                // The comparison is strict, so on a tie the lowest index keeps the
                                // place.
                                if (score[p] > bestScore) {
                                    bestScore = score[p];
                                    bestIndex = p;
                                }
                            }
                        }
                        // When no empty cell rates above 0, as on an empty board, bestIndex is still
                        // 0 and the bot plays cell 0.
                        bot(butt[bestIndex]);
                    }
            }
         };
        timer.start();

         }

    /**
     * Scans every possible start of a four-cell line in each of the four directions and stops at
     * the first complete line of either mark.
     */
    public void check() {
        for (int p = 0; p < 36; p++) {
            // Horizontal starts are columns 0 to 2 of each row, so p + 3 stays in the same row.
            if (p == 0 || p == 1 || p == 2
                    || p == 6 || p == 7 || p == 8
                    || p == 12 || p == 13 || p == 14
                    || p == 18 || p == 19 || p == 20
                    || p == 24 || p == 25 || p == 26
                    || p == 30 || p == 31 || p == 32) {
                // On a win, gameover sets up the overlay, clear() dims every cell, line()
                // brightens the four winning cells, and break ends the scan so only one result is
                // reported.
                if (cells[p] == 1 && cells[p + 1] == 1 && cells[p + 2] == 1 && cells[p + 3] == 1) {
                    gameover(1);
                    clear();
                    line(p);
                    line(p + 1);
                    line(p + 2);
                    line(p + 3);
                    break;
                } else if (cells[p] == 2 && cells[p + 1] == 2 && cells[p + 2] == 2 && cells[p + 3] == 2) {
                    gameover(2);
                    clear();
                    line(p);
                    line(p + 1);
                    line(p + 2);
                    line(p + 3);
                    break;
                }

            }


            // Vertical starts are the top three rows, so p + 18 is at most 35.
            if (p == 0 || p == 1 || p == 2 ||
                    p == 3 || p == 4 || p == 5 ||
                    p == 6 || p == 7 || p == 8 ||
                    p == 9 || p == 10 || p == 11 ||
                    p == 12 || p == 13 || p == 14 ||
                    p == 15 || p == 16 || p == 17) {
                if (cells[p] == 1 && cells[p + 6] == 1 && cells[p + 12] == 1 && cells[p + 18] == 1) {
                    gameover(1);
                    clear();
                    line(p);
                    line(p + 6);
                    line(p + 12);
                    line(p + 18);
                    break;
                } else if (cells[p] == 2 && cells[p + 6] == 2 && cells[p + 12] == 2 && cells[p + 18] == 2) {
                    gameover(2);
                    clear();
                    line(p);
                    line(p + 6);
                    line(p + 12);
                    line(p + 18);
                    break;
                }


            }
            // Down-right diagonal with step 7, starting in rows 0 to 2 and columns 0 to 2; for
            // example p = 14 covers 14, 21, 28 and 35.
            if (p == 0 || p == 1 || p == 2
                    || p == 6 || p == 7 || p == 8
                    || p == 12 || p == 13 || p == 14 ) {
                if(cells[p] == 1 && cells[p + 7] == 1 && cells[p + 14] == 1&& cells[p + 21] == 1) {
                    gameover(1);
                    clear();
                    line(p);
                    line(p + 7);
                    line(p + 14);
                    line(p + 21);
                    break;
                }else if(cells[p] == 2 && cells[p + 7] == 2 && cells[p + 14] == 2&& cells[p + 21] == 2)  {
                    gameover(2);
                    clear();
                    line(p);
                    line(p + 7);
                    line(p + 14);
                    line(p + 21);
                    break;
                }
            }

            // Down-left diagonal with step 5, starting in rows 0 to 2 and columns 3 to 5; for
            // example p = 3 covers 3, 8, 13 and 18, which are row and column (0,3), (1,2), (2,1)
            // and (3,0).
            if(p == 3 || p == 4 || p == 5
                    ||p == 9 || p == 10 || p == 11
                    ||p == 15 || p == 16 || p == 17) {
                if( cells[p] == 1 && cells[p + 5] == 1 && cells[p + 10] == 1&& cells[p + 15] == 1) {
                    gameover(1);
                    clear();
                    line(p);
                    line(p + 5);
                    line(p + 10);
                    line(p + 15);
                    break;
                }else if(   cells[p] == 2 && cells[p + 5] == 2 && cells[p + 10] == 2&& cells[p + 15] == 2) {
                    gameover(2);
                    clear();
                    line(p);
                    line(p + 5);
                    line(p + 10);
                    line(p + 15);
                    break;
                }
            }
            // moveCount starts at 1 and each move adds 1, so 37 means all 36 cells are filled.
            // Every line start is below 35, so a win on the last move breaks out first and is not
            // also counted as a draw.
            if (moveCount == 37 && p == 35) {
                gameover(0);
            }
        }
    }

    /**
     * Restores full alpha on one cell after clear() has dimmed the board, which marks it as part
     * of the winning line.
     */
    public void line(int p) {
        butt[p].setAlpha(1f);
    }

    /**
     * Ends a game: n is 1 for a cross win and 2 for a nought win, and any other value, as the 0
     * passed for a full board, counts as a draw.
     */
    public void gameover(int n) {
// Shows the ad only if one has loaded, then drops the reference so the same ad is not shown twice.
if(mInterstitialAd != null){
    mInterstitialAd.show(this);
    mInterstitialAd = null;
}

// Starts loading the next ad right away, so one may be ready by the next game over.
in();


        if (n == 1) {
            winner = "krest";
        } else if (n == 2) {
            winner = "nol";
        } else {
            winner = "draw";

        }

        gameovers = true;
        // Raising gameCount hands the first move to the other side in the next game.
        gameCount = gameCount + 1;
        // The overlay is made clickable here and unclickable again on its first tap, so it
        // dismisses only once per game.
        ImageView fon = findViewById(R.id.fongameover);
        fon.setClickable(true);
        Animation a = AnimationUtils.loadAnimation(this, R.anim.alpha);
        fon.setVisibility(View.VISIBLE);
        fon.startAnimation(a);
        TextView won = findViewById(R.id.won);
        TextView click = findViewById(R.id.tvclick);
        // Both indicators are dimmed while the result is shown, since neither side is to move.
        krestik.setAlpha(0.25f);
        nolik.setAlpha(0.25f);
        click.setText(R.string.click);
        if (winner.equals("krest")) {
            won.setText(R.string.wonk);
            TextView k = findViewById(R.id.krest);
            // Raises the tally by parsing the label's current text, so the label must hold an
            // integer string, otherwise Integer.parseInt throws NumberFormatException.
            k.setText(Integer.toString((Integer.parseInt(k.getText().toString()) + 1)));
        ocen=ocen+1;
        }
        if (winner.equals("nol")) {
            won.setText(R.string.wono);
            TextView k = findViewById(R.id.nol);
            k.setText(Integer.toString((Integer.parseInt(k.getText().toString()) + 1)));
            ocen=ocen+1;
        }
        if (winner.equals("draw")) {
            won.setText(R.string.draw);
            TextView k = findViewById(R.id.draw);
            k.setText(Integer.toString((Integer.parseInt(k.getText().toString()) + 1)));
            ocen=ocen+1;
        }



        // A tap on the overlay starts the next game. The steps run in order: hide the overlay,
        // restore cell alpha, reset tags to "0" so cells take taps and ratings again, clear the
        // marks, reset the static board through init(), and let xodv choose the starter from the
        // already raised gameCount.
        fon.setOnClickListener(v -> {
            fon.setClickable(false);
            ImageView fon1 = findViewById(R.id.fongameover);
            Animation a1 = AnimationUtils.loadAnimation(this, R.anim.alphar);
            fon1.setVisibility(View.GONE);
            fon1.startAnimation(a1);
            noclear();
            for (int i = 0; i < 36; i++) {
                butt[i].setTag("0");
                butt[i].setForeground(new ColorDrawable(Color.TRANSPARENT));
            }
            click.setText("");
            won.setText("");
            init();
            xodv();
        });
    }

    /**
     * Dims every cell to alpha 0.1 so that the cells line() brightens stand out.
     */
    public void clear() {
        for (int i = 0; i < 36; i++) {
            butt[i].setAlpha(0.1f);
        }
    }

    /**
     * Restores full alpha on all cells before the next game.
     */
    public void noclear() {
        for (int i = 0; i < 36; i++) {
            butt[i].setAlpha(1f);
        }
    }

    /**
     * Same exit path as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(x6one.this, singlemenu.class));
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Asks the Play review API for a review flow and launches it if the request succeeds; the
        // success listener does nothing with the result.
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                info = task.getResult();
                manager.launchReviewFlow(this, info).addOnSuccessListener(result -> {
                });
            }
        });

        // Cancelling a pending timer keeps a bot move from firing after this point.
        if (timer != null) timer.cancel();
        // Board state and gameCount are static and would carry into the next instance, so they are
        // reset here, and the next game starts with the player.
        init();
        x6one.gameCount = 0;

    }

    /**
     * Clears the board, the bot ratings, the move counter and the turn flag. The finished-game
     * count gameCount is left unchanged.
     */
    public void init() {
        for (int i = 0; i < 36; i++) {
            cells[i] = 0;
            score[i] = 0;
        }
        // Resetting to 1 keeps the full-board test in check() at 37.
        moveCount = 1;
        xod1 = false;
    }

    @Override
    public void onClick(View view) {
        // Resolves the tapped view to its button by id, so it can be compared by identity with the
        // entries of butt.
        Button cell = findViewById(view.getId());

        // Occupied cells carry the tag "1", so taps on them are ignored.
        if (view.getTag() != "1") {
            if (xod1) {
                cell.setForeground(getResources().getDrawable(R.drawable.krest));
                cell.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));

                // The view carries no index, so the identity scan finds it; for example, tapping
                // butt[7] sets cells[7] to 1.
                for (int i = 0; i < 36; i++) {
                    if (butt[i] == cell) {
                        cells[i] = 1;
                    }
                }
                cell.setTag("1");
                // The counter rises before check(), so the move that fills the last cell makes it
                // 37 and is scored as a draw when no line is found.
                moveCount = moveCount + 1;
                check();
                // The turn passes only if the game goes on. The bot moves when the one-second
                // timer ends, so clearing xod1 right after xod2() still blocks taps in the
                // meantime.
                if (!gameovers) {
                    xod2();
                    xod1 = false;
                }
            }
        }

    }

    /**
     * Places a nought on the given cell, then checks for a result and hands the turn back if the
     * game goes on. Raising moveCount here is what ends the selection loop in xod2().
     */
    public void bot(Button target) {
        // Resolves the target to its button by id; the board index is then found by identity as in
        // onClick.
        Button cell = findViewById(target.getId());

        timer.cancel();

        cell.setForeground(getResources().getDrawable(R.drawable.krug));
        cell.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));
        // The tag marks the cell as taken for both onClick and the rating scan in xod2.
        cell.setTag("1");

        for (int i = 0; i < 36; i++) {
            if (butt[i] == cell) {
                cells[i] = 2;
            }
        }

        moveCount = moveCount + 1;
        check();
        // Gives the turn back: xod1() brightens the cross indicator and xod1 = true lets taps
        // through.
        if (!gameovers) {
            xod1();
            xod1 = true;
        }
    }

    /**
     * Empty callback required by the Unity Ads initialization listener interface.
     */
    @Override
    public void onInitializationComplete() {

    }

    /**
     * Empty failure callback required by the same interface.
     */
    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

    }

    // weight of a mark by its distance from the rated cell: the closer, the higher
    public int runScore(int i){
        // Maps distance to weight: 1 gives 4, 2 gives 3, 3 gives 2, 4 gives 1, and anything else
        // gives 0. xod2 passes only distances 1 to 3.
        switch (i) {
            case 1:
                return 4;
            case 2:
                return 3;
            case 4:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }
}
