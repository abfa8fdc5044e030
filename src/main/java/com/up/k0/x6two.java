/*
 * Runs a two-player four-in-a-row game on a 6x6 grid of buttons, with cross and nought taking
 * turns on one device. Each tap goes through onClick, which draws the mark, stores 1 or 2 in the
 * static cells array, flips the turn flag xod and calls check. A found line or a full board goes
 * to gameover, which shows a loaded interstitial ad, raises a score and gameCount, and arms an
 * overlay. Tapping the overlay clears the board and calls xodv to pick the next opener. The board
 * and counters are static, so they persist across instances until onDestroy resets them.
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

public class x6two extends AppCompatActivity implements View.OnClickListener, IUnityAdsInitializationListener {

    /**
     * Board state indexed as row * 6 + column: 0 is empty, 1 is a cross, 2 is a nought. Being
     * static, it is shared by every instance and must be zeroed by nol() when a game or the
     * activity ends.
     */
    public static int[] cells = {0,0, 0,0,0,0, 0,0,0,0,0,0, 0,0,0,0,0,0, 0,0,0,0,0,0, 0,0,0,0,0,0, 0,0,0,0,0,0};
    /**
     * Starts at 1 and rises once per placed mark, so a full board of 36 marks leaves it at 37, the
     * value check() tests for a draw.
     */
    public static int moveCount = 1;
    /**
     * Finished games; its parity picks who opens, and gameover raises it before the next xodv
     * call, so the opener alternates from game to game.
     */
    public static int gameCount = 0;
    /**
     * Read only in onDestroy, where the value 10 starts the in-app review flow.
     */
    public static int ocen = 0;
    public static int nolk = 0;
    public static int krestk = 0;
    ReviewManager manager;
    ReviewInfo info;
    /**
     * Cell buttons in the same order as cells, so butt[i] and cells[i] are always the same square.
     */
    Button[] butt;

    /**
     * Holds at most one loaded ad; gameover shows it and sets it to null, then in() loads the
     * next.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set by gameover from its argument to krest, nol or draw, then compared to choose the message
     * and which score to raise.
     */
    String winner = "";
    /**
     * True when the cross moves next; it is null until xodv first runs.
     */
    public static Boolean xod;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx6);

        butt = new Button[36];
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        // Starts loading the first interstitial so one may be ready by the first game over.
        in();

        Button DDD = findViewById(R.id.DDD);

        // Index k gets the (k+1)th cell id; check() adds 1, 6, 7 and 5 to an index as right, down
        // and the two diagonals, so this order must follow the grid row by row.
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
        Button back = findViewById(R.id.bck);
        // Toggles a tilted 3D view of the board
        DDD.setOnClickListener(v -> {
            try {
                // The button's own alpha holds the toggle state: 0.1 means flat, so the tap tilts
                // the table 30 degrees about the X axis and sets alpha 1; any other alpha flattens
                // the table again.
                if (DDD.getAlpha() == 0.1f) {
                    tl.setRotationX(30);
                    DDD.setAlpha(1f);
                } else {
                    tl.setRotationX(0);
                    DDD.setAlpha(0.1f);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        // Returns to twomenu with a slide transition and finishes this activity; onBackPressed
        // does the same.
        back.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(x6two.this, twomenu.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        // Lets the window lay out beyond the screen limits.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Must run before any cell tap, because onClick unboxes xod and needs it set.
        xodv();
    }
    /**
     * Requests an interstitial asynchronously; the callback stores it on success and clears the
     * field on failure, so gameover only shows an ad that has actually loaded.
     */
    public void in() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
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

    // Even games start with the cross, odd games with the nought
    public void xodv() {
        Button nol = findViewById(R.id.nolik);
        Button krest = findViewById(R.id.krestik);
        nol.setVisibility(View.VISIBLE);
        krest.setVisibility(View.VISIBLE);
        if (gameCount % 2 == 0) {
            xod1();
            xod = true;
        } else {
            xod2();
            xod = false;
        }
    }

    /**
     * Marks the cross as the player to move with full alpha on its indicator and 0.25 on the
     * nought's, then reattaches the cell listeners; xod2 mirrors it. Neither sets xod, so callers
     * set it right after.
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
     * Points all 36 cells at this activity's onClick; taken cells stay clickable and are filtered
     * there by their tag.
     */
    public void bindCellClicks() {
        for (int i = 0; i < 36; i++) {
            butt[i].setOnClickListener(this);
        }
    }
    // Looks for four equal marks in a row, column or either diagonal of the 6x6 board
    public void check() {
        for (int i = 0; i < 36; i++) {
            // Rows: a run of four needs start column 0 to 2 so i + 3 stays in the same row; for
            // example i = 8 checks 8, 9, 10, 11 in row 1.
            if (i == 0 || i == 1 || i == 2 || i == 6 || i == 7 || i == 8 || i == 12 || i == 13 || i == 14 || i == 18 || i == 19 || i == 20 || i == 24 || i == 25 || i == 26 || i == 30 || i == 31 || i == 32) {
                if (cells[i] == 1 && cells[i + 1] == 1 && cells[i + 2] == 1 && cells[i + 3] == 1 || cells[i] == 2 && cells[i + 1] == 2 && cells[i + 2] == 2 && cells[i + 3] == 2) {
                    // clear() dims every cell to 0.1 before line() restores the four winners to
                    // full alpha, so the winning line stands out; break ends the scan so only one
                    // line is reported.
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(i+1);
                    line(i+2);
                    line(i+3);
                    break;
                }
            }
            // Columns: start rows 0 to 2, that is i below 18, so i + 18 is at most 35; i = 17
            // checks 17, 23, 29, 35.
            if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4 || i == 5 || i == 6 || i == 7 || i == 8 || i == 9 || i == 10 || i == 11 || i == 12 || i == 13 || i == 14 || i == 15 || i == 16 || i == 17) {
                if (cells[i] == 1 && cells[i + 6] == 1 && cells[i + 12] == 1 && cells[i + 18] == 1 || cells[i] == 2 && cells[i + 6] == 2 && cells[i + 12] == 2 && cells[i + 18] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(i + 6);
                    line(i + 12);
                    line(i+18);
                    break;
                }
            }
            // Down-right diagonals step by 7 and need start row and column both 0 to 2; i = 14
            // checks 14, 21, 28, 35.
            if (i == 0 || i == 1 || i == 2 || i == 6 || i == 7 || i == 8 || i == 12 || i == 13 || i == 14) {
                if (cells[i] == 1 && cells[i + 7] == 1 && cells[i + 14] == 1 && cells[i + 21] == 1 || cells[i] == 2 && cells[i + 7] == 2 && cells[i + 14] == 2 && cells[i + 21] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(i + 7);
                    line(i + 14);
                    line(i+21);
                    break;
                }
            }
            // Down-left diagonals step by 5 and need start column 3 to 5 in rows 0 to 2; i = 17
            // checks 17, 22, 27, 32, ending in column 2.
            if (i == 3 || i == 4 || i == 5 || i == 9 || i == 10 || i == 11 || i == 15 || i == 16 || i == 17) {
                if (cells[i] == 1 && cells[i + 5] == 1 && cells[i + 10] == 1 && cells[i + 15] == 1 || cells[i] == 2 && cells[i + 5] == 2 && cells[i + 10] == 2 && cells[i + 15] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(i + 5);
                    line(i + 10);
                    line(i + 15);
                    break;
                }
            }
            // Reached on the last index only when no break fired, so a full board with no line
            // counts as a draw; a win on the 36th move breaks first and skips this.
            if (moveCount == 37 && i == 35) {
                gameover(0);
            }
        }
    }
    /**
     * Raises one cell back to full alpha after clear() has dimmed the board.
     */
    public void line(int i) {
        butt[i].setAlpha(1f);
    }
    /**
     * Takes 1 for a cross win, 2 for a nought win and any other value for a draw.
     */
    public void gameover(int m) {
        // The shown ad is dropped at once so it is shown only one time, and in() starts loading a
        // replacement for the next game.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(x6two.this);
            mInterstitialAd = null;
        }
        in();

        if(m == 1) {
            winner = "krest";
        } else if(m == 2) {
            winner = "nol";
        }else {winner= "draw";}

        // Raised here so that xodv, called from the overlay tap, hands the first move to the other
        // side.
        gameCount += 1;
        ImageView finalGame = findViewById(R.id.fongameover);
        finalGame.setClickable(true);
        Animation animation = AnimationUtils.loadAnimation(x6two.this, R.anim.alpha);
        finalGame.setVisibility(View.VISIBLE);
        finalGame.startAnimation(animation);
        Button playerk = findViewById(R.id.krestik);
        Button playern = findViewById(R.id.nolik);
        TextView wintext = findViewById(R.id.won);
        TextView clicktext = findViewById(R.id.tvclick);

        playerk.setAlpha(0.25f);
        playern.setAlpha(0.25f);

        clicktext.setText(R.string.click);

        if (winner.equals("krest")) {
            wintext.setText(R.string.wonk);
            TextView k = findViewById(R.id.krest);
            // Scores live only in these TextViews: the text is parsed, raised by one and written
            // back, so it must hold a plain integer or parseInt throws.
            k.setText(Integer.toString(Integer.parseInt(k.getText().toString()) + 1));
            krestk = 0;
        }
        if (winner.equals("nol")) {
            wintext.setText(R.string.wono);
            TextView n = findViewById(R.id.nol);
            n.setText(Integer.toString(Integer.parseInt(n.getText().toString()) + 1));
            nolk = 0;
        }
        if (winner.equals("draw")) {
            wintext.setText(R.string.draw);
            TextView d = findViewById(R.id.draw);
            d.setText(Integer.toString(Integer.parseInt(d.getText().toString()) + 1));
        }
        // The overlay tap starts the next game: it restores alpha, frees every cell, zeroes cells
        // and the move counter, then picks the opener from gameCount. The listener is set anew on
        // every game over.
        finalGame.setOnClickListener(v -> {
            finalGame.setClickable(false);
            ImageView finalgg = findViewById(R.id.fongameover);
            Animation alpha = AnimationUtils.loadAnimation(x6two.this, R.anim.alphar);
            finalgg.setVisibility(View.GONE);
            finalgg.startAnimation(alpha);
            noclear();
            for (int k = 0; k < 36; k++) {
                butt[k].setTag("0");
                butt[k].setForeground(new ColorDrawable(Color.TRANSPARENT));
            }
            wintext.setText("");
            clicktext.setText("");
            nol();
            moveCount = 1;
            xodv();
        });

    }
    /**
     * Dims every cell to 0.1; noclear undoes it with full alpha when the next game starts.
     */
    public void clear() {
        for (int k = 0; k < 36; k++) {
            butt[k].setAlpha(0.1f);
        }
    }
    public void noclear() {
        for (int k = 0; k < 36; k++) {
            butt[k].setAlpha(1f);
        }
    }
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(x6two.this, twomenu.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The review flow is requested only when ocen equals 10; on a successful request the
        // manager launches it against this activity.
        if (ocen == 10) {
            manager = ReviewManagerFactory.create(x6two.this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    info = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(this, info);
                    flow.addOnSuccessListener(v -> {
                    });
                }
            });
        }
        // The static board and counters outlive this instance, so they are reset here for the next
        // time the game opens.
        nol();
        gameCount = 0;
        moveCount = 1;
    }

    /**
     * Zeroes all 36 cells; button tags and foregrounds are reset separately in the overlay
     * listener.
     */
    public void nol() {
        for (int i = 0; i <= 35; i++) {
            cells[i] = 0;
        }
    }




    /**
     * Both Unity Ads initialization callbacks do nothing.
     */
    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        Button cell;
        // The cell is looked up again by the clicked view's id, so each cell button needs a
        // distinct id.
        cell= findViewById(v.getId());
        if (xod) {

            // A tag of "1" means the square is taken, so the tap does nothing and the turn does
            // not pass; the overlay tap resets tags to "0".
            if (v.getTag()!="1") {
                cell.setForeground(getResources().getDrawable(R.drawable.krest));
                // The turn passes to the nought before the board is checked, so after a winning
                // move xod already points at the other side.
                xod2();
                xod = false;
                Animation alpha = AnimationUtils.loadAnimation(x6two.this, R.anim.alpha);
                cell.startAnimation(alpha);
                cell.setTag("1");
                // The index is found by scanning butt for this exact button, which keeps cells
                // aligned with the view order set in onCreate.
                for (int i = 0; i < 36; i++) {
                    if (butt[i]==cell) {
                        cells[i]=1;
                    }
                }
                // Counted before check() so that the 36th mark makes moveCount equal 37.
                moveCount++;
                check();
            }
        } else {

            // Same steps as the cross branch with the nought drawable and value 2, handing the
            // turn back to the cross.
            if (v.getTag()!="1") {
                cell.setForeground(getResources().getDrawable(R.drawable.krug));
                xod1();
                xod = true;
                Animation alpha = AnimationUtils.loadAnimation(x6two.this, R.anim.alpha);
                cell.startAnimation(alpha);
                cell.setTag("1");
                for (int i = 0; i < 36; i++) {
                    if (butt[i]==cell) {
                        cells[i]=2;
                    }
                }
                moveCount++;
                check();
            }
        }
    }

}
