package com.up.k0;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class X3BotTest extends Screens {
    private static final int[] CELLS = {R.id.x31, R.id.x32, R.id.x33, R.id.x34, R.id.x35,
            R.id.x36, R.id.x37, R.id.x38, R.id.x39};

    @Test
    public void ninthMarkCompletingBottomRowIsAWin() {
        x3one act = open(x3one.class, "1");
        // X O O / O O X / X X _ : the ninth mark on the last cell closes only the bottom row.
        int[] board = {1, 2, 2, 2, 2, 1, 1, 1, 0};
        for (int k = 0; k < 8; k++) {
            x3one.grid[k] = board[k];
            act.findViewById(CELLS[k]).setTag("1");
        }
        x3one.turn = 9;
        int krest = count(act, R.id.krest), draw = count(act, R.id.draw);

        act.findViewById(R.id.x39).performClick();

        assertEquals(krest + 1, count(act, R.id.krest));
        assertEquals(draw, count(act, R.id.draw));
    }

    @Test
    public void x3oneLevel5BlocksLeftColumn() {
        x3one act = open(x3one.class, "5");
        act.findViewById(R.id.x31).performClick(); // X on 0
        idle(); // the bot takes the centre
        assertEquals(2, x3one.grid[4]);
        act.findViewById(R.id.x37).performClick(); // X on 6
        idle();

        assertEquals(2, x3one.grid[3]);
        assertEquals("1", act.findViewById(R.id.x34).getTag());
    }

    @Test
    public void levelsx3Level50BlocksLeftColumn() {
        levelsx3 act = open(levelsx3.class, "50");
        // X on 0 and 8, O on 4 and 2; X on 6 then threatens both 0-3-6 and 6-7-8.
        int[] board = {1, 0, 2, 0, 2, 0, 0, 0, 1};
        for (int k = 0; k < 9; k++) {
            if (board[k] != 0) {
                levelsx3.g[k] = board[k];
                act.findViewById(CELLS[k]).setTag("1");
            }
        }
        levelsx3.a = 5;

        act.findViewById(R.id.x37).performClick();
        idle();

        assertEquals(2, levelsx3.g[3]);
        assertEquals("1", act.findViewById(R.id.x34).getTag());
    }
}
