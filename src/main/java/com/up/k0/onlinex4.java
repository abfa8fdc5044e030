package com.up.k0;

import android.os.Bundle;

/**
 * x4two played in an online room through onlineroom: the room's moves are placed by x4two's own
 * onClick, so its rules, overlay and scores apply on both sides.
 */
public class onlinex4 extends x4two {
    onlineroom room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        room = new onlineroom(this, butt);
    }

    /**
     * A cell tap goes to the room instead of placing the mark.
     */
    @Override
    public void bindCellClicks() {
        onlineroom.bind(butt, k -> room.tap(k));
    }

    /**
     * Runs only from the overlay tap, so that tap starts the next round on both sides.
     */
    @Override
    public void noclear() {
        super.noclear();
        room.next(gameCount);
    }

    @Override
    public void onBackPressed() {
        room.leave();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        room.stop();
    }
}
