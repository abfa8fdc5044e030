package com.up.k0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rounds on the boards: against the bot to the overlay and the next round, and two players on one device. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest extends Screens {


    private static int firstFree(Activity act, int n) {
        for (int k = 0; k < n * n; k++) if (!"1".equals(act.findViewById(cell(n, k)).getTag())) return k;
        throw new AssertionError("board full");
    }

    private static int tagged(Activity act, int n) {
        int t = 0;
        for (int k = 0; k < n * n; k++) if ("1".equals(act.findViewById(cell(n, k)).getTag())) t++;
        return t;
    }

    private static int marks(int[] grid) {
        return (int) Arrays.stream(grid).filter(v -> v != 0).count();
    }

    /**
     * The player crosses the first free cell and the bot answers, until the overlay shows. Then a
     * tap on the overlay clears the board and the bot opens the next round.
     */
    private void botRound(Class<? extends Activity> screen, int n, int[] grid) {
        Activity act = open(screen, "1");
        for (int move = 1; !overlay(act); move++) {
            assertTrue("round did not end", move <= n * n);
            act.findViewById(cell(n, firstFree(act, n))).performClick();
            idle();
            assertEquals("every mark on a cell of its own", tagged(act, n), marks(grid));
            if (!overlay(act)) assertEquals("the bot answers once on a free cell", 2 * move, marks(grid));
        }
        assertEquals(1, scores(act));
        act.findViewById(R.id.fongameover).performClick();
        assertFalse(overlay(act));
        assertEquals(0, tagged(act, n));
        assertEquals(0, marks(grid));
        idle();
        assertEquals("the bot opens the next round", 1, marks(grid));
    }

    @Test
    public void x3oneRound() {
        botRound(x3one.class, 3, x3one.grid);
    }

    @Test
    public void x4oneRound() {
        botRound(x4one.class, 4, x4one.cells);
    }

    @Test
    public void x4modoneRound() {
        botRound(x4modone.class, 4, x4modone.cells);
    }

    @Test
    public void x5oneRound() {
        botRound(x5one.class, 5, x5one.board);
    }

    @Test
    public void x6oneRound() {
        botRound(x6one.class, 6, x6one.cells);
    }

    @Test
    public void ultimateRoundAndBack() {
        botRound(ultimate.class, 3, ultimate.cells);
        Activity act = open(ultimate.class, "1");
        assertEquals(ai3.class.getName(), click(act, R.id.bck).getComponent().getClassName());
    }

    /** Each bot screen, its board size, its static board and a reader of its move counter. */
    private static final Object[][] BOTS = {
            {x3one.class, 3, x3one.grid, (IntSupplier) () -> x3one.turn},
            {ultimate.class, 3, ultimate.cells, (IntSupplier) () -> ultimate.moveCount},
            {levelsx3.class, 3, levelsx3.cells, (IntSupplier) () -> levelsx3.moveCount},
            {x4one.class, 4, x4one.cells, (IntSupplier) () -> x4one.moveCount},
            {x4modone.class, 4, x4modone.cells, (IntSupplier) () -> x4modone.moveCount},
            {x5one.class, 5, x5one.board, (IntSupplier) () -> x5one.turnCount},
            {x6one.class, 6, x6one.cells, (IntSupplier) () -> x6one.moveCount},
    };

    @Test
    public void leavingDuringTheBotDelayLeavesTheBoardEmpty() {
        for (Object[] row : BOTS) {
            @SuppressWarnings("unchecked")
            Activity act = open((Class<? extends Activity>) row[0], "1");
            act.findViewById(cell((int) row[1], 0)).performClick();
            destroyOpened();
            idle();
            String name = ((Class<?>) row[0]).getSimpleName();
            assertEquals(name, 0, marks((int[]) row[2]));
            assertEquals(name, 1, ((IntSupplier) row[3]).getAsInt());
        }
    }

    /** A real game in which the rating of cell 23 has grown past the int range by the bot's 11th turn. */
    @Test
    public void x6oneStillTakesItsStrongestCellLateInAGame() {
        Activity act = open(x6one.class, "1");
        for (int k : new int[]{15, 10, 21, 9, 16, 14, 22, 29, 19, 18, 2}) {
            act.findViewById(cell(6, k)).performClick();
            idle();
        }
        assertEquals(2, x6one.cells[23]);
    }

    /** Clicks the cells in order, crosses first; the overlay must stay hidden until the last one. */
    private static void play(Activity act, int n, int[] clicks) {
        for (int k : clicks) {
            assertFalse("round ended early", overlay(act));
            act.findViewById(cell(n, k)).performClick();
        }
        assertTrue("round did not end", overlay(act));
    }

    private static final Object[][] WINS = {
            {x3two.class, 3, new int[]{0, 3, 1, 4, 2}, R.id.krest},                 // top row
            {x4two.class, 4, new int[]{0, 1, 4, 2, 8, 3, 12}, R.id.krest},          // left column
            {x4mod.class, 4, new int[]{1, 0, 4, 2, 6, 3, 9}, R.id.krest},           // diamond round 5
            {x4mod.class, 4, new int[]{0, 5, 2, 6, 8, 9, 15, 10}, R.id.nol},        // 2x2 square 5,6,9,10
            {x5two.class, 5, new int[]{0, 1, 6, 2, 12, 3, 18}, R.id.krest},         // diagonal
            {x6two.class, 6, new int[]{3, 0, 8, 1, 13, 2, 18}, R.id.krest},         // anti-diagonal
            {x7two.class, 7, new int[]{0, 22, 2, 23, 4, 24, 6, 25, 44, 26}, R.id.nol}, // five in row 3
    };

    @Test
    public void twoPlayerWinsAreScored() {
        for (Object[] row : WINS) {
            @SuppressWarnings("unchecked")
            Activity act = open((Class<? extends Activity>) row[0]);
            play(act, (int) row[1], (int[]) row[2]);
            assertEquals(((Class<?>) row[0]).getSimpleName(), 1, count(act, (int) row[3]));
            assertEquals(1, scores(act));
            destroyOpened();
        }
    }

    /** Full boards, row by row, with no line (and for 4x4 Mod no 2x2 square or diamond). */
    private static final Object[][] DRAWS = {
            {x3two.class, 3, "XXO OXX XOO"},
            {x4two.class, 4, "XXXO XXXO XOOO OOOX"},
            {x4mod.class, 4, "XXXO XOXX XOOO OOXO"},
            {x5two.class, 5, "XXXOX XXXOX XXOOO OOOXO XXOOO"},
            {x6two.class, 6, "OXOXOX XXXOXX OOXOXO OXOXXO OOOXOO XOXXOX"},
            {x7two.class, 7, "XOOXOXX XXXOOOX OXXXXOX XXOOXXO OOXXOOX OOXOOOX XOOXXOO"},
    };

    /** Crosses and noughts alternate, crosses first, each taking its cells in reading order. */
    private static int[] order(String pattern) {
        String p = pattern.replace(" ", "");
        List<Integer> x = new ArrayList<>(), o = new ArrayList<>();
        for (int k = 0; k < p.length(); k++) (p.charAt(k) == 'X' ? x : o).add(k);
        int[] clicks = new int[p.length()];
        for (int i = 0; i < clicks.length; i++) clicks[i] = i % 2 == 0 ? x.get(i / 2) : o.get(i / 2);
        return clicks;
    }

    @Test
    public void fullBoardsWithoutLineAreDraws() {
        for (Object[] row : DRAWS) {
            @SuppressWarnings("unchecked")
            Activity act = open((Class<? extends Activity>) row[0]);
            play(act, (int) row[1], order((String) row[2]));
            assertEquals(((Class<?>) row[0]).getSimpleName(), 1, count(act, R.id.draw));
            assertEquals(1, scores(act));
            destroyOpened();
        }
    }
}
