/*
 * Runs a two-player, four-in-a-row game on a 5x5 grid of buttons, shown as a single activity. Each
 * tap in onClick places the current side's mark, records it in the static cells array, switches
 * turns through xod1/xod2 and then calls check, which scans for four equal marks or a full board.
 * A result goes to gameover, which shows an interstitial ad if one is loaded, updates the score
 * text views and puts up an overlay whose click resets the board and starts the next game. The
 * board, move and game counters are static, so they outlive one activity instance until onDestroy
 * resets them.
 */
package com.up.k0;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * Serves as its own click listener for all 25 cells; the Unity Ads initialization callbacks it
 * implements are left empty.
 */
public class x5two extends AppCompatActivity implements View.OnClickListener, IUnityAdsInitializationListener {

    /**
     * Board state in row-major order, index = row * 5 + column: 0 is empty, 1 is krest, 2 is nol.
     */
    public static int[] cells = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Starts at 1 and is incremented after each placed mark, so it reaches 26 once all 25 cells
     * are filled.
     */
    public static int moveCount = 1;
    /**
     * Counts finished games; its parity decides who starts the next game.
     */
    public static int gameCount = 0;
    public static int ocen = 0;
    /**
     * True while krest is to move, false while nol is to move; it is set by xodv and flipped on
     * each valid tap.
     */
    public static Boolean xod;

    public static int nolk = 0;
    public static int krestk = 0;

    /**
     * Index i here matches index i in cells; onClick and check both depend on that mapping.
     */
    Button[] butt = new Button[25];
    String winner = "";

    ReviewManager manager;
    ReviewInfo info;

    /**
     * Holds at most one loaded ad; it is null until loading succeeds, after a failure, and after
     * the ad has been shown once.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Sets up ads and views, binds the tilt and back buttons, and starts the first turn with xodv.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx5);
        // The completion callback is empty, so nothing waits for the ads SDK to finish
        // initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Preloads the first interstitial so that one may be ready when the first game ends.
        in();

        Button tilt = findViewById(R.id.DDD);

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
        TableLayout board = findViewById(R.id.tl);

        Button back = findViewById(R.id.bck);
        // The button's own alpha stores the toggle state: 0.1f means the board is flat, so the tap
        // tilts it 30 degrees about the X axis and brightens the button; any other alpha flattens
        // the board and dims the button back to 0.1f.
        tilt.setOnClickListener(v -> {
            try {
                if (tilt.getAlpha() == 0.1f) {
                    board.setRotationX(30);
                    tilt.setAlpha(1f);
                } else {
                    board.setRotationX(0);
                    tilt.setAlpha(0.1f);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Returns to the twomenu screen with a slide transition and finishes this activity, as
        // onBackPressed also does.
        back.setOnClickListener(v -> {
            try {
                startActivity(new Intent(this, twomenu.class));
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Lets the window draw outside the normal screen limits.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Must run after butt is filled, because xod1/xod2 attach the listener to every element of
        // butt.
        xodv();
    }

    /**
     * Starts an asynchronous interstitial load; the result only arrives later through the
     * callback, so gameover checks mInterstitialAd for null before showing.
     */
    public void in() {
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Makes both turn indicators visible and sets the starting side for the game.
     */
    public void xodv() {
        Button nolik = findViewById(R.id.nolik);
        Button krestik = findViewById(R.id.krestik);

        nolik.setVisibility(View.VISIBLE);
        krestik.setVisibility(View.VISIBLE);
        // Even gameCount means krest starts (xod true); odd gameCount means nol starts. Since
        // gameover() increments gameCount, the starting side alternates between games.
        if (gameCount % 2 == 0) {
            xod1();
            xod = true;
        } else {
            xod2();
            xod = false;
        }
    }

    /**
     * Marks krest as the side to move by brightening its indicator and dimming nol's; xod2 does
     * the reverse.
     */
    public void xod1() {
        Button krest = findViewById(R.id.krestik);
        Button nol = findViewById(R.id.nolik);
        krest.setAlpha(1f);
        nol.setAlpha(0.25f);
        bindCellClicks();
    }

    public void xod2() {
        Button nol = findViewById(R.id.nolik);
        Button krest = findViewById(R.id.krestik);
        nol.setAlpha(1f);
        krest.setAlpha(0.25f);
        bindCellClicks();
    }

    /**
     * Reassigns the same listener each time it runs, so repeated calls have no further effect.
     */
    public void bindCellClicks() {
        for (int i = 0; i < 25; i++) {
            butt[i].setOnClickListener(this);
        }
    }

    /**
     * Checks every four-in-a-row window from each start index; the first match ends the game, dims
     * the whole board and then re-brightens the four winning cells.
     */
    public void check() {
        for (int i = 0; i < 25; i++) {
            //LINES BY X****************************************************************************************************************************************************************
            if (i == 0 || i == 1 || i == 5 || i == 6 || i == 10 || i == 11 || i == 15 || i == 16 || i == 20 || i == 21) {
                // Horizontal starts are only columns 0 and 1 of each row, so i+3 stays in the same
                // row; for example, i=6 covers 6, 7, 8, 9 in row 1.
                if ((cells[i] == 1 && cells[i + 1] == 1 && cells[i + 2] == 1 && cells[i + 3] == 1) || (cells[i] == 2 && cells[i + 1] == 2 && cells[i + 2] == 2 && cells[i + 3] == 2)) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(i + 1);
                    line(i + 2);
                    line(i + 3);
                    break;
                }
            }
            //LINES BY Y****************************************************************************************************************************************************************
            if (i == 0 ||
                    i == 1 ||
                    i == 2 ||
                    i == 3 ||
                    i == 4 ||
                    i == 5 ||
                    i == 6 ||
                    i == 7 ||
                    i == 8 ||
                    i == 9) {
                // Vertical starts are rows 0 and 1 (indices 0 to 9), so i+15 is at most 24 and
                // stays on the board.
                if ((cells[i] == 1 && cells[i + 5] == 1 && cells[i + 10] == 1 && cells[i + 15] == 1) || (cells[i] == 2 && cells[i + 5] == 2 && cells[i + 10] == 2 && cells[i + 15] == 2)) {
                    gameover(cells[i]);
                    clear();

                    line(i);
                    line(i + 5);
                    line(i + 10);
                    line(i + 15);
                    break;
                }

            }
            //DIAGONAL LEFT*************************************************************************************************************************************************************
            if (i == 0 ||
                    i == 1 ||
                    i == 5 ||
                    i == 6

            ) {
                // Step 6 moves one row down and one column right; starts 0, 1, 5, 6 are the only
                // ones with room for four cells, for example 6, 12, 18, 24.
                if ((cells[i] == 1 && cells[i + 6] == 1 && cells[i + 12] == 1 && cells[i + 18] == 1)
                        || (cells[i] == 2 && cells[i + 6] == 2 && cells[i + 12] == 2 && cells[i + 18] == 2)) {

                    gameover(cells[i]);
                    clear();

                    line(i);
                    line(i + 6);
                    line(i + 12);
                    line(i + 18);
                    break;
                }
            }
            //DIAGONAL RIGHT********************************************************************************************************************************************************************
            if (
                    i == 3 ||
                            i == 4 ||
                            i == 8 ||
                            i == 9) {
                // Step 4 moves one row down and one column left; starting at 3 gives 3, 7, 11, 15,
                // from row 0 column 3 to row 3 column 0.
                if ((cells[i] == 1 && cells[i + 4] == 1 && cells[i + 8] == 1 && cells[i + 12] == 1)
                        || (cells[i] == 2 && cells[i + 4] == 2 && cells[i + 8] == 2 && cells[i + 12] == 2)) {
                    gameover(cells[i]);
                    clear();

                    line(i);
                    line(i + 4);
                    line(i + 8);
                    line(i + 12);
                    break;
                }
            }

            //DRAW
            if (moveCount == 26) {
                // A draw is declared only once the scan reaches i=24 without a break, so a winning
                // line made on the 25th move is reported as a win rather than a draw.
                if (i == 24) {
                    gameover(0);
                    break;
                }
            }
        }
    }

    /**
     * Brightens a single cell; check uses it after clear to highlight the winning line.
     */
    public void line(int i) {
        butt[i].setAlpha(1);
    }


    /**
     * Takes the winning value from cells: 1 for krest, 2 for nol, and 0 (used for the full board)
     * for a draw.
     */
    public void gameover(int r) {
        // Shows the ad once and drops the reference, then in() starts loading a fresh ad for the
        // next game.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(x5two.this);
            mInterstitialAd = null;
        }
        in();

        if (r == 1) winner = "krest";
        else if (r == 2) winner = "nol";
        else winner = "draw";

        // Incremented here, before the overlay click calls xodv, so the next game starts with the
        // other side.
        gameCount++;
        ImageView clearFon = findViewById(R.id.fongameover);
        clearFon.setClickable(true);

        // The overlay is made clickable and faded in; clicking it is the only route in this class
        // to the next game.
        Animation alpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
        clearFon.setVisibility(View.VISIBLE);
        clearFon.startAnimation(alpha);

        Button nol;
        Button krest;
        krest = findViewById(R.id.krestik);
        nol = findViewById(R.id.nolik);

        TextView won = findViewById(R.id.won);
        TextView click = findViewById(R.id.tvclick);

        krest.setAlpha(0.25f);
        nol.setAlpha(0.25f);
        click.setText(R.string.click);
        if (winner.equals("krest")) {
            won.setText(R.string.wonk);
            TextView krestView = findViewById(R.id.krest);
            // Each score text view must hold a plain integer, because its text is parsed,
            // incremented by one and written back.
            int krestcount = Integer.parseInt(krestView.getText().toString());
            krestcount++;
            krestView.setText(Integer.toString(krestcount));
            krestk = 0;
        }

        if (winner.equals("nol")) {
            won.setText(R.string.wono);
            TextView nolView = findViewById(R.id.nol);
            int nolcount = Integer.parseInt(nolView.getText().toString());
            nolcount++;
            nolView.setText(Integer.toString(nolcount));
            nolk = 0;
        }

        if (winner.equals("draw")) {
            won.setText(R.string.draw);
            TextView drawView = findViewById(R.id.draw);
            int drawcount = Integer.parseInt(drawView.getText().toString());
            drawcount++;
            drawView.setText(Integer.toString(drawcount));
        }

        // Clearing clickability first keeps the reset from running twice if the overlay is tapped
        // again while fading out.
        clearFon.setOnClickListener(v -> {
            clearFon.setClickable(false);

            ImageView clear2fon = findViewById(R.id.fongameover);
             Animation alpharev = AnimationUtils.loadAnimation(this, R.anim.alphar);
            clear2fon.setVisibility(View.GONE);
            clear2fon.startAnimation(alpharev);

            // Resets everything for a new game: cell brightness, tags, marks, cells, and the move
            // counter. xodv() then picks the starting side from the updated gameCount.
            noclear();
            for (int i = 0; i < 25; i++) {
                butt[i].setTag("0");
                butt[i].setForeground(new ColorDrawable(Color.TRANSPARENT));
            }
            won.setText("");
            click.setText("");
            nol();
            moveCount = 1;
            xodv();
        });
    }


    /**
     * Dims every cell so that only the cells re-brightened by line stand out.
     */
    public void clear() {
        for (int i = 0; i < 25; i++) {
            butt[i].setAlpha(0.1f);
        }
    }

    /**
     * Restores full brightness on every cell before the next game starts.
     */
    public void noclear() {
        for (int i = 0; i < 25; i++) {
            butt[i].setAlpha(1);
        }
    }

    /**
     * Behaves like the on-screen back button: it opens twomenu instead of only closing this
     * screen.
     */
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(this, twomenu.class));
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the in-app review flow and launches it if the request succeeds, then clears the
     * static game state.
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
                flow.addOnSuccessListener(aVoid -> {
                });
            }
        });
        // The state lives in static fields, so without this reset the next launch of the activity
        // would start from the old board and counters.
        nol();
        gameCount = 0;
        moveCount = 1;
    }

    /**
     * Empties all 25 board cells; the buttons' marks and tags are reset separately by the overlay
     * click handler.
     */
    public void nol() {
        for (int i = 0; i <= 24; i++) {
            cells[i] = 0;
        }
    }

    /**
     * These Unity Ads callbacks take no action.
     */
    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

    }

    @Override
    public void onClick(View v) {
        // Each cell is mapped back to its index in cells by identity against butt, so cells stays
        // in sync with the buttons.
        Button clicked = findViewById(v.getId());
        // Both branches do the same work, differing only in the drawable, the value stored in
        // cells (1 or 2) and which side moves next.
        if (xod) {
            // Tag "1" marks an occupied cell, so a tap on it is ignored and the turn does not
            // pass.
            if (v.getTag() != "1") {
                clicked.setForeground(this.getResources().getDrawable(R.drawable.krest));
                xod2();
                xod = false;
                clicked.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));
                clicked.setTag("1");
                // Compares by identity to find the tapped button's position in butt, then writes
                // the mark into the matching slot of cells.
                for (int i = 0; i < 25; i++) {
                    if (butt[i] == clicked) {
                        cells[i] = 1;
                    }
                }
                // The counter must be updated before check, because check reads moveCount == 26 to
                // detect a full board.
                moveCount++;
                check();
            }
        } else {
            if (v.getTag() != "1") {
                clicked.setForeground(this.getResources().getDrawable(R.drawable.krug));
                xod1();
                xod = true;
                clicked.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));
                clicked.setTag("1");
                for (int i = 0; i < 25; i++) {
                    if (butt[i] == clicked) {
                        cells[i] = 2;
                    }
                }
                moveCount++;
                check();
            }
        }
    }
}
