/*
 * Runs a two-player game on a 4x4 grid of buttons. onClick places the current side's mark, records
 * 1 or 2 in cells, hands the turn over and calls check, which looks for any winning shape of four
 * and calls gameover on a win or once all sixteen cells are filled. gameover may show a preloaded
 * interstitial ad, raises a score label and arms an overlay whose tap clears the board and starts
 * the next round through xodv. The board array and counters are static, so they are shared across
 * instances and reset in onDestroy.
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
 * 4x4 variant. cells and buttons share a row-major index, so row r, column c is 4*r + c. A win is
 * four marks in a row, column or diagonal, a 2x2 square, or a diamond of four cells around a
 * centre.
 */
public class x4mod extends AppCompatActivity implements View.OnClickListener , IUnityAdsInitializationListener {
    /**
     * Static board state: 0 empty, 1 for the krest side, 2 for the krug side; being static it
     * outlives an instance until nol clears it.
     */
    public static int[] cells = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * One more than the marks placed this round, running from 1 to 17; the draw test in check
     * waits for 17.
     */
    public static int moveCount = 1;
    /**
     * Finished rounds since the last onDestroy; its parity decides who opens the next round.
     */
    public static int gameCount = 0;
    public static int ocen = 0;
    /**
     * nolk and krestk are set back to 0 in gameover when the matching side wins.
     */
    public static int nolk = 0;
    public static int krestk = 0;

    Button[] buttons = new Button[16];
    /**
     * True when the side with value 1 is to move; null until xodv first runs.
     */
    public static Boolean xod;
    ReviewManager reviewManager;
    ReviewInfo reviewInfo;
    /**
     * Loaded interstitial waiting to be shown, or null; filled by in() and cleared once gameover
     * shows it.
     */
    private InterstitialAd mInterstitialAd;
    String lastResult = "";
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx4);
        // Initializes the Mobile Ads SDK; the completion callback is empty and in() loads an ad
        // right after without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        in();


        Button DDD = findViewById(R.id.DDD);
        buttons[0] = findViewById(R.id.x41);
        buttons[1] = findViewById(R.id.x42);
        buttons[2] = findViewById(R.id.x43);
        buttons[3] = findViewById(R.id.x44);
        buttons[4] = findViewById(R.id.x45);
        buttons[5] = findViewById(R.id.x46);
        buttons[6] = findViewById(R.id.x47);
        buttons[7] = findViewById(R.id.x48);
        buttons[8] = findViewById(R.id.x49);
        buttons[9] = findViewById(R.id.x410);
        buttons[10] = findViewById(R.id.x411);
        buttons[11] = findViewById(R.id.x412);
        buttons[12] = findViewById(R.id.x413);
        buttons[13] = findViewById(R.id.x414);
        buttons[14] = findViewById(R.id.x415);
        buttons[15] = findViewById(R.id.x416);
        TableLayout tl = findViewById(R.id.tl);
        Button bck = findViewById(R.id.bck);
        // Tilt toggle for the board: with the button at alpha 0.1 a tap rotates the table 35
        // degrees around X and brightens the button; the next tap flattens it and dims the button
        // back to 0.1.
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
        // Goes back to twomenu with a slide animation and finishes this activity, the same steps
        // as onBackPressed.
        bck.setOnClickListener(v -> {
            try{
                startActivity(new Intent(x4mod.this, twomenu.class));
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // Allows the window to lay out beyond the normal screen limits, such as under the system
        // bars.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Needs the buttons array filled, because bindCellClicks() sets listeners on all sixteen
        // cells.
        xodv();

    }
    /**
     * Starts an asynchronous interstitial load; on success the ad is stored for gameover, on
     * failure the field is set to null so gameover shows nothing.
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
     * Both turn indicators become visible, and the parity of gameCount picks the starting side.
     */
    public void xodv(){
        Button nolik = findViewById(R.id.nolik);
        Button krestik = findViewById(R.id.krestik);
        nolik.setVisibility(View.VISIBLE);
        krestik.setVisibility(View.VISIBLE);
        // Example: in the first round gameCount is 0, so player 1 opens; after one finished round
        // it is 1 and player 2 opens.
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
     * Highlights player 1's indicator, dims the other and rebinds all cell listeners; setting xod
     * is left to the caller.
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
     * Attaches this activity as the listener of all sixteen cells; repeating it only reassigns the
     * same listener.
     */
    public void bindCellClicks(){
        for (int i = 0; i < 16; i++) {
            buttons[i].setOnClickListener(this);
        }
    }

    /**
     * The local Button b is the tapped cell.
     */
    public void onClick(View v) {
        // Fetches the cell again by id as a Button, which assumes cell ids are unique.
        Button b = findViewById(v.getId());

        // xod picks whose mark goes down; a cell already tagged "1" is ignored and the turn stays
        // with the same side.
        if (xod)
            if (v.getTag()!="1") {
                // The krest drawable becomes the cell's foreground and the turn is handed to
                // player 2 before the mark is recorded and checked.
                var krest = getResources().getDrawable(R.drawable.krest);
                b.setForeground(krest);
                xod2();
                xod = false;
                Animation anim = AnimationUtils.loadAnimation(x4mod.this, R.anim.alpha);
                b.startAnimation(anim);
                b.setTag("1");
                // The index of the pressed button, found by identity, is its slot in cells.
                for (int i = 0; i < 16; i++) {
                    if(buttons[i] == b){
                        cells[i] = 1;
                    }

                }
                // Incremented before check so the sixteenth mark makes moveCount equal 17 for the
                // draw test.
                moveCount++;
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
            Animation vi = AnimationUtils.loadAnimation(x4mod.this, R.anim.alpha);
            b.startAnimation(vi);
            b.setTag("1");
            for (int i = 0; i < 16; i++) {
                if(buttons[i] == b){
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
     * Tests each shape once from its first cell as i runs 0 to 15: rows from 0, 4, 8 and 12
     * (offsets 1, 2, 3), columns from 0 to 3 (offsets 4, 8, 12), the diagonal 0, 5, 10, 15, the
     * other diagonal 3, 6, 9, 12, then 2x2 squares and diamonds. The allowed values of i keep
     * every offset inside 0 to 15, and each match breaks out, so at most one shape is reported per
     * move.
     */
    public void check(){
        for (int i = 0; i < 16; i++) {
            if (i == 0 || i == 4 || i == 8 || i == 12) {
                if (cells[i] == 1 && cells[i+1] == 1 && cells[i+2] == 1 && cells[i+3] == 1 || cells[i] == 2 && cells[i+1] == 2 && cells[i+2] ==2 && cells[i+3] == 2){
                    // After gameover, clear dims all sixteen cells and line brings the four
                    // winners back to full alpha; this order keeps the winning shape visible.
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(i+1);
                    line(i+2);
                    line(i+3);
                    break;
                }
            }
            if (i == 0 || i == 1 || i == 2 ||i == 3) {
                if (cells[i] == 1 && cells[i+4] == 1 && cells[i+8] == 1 && cells[i+12] == 1 || cells[i] == 2 && cells[i+4] == 2 && cells[i+8] ==2 && cells[i+12] == 2){
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(i+4);
                    line(i+8);
                    line(i+12);
                    break;
                }
            }
            if (i == 0) {
                if (cells[i] == 1 && cells[i+5] == 1 && cells[i+10] == 1 && cells[i+15] == 1 || cells[i] == 2 && cells[i+5] == 2 && cells[i+10] ==2 && cells[i+15] == 2){
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(i+5);
                    line(i+10);
                    line(i+15);
                    break;
                }
            }
            if (i == 3) {
                if (cells[i] == 1 && cells[i+3] == 1 && cells[i+6] == 1 && cells[i+9] == 1 || cells[i] == 2 && cells[i+3] == 2 && cells[i+6] ==2 && cells[i+9] == 2){
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(i+3);
                    line(i+6);
                    line(i+9);
                    break;
                }
            }
            // A 2x2 square with top-left cell i covers i, i+1, i+4 and i+5; i is limited to the
            // first three columns of the first three rows so the square neither wraps into the
            // next row nor runs past index 15. Example: i == 6 checks cells 6, 7, 10 and 11.
            if (i == 0 || i == 1 || i == 2  || i == 4 || i == 5 || i == 6 || i == 8 || i == 9 || i == 10) {
                if (cells[i] == 1 && cells[i+1] == 1 && cells[i+4] == 1 && cells[i+5] == 1 || cells[i] == 2 && cells[i+1] == 2 && cells[i+4] ==2 && cells[i+5] == 2 ){
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(i+1);
                    line(i+4);
                    line(i+5);
                    break;
                }
            }
            // Diamond around centre i+4: the cell above (i), left (i+3), right (i+5) and below
            // (i+8). Example: i == 1 checks 1, 4, 6 and 9 around cell 5. Limiting i to 1, 2, 5 and
            // 6 keeps the centre off the edge, so left and right never wrap across rows.
            if (i == 1 || i == 2  || i == 5 || i == 6 ) {
                if (cells[i] == 1 && cells[i+3] == 1 && cells[i+5] == 1 && cells[i+8] == 1 || cells[i] == 2 && cells[i+3] == 2 && cells[i+5] ==2 && cells[i+8] == 2 ){
                    gameover(cells[i]);
                    clear();
                    line(i);
                    line(i+3);
                    line(i+5);
                    line(i+8);
                    break;
                }
            }
            // Reached only if no shape matched on this pass, so a sixteenth mark that also
            // completes a shape is scored as a win, not a draw.
            if (moveCount == 17 && i == 15){
                gameover(0);
            }
        }
    }
    /**
     * Restores one winning cell to full alpha after clear dimmed the board.
     */
    public void line(int i ){
        buttons[i].setAlpha(1);
    }
    /**
     * Ends the round: 1 or 2 names the winner's cell value; anything else, such as the 0 from the
     * draw test, counts as a draw.
     */
    public void gameover(int playerCurrent){
        // The ad is shown at most once, then the field is cleared and in() starts loading the next
        // one.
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
        // Raising the count here makes the other side open the next round.
        gameCount++;
        ImageView gameover = findViewById(R.id.fongameover);
        gameover.setClickable(true);

        Animation go =AnimationUtils.loadAnimation(x4mod.this, R.anim.alpha);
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
            // The score label's text is read back as the count, so it must parse as an integer or
            // parseInt throws NumberFormatException.
            int pkrest = Integer.parseInt(krest.getText().toString());
            pkrest++;
            krest.setText(Integer.toString(pkrest));
            krestk = 0;

        }

        if(lastResult.equals("nol")){
            won.setText(R.string.wono);
            TextView nol = findViewById(R.id.nol);
            int pnol = Integer.parseInt(nol.getText().toString());
            pnol++;
            nol.setText(Integer.toString(pnol));
            nolk = 0;
        }
        if(lastResult.equals("draw")){
            won.setText(R.string.draw);
            TextView draw = findViewById(R.id.draw);
            int pdraw = Integer.parseInt(draw.getText().toString());
            pdraw++;
            draw.setText(Integer.toString(pdraw));

        }

        // Tapping the overlay clears the marks, tags and cells, resets the move counter and starts
        // the next round. Each game end replaces this listener.
        gameover.setOnClickListener(v -> {
//для очистки игрового поля
            gameover.setClickable(false);
            ImageView gameover1 = findViewById(R.id.fongameover);
            Animation off = AnimationUtils.loadAnimation(x4mod.this, R.anim.alphar);
            gameover1.setVisibility(View.GONE);
            gameover1.startAnimation(off);
            noclear();
            for (int i = 0; i < 16; i++) {
                buttons[i].setTag("0");
                buttons[i].setForeground(new ColorDrawable(Color.TRANSPARENT));
            }
            won.setText("");
            tapScreen.setText("");
            // nol clears cells and the next line resets moveCount; both happen before xodv so the
            // new round starts from an empty board at count 1.
            nol();
            moveCount = 1;
            xodv();


        });

    }
    /**
     * Dims every cell to alpha 0.1 so the winning shape stands out once line raises its cells.
     */
    public void clear(){
        for (int j = 0; j < 16; j++) {
            buttons[j].setAlpha(0.1f);
        }
    }
    /**
     * Brings every cell back to full alpha when the overlay is tapped for a new round.
     */
    public void noclear(){
        for (int j = 0; j < 16; j++) {
            buttons[j].setAlpha(1f);
        }
    }
    public void onBackPressed(){
        try{
            startActivity(new Intent(x4mod.this, twomenu.class));
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests the in-app review flow and launches it from this activity when the request
        // succeeds; the flow's own result is not acted on.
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



        // Because cells, gameCount and moveCount are static, they are reset here so the next
        // instance starts on an empty board with player 1 opening.
        nol();
        gameCount = 0;
        moveCount = 1;
    }
    /**
     * Clears all sixteen board slots to 0; moveCount and gameCount are left to the caller.
     */
    public void nol(){
        for (int i = 0; i <= 15; i++) {
            cells[i] = 0;
        }
    }

    /**
     * Unity Ads initialization callbacks; both do nothing.
     */
    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

    }
}
