package com.up.k0;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.function.IntConsumer;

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

    /**
     * The board before the player's click (rows of X, O and free .), the click, and the cell the
     * bot's line rules must take. Where the rule is missing the bot takes another cell: the bots'
     * random draws are seeded, so a random reply too misses the same way on every run.
     */
    private static final Object[][] RULES = {
            {"O.. ... OXX", 1, 3},  // noughts 0 and 6 win on 3
            {"... O.O .XX", 0, 4},  // noughts 3 and 5 win on 4
            {"... .XX OO.", 0, 8},  // noughts 6 and 7 win on 8
            {"... .XX O.O", 0, 7},  // noughts 6 and 8 win on 7
            {"O.O XOX .X.", 1, 8},  // noughts 0 and 4 win on 8
            {"O.X ..X ..O", 1, 4},  // noughts 0 and 8 win on 4
            {".XO ..X O..", 0, 4},  // noughts 2 and 6 win on 4
            {"... .OX OX.", 1, 2},  // noughts 4 and 6 win on 2
            {"... X.O .OX", 0, 6},  // crosses 0 and 3 are blocked on 6
            {"X.O .O. ..X", 6, 3},  // crosses 0 and 6 are blocked on 3, before 6 and 8 on 7
            {"... .OO X.X", 3, 0},  // crosses 3 and 6 are blocked on 0
    };

    /**
     * Lays the board out in grid and the cell tags, sets the move counter, clicks, lets the bot
     * answer and checks the cell it took.
     */
    private void answers(Activity act, int[] grid, Object[] row, IntConsumer counter) {
        String board = ((String) row[0]).replace(" ", "");
        int turn = 1;
        for (int k = 0; k < 9; k++) {
            grid[k] = ".XO".indexOf(board.charAt(k));
            if (grid[k] != 0) {
                act.findViewById(CELLS[k]).setTag("1");
                turn++;
            }
        }
        counter.accept(turn);
        act.findViewById(CELLS[(int) row[1]]).performClick();
        idle();
        int target = (int) row[2];
        assertEquals(row[0] + " then " + row[1], 2, grid[target]);
        assertEquals("1", act.findViewById(CELLS[target]).getTag());
        destroyOpened();
    }

    @Test
    public void x3oneLineRules() {
        for (Object[] row : RULES) {
            x3one act = open(x3one.class, "3"); // difficulty 3 always answers through lot()
            act.r.setSeed(1);
            answers(act, x3one.grid, row, n -> x3one.turn = n);
        }
    }

    @Test
    public void ultimateLineRules() {
        for (Object[] row : RULES) {
            ultimate act = open(ultimate.class, "3");
            act.random.setSeed(1);
            answers(act, ultimate.cells, row, n -> ultimate.moveCount = n);
        }
    }

    @Test
    public void levelsx3LineRules() {
        for (Object[] row : RULES) {
            levelsx3 act = open(levelsx3.class, "50"); // levels 41 to 60 always use lot()
            act.random.setSeed(1);
            answers(act, levelsx3.cells, row, n -> levelsx3.moveCount = n);
        }
    }
}
