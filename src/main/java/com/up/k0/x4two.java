/*
 * A two-player 4x4 game on one device where taps alternate between cross (1) and circle (2), with
 * the static xod flag holding whose turn it is. xodv picks the opener from gameCount parity. Each
 * tap in onClick draws the mark, swaps the turn indicator, records the mark in cells and runs
 * check(), which detects a full row, column, diagonal or board and calls gameover. gameover shows
 * any loaded interstitial, reloads one, increments the on-screen tally and waits for an overlay
 * tap that clears the board and calls xodv. cells, moveCount, gameCount and xod are static;
 * onDestroy resets the first three.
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

public class x4two extends AppCompatActivity implements View.OnClickListener, IUnityAdsInitializationListener {

    /**
     * Board by index row*4+col: 0 empty, 1 cross, 2 circle; static, so it persists until nol()
     * clears it.
     */
    public static int[] cells = {0, 0, 0, 0,0, 0, 0, 0,0, 0, 0, 0,0, 0, 0, 0};



    /**
     * Number of the next move starting at 1; 17 means all 16 cells are filled, which check()
     * treats as a draw.
     */
    public static int moveCount = 1;
    /**
     * Finished games since the last onDestroy; its parity picks the opener in xodv.
     */
    public static int gameCount = 0;
    public static  int ocen = 0;
    /**
     * True means the next tap places a cross, false a circle; it is null until xodv sets it, which
     * onCreate does before any tap.
     */
    public static Boolean xod;

    /**
     * gameover sets this to 0 when circles win, and krestk below to 0 when crosses win.
     */
    public static  int nolk = 0;
    public static  int krestk = 0;
    /**
     * Index i here must match cells[i]; check() reads consecutive groups of four as rows and
     * stride-4 groups as columns.
     */
    Button[] butt = new Button[16];
    private InterstitialAd mInterstitialAd;
    ReviewInfo info;
    ReviewManager manager;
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

        TableLayout tl = findViewById ( R.id.tl );

        Button back = findViewById ( R.id.bck );
        // Alpha 0.1 marks the flat state: a tap from it tilts the table 35 degrees and sets alpha
        // 1, and the next tap reverts both.
        DDD.setOnClickListener ( view -> {
            try {
                if (view.getAlpha() == 0.1f) {
                    tl.setRotationX ( 35f );
                    view.setAlpha ( 1f );
                } else {
                    tl.setRotationX ( 0 );
                    view.setAlpha ( 0.1f );
                }
            } catch (Exception e) {
                e.printStackTrace ();
            }
        } );
        // Returns to twomenu and finishes so this activity is not left on the back stack.
        back.setOnClickListener ( view -> {
            try {
                startActivity ( new Intent ( this , twomenu.class ) );
                overridePendingTransition ( R.anim.slidein , R.anim.slideout );
                finish ();
            } catch (Exception e) {
                e.printStackTrace ();
            }
        } );

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        xodv();

    }

    /**
     * Loads asynchronously; success stores the ad and failure clears it, so gameover shows one
     * only after a successful load.
     */
    public void in(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"ca-app-pub-0000000000000000/2222222222", adRequest,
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

        Button nolik = findViewById(R.id.nolik);
        Button krestik = findViewById(R.id.krestik);
        nolik.setVisibility(View.VISIBLE);
        krestik.setVisibility(View.VISIBLE);

        // With an even gameCount crosses open; with an odd gameCount circles open.
        if (gameCount % 2 == 0) {

            xod1();
            xod = true;

        } else {

            xod2();

            // With xod false the first tap of this game draws a circle.
            xod = false;

        }
    }

    /**
     * Only switches the indicator to crosses and rebinds the cells; onClick decides the mark from
     * xod.
     */
    public void xod1() {
        Button krestik = findViewById(R.id.krestik);
        Button nolik = findViewById(R.id.nolik);
        krestik.setAlpha(1f);
        nolik.setAlpha(0.25f);
        bindCellClicks();


    }

    /**
     * Mirror of xod1 for circles; the listeners stay bound, so the other player can tap at once.
     */
    public void xod2() {
        Button nolik = findViewById(R.id.nolik);
        Button krestik = findViewById(R.id.krestik);

        nolik.setAlpha(1f);
        krestik.setAlpha(0.25f);
        bindCellClicks();

    }

    /**
     * Registers this activity for all 16 cells; repeating it each turn replaces the same listener.
     */
    public void bindCellClicks() {
        for (int i = 0; i < 16; i++) {


            butt[i].setOnClickListener(this);
        }
    }



    /**
     * Row tests run at 0, 4, 8 and 12, column tests at 0-3, the main diagonal (0,5,10,15) at 0 and
     * the other (3,6,9,12) at 3. The first full line calls gameover with its owner, dims the
     * board, relights the four winners and returns before the draw test. Example: cells 0, 4, 8
     * and 12 all hold 1, so the column branch calls gameover(1).
     */
    public void check(){




        for(int i=0;i<16;i++){
            if(i==0 || i==4 || i==8 || i==12) {
                if(cells[i]==1 && cells[i+1]==1 && cells[i+2]==1 && cells[i+3]==1 || cells[i]==2 && cells[i+1]==2 && cells[i+2]==2 && cells[i+3]==2){
                    gameover(cells[i]);

                    clear ();

                    line ( i );
                    line ( i+1 );
                    line ( i+2 );
                    line ( i+3 );
                    return;
                }


            }
            if(i==0 || i==1 || i==2 || i==3){
                if(cells[i]==1 && cells[i+4]==1 && cells[i+8]==1 && cells[i+12]==1 || cells[i]==2 && cells[i+4]==2 && cells[i+8]==2 && cells[i+12]==2 ){
                    gameover(cells[i]);

                    clear ();

                    line ( i );
                    line ( i+4 );
                    line ( i+8 );
                    line ( i+12 );
                    return;
                }


            }
            if(i==0){
                if(cells[i]==1 && cells[i+5]==1 && cells[i+10]==1 && cells[i+15]==1 || cells[i]==2 && cells[i+5]==2 && cells[i+10]==2 && cells[i+15]==2){
                    gameover(cells[i]);

                    clear ();

                    line ( i );
                    line ( i+5 );
                    line ( i+10 );
                    line ( i+15 );
                    return;

                }


            }
            if(i==3){
                if(cells[i]==1 && cells[i+3]==1 && cells[i+6]==1 && cells[i+9]==1 || cells[i]==2 && cells[i+3]==2 && cells[i+6]==2 && cells[i+9]==2){
                    gameover(cells[i]);

                    clear ();

                    line ( i );
                    line ( i+3 );
                    line ( i+6 );
                    line ( i+9 );
                    return;

                }


            }
            // A draw is declared only on the last index, after every line test has failed, and
            // only when 16 marks have been placed.
            if(moveCount == 17 && i==15){gameover(0);}
        }




    }
    /**
     * Puts one winning cell back to full opacity after clear() dimmed the board.
     */
    public void line(int i){




            butt[i].setAlpha(1f);




    }
    /**
     * Dims all cells to 0.1 so line() can single out the winning four.
     */
    public void clear(){

        for(int i=0;i<16;i++){

            butt[i].setAlpha ( 0.1f );


        }

    }
    /**
     * Restores full opacity for the next game.
     */
    public void noclear(){

        for(int i=0;i<16;i++){

            butt[i].setAlpha ( 1f );


        }

    }
    public void gameover(final int num) {
        // Shows the loaded ad at most once per game end, then drops it; in() starts the next load.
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


        // Flipping the parity makes the other mark open the next game.
        gameCount++;

        ImageView fg = findViewById(R.id.fongameover);


        // The overlay becomes clickable and fades in with the alpha animation, covering the board
        // until tapped.
        fg.setClickable(true);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        fg.setVisibility(View.VISIBLE);
        fg.startAnimation(anim);
        Button krestik = findViewById(R.id.krestik);
        Button nolik = findViewById(R.id.nolik);
        TextView won = findViewById(R.id.won);
        TextView click = findViewById(R.id.tvclick);
        krestik.setAlpha(0.25f);
        nolik.setAlpha(0.25f);


        click.setText (R.string.click);
        if(result.equals("krest")) {
            won.setText (R.string.wonk);
            TextView kr = findViewById(R.id.krest);
            // The tally TextView must hold a plain integer or parseInt throws
            // NumberFormatException; for example, "2" becomes "3".
            int intValue = Integer.parseInt (kr.getText ().toString ()) + 1;
            kr.setText (Integer.toString (intValue));
            krestk = 0;

        }



        if(result.equals("nol")) {
            won.setText (R.string.wono);
            TextView ol = findViewById(R.id.nol);
            int intValue = Integer.parseInt (ol.getText ().toString ()) + 1;
            ol.setText (Integer.toString (intValue));
            nolk = 0;

        }
        if(result.equals ( "draw" )) {
            won.setText (R.string.draw);
            TextView ol = findViewById(R.id.draw);
            int intValue = Integer.parseInt (ol.getText ().toString ()) + 1;
            ol.setText (Integer.toString (intValue));


        }

        // Disabling clicks at the start means a second tap is ignored until the next gameover arms
        // the overlay again.
        fg.setOnClickListener(v -> {
            fg.setClickable(false);

            ImageView fg1 = findViewById(R.id.fongameover);

            Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.alphar);

            fg1.setVisibility(View.GONE);
            fg1.startAnimation(anim1);
            noclear();
            for (int i = 0; i < 16; i++) {


                // Tag "0" frees the cell for onClick, and the transparent foreground erases its
                // mark.
                butt[i].setTag("0");
                butt[i].setForeground(new ColorDrawable(Color.TRANSPARENT));

            }

            won.setText("");
            click.setText("");
            // Board and moveCount are cleared before xodv so the new game starts empty at move 1.
            nol();
            moveCount = 1;
            xodv();

        });
    }

    /**
     * Same navigation as the back button: opens twomenu and finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            startActivity ( new Intent ( this , twomenu.class ) );
            overridePendingTransition ( R.anim.slidein , R.anim.slideout );
            finish ();
        } catch (Exception e) {
            e.printStackTrace ();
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
        // Static state would otherwise carry into the next instance of this activity.
        nol();
        gameCount = 0;
        moveCount = 1;



    }

    /**
     * Clears only the board; callers reset moveCount themselves.
     */
    public void nol() {


        for (int i = 0; i <= 15; i++) {
            cells[i] = 0;
        }


    }
    @Override
    public void onClick(View view) {
            Button btn = findViewById(view.getId());


            // xod selects the mark; a tap on a cell tagged "1" is ignored in either branch.
            if (xod) {
                if (view.getTag()!="1") {


                    btn.setForeground(getResources().getDrawable(R.drawable.krest));
                    // xod2 only swaps the indicator, so calling it before the cell is recorded
                    // does not affect the board.
                    xod2();


                    xod = false;

                    btn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));
                    btn.setTag("1");

                    // Maps the tapped button to its board index by identity against butt.
                    for (int i = 0; i < 16; i++) {

                        if (butt[i] == btn) {

                            cells[i] = 1;
                        }
                    }

                    // Incremented before check(), so the 16th mark makes moveCount 17 and the draw
                    // test can fire.
                    moveCount++;
                    check();

                }
            } else {
                // Circle branch, the mirror of the cross branch: it draws krug, hands the turn to
                // crosses and records 2.
                if (view.getTag()!="1") {


                    btn.setForeground(getResources().getDrawable(R.drawable.krug));
                    xod1();


                    xod = true;


                    btn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));
                    btn.setTag("1");

                    for (int i = 0; i < 16; i++) {

                        if (butt[i] == btn) {

                            cells[i] = 2;
                        }
                    }

                    moveCount++;
                    check();

                }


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
