/*
 * Drives the levels screens on Robolectric through the Screens helpers. The menu test stores AD
 * and reads which level buttons it unlocks. The win test plays level 1 with pick until a cross
 * line is counted, then reads AD back from the levels table. The last test sets a won position on
 * level 100 by hand and checks the bot's answer in the next round.
 */
package com.up.k0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ladder of levels: which levels the menu unlocks, and how a won level raises AD. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest extends Screens {
    /**
     * The eight lines of a 3x3 board as row-major cell indices: three rows, three columns and both
     * diagonals.
     */
    private static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8},
            {0, 4, 8}, {2, 4, 6}};


    @Test
    public void menuUnlocksLevelsUpToAd() {
        storeAd(3);
        levelsmenu act = open(levelsmenu.class);
        int[] ids = {R.id.lvl1, R.id.lvl2, R.id.lvl3, R.id.lvl4};
        // With AD at 3, levels 1 to 3 are fully opaque and clickable; level 4 is dimmed, not
        // clickable, and a tap on it starts nothing.
        for (int i = 0; i < 3; i++) {
            assertEquals(1f, act.findViewById(ids[i]).getAlpha(), 0f);
            assertTrue(act.findViewById(ids[i]).isClickable());
        }
        assertTrue(act.findViewById(R.id.lvl4).getAlpha() < 1f);
        assertFalse(act.findViewById(R.id.lvl4).isClickable());
        assertNull(click(act, R.id.lvl4));
        Intent started = click(act, R.id.lvl2);
        assertEquals(levelsx3.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("get"));
    }

    /** Wins when it can, blocks when it must, else takes the centre, a corner, then a side. */
    private static int pick(int[] g) {
        // Side 1, the player's crosses, is scanned first, so a winning cell beats a block. In a
        // line with two own marks, free is set only when the third cell is empty: on 1,1,0 in row
        // 0 it returns 2.
        for (int side : new int[]{1, 2}) {
            for (int[] l : LINES) {
                int own = 0, free = -1;
                for (int k : l) if (g[k] == side) own++; else if (g[k] == 0) free = k;
                if (own == 2 && free >= 0) return free;
            }
        }
        for (int k : new int[]{4, 0, 2, 6, 8, 1, 3, 5, 7}) if (g[k] == 0) return k;
        throw new AssertionError("board full");
    }

    @Test
    public void wonLevelRaisesAd() {
        storeAd(1);
        levelsx3 act = open(levelsx3.class, "1");
        // The bot of level 1 plays at random: lost or drawn rounds are started again.
        for (int step = 0; count(act, R.id.krest) == 0; step++) {
            // Bounds the loop at 300 taps, so a long run of lost or drawn rounds fails the test
            // instead of hanging it.
            assertTrue("no win against the random bot", step < 300);
            if (overlay(act)) act.findViewById(R.id.fongameover).performClick();
            else act.findViewById(cell(3, pick(levelsx3.cells))).performClick();
            idle();
        }
        try (Cursor c = new DBlevels(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .query("levels", null, null, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(2, c.getInt(c.getColumnIndexOrThrow("AD")));
        }
    }

    @Test
    public void botStillAnswersAfterTheLastLevelIsWon() {
        storeAd(100);
        levelsx3 act = open(levelsx3.class, "100");
        // X X _ / O O _ / _ _ _ : the cross on 2 wins level 100.
        int[] board = {1, 1, 0, 2, 2};
        // Only cells 0 to 4 are written. Each placed mark also gets the tag "1" that the screens
        // use for a taken cell, and moveCount matches the five marks.
        for (int k = 0; k < board.length; k++) {
            if (board[k] != 0) act.findViewById(cell(3, k)).setTag("1");
            levelsx3.cells[k] = board[k];
        }
        levelsx3.moveCount = 5;
        act.findViewById(cell(3, 2)).performClick();
        // The overlay tap starts the next round; its first cross on 0 then needs idle for the
        // bot's delayed answer.
        act.findViewById(R.id.fongameover).performClick();

        act.findViewById(cell(3, 0)).performClick();
        idle();

        assertEquals("the bot of levels 81 to 100 takes the centre", 2, levelsx3.cells[4]);
    }
}
