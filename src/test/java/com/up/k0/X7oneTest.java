package com.up.k0;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class X7oneTest extends Screens {


    @Test
    public void playerWinsARoundWhileTheBotAnswersEachMoveOnAFreeCell() {
        x7one activity = open(x7one.class);
        TextView krest = activity.findViewById(R.id.krest);
        int crossWins = Integer.parseInt(krest.getText().toString());

        // Column 5, rows 0 to 4, in an order the bot never blocks.
        int[] moves = {26, 27, 33, 19, 12, 5};
        for (int i = 0; i < moves.length; i++) {
            activity.buttons[moves[i]].performClick();
            waitForBot();
            // No cross was overwritten, and the bot added one nought, except after the win.
            assertEquals(1, x7two.cells[moves[i]]);
            assertEquals(i + 1, count(1));
            assertEquals(Math.min(i + 1, moves.length - 1), count(2));
        }
        assertEquals(crossWins + 1, Integer.parseInt(krest.getText().toString()));
    }

    @Test
    public void botTakesTheCellTheRatingRanksHighest() {
        x7one activity = open(x7one.class);
        // The bot's noughts on row 6, columns 0 to 2; the player's crosses on row 0, columns 0
        // and 1, and the player then takes column 2.
        for (int k : new int[]{42, 43, 44}) {
            place(activity, k, 2);
        }
        for (int k : new int[]{0, 1}) {
            place(activity, k, 1);
        }

        activity.buttons[2].performClick();
        waitForBot();

        // Extending its own three (cell 45, rated 94) outranks blocking the player's three (cell
        // 3, rated 69, and first on a tie).
        assertEquals(2, x7two.cells[45]);
        assertEquals(0, x7two.cells[3]);
    }

    /** A round in which the rating of cell 28 has grown past the int range by the bot's 11th turn. */
    @Test
    public void botStillTakesItsStrongestCellLateInARound() {
        x7one activity = open(x7one.class);
        for (int k : new int[]{15, 23, 17, 24, 16, 25, 26, 18, 8, 33, 40}) {
            activity.buttons[k].performClick();
            waitForBot();
        }
        assertEquals(2, x7two.cells[28]);
    }

    /**
     * Runs the bot's one-second timer.
     */
    private static void waitForBot() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Puts a mark on the board the way x7two's onClick records it.
     */
    private static void place(x7one activity, int k, int mark) {
        x7two.cells[k] = mark;
        activity.buttons[k].setTag("1");
        x7two.moveCount++;
    }

    private static int count(int mark) {
        int n = 0;
        for (int c : x7two.cells) {
            if (c == mark) {
                n++;
            }
        }
        return n;
    }
}
