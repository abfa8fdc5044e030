/*
 * Runs a single-player four-in-a-row game on a 5x5 grid of 25 buttons, where the user places
 * crosses (board value 1) and a bot places circles (value 2). Turns pass between onClick, which
 * records the user's move and starts xod2, and xod2's one-second CountDownTimer, whose onFinish
 * scores every free cell and hands the best one to bot, which gives the turn back through xod1.
 * After each move check looks for four in a line or a full board and calls gameover, which shows
 * an interstitial if one is loaded, updates the tallies and waits for a tap on the overlay to
 * reset with init and restart with xodv. The game state lives in static fields shared across
 * instances, so only init and onDestroy clear it.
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
 * Activity that serves as the click listener of every cell and as a Unity Ads initialization
 * listener.
 */
public class x5one extends AppCompatActivity implements View.OnClickListener, IUnityAdsInitializationListener {

    /**
     * Holds the loaded interstitial; it is null until a load succeeds, after a failed load, and
     * right after gameover shows it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * info and manager are only set in onDestroy, when the in-app review flow is requested.
     */
    ReviewInfo info;
    ReviewManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx5);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Starts loading the first interstitial now so one may be ready by the first gameover.
        loadInterstitialAd();

        Button DDD = findViewById(R.id.DDD);

        // butt[i] is the cell for board[i]; the bot's scan treats i / 5 as the row and i % 5 as
        // the column. All 25 must be found before xodv at the end, since xod1 attaches listeners
        // to every one.
        butt[0] = findViewById(R.id.x51);
        butt[1] = findViewById(R.id.x52);
        butt[2] = findViewById(R.id.x53);
        butt[3] = findViewById(R.id.x54);
        butt[4] = findViewById(R.id.x55);
        butt[5] = findViewById(R.id.x56);
        butt[6] = findViewById(R.id.x57);
        butt[7] = findViewById(R.id.x58);
        butt[8] = findViewById(R.id.x59);
        butt[9] = findViewById(R.id.x510);
        butt[10] = findViewById(R.id.x511);
        butt[11] = findViewById(R.id.x512);
        butt[12] = findViewById(R.id.x513);
        butt[13] = findViewById(R.id.x514);
        butt[14] = findViewById(R.id.x515);
        butt[15] = findViewById(R.id.x516);
        butt[16] = findViewById(R.id.x517);
        butt[17] = findViewById(R.id.x518);
        butt[18] = findViewById(R.id.x519);
        butt[19] = findViewById(R.id.x520);
        butt[20] = findViewById(R.id.x521);
        butt[21] = findViewById(R.id.x522);
        butt[22] = findViewById(R.id.x523);
        butt[23] = findViewById(R.id.x524);
        butt[24] = findViewById(R.id.x525);

        TableLayout tableLayout = findViewById(R.id.tl);
        // The turn indicators must be found here, before xodv, because xodv, xod1 and xod2 change
        // their visibility and alpha.
        nolik = findViewById(R.id.nolik);
        krestik = findViewById(R.id.krestik);

        Button bck = findViewById(R.id.bck);

        // Toggles a tilted view of the grid, using the button's own alpha as the state: at exactly
        // 0.1f it tilts the table 30 degrees about X and shows the button fully, otherwise it
        // flattens the table and dims the button back to 0.1f. A starting alpha other than 0.1f
        // sends the first tap to the flatten branch.
        DDD.setOnClickListener(v -> {
            try {
                if (DDD.getAlpha() == 0.1f) {
                    tableLayout.setRotationX(30);
                    DDD.setAlpha(1);
                } else {
                    tableLayout.setRotationX(0);
                    DDD.setAlpha(0.1f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Returns to singlemenu with a slide transition and finishes this activity, the same path
        // onBackPressed takes.
        bck.setOnClickListener(v -> {

            try {
                startActivity(new Intent(this, singlemenu.class));
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen's bounds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Starts the first game; it runs last because it relies on butt, nolik and krestik all
        // being found above.
        xodv();


    }

    Boolean ad = true;


    Button[] butt = new Button[25];
    final Random r = new Random();
    private Button krestik, nolik;
    /**
     * True from gameover until the overlay tap calls xodv; bot and onClick test it so that no turn
     * is handed on after a game has ended.
     */
    public static Boolean gameovers;
    /**
     * Owner of each of the 25 cells: 0 empty, 1 the user's cross, 2 the bot's circle. Being
     * static, it outlives the activity until init clears it.
     */
    public static int[] board = {0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0};
    /**
     * Bot's heuristic score per cell. It is only zeroed in init, so within one game each bot turn
     * adds to the totals left by earlier turns rather than starting over.
     */
    public static int[] score = {0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0};
    /**
     * Weights a mark by its distance from the candidate cell: distance 1 gives 4, 2 gives 3, 3
     * gives 2, 4 gives 1, and any other value 0. The scans only pass 1 to 3, so they get 4, 3 or
     * 2.
     */
    public int runScore(int distance) {
        int result = 0;
        switch (distance) {
            case 4:
                result = 1;
                break;
            case 3:
                result = 2;
                break;
            case 2:
                result = 3;
                break;
            case 1:
                result = 4;
                break;

        }
        return result;
    }

    //0-left
    //1-right
    //2-up
    //3-down
    //4-down-right
    //5-down-left
    //6-up-left
    //7-up-right
    public static boolean[] openDirections = {true, true, true, true, true, true, true, true};

    /**
     * xod2 calls this before each cell's defence scan and again before its attack scan, so a
     * direction closed in one scan does not stay closed in the other or for the next cell.
     */
    public void resetDirections() {
        for (int i = 0; i < 8; i++) openDirections[i] = true;
    }

    /**
     * Set by gameover to krest, nol or draw from the code it receives.
     */
    String winner = "";

    /**
     * Starts at 1 and rises once per placed mark, so it is 26 exactly when all 25 cells are
     * filled, which check treats as a draw.
     */
    public static int turnCount = 1;
    /**
     * Its parity picks who opens: even means the user, odd the bot; gameover increments it once
     * per finished game.
     */
    public static int gamesPlayed = 0;
    /**
     * Raised once per finished game in gameover, whatever the result.
     */
    public static int ocen = 0;
    /**
     * True only while the user may place a mark; onClick ignores taps while it is false, including
     * during the bot's one-second delay.
     */
    public static Boolean xod1 = false;

    /**
     * Requests one interstitial; the callbacks run later, so mInterstitialAd keeps its value until
     * the load finishes and then holds the ad, or null on failure.
     */
    public void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });


    }

    /**
     * Starts a game: clears gameovers, shows both turn indicators and gives the first move to the
     * user when gamesPlayed is even or to the bot when it is odd. Example: in a fresh activity
     * gamesPlayed is 0 so the user opens; after that game it is 1 and the bot opens.
     */
    public void xodv() {
        gameovers = false;
        nolik.setVisibility(View.VISIBLE);
        krestik.setVisibility(View.VISIBLE);
        if (gamesPlayed % 2 == 0) {
            xod1();
            // Set after xod1 attaches the listeners; onClick decides whether a tap counts by this
            // flag, not by whether a listener is attached.
            xod1 = true;
        } else {
            xod2();
        }
    }

    /**
     * Marks the user's turn by brightening the cross indicator and dimming the circle one, then
     * makes this activity the click listener of every cell; setting it again on later turns just
     * replaces the same listener.
     */
    public void xod1() {// player's turn
        Button krestik = findViewById(R.id.krestik);
        Button nolik = findViewById(R.id.nolik);

        krestik.setAlpha(1);
        nolik.setAlpha(0.25f);

        for (int i = 0; i < 25; i++) butt[i].setOnClickListener(this);
    }

    /**
     * Best score and cell found in the current bot search; both go back to 0 at the start of each
     * search in onFinish.
     */
    int bestScore;
    int bestIndex;

    /**
     * Marks the bot's turn and waits one second before choosing; onTick is empty, so only onFinish
     * does work. The timer is kept in a field so bot and onDestroy can cancel it.
     */
    public void xod2() {// bot's turn
        nolik.setAlpha(1);
        krestik.setAlpha(0.25f);

        timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                
                // c is one more than turnCount and bot raises turnCount by exactly one, so the
                // body runs once per timer finish.
                for (int c = turnCount + 1; turnCount != c; ) {

                    bestScore = 0;

                    bestIndex = 0;

                    // Each free cell is scored in two passes, a defence pass that rewards nearby
                    // user marks and an attack pass that rewards nearby bot marks, and the highest
                    // scoring free cell is played.
                    for (int i = 0; i < 25; i++) {
                        resetDirections();
                        // A cell counts as free unless its tag is the "1" literal that bot and
                        // onClick store; string literals are interned, so this reference
                        // comparison matches them.
                        if (butt[i].getTag() != "1") {

                            // horizontalIndex is the row and verticalIndex the column; for i = 13
                            // that is row 2, column 3, and a neighbour at row offset dr and column
                            // offset dc sits at index (row + dr) * 5 + column + dc.
                            int horizontalIndex = i / 5;
                            int verticalIndex = i % 5;

                            // For each distance p from 1 to 3, all eight directions are checked in
                            // the order of the openDirections table. A user mark at distance p
                            // adds runScore(p), and if the cell one step nearer is also a user
                            // mark the whole running score[i] is tripled; a bot mark closes that
                            // direction for larger p, while empty cells do not. Example from 0
                            // with user marks one and two cells to the left only: p = 1 adds 4, p
                            // = 2 adds 3 and triples, giving 21.
                            for (int p = 1; p < 4; p++) {// weigh the player's marks

                                    // Each bounds test keeps the probe inside the grid; without it
                                    // a left probe from column 0 would read the end of the
                                    // previous row.
                                    if (verticalIndex - p > -1) {
                                        if (board[horizontalIndex * 5 + verticalIndex - p] == 1 && openDirections[0]) {
                                            score[i] += runScore(p);
                                            // With p > 1 this reads the cell at distance p - 1 on
                                            // the same line, so tripling needs two user marks next
                                            // to each other.
                                            if (board[horizontalIndex * 5 + verticalIndex - p + 1] == 1 && p > 1) {
                                                score[i] *= 3;
                                            }
                                        }
                                        // A cell holding 2 cannot have scored above, so closing
                                        // after scoring only affects larger p in this direction.
                                        if (board[horizontalIndex * 5 + verticalIndex - p] == 2) {
                                            openDirections[0] = false;
                                        }
                                    }
                                     if (verticalIndex + p < 5) {
                                        if (board[horizontalIndex * 5 + verticalIndex + p] == 1 && openDirections[1]) {
                                            score[i] += runScore(p);
                                            if (board[horizontalIndex * 5 + verticalIndex + p - 1] == 1 && p > 1) {
                                                score[i] *= 3;
                                            }
                                        }
                                        if (board[horizontalIndex * 5 + verticalIndex + p] == 2) {
                                            openDirections[1] = false;
                                        }
                                    }
                                     // Up moves back 5 indices per step and down forward 5: from i
                                     // = 2, p = 1 to 3 probes 7, 12 and 17 downward.
                                     if (horizontalIndex - p > -1) {
                                        if (board[(horizontalIndex - p) * 5 + verticalIndex] == 1 && openDirections[2]) {
                                            score[i] += runScore(p);
                                            if (board[((horizontalIndex - p) + 1) * 5 + verticalIndex] == 1 && p > 1) {
                                                score[i] *= 3;
                                            }
                                        }
                                        if (board[(horizontalIndex - p) * 5 + verticalIndex] == 2) {
                                            openDirections[2] = false;
                                        }
                                    }
                                     if (horizontalIndex + p < 5) {
                                        if (board[(horizontalIndex + p) * 5 + verticalIndex] == 1 && openDirections[3]) {
                                            score[i] += runScore(p);
                                            if (board[((horizontalIndex + p) - 1) * 5 + verticalIndex] == 1 && p > 1) {
                                                score[i] *= 3;
                                            }
                                        }
                                        if (board[(horizontalIndex + p) * 5 + verticalIndex] == 2) {
                                            openDirections[3] = false;
                                        }
                                    }
                                     // Down-right moves forward 6 per step, so both row and column
                                     // bounds are tested: from i = 0 the probes are 6, 12 and 18.
                                     if (horizontalIndex + p < 5 && verticalIndex + p < 5) {
                                        if (board[(horizontalIndex + p) * 5 + verticalIndex + p] == 1 && openDirections[4]) {
                                            score[i] += runScore(p);
                                            if (board[((horizontalIndex + p) - 1) * 5 + verticalIndex + p - 1] == 1 && p > 1) {
                                                score[i] *= 3;
                                            }
                                        }
                                        if (board[(horizontalIndex + p) * 5 + verticalIndex + p] == 2) {
                                            openDirections[4] = false;
                                        }
                                    }
                                     // Down-left moves forward 4 per step: from i = 4 the probes
                                     // are 8, 12 and 16.
                                     if (horizontalIndex + p < 5 && verticalIndex - p > -1) {
                                        if (board[(horizontalIndex + p) * 5 + verticalIndex - p] == 1 && openDirections[5]) {
                                            score[i] += runScore(p);
                                            if (board[((horizontalIndex + p) - 1) * 5 + verticalIndex - p + 1] == 1 && p > 1) {
                                                score[i] *= 3;
                                            }
                                        }
                                        if (board[(horizontalIndex + p) * 5 + verticalIndex - p] == 2) {
                                            openDirections[5] = false;
                                        }
                                    }
                                     // Up-left moves back 6 per step and up-right back 4,
                                     // mirroring the two downward diagonals.
                                     if (horizontalIndex - p > -1 && verticalIndex - p > -1) {
                                        if (board[(horizontalIndex - p) * 5 + verticalIndex - p] == 1 && openDirections[6]) {
                                            score[i] += runScore(p);
                                            if (board[((horizontalIndex - p) + 1) * 5 + verticalIndex - p + 1] == 1 && p > 1) {
                                                score[i] *= 3;
                                            }
                                        }
                                        if (board[(horizontalIndex - p) * 5 + verticalIndex - p] == 2) {
                                            openDirections[6] = false;
                                        }
                                    }
                                     if (horizontalIndex - p > -1 && verticalIndex + p < 5) {
                                        if (board[(horizontalIndex - p) * 5 + verticalIndex + p] == 1 && openDirections[7]) {
                                            score[i] += runScore(p);
                                            if (board[((horizontalIndex - p) + 1) * 5 + verticalIndex + p - 1] == 1 && p > 1) {
                                                score[i] *= 3;
                                            }
                                        }
                                        if (board[(horizontalIndex - p) * 5 + verticalIndex + p] == 2) {
                                            openDirections[7] = false;
                                        }
                                    }


                            }

                            // Reopens every direction, since in the attack pass the roles swap and
                            // user marks, not bot marks, are what close a line.
                            resetDirections();

                            // Mirrors the defence pass for the bot's own marks, closing a
                            // direction on a user mark instead. Each hit adds runScore(p) plus 1,
                            // and an adjacent pair triples the score and adds 1 more, so the same
                            // pattern weighs more in attack than in defence. Example from 0 with
                            // bot marks one and two cells to the right: p = 1 gives 4 + 1 = 5, p =
                            // 2 gives 5 + 3 + 1 = 9, then 9 * 3 + 1 = 28.
                            for (int p = 1; p < 4; p++) {//easy attack

                                    if (verticalIndex - p > -1) {
                                        if (board[horizontalIndex * 5 + verticalIndex - p] == 2 && openDirections[0]) {
                                            score[i] += runScore(p);
                                            score[i]++;

                                            if (board[horizontalIndex * 5 + verticalIndex - p + 1] == 2 && p > 1) {
                                                score[i] *= 3;
                                                score[i]++;
                                            }

                                        }
                                        if (board[horizontalIndex * 5 + verticalIndex - p] == 1) {
                                            openDirections[0] = false;
                                        }
                                    }
                                     if (verticalIndex + p < 5) {
                                        if (board[horizontalIndex * 5 + verticalIndex + p] == 2 && openDirections[1]) {
                                            score[i] += runScore(p);
                                            score[i]++;

                                            if (board[horizontalIndex * 5 + verticalIndex + p - 1] == 2 && p > 1) {
                                                score[i] *= 3;
                                                score[i]++;
                                            }

                                        }
                                        if (board[horizontalIndex * 5 + verticalIndex + p] == 1) {
                                            openDirections[1] = false;
                                        }
                                    }
                                     if (horizontalIndex - p > -1) {
                                        if (board[(horizontalIndex - p) * 5 + verticalIndex] == 2 && openDirections[2]) {
                                            score[i] += runScore(p);
                                            score[i]++;

                                            if (board[((horizontalIndex - p) + 1) * 5 + verticalIndex] == 2 && p > 1) {
                                                score[i] *= 3;
                                                score[i]++;

                                            }
                                        }
                                        if (board[(horizontalIndex - p) * 5 + verticalIndex] == 1) {
                                            openDirections[2] = false;
                                        }
                                    }
                                     if (horizontalIndex + p < 5) {
                                        if (board[(horizontalIndex + p) * 5 + verticalIndex] == 2 && openDirections[3]) {
                                            score[i] += runScore(p);
                                            score[i]++;

                                            if (board[((horizontalIndex + p) - 1) * 5 + verticalIndex] == 2 && p > 1) {
                                                score[i] *= 3;
                                                score[i]++;

                                            }
                                        }
                                        if (board[(horizontalIndex + p) * 5 + verticalIndex] == 1) {
                                            openDirections[3] = false;
                                        }
                                    }
                                     if (horizontalIndex + p < 5 && verticalIndex + p < 5) {
                                        if (board[(horizontalIndex + p) * 5 + verticalIndex + p] == 2 && openDirections[4]) {
                                            score[i] += runScore(p);
                                            score[i]++;

                                            if (board[((horizontalIndex + p) - 1) * 5 + verticalIndex + p - 1] == 2 && p > 1) {
                                                score[i] *= 3;
                                                score[i]++;

                                            }
                                        }
                                        if (board[(horizontalIndex + p) * 5 + verticalIndex + p] == 1) {
                                            openDirections[4] = false;
                                        }
                                    }
                                     if (horizontalIndex + p < 5 && verticalIndex - p > -1) {
                                        if (board[(horizontalIndex + p) * 5 + verticalIndex - p] == 2 && openDirections[5]) {
                                            score[i] += runScore(p);
                                            score[i]++;

                                            if (board[((horizontalIndex + p) - 1) * 5 + verticalIndex - p + 1] == 2 && p > 1) {
                                                score[i] *= 3;
                                                score[i]++;

                                            }
                                        }
                                        if (board[(horizontalIndex + p) * 5 + verticalIndex - p] == 1) {
                                            openDirections[5] = false;
                                        }
                                    }
                                     if (horizontalIndex - p > -1 && verticalIndex - p > -1) {
                                        if (board[(horizontalIndex - p) * 5 + verticalIndex - p] == 2 && openDirections[6]) {
                                            score[i] += runScore(p);
                                            score[i]++;

                                            if (board[((horizontalIndex - p) + 1) * 5 + verticalIndex - p + 1] == 2 && p > 1) {
                                                score[i] *= 3;
                                                score[i]++;

                                            }
                                        }
                                        if (board[(horizontalIndex - p) * 5 + verticalIndex - p] == 1) {
                                            openDirections[6] = false;
                                        }
                                    }
                                     if (horizontalIndex - p > -1 && verticalIndex + p < 5) {
                                        if (board[(horizontalIndex - p) * 5 + verticalIndex + p] == 2 && openDirections[7]) {
                                            score[i] += runScore(p);
                                            score[i]++;

                                            if (board[((horizontalIndex - p) + 1) * 5 + verticalIndex + p - 1] == 2 && p > 1) {
                                                score[i] *= 3;
                                                score[i]++;

                                            }
                                        }
                                        if (board[(horizontalIndex - p) * 5 + verticalIndex + p] == 1) {
                                            openDirections[7] = false;
                                        }
                                    }

                            }

                            // Strict > keeps the lowest index among ties, and only free cells
                            // reach this test. When none scores above 0, bestIndex stays 0, so on
                            // an empty board the bot opens at butt[0].
                            if (score[i] > bestScore) {
                                bestScore = score[i];
                                bestIndex = i;
                            }
                        }

                    }

                    // bot places the circle and, by raising turnCount, ends the enclosing loop.
                    bot(butt[bestIndex]);

                }


            }
        }.start();

    }

    /**
     * Places the bot's circle on target: draws it, tags the cell taken, writes 2 into the matching
     * board slot, raises turnCount, runs check and hands the turn to the user only if the game did
     * not end.
     */
    public void bot(Button target) {
        Button but = findViewById(target.getId());

        // Cancels the countdown from xod2, whose own onFinish is what calls this method.
        timer.cancel();

        but.setForeground(getResources().getDrawable(R.drawable.krug));

        but.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));

        but.setTag("1");

        // Finds the board index by identity against butt, since the button carries no index of its
        // own.
        for (int k = 0; k < 25; k++) {
            if (butt[k] == but) {
                board[k] = 2;
            }
        }
        turnCount++;
        check();
        if (!gameovers) {
            xod1();
            xod1 = true;
        }
    }

    /**
     * Tests every start cell for four in a row along each of the four line directions. Horizontal
     * runs start in columns 0 or 1, vertical ones in rows 0 or 1, down-right diagonals at 0, 1, 5,
     * 6 and down-left ones at 3, 4, 8, 9, so each run of four stays inside the grid. In each
     * condition && binds tighter than ||, so it reads as all four are 1 or all four are 2.
     */
    public void check() {
        for (int i = 0; i < 25; i++) {
            if (i == 0 || i == 1 || i == 5 || i == 6 || i == 10 || i == 11 || i == 15 || i == 16 || i == 20 || i == 21) {
                // Example: user marks on 5, 6, 7 and 8 match here at i = 5, so gameover(1) runs
                // and those four cells stay bright.
                if (board[i] == 1 && board[i + 1] == 1 && board[i + 2] == 1 && board[i + 3] == 1 || board[i] == 2 && board[i + 1] == 2 && board[i + 2] == 2 && board[i + 3] == 2) {
                    gameover(board[i]);
                    // clear dims all 25 cells and line then restores the four winners; in the
                    // reverse order the winning run would end up dimmed too.
                    clear();
                    line(i);
                    line(i + 1);
                    line(i + 2);
                    line(i + 3);
                    // break ends the scan after the first win, so a winning move makes one
                    // gameover call and the draw test at i = 24 is not reached.
                    break;
                }
            }
            if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == 5 || i == 6 || i == 7 || i == 8 || i == 9) {
                if (board[i] == 1 && board[i + 5] == 1 && board[i + 10] == 1 && board[i + 15] == 1 || board[i] == 2 && board[i + 5] == 2 && board[i + 10] == 2 && board[i + 15] == 2) {
                    gameover(board[i]);
                    clear();
                    line(i);
                    line(i + 5);
                    line(i + 10);
                    line(i + 15);
                    break;
                }
            }
            if (i == 0 || i == 1 || i == 5 || i == 6) {
                if (board[i] == 1 && board[i + 6] == 1 && board[i + 12] == 1 && board[i + 18] == 1 || board[i] == 2 && board[i + 6] == 2 && board[i + 12] == 2 && board[i + 18] == 2) {
                    gameover(board[i]);
                    clear();
                    line(i);
                    line(i + 6);
                    line(i + 12);
                    line(i + 18);
                    break;
                }
            }
            if (i == 3 || i == 4 || i == 8 || i == 9) {
                if (board[i] == 1 && board[i + 4] == 1 && board[i + 8] == 1 && board[i + 12] == 1 || board[i] == 2 && board[i + 4] == 2 && board[i + 8] == 2 && board[i + 12] == 2) {
                    gameover(board[i]);
                    clear();
                    line(i);
                    line(i + 4);
                    line(i + 8);
                    line(i + 12);
                    break;
                }
            }
            // A full board with no run ends as a draw, tested only at i = 24, after every start
            // cell has been checked. Example: 25 moves take turnCount from 1 to 26.
            if (turnCount == 26 && i == 24) gameover(0);
        }
    }

    /**
     * Set by xod2 and null until the bot's first turn, hence the null test in onDestroy.
     */
    CountDownTimer timer;

    /**
     * Brings one cell of the winning run back to full alpha after clear.
     */
    public void line(int tiloid) {
        butt[tiloid].setAlpha(1);
    }

    /**
     * Ends a game with code 1 for the user, 2 for the bot and anything else for a draw. It shows a
     * loaded interstitial at most once, starts loading the next one, raises gamesPlayed so the
     * other side opens next, fades in the overlay and adds one to the matching on-screen tally.
     */
    public void gameover(int kujnol) {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            // Dropped after showing so the same ad object is not shown again; the load below
            // supplies the next.
            mInterstitialAd = null;
        }

        loadInterstitialAd();

        if (kujnol == 1) winner = "krest";
        else if (kujnol == 2) winner = "nol";
        else winner = "draw";

        // Set here so the caller's !gameovers test skips handing the turn on.
        gameovers = true;
        gamesPlayed++;

        ImageView overlay = findViewById(R.id.fongameover);

        overlay.setClickable(true);

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);

        overlay.setVisibility(View.VISIBLE);

        overlay.startAnimation(animation);

        TextView won = findViewById(R.id.won);

        TextView click = findViewById(R.id.tvclick);

        krestik.setAlpha(0.25f);
        nolik.setAlpha(0.25f);

        click.setText(R.string.click);

        if (winner.equals("krest")) {
            won.setText(R.string.wonk);
            TextView tally = findViewById(R.id.krest);
            // The tally exists only as the TextView's text: it is parsed, raised and written back,
            // so the text must be a decimal integer or Integer.parseInt throws
            // NumberFormatException. Example: "3" becomes "4".
            String curcount = tally.getText().toString();
            int currentcount = Integer.parseInt(curcount);
            currentcount++;
            curcount = Integer.toString(currentcount);
            tally.setText(curcount);
            ocen++;
        }

        if (winner.equals("nol")) {
            won.setText(R.string.wono);
            TextView tally = findViewById(R.id.nol);
            String curcount = tally.getText().toString();
            int currentcount = Integer.parseInt(curcount);
            currentcount++;
            curcount = Integer.toString(currentcount);
            tally.setText(curcount);
            ocen++;
        }

        if (winner.equals("draw")) {
            won.setText(R.string.draw);
            TextView tally = findViewById(R.id.draw);
            String curcount = tally.getText().toString();
            int currentcount = Integer.parseInt(curcount);
            currentcount++;
            curcount = Integer.toString(currentcount);
            tally.setText(curcount);
            ocen++;
        }

        // Each gameover installs a new listener, replacing the last. The tap hides the overlay,
        // restores cell alpha, clears tags and drawn marks, empties the texts, zeroes state with
        // init and only then calls xodv, which reads the gamesPlayed already raised above.
        overlay.setOnClickListener(v -> {
            // Turned off first so further taps on the overlay do not rerun the reset.
            overlay.setClickable(false);

            ImageView fadingOverlay = findViewById(R.id.fongameover);

            final Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.alphar);

            fadingOverlay.setVisibility(View.GONE);

            fadingOverlay.startAnimation(fadeOut);

            noclear();
            for (int i = 0; i < 25; i++) {
                // Tag "0" is what makes the cell count as free again for onClick and the bot's
                // scan.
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
     * clear dims every cell to 0.1 so only the winning run, restored by line, stands out; noclear
     * below undoes it before the next game.
     */
    public void clear() {
        for (int i = 0; i < 25; i++) butt[i].setAlpha(0.1f);
    }

    public void noclear() {
        for (int i = 0; i < 25; i++) butt[i].setAlpha(1);
    }

    /**
     * Same navigation as the bck button: back to singlemenu with a slide and finish.
     */
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(this, singlemenu.class));
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Google Play for an in-app review flow and launches it if the request succeeds, then
     * cancels any pending bot countdown so its onFinish does not run after destruction. It also
     * resets the static game state, including gamesPlayed, so the next launch lets the user open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                info = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, info);
                flow.addOnSuccessListener(unused -> {
                });
            }
        });

        if (timer != null) timer.cancel();
        init();
        gamesPlayed = 0;
    }

    /**
     * Zeroes board and score, sets turnCount back to 1 and takes the turn from the user;
     * gamesPlayed is left alone so openers keep alternating between games.
     */
    public void init() {
        for (int i = 0; i < 25; i++) {
            board[i] = 0;
            score[i] = 0;
        }
        turnCount = 1;
        xod1 = false;
    }

    /**
     * Handles a tap on a cell. It counts only if the cell is free and it is the user's turn; then
     * the cross is drawn, board gets 1, turnCount rises and check runs. If the game goes on, xod2
     * starts the bot's delay and the turn flag is cleared so taps are ignored until bot hands the
     * turn back.
     */
    @Override
    public void onClick(View view) {

        Button but = findViewById(view.getId());

        if (view.getTag() != "1" && xod1) {

            but.setForeground(getResources().getDrawable(R.drawable.krest));

            but.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));

            for (int i = 0; i < 25; i++) {
                if (butt[i] == but) {
                    board[i] = 1;
                }
            }

            but.setTag("1");
            turnCount++;
            check();
            if (!gameovers) {
                xod2();
                xod1 = false;
            }
        }

    }

    /**
     * Both Unity Ads initialization callbacks are left empty.
     */
    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

    }
}
