/*
 * A 4x4 game where the player's taps and a random bot take turns marking cells. Each mark is kept
 * twice: as a button tag ("1" means taken) and in the static cells array (1 for the player, 2 for
 * the bot). xodv picks the opener from gameCount parity. xod1 enables taps, and onClick records a
 * cross, runs check() and hands over to xod2, whose one-second timer calls bot(); bot() records a
 * circle, checks and hands back. gameover shows any loaded interstitial, bumps the tally for the
 * result and arms an overlay whose tap resets the board and calls xodv. onDestroy clears the
 * static board and counters, which otherwise outlive the activity.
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
 * Single-player 4x4 game. The player places crosses (1 in cells). After a one-second delay the bot
 * places a circle (2 in cells) on a random free cell.
 */
public class x4one extends AppCompatActivity implements View.OnClickListener, IUnityAdsInitializationListener {

    /**
     * Board by index row*4+col: 0 empty, 1 player cross, 2 bot circle. Static, so it persists
     * across instances until init() clears it.
     */
    public static int[] cells = {0, 0, 0, 0,0, 0, 0, 0,0, 0, 0, 0,0, 0, 0, 0};
    /**
     * Number of the next move, starting at 1; after all 16 cells are filled it is 17, the value
     * check() treats as a draw.
     */
    public static int moveCount = 1;
    /**
     * Finished games since the last onDestroy; its parity chooses the opener in xodv.
     */
    public static int gameCount = 0;
    public static  int ocen = 0;

   /**
    * Set true by gameover and false by xodv; onClick and bot read it to decide whether to pass the
    * turn.
    */
   public static Boolean gameovers;
    Boolean ad = true;
    /**
     * Cell buttons in the same index order as cells; identity comparison against this array maps a
     * clicked button back to its board index.
     */
    Button[] butt = new Button[16];
    private Button nolik, krestik;
    private InterstitialAd mInterstitialAd;
    /**
     * True only while the player may place a cross; onClick ignores taps while it is false, which
     * blocks taps during the bot's delay.
     */
    public static Boolean xod1 = false;
    ReviewInfo info;
    /**
     * The bot's pending countdown, kept so bot() and onDestroy can cancel it.
     */
    CountDownTimer timer;
    ReviewManager manager;
    final Random random = new Random();
    /**
     * One of "krest", "nol" or "draw", set by gameover to choose which tally to increment.
     */
    String result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx4);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Starts loading the first interstitial so one may be ready by the first gameover.
        in();


        Button DDD = findViewById(R.id.DDD);
        // Index i here must match cells[i]: check() reads 0-3, 4-7, 8-11 and 12-15 as rows and i,
        // i+4, i+8, i+12 as columns.
        butt[0] = findViewById(R.id.x41);
        butt[1] = findViewById(R.id.x42);
        butt[2] = findViewById(R.id.x43);
        butt[3] = findViewById(R.id.x44);
        butt[4] = findViewById(R.id.x45);
        butt[5] = findViewById(R.id.x46);
        butt[6] = findViewById(R.id.x47);
        butt[7] = findViewById(R.id.x48);
        butt[8] = findViewById(R.id.x49);
        butt[9] = findViewById(R.id.x410);
        butt[10] = findViewById(R.id.x411);
        butt[11] = findViewById(R.id.x412);
        butt[12] = findViewById(R.id.x413);
        butt[13] = findViewById(R.id.x414);
        butt[14] = findViewById(R.id.x415);
        butt[15] = findViewById(R.id.x416);
        nolik = findViewById(R.id.nolik);
        krestik = findViewById(R.id.krestik);
        TableLayout tl = findViewById(R.id.tl);
        Button back = findViewById(R.id.bck);


        // Alpha 0.1 marks the flat state: a tap from it tilts the table 35 degrees and raises
        // alpha to 1, and the next tap reverts both.
        DDD.setOnClickListener(view -> {


            try {
                if (view.getAlpha() == 0.1f) {


                    tl.setRotationX(35f);
                    view.setAlpha(1f);
                } else {


                    tl.setRotationX(0);
                    view.setAlpha(0.1f);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // Returns to singlemenu and finishes this activity so it is not left on the back stack.
        back.setOnClickListener(view -> {
            try {


                startActivity(new Intent(this, singlemenu.class));
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Starts the first game once all views and listeners exist.
        xodv();

    }

    /**
     * Loads asynchronously; success stores the ad and failure clears it, so gameover shows an ad
     * only after a successful load.
     */
    public void in(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"ca-app-pub-0000000000000000/1111111111", adRequest,
                new InterstitialAdLoadCallback() {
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
    public void xodv() {


        // Cleared before the opener moves so onClick and bot pass the turn again in the new game.
        gameovers = false;
        nolik.setVisibility(View.VISIBLE);
        krestik.setVisibility(View.VISIBLE);
        // With an even gameCount the player opens and may tap at once. With an odd gameCount the bot
        // moves first, once the timer ends.
        if (gameCount % 2 == 0) {


            xod1();
            xod1 = true;

        } else {

            xod2();

        }
    }

    /**
     * Highlights the cross indicator and attaches this activity to every cell; re-registering each
     * turn replaces the previous listener.
     */
    public void xod1() {
        Button krestik = findViewById(R.id.krestik);
        Button nolik = findViewById(R.id.nolik);
        krestik.setAlpha(1f);
        nolik.setAlpha(0.25f);
        for (int i = 0; i < 16; i++) {


            butt[i].setOnClickListener(this);
        }


    }

    public void xod2() {


        nolik.setAlpha(1f);
        krestik.setAlpha(0.25f);
        // Interval equals duration, so onFinish fires once after one second and onTick does
        // nothing.
        timer =  new CountDownTimer(1000,1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

                // keep picking random cells until the bot has placed its mark on a free one
                int nextMoveCount = moveCount + 1;
                // Only bot() raises moveCount, so this loop ends after exactly one placement. xod2
                // runs only when check() has not ended the game, so moveCount is at most 16 here and
                // a free cell exists.
                while(moveCount != nextMoveCount) {
                    // Cells tagged "1" are taken by either side and are skipped by drawing again;
                    // with 15 cells taken, each draw finds the free one with probability 1/16.
                    int rand = random.nextInt(16);
                    if (!(butt[rand].getTag()=="1")) {
                        bot(butt[rand]);
                    }




                }

            }
        }.start();




    }

    /**
     * Row tests run at 0, 4, 8 and 12, column tests at 0-3, the main diagonal (0,5,10,15) at 0 and
     * the other (3,6,9,12) at 3. The first full line calls gameover with its owner; the cells are
     * then dimmed, the four winners are relit, and the return skips the draw test. Example: cells
     * 3, 6, 9 and 12 all hold 2, so the i == 3 branch calls gameover(2).
     */
    public void check() {


        for (int i = 0; i < 16; i++) {
            if (i == 0 || i == 4 || i == 8 || i == 12) {
                if (cells[i] == 1 && cells[i + 1] == 1 && cells[i + 2] == 1 && cells[i + 3] == 1 || cells[i] == 2 && cells[i + 1] == 2 && cells[i + 2] == 2 && cells[i + 3] == 2) {
                    gameover(cells[i]);

                    clear();

                    line(i);
                    line(i + 1);
                    line(i + 2);
                    line(i + 3);
                    return;

                }


            }
            if (i == 0 || i == 1 || i == 2 || i == 3) {
                if (cells[i] == 1 && cells[i + 4] == 1 && cells[i + 8] == 1 && cells[i + 12] == 1 || cells[i] == 2 && cells[i + 4] == 2 && cells[i + 8] == 2 && cells[i + 12] == 2) {
                    gameover(cells[i]);

                    clear();

                    line(i);
                    line(i + 4);
                    line(i + 8);
                    line(i + 12);
                    return;

                }


            }
            if (i == 0) {
                if (cells[i] == 1 && cells[i + 5] == 1 && cells[i + 10] == 1 && cells[i + 15] == 1 || cells[i] == 2 && cells[i + 5] == 2 && cells[i + 10] == 2 && cells[i + 15] == 2) {
                    gameover(cells[i]);

                    clear();

                    line(i);
                    line(i + 5);
                    line(i + 10);
                    line(i + 15);
                    return;

                }


            }
            if (i == 3) {
                if (cells[i] == 1 && cells[i + 3] == 1 && cells[i + 6] == 1 && cells[i + 9] == 1 || cells[i] == 2 && cells[i + 3] == 2 && cells[i + 6] == 2 && cells[i + 9] == 2) {
                    gameover(cells[i]);

                    clear();

                    line(i);
                    line(i + 3);
                    line(i + 6);
                    line(i + 9);
                    return;

                }


            }

            // A draw is declared only after every line has been tested and moveCount is 17, that is,
            // after 16 moves.
            if (moveCount == 17 && i == 15) {
                gameover(0);
            }

        }


    }
    /**
     * Puts one winning cell back to full opacity after clear() dimmed the board to 0.1.
     */
    public void line(int i) {




        butt[i].setAlpha(1f);






    }

    public void gameover(final int num) {

        // Shows the loaded ad at most once per game end, then drops it; in() starts loading the
        // next one.
        if (mInterstitialAd != null) {


            mInterstitialAd.show(this);
            mInterstitialAd = null;

        }


        in();
        if (num == 1) {
            result = "krest";
        } else if (num == 2) {
            result = "nol";
        } else {
            result = "draw";
        }


        // Incrementing gameCount flips its parity, so the other side opens the next game.
        gameovers = true;
        gameCount++;

        ImageView fg = findViewById(R.id.fongameover);


        // The overlay becomes clickable and fades in with the alpha animation, covering the board
        // until tapped.
        fg.setClickable(true);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        fg.setVisibility(View.VISIBLE);
        fg.startAnimation(anim);
        TextView won = findViewById(R.id.won);
        TextView click = findViewById(R.id.tvclick);
        krestik.setAlpha(0.25f);
        nolik.setAlpha(0.25f);


        click.setText(R.string.click);
        if (result.equals("krest")) {

            won.setText(R.string.wonk);
            TextView kr = findViewById(R.id.krest);
            // The tally TextView must hold a plain integer; parseInt throws NumberFormatException
            // otherwise. For example, "3" becomes "4".
            int intValue = Integer.parseInt(kr.getText().toString()) + 1;
            kr.setText(Integer.toString(intValue));
            ocen++;

        }


        if (result.equals("nol")) {
            won.setText(R.string.wono);
            TextView ol = findViewById(R.id.nol);
            int intValue = Integer.parseInt(ol.getText().toString()) + 1;
            ol.setText(Integer.toString(intValue));
            ocen++;

        }
        if (result.equals("draw")) {
            won.setText(R.string.draw);
            TextView ol = findViewById(R.id.draw);
            int intValue = Integer.parseInt(ol.getText().toString()) + 1;
            ol.setText(Integer.toString(intValue));
            ocen++;

        }


        // Tapping the overlay resets cell tags, marks and alpha, then clears cells, moveCount and
        // xod1 in init(), then starts the next game.
        fg.setOnClickListener(v -> {
            // Disabling the overlay's clicks ignores further taps until the next gameover arms it
            // again, so one tap starts only one game.
            fg.setClickable(false);

            ImageView fg1 = findViewById(R.id.fongameover);

            Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.alphar);

            fg1.setVisibility(View.GONE);
            fg1.startAnimation(anim1);
            noclear();
            for (int i = 0; i < 16; i++) {


                // Tag "0" frees the cell for both onClick and the bot's random pick, and the
                // transparent foreground erases the mark.
                butt[i].setTag("0");
                butt[i].setForeground(new ColorDrawable(Color.TRANSPARENT));

            }


            click.setText("");
            won.setText("");
            // The board and counters are reset before xodv, so the new game starts from empty
            // cells and moveCount 1.
            init();
            xodv();

        });



    }

    /**
     * Dims every cell to 0.1 so that line() can highlight only the winning four.
     */
    public void clear() {

        for (int i = 0; i < 16; i++) {

            butt[i].setAlpha(0.1f);


        }

    }

    /**
     * Restores full opacity for the next game after clear() and line().
     */
    public void noclear() {

        for (int i = 0; i < 16; i++) {

            butt[i].setAlpha(1f);


        }

    }


    /**
     * Same navigation as the back button: opens singlemenu and finishes.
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

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Requests an in-app review flow and launches it only if the request succeeds.
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()){
                info = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this ,  info);
                flow.addOnSuccessListener(v -> {

                });

            }
        });
        // Cancelling stops a pending bot move from running onFinish against this finished
        // activity.
        if (timer != null) timer.cancel();
        // Static state would otherwise carry into the next instance of this activity.
        init();
        gameCount = 0;


    }
    /**
     * Resets the board, moveCount and turn flag only; views and gameCount are left to the callers.
     */
    public void init() {


        for (int i = 0; i < 16; i++) {
            cells[i] = 0;
        }
        moveCount = 1;
        xod1 = false;
    }

    @Override
    public void onClick(View view) {
        Button pbutt = findViewById(view.getId());


        // Accepts a tap only on a free cell during the player's turn.
        if (view.getTag()!="1" && xod1) {
            pbutt.setForeground(getResources().getDrawable(R.drawable.krest));
            pbutt.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));

            for (int i = 0; i < 16; i++) {

                if (butt[i] == pbutt) {

                    cells[i] = 1;

                }
            }
            pbutt.setTag("1");


            // Incremented before check(), so the 16th mark makes moveCount 17 and the draw test
            // can fire.
            moveCount++;
            check();
            // Passes the turn only if the game continues; clearing xod1 blocks taps until bot()
            // sets it again.
            if (!gameovers) {
                xod2();
                xod1 = false;
            }
        }


    }

    /**
     * Runs from the timer's onFinish with a cell whose tag is not "1".
     */
    public void bot(Button buttc) {


        Button pbutt = findViewById(buttc.getId());

            timer.cancel();

            pbutt.setForeground(getResources().getDrawable(R.drawable.krug));
            pbutt.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));
            // Tag "1" makes the cell taken for both the player and the next random pick.
            pbutt.setTag("1");

            for (int i = 0; i < 16; i++) {

                if (butt[i] == pbutt) {

                    cells[i] = 2;

                }
            }




        // Same order as onClick: count, check, then hand back to the player only if the game did
        // not end.
        moveCount++;
        check();
        if (!gameovers) {
            xod1();
            xod1 = true;
        }


    }

    /**
     * Empty callbacks required by IUnityAdsInitializationListener.
     */
    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

    }
}
