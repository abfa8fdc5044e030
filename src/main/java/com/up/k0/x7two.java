/*
 * Runs a two-player five-in-a-row game on a 7x7 grid of buttons, with crosses and noughts taking
 * turns on one device. A cell click in onClick draws the mark, records 1 or 2 in the static cells
 * array, flips the turn flag xod and calls check. check looks for five equal marks in a line, or
 * declares a draw once all 49 cells are filled, and then calls gameover. gameover shows an
 * interstitial ad if one has loaded, raises the score and shows an overlay; clicking the overlay
 * resets the board and calls xodv to start the next game. The board and the counters are static,
 * so they outlive an activity instance until onDestroy resets them.
 */
package com.up.k0;

import android.annotation.SuppressLint;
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

public class x7two extends AppCompatActivity implements View.OnClickListener, IUnityAdsInitializationListener {

    /**
     * Board state in row-major order, seven cells per row: index = row * 7 + column, in the same
     * order as buttons[]. 0 is empty, 1 a cross and 2 a nought. Being static, it is shared by
     * every instance of this activity and must be zeroed by nol() between games.
     */
    public static int[] cells = new int[]{0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0};
    /**
     * Starts at 1 and goes up after each placed mark, so it reaches 50 once all 49 cells are
     * filled; check() treats 50 as a full board.
     */
    public static int moveCount = 1;
    /**
     * True when crosses move next. It is null until xodv() runs, and onClick unboxes it, so xodv()
     * must run before any cell click; onCreate does this.
     */
    public static Boolean xod;
    /**
     * Games finished since the last reset in onDestroy. Its parity picks who opens in xodv(), so
     * the opening player alternates from game to game.
     */
    public static int gameCount = 0;
    /**
     * onDestroy requests the in-app review flow only when this equals 10.
     */
    public static int ocen = 0;
    /**
     * Set to 0 in gameover when noughts win (nolk) or crosses win (krestk).
     */
    public static int nolk = 0;
    public static int krestk = 0;
    /**
     * The 49 board buttons, index-aligned with cells[].
     */
    Button[] buttons = new Button[49];
    String winner = "";
    ReviewManager manager;
    ReviewInfo info;

    /**
     * The loaded interstitial, or null while none is ready; gameover shows it at most once and
     * then calls in() to load another.
     */
    private InterstitialAd mInterstitialAd;

    @SuppressLint({"SetTextI18n", "SourceLockedOrientationActivity"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx7);

        // Starts the ad SDK with an empty completion callback; in() requests the first
        // interstitial right away instead of waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        in();

        final Button DDD = findViewById(R.id.DDD);

        // Ids x71..x749 map in order to indices 0..48, so check() tests the right lines only if
        // the layout places them row by row, seven to a row.
        buttons[0] = findViewById(R.id.x71);
        buttons[1] = findViewById(R.id.x72);
        buttons[2] = findViewById(R.id.x73);
        buttons[3] = findViewById(R.id.x74);
        buttons[4] = findViewById(R.id.x75);
        buttons[5] = findViewById(R.id.x76);
        buttons[6] = findViewById(R.id.x77);
        buttons[7] = findViewById(R.id.x78);
        buttons[8] = findViewById(R.id.x79);
        buttons[9] = findViewById(R.id.x710);
        buttons[10] = findViewById(R.id.x711);
        buttons[11] = findViewById(R.id.x712);
        buttons[12] = findViewById(R.id.x713);
        buttons[13] = findViewById(R.id.x714);
        buttons[14] = findViewById(R.id.x715);
        buttons[15] = findViewById(R.id.x716);
        buttons[16] = findViewById(R.id.x717);
        buttons[17] = findViewById(R.id.x718);
        buttons[18] = findViewById(R.id.x719);
        buttons[19] = findViewById(R.id.x720);
        buttons[20] = findViewById(R.id.x721);
        buttons[21] = findViewById(R.id.x722);
        buttons[22] = findViewById(R.id.x723);
        buttons[23] = findViewById(R.id.x724);
        buttons[24] = findViewById(R.id.x725);
        buttons[25] = findViewById(R.id.x726);
        buttons[26] = findViewById(R.id.x727);
        buttons[27] = findViewById(R.id.x728);
        buttons[28] = findViewById(R.id.x729);
        buttons[29] = findViewById(R.id.x730);
        buttons[30] = findViewById(R.id.x731);
        buttons[31] = findViewById(R.id.x732);
        buttons[32] = findViewById(R.id.x733);
        buttons[33] = findViewById(R.id.x734);
        buttons[34] = findViewById(R.id.x735);
        buttons[35] = findViewById(R.id.x736);
        buttons[36] = findViewById(R.id.x737);
        buttons[37] = findViewById(R.id.x738);
        buttons[38] = findViewById(R.id.x739);
        buttons[39] = findViewById(R.id.x740);
        buttons[40] = findViewById(R.id.x741);
        buttons[41] = findViewById(R.id.x742);
        buttons[42] = findViewById(R.id.x743);
        buttons[43] = findViewById(R.id.x744);
        buttons[44] = findViewById(R.id.x745);
        buttons[45] = findViewById(R.id.x746);
        buttons[46] = findViewById(R.id.x747);
        buttons[47] = findViewById(R.id.x748);
        buttons[48] = findViewById(R.id.x749);


        final TableLayout tl = findViewById(R.id.tl);

        final Button bck = findViewById(R.id.bck);

        // Toggles a 3D tilt of the board, using the button's alpha as the state. At 0.1 the board
        // tilts by 25 degrees and the button turns opaque; at any other alpha, including the
        // layout's initial one, the board lies flat and the alpha goes back to 0.1.
        DDD.setOnClickListener(view -> {
            try {
                if (DDD.getAlpha() == 0.1f) {
                    tl.setRotationX(25);
                    DDD.setAlpha(1);
                } else {
                    tl.setRotationX(0);
                    DDD.setAlpha(0.1f);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Does the same as the system back key: opens twomenu with a slide and closes this screen.
        bck.setOnClickListener(view -> {
            try {
                startActivity(new Intent(x7two.this, twomenu.class));
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Sets the first player and binds the cell listeners, so cells respond only from here on.
        xodv();
    }

    public void in() {
        // Loads asynchronously; the callback stores the ad or clears the field on failure, so
        // gameover only shows an ad that actually loaded.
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

    public void xodv() {
        Button no = findViewById(R.id.nolik);
        Button cross = findViewById(R.id.krestik);
        no.setVisibility(View.VISIBLE);
        cross.setVisibility(View.VISIBLE);
        // An even gameCount gives crosses the first move and an odd one gives noughts. For
        // example, after the first game gameCount is 1, so noughts open the second.
        if (gameCount % 2 == 0) {
            xod1();
            xod = true;
        } else {
            xod2();
            xod = false;
        }
    }

    /**
     * Marks crosses as next by showing the cross indicator at full alpha and the nought indicator
     * at 0.25.
     */
    public void xod1() {
        Button cross = findViewById(R.id.krestik);
        Button no = findViewById(R.id.nolik);
        cross.setAlpha(1f);
        no.setAlpha(0.25f);
        bindCellClicks();
    }

    public void xod2() {
        Button no = findViewById(R.id.nolik);
        Button cross = findViewById(R.id.krestik);
        no.setAlpha(1f);
        cross.setAlpha(0.25f);
        bindCellClicks();
    }

    /**
     * Registers this activity as the click listener of every cell. It runs on every turn change
     * and sets the same listener again each time.
     */
    public void bindCellClicks() {
        for (int i = 0; i < 49; i++) {
            buttons[i].setOnClickListener(this);
        }
    }

    /**
     * Tests each cell as the start of a five-long line in four directions. Each block admits only
     * the starts whose five cells stay in one row, column or diagonal. The first line found ends
     * the game: gameover, then all cells are dimmed and the five winning ones relit. Returning at
     * once keeps a second line or a draw from being reported.
     */
    public void check() {
        for (int i = 0; i < 49; i++) {

            // Horizontal starts are columns 0 to 2 of each row, so i+4 stays in the same row. For
            // example, i = 9 is row 1, column 2, and covers 9..13.
            if (i == 0 || i == 1 || i == 7 || i == 8 || i == 14 || i == 15 || i == 21 || i == 22 ||
                    i == 28 || i == 29 || i == 35 || i == 36 || i == 42 || i == 43 || i == 2 || i == 9 ||
                    i == 16 || i == 23 || i == 30 || i == 37 || i == 44) {
                if (cells[i] == 1 && cells[i + 1] == 1 && cells[i + 2] == 1 && cells[i + 3] == 1 && cells[i + 4] == 1
                        || cells[i] == 2 && cells[i + 1] == 2 && cells[i + 2] == 2 && cells[i + 3] == 2 && cells[i + 4] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(i + 1);
                    line(i + 2);
                    line(i + 3);
                    line(i + 4);
                    return;
                }
            }

            // Vertical starts are rows 0 to 2 (indices 0..20), so i+28 is at most 48.
            if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == 5 || i == 6 ||
                    i == 7 || i == 8 || i == 9 || i == 10 || i == 11 || i == 12 || i == 13 ||
                    i == 14 || i == 15 || i == 16 || i == 17 || i == 18 || i == 19 || i == 20) {
                if (cells[i] == 1 && cells[i + 7] == 1 && cells[i + 14] == 1 && cells[i + 21] == 1 && cells[i + 28] == 1
                        || cells[i] == 2 && cells[i + 7] == 2 && cells[i + 14] == 2 && cells[i + 21] == 2 && cells[i + 28] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i); line(i + 7); line(i + 14); line(i + 21); line(i + 28);
                    return;
                }
            }

            // The down-right diagonal steps by 8 (one row and one column), from starts in rows 0-2
            // and columns 0-2. For example, 16 gives 16, 24, 32, 40, 48.
            if (i == 0 || i == 1 || i == 2 || i == 7 || i == 8 || i == 9 || i == 14 || i == 15 || i == 16) {
                if (cells[i] == 1 && cells[i + 8] == 1 && cells[i + 16] == 1 && cells[i + 24] == 1 && cells[i + 32] == 1
                        || cells[i] == 2 && cells[i + 8] == 2 && cells[i + 16] == 2 && cells[i + 24] == 2 && cells[i + 32] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i); line(i + 8); line(i + 16); line(i + 24); line(i + 32);
                    return;
                }
            }

            // The down-left diagonal steps by 6, from starts in rows 0-2 and columns 4-6, moving
            // one column left per row. For example, 4 gives 4, 10, 16, 22, 28, which ends in
            // column 0.
            if (i == 4 || i == 5 || i == 6 || i == 11 || i == 12 || i == 13 || i == 18 || i == 19 || i == 20) {
                if (cells[i] == 1 && cells[i + 6] == 1 && cells[i + 12] == 1 && cells[i + 18] == 1 && cells[i + 24] == 1
                        || cells[i] == 2 && cells[i + 6] == 2 && cells[i + 12] == 2 && cells[i + 18] == 2 && cells[i + 24] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i); line(i + 6); line(i + 12); line(i + 18); line(i + 24);
                    return;
                }
            }


            // A draw is reached only at i == 48, after every start has been tested without a win;
            // moveCount is 50 once 49 marks are placed.
            if (moveCount == 50) {
                if (i == 48) {
                    gameover(0);
                }
            }
        }
    }

    public void line(int i) {
        buttons[i].setAlpha(1);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void gameover(int turn) {
        // Shows the loaded ad once, drops it, then starts loading another for a later game.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd = null;
        }
        in();
        if (turn == 1) {
            winner = "krest";
        } else if (turn == 2) {
            winner = "nol";
        } else {
            winner = "draw";
        }

        // This runs before the overlay click calls xodv(), so the next game opens with the other
        // player.
        x7two.gameCount++;


        final ImageView fon = findViewById(R.id.fongameover);
        // The overlay is made clickable and faded in; its click handler below starts the next
        // game.
        fon.setClickable(true);
        final Animation an = AnimationUtils.loadAnimation(x7two.this, R.anim.alpha);
        fon.setVisibility(View.VISIBLE);
        fon.startAnimation(an);


        final Button cross = findViewById(R.id.krestik);
        final Button no = findViewById(R.id.nolik);
        final TextView won = findViewById(R.id.won);
        final TextView tvclick = findViewById(R.id.tvclick);
        cross.setAlpha(0.25f);
        no.setAlpha(0.25f);

        tvclick.setText(R.string.click);

        if (winner.equals("krest")) {
            won.setText(R.string.wonk);
            TextView krest = findViewById(R.id.krest);

            // The score exists only as the TextView's text, which is parsed, incremented and
            // written back, so the text must hold an integer.
            krest.setText(Integer.toString(Integer.parseInt(krest.getText().toString()) + 1));
            krestk = 0;
        }

        if (winner.equals("nol")) {
            won.setText(R.string.wono);
            TextView nol = findViewById(R.id.nol);
            nol.setText(Integer.toString(Integer.parseInt(nol.getText().toString()) + 1));
            nolk = 0;

        }

        if (winner.equals("draw")){
            won.setText(R.string.draw);
            TextView draw = findViewById(R.id.draw);
            draw.setText(Integer.toString(Integer.parseInt(draw.getText().toString()) + 1));
        }


        // Starts the next game: fades the overlay out, restores cell alpha, clears tags and marks,
        // zeroes cells, resets moveCount to 1 and picks the opener in xodv().
        fon.setOnClickListener(view -> {
            fon.setClickable(false);
            final ImageView fon1 = findViewById(R.id.fongameover);
            final Animation an1 = AnimationUtils.loadAnimation(x7two.this, R.anim.alphar);
            fon1.setVisibility(View.GONE);
            fon1.startAnimation(an1);


            noclear();

            for (int i = 0; i < 49; i++) {
                // Tag "0" frees the cell so onClick accepts it again.
                buttons[i].setTag("0");
                buttons[i].setForeground(new ColorDrawable(Color.TRANSPARENT));
            }

            won.setText("");
            tvclick.setText("");

            nol();
            moveCount = 1;
            xodv();
        });
    }

    /**
     * Dims every cell so that line() can relight only the winning five.
     */
    public void clear() {
        for (int i = 0; i < 49; i++) {
            buttons[i].setAlpha(0.1f);
        }
    }

    public void noclear() {
        for (int i = 0; i < 49; i++) {
            buttons[i].setAlpha(1f);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(x7two.this, twomenu.class));
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the static board and counters so that a later launch starts a fresh series with
     * crosses moving first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (ocen == 10) {

            manager = ReviewManagerFactory.create(x7two.this);

            Task<ReviewInfo> request = manager.requestReviewFlow();
            // The review flow runs asynchronously, after this instance has begun being destroyed;
            // the success listener is empty.
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    info = task.getResult();


                    Task<Void> flow = manager.launchReviewFlow(x7two.this, info);

                    flow.addOnSuccessListener(o -> {

                    });
                }
            });
        }
        nol();
        x7two.gameCount = 0;
        x7two.moveCount = 1;
    }

    public void nol() {
        for (int i = 0; i <= 48; i++) {
            cells[i] = 0;
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override

    public void onClick(View view) {
        // Acts for the player that xod names. A cell already tagged "1" is ignored, so a mark is
        // never overwritten and the turn does not pass.
        Button button = findViewById(view.getId());
        if (x7two.xod) {
            if (view.getTag() != "1") {
                button.setForeground(getResources().getDrawable(R.drawable.krest));
                // The indicators and xod flip before check() runs; after a winning move, gameover
                // then sets both indicators to 0.25.
                xod2();
                x7two.xod = false;
                final Animation an = AnimationUtils.loadAnimation(x7two.this, R.anim.alpha);
                button.startAnimation(an);
                button.setTag("1");
                // Finds the cell's index by matching it against buttons[]; a cross is stored as 1.
                for (int i = 0; i < 49; i++) {
                    if (buttons[i] == button) {
                        cells[i] = 1;
                    }
                }
                // Incremented before check() so that the draw test sees 50 right after the 49th
                // mark.
                x7two.moveCount++;
                check();
            }
        } else {
            if (view.getTag() != "1") {
                // Same as the branch above, but for noughts, stored as 2.
                button.setForeground(getResources().getDrawable(R.drawable.krug));
                xod1();
                x7two.xod = true;
                final Animation an = AnimationUtils.loadAnimation(x7two.this, R.anim.alpha);
                button.startAnimation(an);
                button.setTag("1");
                for (int i = 0; i < 49; i++) {
                    if (buttons[i] == button) {
                        cells[i] = 2;
                    }
                }
                x7two.moveCount++;
                check();
            }
        }
    }


    /**
     * The Unity Ads initialization callbacks are both empty, so success and failure are ignored.
     */
    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

    }
}
