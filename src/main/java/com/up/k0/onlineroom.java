package com.up.k0;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.function.IntConsumer;

/**
 * The room behind an online screen (onlinex3 to onlinex7). A tap only writes the move into the
 * room; every room update, the own writes included, is played on the two-player screen through
 * its own onClick, so both sides place the same marks and run the same win check. Player 1 plays
 * crosses, player 2 noughts. The room is Games/classic/ROOM_ID, or Games/global/ROOM_ID when the
 * "global" extra is "1". Moves are written as the whole room node, read back from its last update
 * with field and xod changed, so one write carries both.
 */
public class onlineroom implements ValueEventListener {
    private final Activity screen;
    /**
     * The screen's cells in row-major order: cell k is character k of the room's field.
     */
    private final View[] cells;
    private final String empty;
    /**
     * 1 or 2, from the ID_PLAYER extra.
     */
    private final int player;
    /**
     * True for a public room, whose players return to global instead of createjoin.
     */
    private final boolean pub;
    private final DatabaseReference room;
    /**
     * The room as last heard from it or written here; null until its first update.
     */
    private game last;

    /**
     * Call after the screen's onCreate, with its filled cell array. bck then leaves the room.
     */
    onlineroom(Activity screen, View[] cells) {
        this.screen = screen;
        this.cells = cells;
        Intent intent = screen.getIntent();
        player = Integer.parseInt(intent.getStringExtra("ID_PLAYER"));
        pub = "1".equals(intent.getStringExtra("global"));
        empty = "0".repeat(cells.length);
        room = FirebaseDatabase.getInstance().getReference(
                (pub ? "Games/global/" : "Games/classic/") + intent.getStringExtra("ROOM_ID"));
        screen.findViewById(R.id.bck).setOnClickListener(v -> leave());
        room.addValueEventListener(this);
    }

    /**
     * Makes a tap on cell k call tap with k. The screens call it from their cell-listener hook.
     */
    static void bind(View[] cells, IntConsumer tap) {
        for (int i = 0; i < cells.length; i++) {
            int k = i;
            cells[i].setOnClickListener(v -> tap.accept(k));
        }
    }

    /**
     * Writes the local player's mark at cell k into the room, on this player's turn and a free
     * cell only. The mark itself appears with the room's update.
     */
    void tap(int k) {
        if (last == null || last.xod != player || last.field.charAt(k) != '0') return;
        last.field = last.field.substring(0, k) + player + last.field.substring(k + 1);
        last.xod = 3 - player;
        room.setValue(last);
    }

    /**
     * Starts the next round for both sides. games is the screen's count of finished games, whose
     * parity picks the opener as in the two-player screens: even crosses, odd noughts.
     */
    void next(int games) {
        last.field = empty;
        last.xod = games % 2 == 0 ? 1 : 2;
        room.setValue(last);
    }

    /**
     * bck and system back: removes the room, which sends the other side back as well.
     */
    void leave() {
        stop();
        room.removeValue();
        back();
    }

    /**
     * Stops listening and returns to createjoin, or to global from a public room.
     */
    void back() {
        stop();
        try {
            screen.startActivity(new Intent(screen, pub ? global.class : createjoin.class));
            screen.overridePendingTransition(R.anim.slidein, R.anim.slideout);
            screen.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void stop() {
        room.removeEventListener(this);
    }

    /**
     * Places each mark of the room's field that the board lacks, through the screen's onClick,
     * which places the mark of the side to move and checks for a win. An emptied field while the
     * overlay is up means the other side tapped it, so the overlay tap is played here too.
     */
    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        last = snapshot.getValue(game.class);
        if (last == null) {
            back();
            return;
        }
        for (int k = 0; k < cells.length; k++) {
            if (last.field.charAt(k) != '0' && !"1".equals(cells[k].getTag())) {
                ((View.OnClickListener) screen).onClick(cells[k]);
            }
        }
        View over = screen.findViewById(R.id.fongameover);
        if (last.field.equals(empty) && over.getVisibility() == View.VISIBLE) over.performClick();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
