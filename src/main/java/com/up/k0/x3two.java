/*
 * Runs a two-player tic-tac-toe game on a 3x3 grid of buttons inside one activity. Taps go to
 * onClick, which draws the current side's mark, records 1 or 2 in cells at the tapped button's
 * index, hands the turn over through xod1 or xod2 and then calls check. check scans rows, columns
 * and both diagonals, and a completed line or a full board calls gameover. gameover may show a
 * preloaded interstitial ad, raises a score label and arms a tappable overlay whose listener
 * resets the board and calls xodv for the next round. moveCount and gameCount are static, so they
 * outlive one instance until onDestroy resets them.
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

public class x3two  extends AppCompatActivity implements View.OnClickListener , IUnityAdsInitializationListener {
    /**
     * Cell views in row-major order, filled in onCreate; index i here is the same index i in
     * cells, which is how onClick maps a tapped view to its slot.
     */
    Button[] buttons = new Button[9];
    /**
     * Board state per cell: 0 empty, 1 for the side that draws krest, 2 for the side that draws
     * krug; init empties it for each new round.
     */
    int[] cells = {0,0,0,0,0,0,0,0,0};
    /**
     * Set by gameover to "krest", "nol" or "draw" and then used to pick which score label to
     * raise.
     */
    String lastResult = "";
    /**
     * One more than the number of marks placed this round: 1 on an empty board and 10 once all
     * nine cells are filled, which is the value the draw test in check looks for.
     */
    public static int moveCount = 1;
    /**
     * Rounds finished since the last onDestroy; its parity picks who opens, so the first move
     * alternates. Example: after the first game ends gameCount is 1, so xodv gives the opening
     * move to player 2.
     */
    public static int gameCount = 0;
    /**
     * True when the side with value 1 is to move; it stays null until xodv first runs, so cell
     * taps are only handled after xodv has set it.
     */
    public static Boolean xod;
    ReviewInfo reviewInfo;
    ReviewManager reviewManager;
    /**
     * Interstitial ready to show, or null when none has loaded or the last one was already shown;
     * written by the load callback in in() and consumed by gameover.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx3);
        // Starts the Mobile Ads SDK with an empty completion callback; in() requests the first
        // interstitial right after, without waiting for that callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        in();


        Button DDD = findViewById(R.id.DDD);
        buttons[0] = findViewById(R.id.x31);
        buttons[1] = findViewById(R.id.x32);
        buttons[2] = findViewById(R.id.x33);
        buttons[3] = findViewById(R.id.x34);
        buttons[4] = findViewById(R.id.x35);
        buttons[5] = findViewById(R.id.x36);
        buttons[6] = findViewById(R.id.x37);
        buttons[7] = findViewById(R.id.x38);
        buttons[8] = findViewById(R.id.x39);
        TableLayout tl = findViewById(R.id.tl);
        Button bck = findViewById(R.id.bck);
        // Toggles a tilted view of the board: an alpha of 0.1 counts as off, so a tap from that
        // state tilts the table 35 degrees about its X axis and brightens the button, and the next
        // tap reverses both.
        DDD.setOnClickListener(v -> {
            try{
                if(DDD.getAlpha()==0.1f){
                    tl.setRotationX(35);
                    DDD.setAlpha(1f);
                }else{
                    tl.setRotationX(0);
                    DDD.setAlpha(0.1f);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // Returns to the twomenu activity with a slide transition and finishes this one, so back
        // does not return to the board; onBackPressed does the same.
        bck.setOnClickListener(v -> {
            try{
                startActivity(new Intent(x3two.this, twomenu.class));
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // Lets the window lay out past the screen's normal limits, such as under the system bars.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Must run after the buttons array is filled, since it attaches click listeners to all
        // nine cells through bindCellClicks().
        xodv();
    }
    /**
     * Requests one interstitial; the result arrives asynchronously, and a failed load sets
     * mInterstitialAd to null so gameover simply skips showing an ad.
     */
    public void in() {
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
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
    /**
     * Starts a round. Both turn indicators become visible, and the starting side follows the
     * parity of gameCount.
     */
    public void xodv(){
        Button nolik = findViewById(R.id.nolik);
        Button krestik = findViewById(R.id.krestik);
        nolik.setVisibility(View.VISIBLE);
        krestik.setVisibility(View.VISIBLE);
        // Even count means player 1 (value 1) opens; odd means player 2 opens.
        if (gameCount%2 == 0){
            xod1();
            xod = true;
        }
        else {
            xod2();
            xod = false;
        }
    }
    /**
     * Marks player 1 as next by showing its indicator at full alpha and dimming the other, then
     * rebinds the cell listeners; xod itself is set by the caller right after.
     */
    public void xod1(){
        Button krestik = findViewById(R.id.krestik);
        Button nolik = findViewById(R.id.nolik);
        krestik.setAlpha(1f);
        nolik.setAlpha(0.25f);
        bindCellClicks();
    }
    public void xod2(){
        Button nolik = findViewById(R.id.nolik);
        Button krestik = findViewById(R.id.krestik);
        nolik.setAlpha(1f);
        krestik.setAlpha(0.25f);
        bindCellClicks();
    }
    /**
     * Sets this activity as the click listener on all nine cells; calling it again just assigns
     * the same listener once more.
     */
    public void bindCellClicks(){
        for (int i = 0; i < 9; i++) {
            buttons[i].setOnClickListener(this);
        }
    }

    /**
     * The local Button b is the tapped cell.
     */
    public void onClick(View v) {
        // Looks the view up again by its id to get it as a Button, which relies on each cell
        // having a unique id.
        Button b = findViewById(v.getId());

        if (xod)
            if (v.getTag()!="1") {
                // Player 1's move: the krest drawable is laid over the cell as its foreground, and
                // the turn passes to player 2 before the win check runs.
                var krest = getResources().getDrawable(R.drawable.krest);
                b.setForeground(krest);
                xod2();
                xod = false;
                Animation anim = AnimationUtils.loadAnimation(x3two.this, R.anim.alpha);
                b.startAnimation(anim);
                b.setTag("1");
                // Finds the tapped cell's index by identity against buttons and records the mark
                // there, so check already sees this move.
                for (int i = 0; i < 9; i++) {
                    if (buttons[i] == b) {
                        cells[i] = 1;
                    }

                }
                // Counted before check so that the ninth mark makes moveCount equal 10 for the draw
                // test.
                moveCount++;
                // If check ends the game, the overlay listener later calls xodv, which sets xod
                // afresh, so the turn flip above does not carry into the next round.
                check();
            }
            else{
                //если элемент занят
            }
        else if (v.getTag()!="1") {
            var krug = getResources().getDrawable(R.drawable.krug);
            b.setForeground(krug);
            xod1();
            xod = true;
            Animation vi = AnimationUtils.loadAnimation(x3two.this, R.anim.alpha);
            b.startAnimation(vi);
            b.setTag("1");
            for (int i = 0; i < 9; i++) {
                if (buttons[i] == b) {
                    cells[i] = 2;
                }

            }
            moveCount++;
            check();
        }
        else{
            //если элемент занят
        }
    }
    /**
     * Tests each line once from its first cell as i runs 0 to 8: rows from 0, 3 and 6 (i, i+1,
     * i+2), columns from 0, 1 and 2 (i, i+3, i+6), the diagonal 0, 4, 8 and the other diagonal 2,
     * 4, 6. Example: cells 1, 4 and 7 all equal to 2 are caught at i == 1 by the column test. Each
     * match breaks out of the loop, so only one line is reported.
     */
    public void check(){
        for (int i = 0; i < 9; i++) {
            if (i == 0 || i == 3 || i == 6) {
                if (cells[i] == 1 && cells[i+1] == 1 && cells[i+2] == 1 || cells[i] == 2 && cells[i+1] == 2 && cells[i+2] ==2){
                    // gameover runs first; clear then dims all nine cells and line raises the
                    // three winners back to full alpha, so this order is what keeps the winning
                    // line visible.
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(i+1);
                    line(i+2);
                    break;
                }
            }
            if (i == 0 || i == 1 || i == 2) {


                if (cells[i] == 1 && cells[i+3] == 1 && cells[i+6] == 1 || cells[i] == 2 && cells[i+3] == 2 && cells[i+6] ==2){
                    gameover(cells[i]);

                    clear();
                    line(i);
                    line(i+3);
                    line(i+6);
                    break;
                }
            }
            if (i == 0) {
                if (cells[i] == 1 && cells[i+4] == 1 && cells[i+8] == 1 || cells[i] == 2 && cells[i+4] == 2 && cells[i+8] ==2){
                    gameover(cells[i]);

                    clear();
                    line(i);
                    line(i+4);
                    line(i+8);
                    break;
                }
            }
            if (i == 2) {
                if (cells[i] == 1 && cells[i+2] == 1 && cells[i+4] == 1 || cells[i] == 2 && cells[i+2] == 2 && cells[i+4] ==2){
                    gameover(cells[i]);

                    clear();
                    line(i);
                    line(i+2);
                    line(i+4);
                    break;
                }
            }
            // Only reached when no line has matched, since each match breaks first; a ninth mark
            // that completes a line is therefore scored as a win, not a draw.
            if (moveCount == 10 && i == 8){
                gameover(0);
            }
        }
    }
    /**
     * Raises one cell of the winning line back to full alpha after clear dimmed the rest.
     */
    public void line(int i ){
        buttons[i].setAlpha(1);
    }
    public void clear(){
        for (int j = 0; j < 9; j++) {
            buttons[j].setAlpha(0.1f);
        }
    }
    /**
     * Undoes clear by restoring every cell to full alpha; called when the next round starts.
     */
    public void noclear(){
        for (int j = 0; j < 9; j++) {
            buttons[j].setAlpha(1f);
        }
    }
    /**
     * Ends a round: 1 or 2 is the winner's cell value, and any other value, such as the 0 from the
     * draw test, counts as a draw.
     */
    public void gameover(int playerCurrent){
        // Shows a loaded ad at most once; the field is cleared and in() then queues a fresh ad for
        // the following round.
        if (mInterstitialAd != null){
            mInterstitialAd.show(this);
            mInterstitialAd = null;
        }

        in();
        if (playerCurrent == 1)
            lastResult = "krest";
        else if(playerCurrent == 2)
            lastResult = "nol";

        else
            lastResult = "draw";
        // Raising the count here flips which side opens the next round in xodv.
        gameCount++;
        ImageView gameover = findViewById(R.id.fongameover);
        // The overlay takes taps only while a round is over; its listener switches this off again.
        gameover.setClickable(true);

        Animation go =AnimationUtils.loadAnimation(x3two.this, R.anim.alpha);
        gameover.setVisibility(View.VISIBLE);
        gameover.startAnimation(go);
        Button krestik = findViewById(R.id.krestik);
        Button nolik = findViewById(R.id.nolik);
        TextView won = findViewById(R.id.won);
        TextView tapScreen = findViewById(R.id.tvclick);
        krestik.setAlpha(0.25f);
        nolik.setAlpha(0.25f);
        tapScreen.setText(R.string.click);

        if(lastResult.equals("krest")){
            won.setText(R.string.wonk);
            TextView krest = findViewById(R.id.krest);
            // Score labels hold their count as text, so each must contain a parsable integer or
            // parseInt throws NumberFormatException.
            int pkrest = Integer.parseInt(krest.getText().toString());
            pkrest++;
            krest.setText(Integer.toString(pkrest));

        }

        if(lastResult.equals("nol")){
            won.setText(R.string.wono);
            TextView nol = findViewById(R.id.nol);
            int pnol = Integer.parseInt(nol.getText().toString());
            pnol++;
            nol.setText(Integer.toString(pnol));

        }
        if(lastResult.equals("draw")){
            won.setText(R.string.draw);
            TextView draw = findViewById(R.id.draw);
            int pdraw = Integer.parseInt(draw.getText().toString());
            pdraw++;
            draw.setText(Integer.toString(pdraw));

        }

        // A new listener is set on the overlay at each game end. A tap hides it, restores the
        // cells' alpha, resets their tags to "0" and their foregrounds to transparent, then resets
        // cells and moveCount through init and calls xodv, which rebinds the cells and picks the
        // opener from gameCount.
        gameover.setOnClickListener(v -> {
//для очистки игрового поля
            gameover.setClickable(false);
            ImageView gameover1 = findViewById(R.id.fongameover);
            Animation off = AnimationUtils.loadAnimation(x3two.this, R.anim.alphar);
            gameover1.setVisibility(View.GONE);
            gameover1.startAnimation(off);
            noclear();
            for (int i = 0; i < 9; i++) {
                buttons[i].setTag("0");
                buttons[i].setForeground(new ColorDrawable(Color.TRANSPARENT));
            }
            won.setText("");
            tapScreen.setText("");
            init();
            xodv();


        });
    }
    /**
     * Empties the board state and sets moveCount back to 1; gameCount is left alone, so the opener
     * keeps alternating.
     */
    public void init(){
        for (int i = 0; i < 9; i++) {
            cells[i] = 0;

        }
        moveCount=1;
    }
    /**
     * Same steps as the back button set up in onCreate.
     */
    public void onBackPressed(){
        try{
            startActivity(new Intent(x3two.this, twomenu.class));
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks for an in-app review flow and, if the request succeeds, launches it with this
        // activity.
        reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()){
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
                flow.addOnSuccessListener(unused -> {
                });

            }
        });



        // The static counters would otherwise carry into the next instance of this activity;
        // resetting gameCount means the next visit opens with player 1.
        init();
        gameCount = 0;
    }

    /**
     * Unity Ads initialization callbacks; both are empty.
     */
    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

    }
}
