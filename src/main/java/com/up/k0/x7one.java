package com.up.k0;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import java.util.Arrays;

/**
 * One player on x7two's 7x7 board: the player places crosses and the bot answers with noughts
 * about a second later. Board, rules, overlay and scores are x7two's; the bot places its nought
 * through x7two's onClick while xod is false.
 */
public class x7one extends x7two {

    /**
     * Row and column steps of the eight directions, in x6one's order: left, right, up, down,
     * down-right, down-left, up-left, up-right.
     */
    static final int[] dr = {0, 0, -1, 1, 1, 1, -1, -1};
    static final int[] dc = {-1, 1, 0, 0, 1, -1, -1, 1};

    /**
     * Bot rating per cell, index as in cells. As in x6one each bot turn adds to what earlier turns
     * of the round left; nol() clears it for the next round.
     */
    long[] score = new long[49];

    /**
     * Started by xod2(); the bot moves when it finishes. gameover() and leaving the screen cancel
     * it.
     */
    final CountDownTimer timer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            bot();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // x7two's bck goes to twomenu; here it goes where system back goes.
        findViewById(R.id.bck).setOnClickListener(view -> onBackPressed());
    }

    /**
     * The bot's turn: x7two's turn display, then the bot moves about a second later.
     */
    @Override
    public void xod2() {
        super.xod2();
        timer.start();
    }

    /**
     * Taps count only on the player's turn. x7two's onClick ignores taken cells.
     */
    @Override
    public void onClick(View view) {
        if (xod) {
            super.onClick(view);
        }
    }

    /**
     * Ends the round as x7two does, with no bot move pending and no turn left to the player until
     * the overlay tap starts the next round.
     */
    @Override
    public void gameover(int turn) {
        timer.cancel();
        xod = false;
        super.gameover(turn);
    }

    /**
     * Rates every free cell as x6one does and places a nought on the highest. Ties go to the
     * lowest index; with no positive rating, as on an empty board, the bot takes cell 0.
     */
    public void bot() {
        long bestScore = 0;
        int bestIndex = 0;
        for (int p = 0; p < 49; p++) {
            if (cells[p] == 0) {
                rate(p, 1);
                rate(p, 2);
                if (score[p] > bestScore) {
                    bestScore = score[p];
                    bestIndex = p;
                }
            }
        }
        // xod is false on the bot's turn, so x7two places a nought and hands the turn back.
        super.onClick(buttons[bestIndex]);
    }

    /**
     * Adds x6one's rating of cell p for the marks of one side (1 the player's, 2 the bot's). A mark
     * 1, 2 or 3 cells away adds 4, 3 or 2; if the mark a step closer is the same side's, the cell's
     * whole score so far is tripled. A mark of the other side closes that direction for farther
     * cells. The bot's own marks add 1 more at both steps.
     */
    void rate(int p, int mark) {
        int own = mark == 2 ? 1 : 0;
        boolean[] open = {true, true, true, true, true, true, true, true};
        // Distance outside, direction inside, as x6one scans: the order matters for the tripling.
        for (int mne = 1; mne < 4; mne++) {
            for (int d = 0; d < 8; d++) {
                int row = p / 7 + dr[d] * mne;
                int col = p % 7 + dc[d] * mne;
                if (row < 0 || row > 6 || col < 0 || col > 6) {
                    continue;
                }
                int k = row * 7 + col;
                if (cells[k] == mark && open[d]) {
                    score[p] = score[p] + 5 - mne + own;
                    if (mne > 1 && cells[k - dr[d] * 7 - dc[d]] == mark) {
                        score[p] = score[p] * 3 + own;
                    }
                }
                if (cells[k] == 3 - mark) {
                    open[d] = false;
                }
            }
        }
    }

    /**
     * Clears the board and the bot ratings.
     */
    @Override
    public void nol() {
        super.nol();
        Arrays.fill(score, 0);
    }

    /**
     * Back, from the system or bck, goes to singlemenu with no bot move pending.
     */
    @Override
    public void onBackPressed() {
        timer.cancel();
        try {
            startActivity(new Intent(x7one.this, singlemenu.class));
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * x7two's cleanup, with no bot move left pending.
     */
    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
