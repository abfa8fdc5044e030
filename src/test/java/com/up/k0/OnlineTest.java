/*
 * Robolectric tests of the online screens, run against the Firebase Realtime Database, where each
 * room is written and read under "Games/classic" or "Games/global" to stand for the other player.
 * Screens are opened through start, which keeps their controllers so closeScreens can close them.
 * Each click or database write is followed by idle, so listener callbacks reach the screens before
 * the asserts run. A room is a game object whose field string holds one digit per cell, and move
 * sets its xod to the player whose turn comes next. playToWin plays one full round on each board
 * size.
 */
package com.up.k0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    /**
     * The last path segment, "424242", becomes the ROOM_ID extra, and the path has no "global", so
     * game sends global "0".
     */
    private static final String ROOM = "Games/classic/424242";
    /**
     * Holds every controller opened by start so it can be closed after the test; leave removes a
     * controller early so it is not closed twice.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void clearRooms() {
        // Turns the connection back on in case an earlier test in the run took it offline, as
        // closedLobbyLeavesTheConnectionAlone does.
        FirebaseDatabase.getInstance().goOnline();
        // Removing the whole "Games" node leaves every test with no rooms, so the public list in
        // publicRoomIsJoinedFromTheList holds exactly one entry.
        ref("Games").removeValue();
        idle();
        // createjoin.connect is static, so it is set back to true before each test rather than
        // keeping whatever an earlier screen left.
        createjoin.connect = true;
    }

    @After
    public void closeScreens() {
        // Closing takes each screen still open through the end of its lifecycle, and idle then
        // runs whatever those callbacks posted.
        for (ActivityController<?> c : started) c.close();
        idle();
    }

    private static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /**
     * Firebase delivers its callbacks on the main thread, and here they queue on the paused main
     * looper until this runs them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start and resume; the idle below lets listeners registered during
        // setup receive their first data before the screen is returned.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    /** Destroys a screen opened by start, as the system does after it finishes. */
    private void leave(Activity a) {
        // Closing happens in one pass and removal in a second, because removing inside the
        // for-each would throw ConcurrentModificationException.
        for (ActivityController<?> c : started) if (c.get() == a) c.close();
        started.removeIf(c -> c.get() == a);
        idle();
    }

    private <T extends Activity> T game(Class<T> screen, String player, String path) {
        // With "Games/global/515151", for example, ROOM_ID is "515151" and global is "1".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ID_PLAYER", player)
                .putExtra("ROOM_ID", path.substring(path.lastIndexOf('/') + 1))
                .putExtra("global", path.contains("global") ? "1" : "0");
        return start(screen, i);
    }

    private static void newRoom(String path, int cells) {
        // The field is an all-zero string of cells characters, for example 9 for a 3 by 3 board or
        // 49 for 7 by 7.
        ref(path).setValue(new game("0".repeat(cells), 1, true, 0, 0, "", "", 3));
        idle();
    }

    private static game room(String path) {
        return value(path, game.class);
    }

    private static <T> T value(String path, Class<T> type) {
        // The anonymous listener can only capture an effectively final local, so the value is
        // passed out through this list.
        List<T> v = new ArrayList<>();
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot s) {
                // A missing node yields null, which is how the leaving tests check that a room was
                // removed.
                v.add(s.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError e) {
            }
        });
        // Without idle the listener has not run yet, and get(0) throws IndexOutOfBoundsException;
        // it also throws if onCancelled runs instead.
        idle();
        return v.get(0);
    }

    /**
     * The other player's move, written into the room as its screen would.
     */
    private static void move(String path, String field, int next) {
        // Reading the room first keeps its other fields, such as active and r1; only field and xod
        // are replaced.
        game g = room(path);
        g.field = field;
        g.xod = next;
        ref(path).setValue(g);
        idle();
    }

    private static View cell(Activity a, int side, int k) {
        // The id is looked up by name, so side 3 and k 0 give "x31", and side 7 and k 48 give
        // "x749".
        return a.findViewById(a.getResources().getIdentifier("x" + side + (k + 1), "id", a.getPackageName()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertWentTo(Activity from, Class<?> to) {
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    /**
     * Both sides opened the game screen, the host as "1" and the joiner as "2".
     */
    private static void assertBothOpened(Activity from, Class<?> screen, String room, String global) {
        String players = "";
        // Every recorded start is read until none is left, including the host's, which the loop
        // expects to find here; players ends up "12" or "21".
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            assertEquals(screen.getName(), i.getComponent().getClassName());
            assertEquals(room, i.getStringExtra("ROOM_ID"));
            assertEquals(global, i.getStringExtra("global"));
            players += i.getStringExtra("ID_PLAYER");
        }
        assertTrue(players, players.contains("1") && players.contains("2"));
    }

    private join joinWith(String code) {
        join j = start(join.class, new Intent(RuntimeEnvironment.getApplication(), join.class));
        ((TextView) j.findViewById(R.id.enter)).setText(code);
        // The view with id x4mod submits the typed code.
        j.findViewById(R.id.x4mod).performClick();
        idle();
        return j;
    }

    @Test
    public void playmenuOpensPublicRooms() {
        playmenu p = start(playmenu.class, new Intent(RuntimeEnvironment.getApplication(), playmenu.class));
        p.findViewById(R.id.global).performClick();
        assertWentTo(p, global.class);
    }

    @Test
    public void hostedClassicRoomIsJoinedByItsCode() {
        createfield.pole = "x3";
        create host = start(create.class, new Intent(RuntimeEnvironment.getApplication(), create.class));
        // create publishes its room code in a static field, and the screen must show the same
        // code.
        String code = create.ROOM_ID;
        assertEquals(code, text(host, R.id.id));

        join guest = joinWith(code);

        assertBothOpened(guest, onlinex3.class, code, "0");
        assertTrue(host.isFinishing() && guest.isFinishing());
        assertEquals(Boolean.TRUE, room("Games/classic/" + code).active);

        leave(host);
        // The host is gone, so toggling active must not reach it; a listener left behind would
        // start a second game.
        ref("Games/classic/" + code + "/active").setValue(false);
        idle();
        ref("Games/classic/" + code + "/active").setValue(true);
        idle();
        assertNull("a closed host starts no second game", shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void closedLobbyLeavesTheConnectionAlone() {
        leave(start(createjoin.class, new Intent(RuntimeEnvironment.getApplication(), createjoin.class)));
        // The lobby has already been destroyed before the test goes offline itself;
        // .info/connected reading false shows that nothing the lobby left behind holds the
        // connection up.
        FirebaseDatabase.getInstance().goOffline();
        idle();
        assertEquals(Boolean.FALSE, value(".info/connected", Boolean.class));
    }

    @Test
    public void joiningWithEmptyCodeAsksForOne() {
        joinWith("");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enterm), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joiningWithUnknownCodeFails() {
        // clearRooms removed every room, so no room has this code.
        join j = joinWith("999999");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trn), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(j).getNextStartedActivity());
    }

    @Test
    public void publicRoomIsJoinedFromTheList() {
        globalcreatefield.pole = "x5";
        globalcreate host = start(globalcreate.class, new Intent(RuntimeEnvironment.getApplication(), globalcreate.class));
        String code = globalcreate.ROOM_ID;
        global list = start(global.class, new Intent(RuntimeEnvironment.getApplication(), global.class));
        ListView lv = list.findViewById(R.id.ListView);
        // Exactly one row is expected, because the rooms were cleared and only the host's public
        // room was created.
        assertEquals(1, lv.getAdapter().getCount());

        // performItemClick needs a row view, so the adapter builds row 0 first.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        idle();

        assertBothOpened(list, onlinex5.class, code, "1");
        assertTrue(host.isFinishing() && list.isFinishing());
        // The joiner writes its own code into the room's r1.
        assertEquals(list.myCode, room("Games/global/" + code).r1);
    }

    @Test
    public void publicRoomCreatorBackOnScreenStillStartsTheGame() {
        globalcreatefield.pole = "x3";
        ActivityController<globalcreate> c = Robolectric.buildActivity(globalcreate.class).setup();
        started.add(c);
        // The creator leaves the screen and comes back before anyone joins; the write to r1 below
        // stands for a joiner arriving afterwards.
        c.pause().stop().restart().start().resume();
        idle();
        ref("Games/global/" + globalcreate.ROOM_ID + "/r1").setValue(777);
        idle();
        assertWentTo(c.get(), onlinex3.class);
    }

    @Test
    public void onlyTheLastTappedPublicRoomIsJoined() {
        for (String key : new String[]{"111111", "222222"}) {
            // Both rooms start with active false, so neither answers at first.
            ref("Games/global/" + key).setValue(new game("000000000", 1, false, 0, 0, "", "", 3));
        }
        global list = start(global.class, new Intent(RuntimeEnvironment.getApplication(), global.class));
        ListView lv = list.findViewById(R.id.ListView);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        idle();
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        idle();

        // The answer comes from the first tapped room, while the second was tapped last, so the
        // list must start nothing.
        ref("Games/global/111111/active").setValue(true); // the first room's creator answers
        idle();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void tapCountsOnlyOnOwnTurnAndFreeCell() {
        newRoom(ROOM, 9);
        onlinex3 a = game(onlinex3.class, "1", ROOM);
        cell(a, 3, 0).performClick();
        cell(a, 3, 1).performClick(); // not this player's turn any more
        idle();
        // Only the first tap counted: cell 0 holds 1, and the second tap came when it was no
        // longer player 1's turn.
        assertEquals("100000000", room(ROOM).field);
        assertEquals("1", cell(a, 3, 0).getTag());
        // The other player puts 2 on cell 4 and hands the turn back to player 1.
        move(ROOM, "100020000", 1);
        cell(a, 3, 4).performClick(); // taken by the other player
        idle();
        assertEquals("100020000", room(ROOM).field);
        // The tap on the taken cell changed neither the field nor the turn.
        assertEquals(1, room(ROOM).xod);
    }

    /**
     * Crosses fill the first row up to a win while noughts answer on the second; the moves of the
     * side that is not me are written into the room. Player 1 taps the overlay, here or in the
     * room, and the next round opens with noughts.
     */
    private void playToWin(Class<? extends Activity> screen, int side, int line, String me) {
        newRoom(ROOM, side * side);
        Activity a = game(screen, me, ROOM);
        String empty = "0".repeat(side * side);
        char[] field = empty.toCharArray();
        for (int t = 0; t < 2 * line - 1; t++) {
            int player = t % 2 + 1;
            int k = player == 1 ? t / 2 : side + t / 2;
            field[k] = (char) ('0' + player);
            if (me.equals("" + player)) {
                cell(a, side, k).performClick();
                idle();
            } else {
                // The other side's move is written with the turn passed on, 3 - player, so 1
                // becomes 2 and 2 becomes 1.
                move(ROOM, new String(field), 3 - player);
            }
            // A tag of "1" marks a cell as taken on this screen.
            assertEquals("1", cell(a, side, k).getTag());
        }
        assertEquals(new String(field), room(ROOM).field);
        assertEquals("1", text(a, R.id.krest));
        assertEquals("0", text(a, R.id.nol));
        View over = a.findViewById(R.id.fongameover);
        assertEquals(View.VISIBLE, over.getVisibility());

        if (me.equals("1")) over.performClick();
        else move(ROOM, empty, 2);
        idle();
        assertEquals(empty, room(ROOM).field);
        assertEquals(2, room(ROOM).xod);
        assertEquals(View.GONE, over.getVisibility());
        // Cell side is the first cell of the second row, where a nought stood, so its tag "0"
        // shows the board was cleared.
        assertEquals("0", cell(a, side, side).getTag());
        cell(a, side, 0).performClick();
        idle();
        // Noughts open the new round, so the tap on cell 0 only counts for player 2, giving "2"
        // followed by zeros.
        assertEquals(me.equals("2") ? "2" + empty.substring(1) : empty, room(ROOM).field);
    }

    @Test
    public void x3GameIsWonThroughTheRoom() {
        playToWin(onlinex3.class, 3, 3, "1");
    }

    @Test
    public void x4GameIsWonThroughTheRoom() {
        playToWin(onlinex4.class, 4, 4, "2");
    }

    @Test
    public void x4modGameIsWonThroughTheRoom() {
        playToWin(onlinex4mod.class, 4, 4, "1");
    }

    @Test
    public void x5GameIsWonThroughTheRoom() {
        // Four in a row wins on 5 by 5, so the fifth cell of the first row stays free.
        playToWin(onlinex5.class, 5, 4, "2");
    }

    @Test
    public void x6GameIsWonThroughTheRoom() {
        playToWin(onlinex6.class, 6, 4, "1");
    }

    @Test
    public void x7GameIsWonThroughTheRoom() {
        playToWin(onlinex7.class, 7, 5, "2");
    }

    @Test
    public void leavingRemovesRoomAndSendsOtherSideBack() {
        newRoom(ROOM, 9);
        onlinex3 a = game(onlinex3.class, "1", ROOM);
        a.findViewById(R.id.bck).performClick();
        // Pressing bck deletes the room node before leaving.
        assertNull(room(ROOM));
        assertWentTo(a, createjoin.class);

        String pub = "Games/global/515151";
        newRoom(pub, 16);
        onlinex4 b = game(onlinex4.class, "2", pub);
        // Player 2 is sent back to the public list when the room node disappears.
        ref(pub).removeValue(); // the host left
        idle();
        assertWentTo(b, global.class);
    }

    @Test
    public void systemBackLeavesPublicRoom() {
        String pub = "Games/global/515151";
        newRoom(pub, 49);
        onlinex7 a = game(onlinex7.class, "1", pub);
        // The system back press on a public room removes the room and opens the public list.
        a.onBackPressed();
        assertNull(room(pub));
        assertWentTo(a, global.class);
    }
}
