/*
 * Runs one tic-tac-toe level on a three-by-three board of buttons. The player places crosses by
 * tapping, and after each cross the current level number picks a bot strategy that places a nought
 * one second later through a CountDownTimer. The board is kept in two places that must stay in
 * step: the static cells array (0, 1 or 2) and each button's tag, which is set to "1" once any
 * mark is on it. moveCount, xod1 and gameovers are static too, so they outlive the activity and
 * onDestroy resets them. After every mark check() looks for a completed line or a full board and
 * calls gameover(), which shows an interstitial ad if one has loaded, updates the score views and,
 * on a player win, advances the level and may store it in the "levels" table; tapping the result
 * overlay clears the board and starts the next round with the player to move.
 */
package com.up.k0;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.LinearLayout;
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

public class levelsx3 extends AppCompatActivity implements View.OnClickListener, IUnityAdsInitializationListener{
    /**
     * Counts finished games: gameover() adds one for every result, whether win, loss or draw.
     * Because it is static, it keeps counting across instances of this activity for as long as the
     * process lives.
     */
    public static int ocen = 0;
    /**
     * The nine cells are in row-major order, with cell0 to cell8 matching cells[0] to cells[8], so
     * the rows are 0-2, 3-5 and 6-8 and the centre is cell4. nolik and krestik act as turn
     * indicators: the side to move is shown at full alpha and the other at 0.25.
     */
    private Button cell0, cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8, nolik, krestik;
    // board cells: 0 empty, 1 cross (player), 2 nought (bot)
    public static int[] cells = new int[] {0,0,0,0,0,0,0,0,0};
    /**
     * Reaches 10 once all nine cells are filled, and check() treats that value as a draw. The bot
     * strategies read it to know how far the game has gone; onClick counts the player's cross
     * before it picks a strategy.
     */
    public static int moveCount = 1; // number of the current move, starting from 1
    /**
     * Shared by the random bot, the corner and opening choices and the coin flip in onClick.
     */
    final Random random = new Random();
    /**
     * Null until xodv() sets it to false, and it is unboxed by the ! tests after check(), so
     * xodv() must run before the first move. gameover() sets it to true, which stops onClick,
     * bot() and now() from handing over the next turn.
     */
    public static Boolean gameovers;
    /**
     * Within this activity it is only reset to 0, in onDestroy.
     */
    public static int b = 0;
    /**
     * Holds "krest", "nol" or "draw", set by gameover() from the result code and compared there
     * with equals.
     */
    String result = "";
    /**
     * True while the player may place a cross; onClick ignores taps while it is false. It starts
     * false until xodv() turns it on, and because it is static, init() also sets it for the next
     * instance.
     */
    public static Boolean xod1 = false;
    /**
     * Only the most recently scheduled bot move is kept here. Each strategy overwrites it, bot()
     * and now() cancel it when they place a mark, and onDestroy cancels it so a pending move does
     * not fire after the activity is gone.
     */
    CountDownTimer timer;
    /**
     * Both review fields are filled only in onDestroy, where the in-app review flow is requested
     * and launched.
     */
    ReviewManager manager;
    ReviewInfo info;
    /**
     * Parsed from the "get" extra, then raised by gameover() after each player win and capped at
     * 100. onClick uses it to choose the bot band, and xodv() shows it in the level label.
     */
    int level;
    /**
     * Helper for the "levels" table, whose first row holds the unlocked level in column "AD".
     */
    DBlevels dblevels;
    /**
     * Null until a load succeeds and set back to null after each showing, so each loaded ad is
     * shown at most once before in() loads the next.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx3);
        // getStringExtra returns null when "get" is absent, and Integer.parseInt throws
        // NumberFormatException for null or non-numeric text, so the caller must pass the level as
        // a decimal string.
        level = Integer.parseInt(getIntent().getStringExtra("get"));
        LinearLayout lin = findViewById(R.id.linearLayout2);
        // With alpha 0 this layout is invisible but still takes its place in the layout.
        lin.setAlpha(0F);

        dblevels = new DBlevels(this);

        // The listener is empty, and in() below starts the first interstitial load without waiting
        // for initialization to complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        in();

        // DDD toggles a tilted view of the board, and its own alpha records the state: 0.1 for
        // flat and 1 for tilted.
        Button ddd = findViewById(R.id.DDD);
        cell0 = findViewById(R.id.x31);
        cell1 = findViewById(R.id.x32);
        cell2 = findViewById(R.id.x33);
        cell3 = findViewById(R.id.x34);
        cell4 = findViewById(R.id.x35);
        cell5 = findViewById(R.id.x36);
        cell6 = findViewById(R.id.x37);
        cell7 = findViewById(R.id.x38);
        cell8 = findViewById(R.id.x39);
        nolik = findViewById(R.id.nolik);
        krestik = findViewById(R.id.krestik);
        TableLayout tableLayout2 = findViewById(R.id.tl);
        Button bck = findViewById(R.id.bck);

        // The exact float comparison works because the only values this listener sets are the
        // literals 0.1F and 1. If the layout starts the button at any other alpha, the first tap
        // takes the else branch, sets the rotation to 0 and dims the button.
        ddd.setOnClickListener(view -> {
            try {
                if (ddd.getAlpha() == 0.1F) {
                    // Tilts the table 30 degrees around its horizontal axis, so the board leans
                    // back in 3D.
                    tableLayout2.setRotationX(30);
                    ddd.setAlpha(1);
                } else {
                    tableLayout2.setRotationX(0);
                    ddd.setAlpha(0.1F);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Does the same as the system back key below: it opens the level menu with a slide
        // transition and finishes this activity.
        bck.setOnClickListener(v -> {
            try {
                startActivity(new Intent(levelsx3.this, levelsmenu.class));
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, so content can draw
        // under the system bars.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Starts the first round with the player to move.
        xodv();
    }

    /**
     * Loads one interstitial ad asynchronously. On success the callback stores it in
     * mInterstitialAd; on failure the field becomes null, so gameover() simply skips the ad. It is
     * called once in onCreate and again after every gameover().
     */
    public void in() {
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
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
     * Prepares a round: it shows the level label, clears gameovers, makes both turn indicators
     * visible and gives the turn to the player. It is called from onCreate and from the overlay
     * listener after init() has emptied the board, and because the player always starts, every
     * game opens with a cross.
     */
    public void xodv(){
        TextView lv = findViewById(R.id.textlvl);
        lv.setText(R.string.lvls);
        // Appends the level number to the localized label by reading back the text just set,
        // giving the label followed by " 12" on level 12.
        lv.setText(lv.getText() + " "+level);
        gameovers = false;
        nolik.setVisibility(View.VISIBLE);
        krestik.setVisibility(View.VISIBLE);
        xod1();
        xod1 = true;
    }

    /**
     * Hands the turn to the player: it highlights the cross indicator, shows the your-turn text
     * and registers this activity as the click listener of all nine cells. Setting the same
     * listener again each turn just replaces it with itself. Callers set xod1 to true right after
     * this.
     */
    public void xod1() {
        // These locals find the same views as the krestik and nolik fields, by the same ids.
        Button krestik = findViewById(R.id.krestik);
        Button nolik = findViewById(R.id.nolik);
        TextView turn = findViewById(R.id.turn);
        krestik.setAlpha(1);
        nolik.setAlpha(0.25F);
        turn.setText(R.string.yourturn);

        cell0.setOnClickListener(this);
        cell1.setOnClickListener(this);
        cell2.setOnClickListener(this);
        cell3.setOnClickListener(this);
        cell4.setOnClickListener(this);
        cell5.setOnClickListener(this);
        cell6.setOnClickListener(this);
        cell7.setOnClickListener(this);
        cell8.setOnClickListener(this);
    }

    /**
     * Random bot for levels up to 20, also used as the fallback of lot() and ugl(). After one
     * second it draws cell indexes and skips any cell whose tag is already "1" until bot() fills a
     * free one. It needs at least one free cell; callers reach it only while the game is not over,
     * and check() ends the game once all nine cells are filled.
     */
    public void xod2() {
        nolik.setAlpha(1);
        krestik.setAlpha(0.25F);
        TextView turn = findViewById(R.id.turn);
        turn.setText(R.string.turnai);
        // A CountDownTimer of 1000 ms with a 1000 ms interval works as a one-second delay: onTick
        // does nothing, and onFinish runs the move on the main thread.
        timer = new CountDownTimer(1000, 1000) {
            @Override public void onTick(long l) {}
            @Override public void onFinish() {
                // bot() raises moveCount by one, so the loop stops right after the first successful
                // placement. With one free cell of nine, it takes about nine draws on average.
                int nextMoveCount = moveCount+1;
                while (moveCount != nextMoveCount){
                    // nextInt(9) returns 0 to 8, one value per cell index.
                    int cid = random.nextInt(9);
                    if (cid == 0) {
                        if (cell0.getTag() != "1"){
                            bot(cell0);
                        }
                    }
                    if (cid == 1) {
                        if (cell1.getTag() != "1"){
                            bot(cell1);
                        }
                    }
                    if (cid == 2) {
                        if (cell2.getTag() != "1"){
                            bot(cell2);
                        }
                    }
                    if (cid == 3) {
                        if (cell3.getTag() != "1"){
                            bot(cell3);
                        }
                    }
                    if (cid == 4) {
                        if (cell4.getTag() != "1"){
                            bot(cell4);
                        }
                    }
                    if (cid == 5) {
                        if (cell5.getTag() != "1"){
                            bot(cell5);
                        }
                    }
                    if (cid == 6) {
                        if (cell6.getTag() != "1"){
                            bot(cell6);
                        }
                    }
                    if (cid == 7) {
                        if (cell7.getTag() != "1"){
                            bot(cell7);
                        }
                    }
                    if (cid == 8) {
                        if (cell8.getTag() != "1"){
                            bot(cell8);
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Opening move for levels 61 to 80, used only when moveCount is 1 or 2. After the player's
     * first cross (moveCount is 2), the bot takes the centre if it is free, otherwise a random
     * corner.
     */
    public void fow() {
        // Dims the cross indicator and lights the nought one while the bot's move is pending.
        nolik.setAlpha(1);
        krestik.setAlpha(0.25F);

        // Opens with the centre when no cross has been counted yet.
        if (moveCount == 1) {
            timer = new CountDownTimer(1000, 1000) {
                @Override public void onTick(long l) {}
                @Override public void onFinish() {
                    now(cell4);
                }
            }.start();
        }
        else if (moveCount == 2) {
            // With a single cross on the board, a free centre is guaranteed whenever cells[4] is
            // not the player's.
            if (cells[4] != 1) {
                timer = new CountDownTimer(1000, 1000) {
                    @Override public void onTick(long l) {}
                    @Override public void onFinish() {
                        now(cell4);
                    }
                }.start();
            }
            else {
                // nextInt(4) picks one of the four corners with equal chance: 0 maps to cell0, 1
                // to cell2, 2 to cell6 and 3 to cell8. All four are free, since the only cross is
                // in the centre.
                int cid = random.nextInt(4);
                if (cid == 0) {
                    timer = new CountDownTimer(1000, 1000) {
                        @Override public void onTick(long l) {}
                        @Override public void onFinish() {
                            now(cell0);
                        }
                    }.start();
                }
                else if (cid == 1) {
                    timer = new CountDownTimer(1000, 1000) {
                        @Override public void onTick(long l) {}
                        @Override public void onFinish() {
                            now(cell2);
                        }
                    }.start();
                }
                else if (cid == 2) {
                    timer = new CountDownTimer(1000, 1000) {
                        @Override public void onTick(long l) {}
                        @Override public void onFinish() {
                            now(cell6);
                        }
                    }.start();
                }
                else if (cid == 3) {
                    timer = new CountDownTimer(1000, 1000) {
                        @Override public void onTick(long l) {}
                        @Override public void onFinish() {
                            now(cell8);
                        }
                    }.start();
                }
            }
        }
    }

    /**
     * Bot for levels 81 to 100 on its opening move. At moveCount 1 it takes the centre; at
     * moveCount 2 it takes the centre if free and otherwise a random corner through ugl(). At
     * moveCount 4 (two crosses and one nought down), four listed shapes make it take a random
     * corner, and anything else goes to lot(). The three blocks are separate ifs, but moveCount
     * does not change during the call because every move waits for its timer, so at most one of
     * them runs.
     */
    public void impossible(){
        nolik.setAlpha(1);
        krestik.setAlpha(0.25F);

        if (moveCount == 1) {
            timer = new CountDownTimer(1000, 1000) {
                @Override public void onTick(long l) {}
                @Override public void onFinish() {
                    now(cell4);
                }
            }.start();
        }

        if (moveCount == 2) {
            // A tag of "1" on cell4 here means the player holds the centre, since no nought is
            // down yet.
            if (cell4.getTag() != "1"){
                timer = new CountDownTimer(1000, 1000) {
                    @Override public void onTick(long l) {}
                    @Override public void onFinish() {
                        now(cell4);
                    }
                }.start();
            }
            else {
                ugl();
            }
        }

        // Example: crosses on cells 1 and 4 with the nought on cell 8 match the first shape, so
        // ugl() picks a free corner.
        if (moveCount == 4) {
            //Игрок первый
            if (cells[1] == 1 && cells[4] == 1 && cells[8] == 2) {
                ugl();
            }
            else if (cells[1] == 2 && cells[4] == 1 && cells[8] == 1) {
                ugl();
            }
            else if (cells[5] == 1 && cells[4] == 1 && cells[2] == 2) {
                ugl();
            }
            else if (cells[5] == 2 && cells[4] == 1 && cells[2] == 1) {
                ugl();
            }
            else{
                lot();
            }
        }
    }


    /**
     * Takes a random free corner after one second. When the drawn corner is already taken, control
     * falls to the last two branches: if all four corners carry tag "1" the bot plays randomly
     * with xod2(), otherwise ugl() calls itself for a fresh draw. Example: with cell0 and cell2
     * taken, a draw of 0 or 1 recurses and a draw of 2 or 3 schedules cell6 or cell8, so two draws
     * are needed on average.
     */
    public void ugl(){
        int cid = random.nextInt(4);
        if (cid == 0 && cell0.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override public void onTick(long l) {}
                @Override public void onFinish() {
                    now(cell0);
                }
            }.start();
        }
        else if (cid == 1 && cell2.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override public void onTick(long l) {}
                @Override public void onFinish() {
                    now(cell2);
                }
            }.start();
        }
        else if (cid == 2 && cell6.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override public void onTick(long l) {}
                @Override public void onFinish() {
                    now(cell6);
                }
            }.start();
        }
        else if (cid == 3 && cell8.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override public void onTick(long l) {}
                @Override public void onFinish() {
                    now(cell8);
                }
            }.start();
        } else if (cell0.getTag() == "1" && cell2.getTag() == "1" && cell6.getTag() == "1" && cell8.getTag() == "1") {
            xod2();
        } else {
            ugl();
        }
    }

    /**
     * Line logic for the bot. It scans the eight lines for two equal marks with the third cell
     * free; all nought pairs are tested before any cross pair, and the first match wins, so a
     * winning move always beats a block. A free cell is judged by its tag, which is "1" for either
     * mark. When nothing matches, it plays randomly with xod2(), or picks a corner with ugl() if
     * the launch level was 5.
     */
    public void lot(){
        // lvl is re-read from the intent, so it is the level the activity was opened with, not the
        // level field that grows with each win.
        int lvl = Integer.parseInt(getIntent().getStringExtra("get"));
        nolik.setAlpha(1);
        krestik.setAlpha(0.25F);
        // first try to complete a bot line, then block a player line
        if (cells[0] == 2 && cells[3] == 2 && cell6.getTag() != "1") {
            // Columns come first: 0-3-6, 1-4-7 and 2-5-8, each tested as its three pairs. Example:
            // noughts on 0 and 3 with cell6 free send the bot to cell6, completing the left
            // column.
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell6);
                }
            }.start();
        }
        else if (cells[0] == 2 && cells[6] == 2 && cell3.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell3);
                }
            }.start();
        }
        else if (cells[3] == 2 && cells[6] == 2 && cell0.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell0);
                }
            }.start();
        }
        else if (cells[1] == 2 && cells[4] == 2 && cell7.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell7);
                }
            }.start();
        }
        else if (cells[1] == 2 && cells[7] == 2 && cell4.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell4);
                }
            }.start();
        }
        else if (cells[4] == 2 && cells[7] == 2 && cell1.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell1);
                }
            }.start();
        }
        else if (cells[2] == 2 && cells[5] == 2 && cell8.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell8);
                }
            }.start();
        }
        else if (cells[2] == 2 && cells[8] == 2 && cell5.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell5);
                }
            }.start();
        }
        else if (cells[5] == 2 && cells[8] == 2 && cell2.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell2);
                }
            }.start();
        }
        else if (cells[0] == 2 && cells[1] == 2 && cell2.getTag() != "1") {
            // This branch and the eight after it cover the rows 0-1-2, 3-4-5 and 6-7-8 in the same
            // pair pattern.
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell2);
                }
            }.start();
        }
        else if (cells[0] == 2 && cells[2] == 2 && cell1.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell1);
                }
            }.start();
        }
        else if (cells[1] == 2 && cells[2] == 2 && cell0.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell0);
                }
            }.start();
        }
        else if (cells[3] == 2 && cells[4] == 2 && cell5.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell5);
                }
            }.start();
        }
        else if (cells[3] == 2 && cells[5] == 2 && cell4.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell4);
                }
            }.start();
        }
        else if (cells[4] == 2 && cells[5] == 2 && cell3.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell3);
                }
            }.start();
        }
        else if (cells[6] == 2 && cells[7] == 2 && cell8.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell8);
                }
            }.start();
        }
        else if (cells[6] == 2 && cells[8] == 2 && cell7.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell7);
                }
            }.start();
        }
        else if (cells[7] == 2 && cells[8] == 2 && cell6.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell6);
                }
            }.start();
        }
        else if (cells[0] == 2 && cells[4] == 2 && cell8.getTag() != "1") {
            // This branch and the five after it cover the diagonals 0-4-8 and 2-4-6.
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell8);
                }
            }.start();
        }
        else if (cells[0] == 2 && cells[8] == 2 && cell4.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell4);
                }
            }.start();
        }
        else if (cells[4] == 2 && cells[8] == 2 && cell0.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell0);
                }
            }.start();
        }
        else if (cells[2] == 2 && cells[4] == 2 && cell6.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell6);
                }
            }.start();
        }
        else if (cells[2] == 2 && cells[6] == 2 && cell4.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell4);
                }
            }.start();
        }
        else if (cells[4] == 2 && cells[6] == 2 && cell2.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell2);
                }
            }.start();
        }
        else if (cells[0] == 1 && cells[3] == 1 && cell6.getTag() != "1") {
            // From here the same 24 tests repeat for crosses in the same order, and the chosen
            // cell blocks the player's line. Example: crosses on 4 and 8 with cell0 free, and no
            // earlier pair matching, send the bot to cell0.
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell6);
                }
            }.start();
        }
        else if (cells[0] == 1 && cells[6] == 1 && cell3.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell3);
                }
            }.start();
        }
        else if (cells[3] == 1 && cells[6] == 1 && cell0.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell0);
                }
            }.start();
        }
        else if (cells[1] == 1 && cells[4] == 1 && cell7.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell7);
                }
            }.start();
        }
        else if (cells[1] == 1 && cells[7] == 1 && cell4.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell4);
                }
            }.start();
        }
        else if (cells[4] == 1 && cells[7] == 1 && cell1.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell1);
                }
            }.start();
        }
        else if (cells[2] == 1 && cells[5] == 1 && cell8.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell8);
                }
            }.start();
        }
        else if (cells[2] == 1 && cells[8] == 1 && cell5.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell5);
                }
            }.start();
        }
        else if (cells[5] == 1 && cells[8] == 1 && cell2.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell2);
                }
            }.start();
        }
        else if (cells[0] == 1 && cells[1] == 1 && cell2.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell2);
                }
            }.start();
        }
        else if (cells[0] == 1 && cells[2] == 1 && cell1.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell1);
                }
            }.start();
        }
        else if (cells[1] == 1 && cells[2] == 1 && cell0.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell0);
                }
            }.start();
        }
        else if (cells[3] == 1 && cells[4] == 1 && cell5.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell5);
                }
            }.start();
        }
        else if (cells[3] == 1 && cells[5] == 1 && cell4.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell4);
                }
            }.start();
        }
        else if (cells[4] == 1 && cells[5] == 1 && cell3.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell3);
                }
            }.start();
        }
        else if (cells[6] == 1 && cells[7] == 1 && cell8.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell8);
                }
            }.start();
        }
        else if (cells[6] == 1 && cells[8] == 1 && cell7.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell7);
                }
            }.start();
        }
        else if (cells[7] == 1 && cells[8] == 1 && cell6.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell6);
                }
            }.start();
        }
        else if (cells[0] == 1 && cells[4] == 1 && cell8.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell8);
                }
            }.start();
        }
        else if (cells[0] == 1 && cells[8] == 1 && cell4.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell4);
                }
            }.start();
        }
        else if (cells[4] == 1 && cells[8] == 1 && cell0.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell0);
                }
            }.start();
        }
        else if (cells[2] == 1 && cells[4] == 1 && cell6.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell6);
                }
            }.start();
        }
        else if (cells[2] == 1 && cells[6] == 1 && cell4.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell4);
                }
            }.start();
        }
        else if (cells[4] == 1 && cells[6] == 1 && cell2.getTag() != "1") {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    now(cell2);
                }
            }.start();
        } else {
            // Reached when no line holds two equal marks with a free third cell.
            if (lvl == 5) {
                ugl();
            }
            else{
                xod2();
            }
        }
    }

    /**
     * Looks for three equal non-zero marks on a line. Rows start at 0, 3 and 6, columns at 0, 1 and
     * 2, and the diagonals are 0-4-8 and 2-4-6. For i = 3 the row test reads cells[3], cells[4] and
     * cells[5].
     */
    public void check() {

        // Each index tests only the lines that start there: rows at 0, 3 and 6, columns at 0, 1
        // and 2, the main diagonal at 0 and the other diagonal at 2. The draw test sits in the i =
        // 8 pass, which has no line of its own, so every line has been checked first and a ninth
        // move that completes a line counts as a win, not a draw.
        for (int i = 0; i < 9; i++) {
            if (i == 0 || i == 3 || i == 6){
                // && binds tighter than ||, so this reads as three crosses or three noughts. On a
                // match, gameover() gets the winner's code from cells[i], clear() dims all nine
                // cells and line() restores the three winning ones; i is reused to step along the
                // line, and return ends the scan.
                if (cells[i] == 1 && cells[i+1] == 1 && cells[i+2] == 1 || cells[i] == 2 && cells[i+1] == 2 && cells[i+2] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    i++;
                    line(i);
                    i++;
                    line(i);
                    return;
                }
            }
            if (i == 0 || i == 1 || i == 2){
                // Column from i downward in steps of 3; for i = 1 it reads cells 1, 4 and 7.
                if (cells[i] == 1 && cells[i+3] == 1 && cells[i+6] == 1  || cells[i] == 2 && cells[i+3] == 2 && cells[i+6] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    i+=3;
                    line(i);
                    i+=3;
                    line(i);
                    return;
                }
            }
            if (i == 0){
                // Main diagonal in steps of 4: cells 0, 4 and 8.
                if (cells[i] == 1 && cells[i+4] == 1 && cells[i+8] == 1 || cells[i] == 2 && cells[i+4] == 2 && cells[i+8] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    i+=4;
                    line(i);
                    i+=4;
                    line(i);
                    return;
                }
            }
            if (i == 2){
                // Other diagonal in steps of 2 from index 2: cells 2, 4 and 6.
                if (cells[i] == 1 && cells[i+2] == 1 && cells[i+4] == 1  || cells[i] == 2 && cells[i+2] == 2 && cells[i+4] == 2) {
                    gameover(cells[i]);
                    clear();
                    line(i);
                    i+=2;
                    line(i);
                    i+=2;
                    line(i);
                    return;
                }
            }
            // A value of 10 means all nine cells hold marks, so with no line found the game is a
            // draw and gameover(0) reports it.
            if (moveCount == 10) {
                if (i == 8) {
                    gameover(0);
                    return;
                }
            }
        }

    }

    /**
     * Restores full alpha on the cell with index i after clear() dimmed them all; an index outside
     * 0 to 8 changes nothing.
     */
    public void line(int i){
        if (i == 0){
            cell0.setAlpha(1);
        }
        if (i == 1){
            cell1.setAlpha(1);
        }
        if (i == 2){
            cell2.setAlpha(1);
        }
        if (i == 3){
            cell3.setAlpha(1);
        }
        if (i == 4){
            cell4.setAlpha(1);
        }
        if (i == 5){
            cell5.setAlpha(1);
        }
        if (i == 6){
            cell6.setAlpha(1);
        }
        if (i == 7){
            cell7.setAlpha(1);
        }
        if (i == 8){
            cell8.setAlpha(1);
        }
    }

    /**
     * Here res is the result code (1 cross, 2 nought, anything else a draw).
     */
    public void gameover(int res){
        // An ad that has loaded is shown once and the field is cleared so it is not shown again;
        // in() then starts loading one for the next game over.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(levelsx3.this);
            mInterstitialAd = null;
        }
        in();
        TextView turn = findViewById(R.id.turn);
        turn.setText("");
        // Code 0 from the draw test, or any value other than 1 and 2, becomes "draw".
        if (res == 1){
            result = "krest";
        }
        else if (res == 2){
            result = "nol";
        }
        else{
            result = "draw";
        }
        // From now on onClick, bot() and now() skip handing over the next turn, because each tests
        // gameovers after check().
        gameovers = true;
        ImageView fon  = findViewById(R.id.fongameover);
        // The overlay becomes clickable and visible with a fade-in; its listener, set at the end
        // of this method, starts the next round.
        fon.setClickable(true);
        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        fon.setVisibility(View.VISIBLE);
        fon.startAnimation(anim1);
        TextView tvkrest = findViewById(R.id.won);
        TextView tvclick = findViewById(R.id.tvclick);
        // Both turn indicators are dimmed, since neither side moves until the next round.
        krestik.setAlpha(0.25F);
        nolik.setAlpha(0.25F);
        tvclick.setText(R.string.nextlvl);
        if (result.equals("krest")){
            tvkrest.setText(R.string.winlvl);
            // The win text gets the level just won appended, before the level is raised below.
            tvkrest.setText(tvkrest.getText().toString()+" "+level);
            tvkrest.setTextSize(14);
            TextView krest = findViewById(R.id.krest);
            // Score counters exist only as view text: the number is parsed, raised by one and
            // written back, so the view must hold a decimal integer or parseInt throws.
            krest.setText(Integer.toString(Integer.parseInt(krest.getText().toString())+1));
            ocen+=1;


            // Progress is kept in the first row's "AD" column as the highest unlocked level. Only
            // a win at exactly that level unlocks the next one, by deleting every row and
            // inserting the new value, so the table keeps a single row. Example: with 7 stored, a
            // win at level 7 gives level 8 and a stored 8, while a win at level 3 gives level 4
            // and leaves 7. An empty table only advances the in-memory level.
            SQLiteDatabase db = dblevels.getWritableDatabase();
            Cursor c = db.query("levels", null, null, null, null, null, null);

            if (c.moveToFirst()) {
                int idCol = c.getColumnIndex("AD");
                int value = c.getInt(idCol);
                if (level == value) {
                    level+=1;
                    db.delete("levels", null, null);
                    ContentValues cv = new ContentValues();
                    cv.put("AD", level);
                    db.insert("levels", null, cv);
                }
                else{
                    level+=1;
                }
            }
            else{
                level+=1;
            }
            c.close();
            // 100 is the last level: the menu has no button past it and the bot bands stop there.
            level = Math.min(level, 100);
        }
        // A bot win or a draw leaves level unchanged, so the next round replays the same level.
        if (result.equals("nol")){
            tvkrest.setText(R.string.wono);
            TextView nol = findViewById(R.id.nol);
            nol.setText(Integer.toString(Integer.parseInt(nol.getText().toString())+1));
            ocen+=1;
        }
        if (result.equals("draw")){
            tvkrest.setText(R.string.draw);
            TextView draw = findViewById(R.id.draw);
            draw.setText(Integer.toString(Integer.parseInt(draw.getText().toString())+1));
            ocen+=1;
        }
        // Tapping the overlay starts the next round. The order matters: the cell tags and marks are
        // cleared and init() resets cells, moveCount and xod1 before xodv() hands the turn to the
        // player.
        fon.setOnClickListener(view -> {
            // The overlay stops taking taps until the next gameover() makes it clickable again and
            // sets a fresh listener.
            fon.setClickable(false);
            ImageView fon2  = findViewById(R.id.fongameover);
            Animation animrev = AnimationUtils.loadAnimation(this, R.anim.alphar);
            fon2.setVisibility(View.GONE);
            fon2.startAnimation(animrev);
            // Undoes the dimming from clear() and line() so every cell is at full alpha again.
            noclear();
            // Tag "0" frees each cell for onClick and the bot strategies, which treat only "1" as
            // taken.
            cell0.setTag("0");
            cell1.setTag("0");
            cell2.setTag("0");
            cell3.setTag("0");
            cell4.setTag("0");
            cell5.setTag("0");
            cell6.setTag("0");
            cell7.setTag("0");
            cell8.setTag("0");
            tvclick.setText("");
            tvkrest.setText("");
            init();
            // A transparent foreground removes the cross or nought drawing from each cell.
            cell0.setForeground(new ColorDrawable(Color.TRANSPARENT));
            cell1.setForeground(new ColorDrawable(Color.TRANSPARENT));
            cell2.setForeground(new ColorDrawable(Color.TRANSPARENT));
            cell3.setForeground(new ColorDrawable(Color.TRANSPARENT));
            cell4.setForeground(new ColorDrawable(Color.TRANSPARENT));
            cell5.setForeground(new ColorDrawable(Color.TRANSPARENT));
            cell6.setForeground(new ColorDrawable(Color.TRANSPARENT));
            cell7.setForeground(new ColorDrawable(Color.TRANSPARENT));
            cell8.setForeground(new ColorDrawable(Color.TRANSPARENT));
            xodv();
        });
    }

    /**
     * Dims all cells to 0.1 so that line() can light up just the winning three.
     */
    public void clear(){
        cell0.setAlpha(0.1F);
        cell1.setAlpha(0.1F);
        cell2.setAlpha(0.1F);
        cell3.setAlpha(0.1F);
        cell4.setAlpha(0.1F);
        cell5.setAlpha(0.1F);
        cell6.setAlpha(0.1F);
        cell7.setAlpha(0.1F);
        cell8.setAlpha(0.1F);
    }

    /**
     * Puts all nine cells back at full alpha when a new round starts.
     */
    public void noclear(){
        cell0.setAlpha(1);
        cell1.setAlpha(1);
        cell2.setAlpha(1);
        cell3.setAlpha(1);
        cell4.setAlpha(1);
        cell5.setAlpha(1);
        cell6.setAlpha(1);
        cell7.setAlpha(1);
        cell8.setAlpha(1);
    }


    /**
     * Back always goes to the level menu rather than to whatever activity lies below, and this one
     * finishes after the slide transition starts.
     */
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(levelsx3.this, levelsmenu.class));
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the in-app review API for a ReviewInfo and, when the request succeeds, launches the
        // review flow with this activity; the success listener does nothing further.
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                info = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(levelsx3.this, info);
                flow.addOnSuccessListener(aVoid -> {
                });
            }
        });
        // Cancels a bot move still waiting on its timer, so no nought is placed after the activity
        // is destroyed.
        if (timer != null) timer.cancel();
        // The board, moveCount, xod1 and b are static, so they are reset here for the next
        // instance of this activity.
        init();
        b = 0;
    }

    /**
     * Empties the static board and sets moveCount back to 1 with the player to move. It leaves the
     * cell tags, drawings and gameovers alone; the overlay listener resets tags and drawings, and
     * xodv() clears gameovers.
     */
    public void init() {
        for(int i = 0; i < 9; i++)
            cells[i] = 0;
        moveCount = 1;
        xod1 = true;
    }

    /**
     * Player move. The tags and cells must stay in step: every path that places a mark sets both,
     * and the reset sets both back.
     */
    @Override
    public void onClick(View view) {
        // Looks up the tapped cell by id so it can be compared by reference with the cell fields
        // below.
        Button buttononclick = findViewById(view.getId());
        // A tag of "1" marks a taken cell, whichever side holds it. The != compares references and
        // matches because every tag of "1" here is set from the same string literal, which Java
        // interns, so any new code that marks cells must set the tag from the literal too.
        if (view.getTag() != "1") {
            // xod1 is false from the end of this method until bot() or now() hands the turn back,
            // so taps during the bot's one-second delay are ignored.
            if (xod1) {
                buttononclick.setForeground(getResources().getDrawable(R.drawable.krest));
                Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.alpha);
                buttononclick.startAnimation(anim1);
                if (buttononclick == cell0)
                    cells[0] = 1;
                if (buttononclick == cell1)
                    cells[1] = 1;
                if (buttononclick == cell2)
                    cells[2] = 1;
                if (buttononclick == cell3)
                    cells[3] = 1;
                if (buttononclick == cell4)
                    cells[4] = 1;
                if (buttononclick == cell5)
                    cells[5] = 1;
                if (buttononclick == cell6)
                    cells[6] = 1;
                if (buttononclick == cell7)
                    cells[7] = 1;
                if (buttononclick == cell8)
                    cells[8] = 1;
                // The tag is set before check() and the bot's turn, so neither a second tap nor a
                // bot strategy can use this cell.
                buttononclick.setTag("1");
                // Counted before check(), so a ninth cross makes moveCount 10 and check() can
                // declare the draw.
                moveCount += 1;
                check();

                if (!gameovers) {
                    // Bot bands: up to 20 random; 21 to 40 a coin flip between line logic and
                    // random; 41 to 60 line logic; 61 to 80 and 81 to 100 use an opening on the
                    // bot's first move (moveCount is 2 here), then line logic.
                    if (level <= 20) {
                        xod2();
                    }
                    // The band tests are separate ifs on disjoint ranges, so at most one runs; a
                    // level of 0 or less falls in the first band and one above 100 in none.
                    if (level <= 40 && level > 20) {
                        // nextInt(2) gives 0 or 1 with equal chance, so at levels 21 to 40 about
                        // half the bot moves use line logic.
                        int askbot = random.nextInt(2);
                        if (askbot == 0) {
                            lot();
                        } else {
                            xod2();
                        }
                    }
                    if (level <= 60 && level > 40) {
                        lot();
                    }
                    if (level <= 80 && level > 60) {
                        if (moveCount == 1 || moveCount == 2) {
                            fow();
                        } else {
                            lot();
                        }
                    }
                    if (level <= 100 && level > 80) {
                        if (moveCount == 1 || moveCount == 2) {
                            impossible();
                        } else {
                            lot();
                        }
                    }

                    // The strategy above has only scheduled the bot's move; the move runs later
                    // from the timer and sets xod1 back to true, so this line always comes first
                    // and cannot undo the hand-back.
                    xod1 = false;
                }
            }
        }
    }

    /**
     * Places a nought for the random bot on a cell xod2() found free; timer is the one whose
     * onFinish is calling, so it is non-null. The tag and the cells entry are set together, then
     * the raised moveCount ends xod2()'s loop, check() runs, and if the game goes on the turn
     * returns to the player.
     */
    public void bot(Button cell) {
        Button button = findViewById(cell.getId());
        timer.cancel();
        button.setForeground(getResources().getDrawable(R.drawable.krug));
        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        button.startAnimation(anim1);
        button.setTag("1");
        if (button == cell0)
            cells[0] = 2;
        if (button == cell1)
            cells[1] = 2;
        if (button == cell2)
            cells[2] = 2;
        if (button == cell3)
            cells[3] = 2;
        if (button == cell4)
            cells[4] = 2;
        if (button == cell5)
            cells[5] = 2;
        if (button == cell6)
            cells[6] = 2;
        if (button == cell7)
            cells[7] = 2;
        if (button == cell8)
            cells[8] = 2;
        moveCount+=1;
        check();
        if (!gameovers){
            xod1();
            xod1 = true;
        }
    }

    /**
     * Places a nought on a cell the caller has already found free. The loop body runs once,
     * because moveCount reaches nextMoveCount after the increment inside.
     */
    public void now(Button cell) {
        // The button found by id is the view passed in, so the reference comparisons below match
        // the cell fields.
        Button button = findViewById(cell.getId());
        int nextMoveCount = moveCount+1;
        while (moveCount != nextMoveCount) {
            timer.cancel();
            button.setForeground(getResources().getDrawable(R.drawable.krug));
            Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.alpha);
            button.startAnimation(anim1);
            button.setTag("1");
            if (button == cell0)
                cells[0] = 2;
            if (button == cell1)
                cells[1] = 2;
            if (button == cell2)
                cells[2] = 2;
            if (button == cell3)
                cells[3] = 2;
            if (button == cell4)
                cells[4] = 2;
            if (button == cell5)
                cells[5] = 2;
            if (button == cell6)
                cells[6] = 2;
            if (button == cell7)
                cells[7] = 2;
            if (button == cell8)
                cells[8] = 2;
            // Raising moveCount makes the loop condition false, and check() runs before the turn
            // goes back to the player.
            moveCount += 1;
            check();
            if (!gameovers) {
                xod1();
                xod1 = true;
            }

        }
    }

    /**
     * Unity Ads initialization callbacks required by the implemented listener; both do nothing in
     * this activity.
     */
    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

    }
}
