/*
 * Runs a single-player 4x4 noughts-and-crosses game in which the player taps cells to place
 * crosses and a bot places noughts on a random free cell after a one-second delay. Board state
 * lives in static fields shared by every instance: cells holds 0 for empty, 1 for cross and 2 for
 * nought, and moveCount is the number of placed marks plus one. xodv picks the starting side from
 * the parity of gameCount. After that, onClick and bot each mark a cell, call check, and pass the
 * turn on unless check ended the game. gameover updates the score views, may show an interstitial
 * ad, and waits for a tap on an overlay before resetting the board and starting the next game.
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
 * Also registered as a Unity Ads initialization listener, though both of its callbacks are empty.
 */
public class x4modone extends AppCompatActivity implements View.OnClickListener, IUnityAdsInitializationListener {

    /**
     * Holds a loaded interstitial ad, or null while none is ready; gameover shows it at most once
     * and then requests a new one.
     */
    private InterstitialAd mInterstitialAd;
    // Переменные
    public static int[] cells = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Starts at 1, so after all 16 cells are filled it reaches 17, which check treats as a full
     * board.
     */
    public static int moveCount = 1;
    /**
     * Its parity decides who opens a game: even means the player, odd means the bot.
     */
    public static int gameCount = 0;
    /**
     * Incremented once per finished game whether it is a win or a draw.
     */
    public static int ocen = 0;
    /**
     * True only during the player's turn; onClick ignores taps while it is false.
     */
    public static Boolean xod1 = false;
    /**
     * A Boolean object, null until xodv first sets it; onClick and bot read it after check to
     * decide whether to pass the turn.
     */
    public static Boolean gameovers;
    /**
     * Delays the bot's move; kept as a field so bot and onDestroy can cancel it.
     */
    CountDownTimer timer;
    Boolean ad = true;
    /**
     * Index i is row i/4 and column i%4, the same layout used by cells and by the patterns in
     * check.
     */
    Button[] butt = new Button[16];
    final Random r = new Random();
    ReviewManager manager;
    ReviewInfo info;
    /**
     * Set to one of "krest", "nol" or "draw" by gameover and then compared to pick the message and
     * the score counter.
     */
    String winner = "";
    private Button nolik;
    private Button krestik;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx4);

        //Реклама
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Starts loading the first interstitial ad so one may be ready by the time the first game
        // ends.
        in();

        Button DDD = findViewById(R.id.DDD);

        //Обьявление полей игры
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
        // These two indicators must be looked up before xodv runs, because xodv and xod2 use them
        // directly.
        nolik = findViewById(R.id.nolik);
        krestik = findViewById(R.id.krestik);
        TableLayout tl = findViewById(R.id.tl);
        Button bck = findViewById(R.id.bck);

        // Действия при нажатии
        DDD.setOnClickListener(v -> {
            try {

                // The tilt state is stored in the button's alpha, so a value of exactly 0.1f means
                // the board is flat and the click tilts it by 35 degrees.
                if (DDD.getAlpha() == 0.1f) {
                    tl.setRotationX(35);
                    DDD.setAlpha(1f);
                } else {
                    tl.setRotationX(0);
                    DDD.setAlpha(0.1f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        bck.setOnClickListener(v -> {
            try {
                Intent i = new Intent(x4modone.this, singlemenu.class);
                startActivity(i);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Lets the window extend past the screen bounds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        xodv();
    }


    public void in() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The result arrives asynchronously, and on failure the field is cleared so gameover
        // simply skips showing an ad.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialad) {
                        mInterstitialAd = interstitialad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    public void xodv() {
        gameovers = false;
        nolik.setVisibility(View.VISIBLE);
        krestik.setVisibility(View.VISIBLE);
        // For example, after one finished game gameCount is 1, so the bot opens the second game.
        if (gameCount % 2 == 0) {
            xod1();
            xod1 = true;
        } else {
            xod2();
        }
    }

    public void xod1() {
        Button crossIndicator = findViewById(R.id.krestik);
        Button noughtIndicator = findViewById(R.id.nolik);
        crossIndicator.setAlpha(1f);
        noughtIndicator.setAlpha(0.25f);
        // Listeners are attached again on every player turn; taps are blocked by the xod1 flag
        // rather than by removing listeners.
        for (int i = 0; i < 16; i++) {
            butt[i].setOnClickListener(this);
        }
    }

    public void xod2() {
        nolik.setAlpha(1f);
        krestik.setAlpha(0.25f);
        // Fires once after 1000 ms with an empty onTick, so its only effect is the delayed bot
        // move in onFinish.
        timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The bot's move is complete when moveCount has grown by one, e.g. moveCount=6
                // loops until moveCount=7. Only bot() increments moveCount inside this loop.
                int nextMoveCount = moveCount + 1;
                // Бот выбирает случайную свободную клетку, пока не сделает ход
                do {
                // Free cells are found by trial and error, so the loop ends only if at least one
                // free cell exists; a full board ends the game in check before the bot is asked to
                // move.
                final int index = r.nextInt(16);
                // setTag("1") and this check use the same string literal, so the reference
                // comparison matches any cell already marked by either side.
                if (butt[index].getTag() != "1") {
                    bot(butt[index]);
                }
                }
                while (moveCount != nextMoveCount);

            }
        }.start();
    }

    /**
     * Tests every winning pattern for both marks, stops at the first match, and otherwise reports
     * a draw once the board is full.
     */
    public void check() {

        for (int i = 0; i < 16; i++) {

            // Проверка по горизонтали
            if (i == 0 || i == 4 || i == 8 || i == 12) {
                // Row patterns start only at the first cell of each row, so for example i=4 checks
                // cells 4, 5, 6 and 7.
                if (cells[i] == 1 && cells[1 + i] == 1 && cells[2 + i] == 1 && cells[3 + i] == 1 || cells[i] == 2 && cells[1 + i] == 2 && cells[2 + i] == 2 && cells[3 + i] == 2) {
                    gameover(cells[i]);
                    // clear dims every cell before line brightens the four winning cells, so the
                    // winning pattern stands out; reversing the order would dim the winning cells
                    // too.
                    clear();
                    line(i);
                    line(1 + i);
                    line(2 + i);
                    line(3+i);
                    return;
                }
            }
            // Проверка по вертикали
            if (i == 0 || i == 1 || i == 2 || i == 3) {
                // Column patterns start in the top row, so for example i=2 checks cells 2, 6, 10
                // and 14.
                if (cells[i]== 1 && cells[4+i] == 1 && cells[2*4+i] == 1 && cells[3*4+i] == 1 || cells[i] == 2 && cells[4+i] == 2 && cells[2*4+i] == 2 && cells[3*4+i] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(4+i);
                    line(2*4+i);
                    line(3*4+i);
                    return;
                }
            }
            // Проверка по диагонали 1
            if (i == 0) {
                if (cells[i] == 1 && cells[5+i] == 1 && cells[10+i] == 1 && cells[15+i] == 1 || cells[i] == 2 && cells[5+i] == 2 && cells[10+i] == 2 && cells[15+i] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(5+i);
                    line(10+i);
                    line(15+i);
                    return;
                }
            }
            // Проверка по диагонали 2
            if (i == 3) {
                // The anti-diagonal runs from the top-right corner: cells 3, 6, 9 and 12.
                if (cells[i] == 1 && cells[3+i] == 1 && cells[6+i] == 1 && cells[9+i] == 1 || cells[i] == 2 && cells[3+i] == 2 && cells[6+i] == 2 && cells[9+i] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(3+i);
                    line(6+i);
                    line(9+i);
                    return;
                }
            }
            //Проверка нового квадрата
            if (i == 0 || i == 1 || i == 2 || i == 4 || i == 5 || i == 6 || i == 8 || i == 9 || i == 10) {
                if (cells[i] == 1 && cells[1+i] == 1 && cells[4+i] == 1 && cells[5+i] == 1 || cells[i] == 2 && cells[1+i] == 2 && cells[4+i] == 2 && cells[5+i] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(1+i);
                    line(4+i);
                    line(5+i);
                    return;
                }
            }
            //Проверка нового креста
            if (i == 1 || i == 2 || i == 5 || i == 6) {
                // Checks the four cells around a centre cell, for example i=5 gives cells 5, 8, 10
                // and 13 around cell 9.
                if (cells[i] == 1 && cells[3+i] == 1 && cells[5+i] == 1 && cells[8+i] == 1 || cells[i] == 2 && cells[3+i] == 2 && cells[5+i] == 2 && cells[8+i] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(3+i);
                    line(5+i);
                    line(8+i);
                    return;
                }
            }
            // Проверка на ничью
            if (moveCount==17 && i==15) {
                gameover(0);
            }
        }
    }

    public void line(int i) {
        butt[i].setAlpha(1f);
    }

    public void gameover(int xNolik) {


        // The reference is cleared after showing so the same ad is not shown again, and in()
        // requests a fresh one.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(x4modone.this);
            mInterstitialAd = null;
        }
        in();


        if (xNolik == 1) {
            winner = "krest";
        } else if (xNolik == 2) {
            winner = "nol";
        } else {
            winner = "draw";
        }

        gameovers=true;
        // Changing gameCount here flips who starts the next game.
        gameCount = gameCount + 1;
        final ImageView fone = findViewById(R.id.fongameover);
        fone.setClickable(true);
        final Animation alpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
        fone.setVisibility(View.VISIBLE);
        fone.startAnimation(alpha);
        final TextView text = findViewById(R.id.won);
        final TextView click = findViewById(R.id.tvclick);
        krestik.setAlpha(0.25f);
        nolik.setAlpha(0.25f);

        click.setText(R.string.click);
        if(winner.equals("krest")) {
            text.setText(R.string.wonk);
            TextView pol = findViewById(R.id.krest);
            // Parses the counter's current text, so that text must always hold an integer such as
            // "0".
            pol.setText(Integer.toString(Integer.parseInt(pol.getText().toString()) + 1));

            ocen=ocen+1;

        }
        if(winner.equals("nol")) {
            text.setText(R.string.wono);
            TextView pol = findViewById(R.id.nol);
            pol.setText(Integer.toString(Integer.parseInt(pol.getText().toString()) + 1));
            ocen=ocen+1;

        }   if(winner.equals("draw")) {
            text.setText(R.string.draw);
            TextView pol = findViewById(R.id.draw);
            pol.setText(Integer.toString(Integer.parseInt(pol.getText().toString()) + 1));
            ocen=ocen+1;
        }


        // Tapping the overlay hides it, restores the cells and starts the next game.
        fone.setOnClickListener(v -> {

            fone.setClickable(false);

            final ImageView foneView = findViewById(R.id.fongameover);
            final Animation alphar = AnimationUtils.loadAnimation(this, R.anim.alphar);
            foneView.setVisibility(View.GONE);
            foneView.startAnimation(alphar);

            // Undoes the dimming left by clear and line.
            noclear();

            for (int o = 0; o < 16; o++) {
                // Resetting the tags makes every cell pass the "1" check again in onClick and in
                // the bot loop.
                butt[o].setTag("0");
                butt[o].setForeground(new ColorDrawable(Color.TRANSPARENT));
            }

            click.setText("");
            text.setText("");
            // init must run before xodv so the new game starts with moveCount at 1 and xod1 false
            // before xodv sets the turn.
            init();
            xodv();
        });
    }

    public void clear() {
        for (int i = 0; i < 16; i++) {
            butt[i].setAlpha(0.1f);
        }
    }

    public void noclear() {
        for (int i = 0; i < 16; i++) {
            butt[i].setAlpha(1f);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            Intent i = new Intent(x4modone.this,singlemenu.class);
            startActivity(i);
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks Google Play for an in-app review flow and launches it if the request succeeds.
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> managerInfoTask = manager.requestReviewFlow();
        managerInfoTask.addOnCompleteListener( task-> {
            if (task.isSuccessful()) {
                // we got the ReviewInfo object
               info = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, info);
                flow.addOnSuccessListener(result -> {
                });
            }
        });
        // Stops a pending bot move from firing after the activity is gone.
        if (timer != null) timer.cancel();
        // The board fields are static and outlive this instance, so they are cleared here.
        init();
        // Resetting gameCount means a new activity always starts with the player moving first.
        gameCount = 0;
    }

    public void init() {
        for (int i=0; i <16; i++) {
            cells[i] = 0;
        }
        moveCount = 1;
        xod1 = false;
    }

    @Override
    public void onClick(View view) {

        // Looks up the clicked button by id; the loop below then finds its index by comparing
        // button references.
        final Button buts = findViewById(view.getId());
        if (view.getTag() != "1") {
            if (xod1) {
                buts.setForeground(getResources().getDrawable(R.drawable.krest));
                buts.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));
                for (int i = 0; i < 16; i++) {
                    if (butt[i] == buts) {
                        cells[i] = 1;
                    }
                }
                buts.setTag("1");
                moveCount = moveCount + 1;
                check();
                // check may have set gameovers through gameover, and in that case the turn is not
                // passed to the bot.
                if (gameovers != true) {
                    // The bot moves only after the one-second timer, by which time xod1 is already
                    // false, so extra taps in that window are ignored.
                    xod2();
                    xod1 = false;
                }
            }
        }
    }

    public void bot(Button button) {
        final Button buts = findViewById(button.getId());
        // When called from the timer's onFinish, the timer has already finished and this cancel
        // has no further effect.
        timer.cancel();
        buts.setForeground(getResources().getDrawable(R.drawable.krug));
        buts.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));
        buts.setTag("1");
        for (int i = 0; i < 16; i++) {
            if (butt[i] == buts) {
                cells[i] = 2;
            }
        }
        moveCount = moveCount + 1;
        // After the bot's mark, check can end the game; otherwise control returns to the player.
        check();
        if (gameovers != true) {
            xod1();
            xod1=true;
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
