/*
 * Opens each menu screen on Robolectric, taps its buttons and checks the intent each tap starts,
 * through the Screens helpers. click returns that intent, or null when a tap starts nothing, and
 * assertRoutes takes pairs of button id and expected screen. Toasts and the exit dialog are read
 * through Robolectric shadows, and the levels table through the app's DBlevels helper.
 */
package com.up.k0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Start screen, menus, difficulty picker and feedback screen, driven through their buttons. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends Screens {

    /**
     * The store page address is built from the package name, so the share and rate tests follow
     * whatever package the app is built as.
     */
    private static String storeLink(MainActivity act) {
        return "https://play.google.com/store/apps/details?id=" + act.getPackageName();
    }

    @Test
    public void startScreenOpensPlayMenuAndReport() {
        assertRoutes(MainActivity.class, R.id.play, playmenu.class, R.id.report, report.class);
    }

    @Test
    public void shareOffersChooserWithStoreLink() {
        MainActivity act = open(MainActivity.class);
        // Share starts a chooser wrapping a plain-text send whose text is that store address.
        Intent chooser = click(act, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(storeLink(act), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndDeveloperOpenTheirPages() {
        MainActivity act = open(MainActivity.class);
        Intent rate = click(act, R.id.ocen);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(storeLink(act), rate.getDataString());
        // The developer button views a fixed profile page.
        Intent developer = click(act, R.id.developer);
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertEquals("https://developer.example/profile", developer.getDataString());
    }

    @Test
    public void exitAsksAndYesClosesTheScreen() {
        MainActivity act = open(MainActivity.class);
        act.findViewById(R.id.exit).performClick();
        // The exit tap opens a dialog instead of finishing at once, and the screen stays open
        // until the positive button is tapped.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit Game?", shadowOf(dialog).getMessage().toString());
        assertFalse(act.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's effect is checked only after the main looper has run its pending
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.isFinishing());
    }

    @Test
    public void levelsRowIsSeededOnce() {
        open(MainActivity.class);
        // A second start of the main screen must not add a row: the levels table still holds one,
        // with AD at 1.
        MainActivity again = open(MainActivity.class);
        try (Cursor c = new DBlevels(again).getReadableDatabase().query("levels", null, null, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("AD")));
        }
    }

    @Test
    public void playMenuRoutes() {
        // On the play menu, x4mod leads to twomenu rather than to a board.
        assertRoutes(playmenu.class, R.id.x3, singlemenu.class, R.id.x4mod, twomenu.class,
                R.id.online, createjoin.class, R.id.levels, levelsmenu.class,
                R.id.global, global.class, R.id.back, MainActivity.class);
    }

    @Test
    public void singleMenuRoutes() {
        // x3 opens the difficulty picker ai3 rather than a board, while the other sizes start
        // their bot screens directly.
        assertRoutes(singlemenu.class, R.id.x3, ai3.class, R.id.x4, x4one.class, R.id.x4mod, x4modone.class,
                R.id.x5, x5one.class, R.id.x6, x6one.class, R.id.x7, x7one.class);
    }

    @Test
    public void twoMenuShowsItsTitleAndRoutes() {
        twomenu act = open(twomenu.class);
        assertEquals(act.getString(R.string.fieldsize2), ((TextView) act.findViewById(R.id.tv)).getText().toString());
        assertRoutes(twomenu.class, R.id.x3, x3two.class, R.id.x4, x4two.class, R.id.x4mod, x4mod.class,
                R.id.x5, x5two.class, R.id.x6, x6two.class, R.id.x7, x7two.class);
    }

    @Test
    public void difficultyButtonsStartX3oneWithTheirLevel() {
        int[] buttons = {R.id.easy, R.id.normal, R.id.medium, R.id.hard, R.id.impossible};
        // A fresh ai3 is opened for each button. Each button starts x3one with its position as the
        // "get" extra: easy gives "1" and impossible gives "5".
        for (int i = 0; i < buttons.length; i++) {
            Intent started = click(open(ai3.class), buttons[i]);
            assertEquals(x3one.class.getName(), started.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), started.getStringExtra("get"));
        }
    }

    @Test
    public void reportWithoutMessageOnlyWarns() {
        report act = open(report.class);
        ((EditText) act.findViewById(R.id.subject)).setText("Subject");
        // With a subject but no message, the send tap starts no intent and only shows the op
        // toast.
        assertNull(click(act, R.id.sent));
        assertEquals(act.getString(R.string.op), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportSendsMailToFeedbackAddress() {
        report act = open(report.class);
        ((EditText) act.findViewById(R.id.subject)).setText("Bug");
        ((EditText) act.findViewById(R.id.message)).setText("The board froze");
        // The mail is a view of a mailto address taken from the feedback address string, which is
        // also the only recipient; subject and message pass through unchanged.
        Intent mail = click(act, R.id.sent);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:" + act.getString(R.string.alex), mail.getDataString());
        assertArrayEquals(new String[]{act.getString(R.string.alex)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The board froze", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void gameMenuRoutesAndUltimateIsInDevelopment() {
        gamemenu act = open(gamemenu.class);
        // ul starts nothing and only toasts the in-development string, while x3 and back still
        // route.
        assertNull(click(act, R.id.ul));
        assertEquals(act.getString(R.string.indeveleopment), ShadowToast.getTextOfLatestToast());
        assertRoutes(gamemenu.class, R.id.x3, playmenu.class, R.id.back, MainActivity.class);
    }

    @Test
    public void ticTacToeMenuRoutes() {
        // Both x3 and x4mod lead to playmenu here.
        assertRoutes(tictactoemenu.class, R.id.x3, playmenu.class, R.id.x4mod, playmenu.class,
                R.id.back, MainActivity.class);
    }
}
