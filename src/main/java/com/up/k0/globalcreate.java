/*
 * Waiting screen for a player who creates an online room under Games/global. It picks a random
 * six-digit key and writes a new game record whose board string and mod match the board chosen in
 * globalcreatefield.pole. It then shows the key and listens to the room's r1 and active nodes.
 * When a joiner writes a nonzero code into r1, the r1 listener sets active to true, and the active
 * listener opens the matching onlinex activity as player 1. Until that happens, pausing the screen
 * deletes the room and restarting it writes the room again under the same key.
 */
package com.up.k0;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Random;

public class globalcreate extends AppCompatActivity {

    ValueEventListener player1Listener;
    ValueEventListener activeListener;

    DatabaseReference activeRef;
    DatabaseReference player1Ref;


    Intent launchIntent;
    final Random random = new Random();
    public int ran;

    Boolean active;

    /**
     * The creator always plays as player 1; the joiner in global uses 2.
     */
    public static String ID_PLAYER = "1";

    /**
     * Static, so onRestart and delete reuse the key chosen in onCreate.
     */
    public static String ROOM_ID;
    /**
     * Set once a game starts, so onPause no longer removes the room the game now uses.
     */
    Boolean deleted=false;

    FirebaseDatabase database = FirebaseDatabase.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.create);

        database.goOnline();

        TextView message=findViewById(R.id.message);
        message.setText(R.string.wait);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        Button back = findViewById(R.id.bck);
        final DatabaseReference reference = database.getReference("Games/global");
        TextView idtext =findViewById(R.id.id);



        player1Listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                Integer code = dataSnapshot.getValue(Integer.class);

                // Any nonzero r1 value counts as a joiner's claim: the code is written back,
                // active is set, and the listener detaches so that later r1 writes by other
                // joiners do not trigger activation again.
                if (code != 0){
                    player1Ref.setValue(code);
                    activeRef.setValue(true);
                    player1Ref.removeEventListener(player1Listener);}
            }


            @Override
            public void onCancelled(DatabaseError databaseError) {}
        };

        // nextInt(899999) yields 0..899998, so keys run from 100000 to 999998 and always have six
        // digits, which global's row parser reads back in full.
        ran = random.nextInt(899999) + 100000;


        // The board string holds one '0' per cell (nine for 3x3), and the last argument is the mod
        // that global lists by; x4mod shares the 4x4 board but uses mod 44.
        if (globalcreatefield.pole.equals("x3")) {
            game temp = new game("000000000", 1, false, 0, 0, "", "", 3);


            ROOM_ID = Integer.toString(ran);

            reference.child(ROOM_ID).setValue(temp);
        }
        if (globalcreatefield.pole.equals("x4")) {

            game temp = new game("0000000000000000", 1, false, 0, 0, "", "", 4);

            ROOM_ID = Integer.toString(ran);
            reference.child(ROOM_ID).setValue(temp);
        }
        if (globalcreatefield.pole.equals("x4mod")) {

            game temp = new game("0000000000000000", 1, false, 0, 0, "", "", 44);

            ROOM_ID = Integer.toString(ran);
            reference.child(ROOM_ID).setValue(temp);
        }
        if (globalcreatefield.pole.equals("x5")) {

            game temp = new game("0000000000000000000000000", 1, false, 0, 0, "", "", 5);

            ROOM_ID = Integer.toString(ran);
            reference.child(ROOM_ID).setValue(temp);
        }
        if (globalcreatefield.pole.equals("x6")) {

            game temp = new game("000000000000000000000000000000000000", 1, false, 0, 0, "", "", 6);

            ROOM_ID = Integer.toString(ran);
            reference.child(ROOM_ID).setValue(temp);
        }
        if (globalcreatefield.pole.equals("x7")) {

            game temp = new game("0000000000000000000000000000000000000000000000000", 1, false, 0, 0, "", "", 7);

            ROOM_ID = Integer.toString(ran);
            reference.child(ROOM_ID).setValue(temp);
        }

        overridePendingTransition(R.anim.slidein, R.anim.slideout);
        // These references depend on ROOM_ID, so they are built only after one of the branches
        // above has set it.
        activeRef = database.getReference("Games" + "/" + "global" + "/" + ROOM_ID + "/" + "active");
        player1Ref = database.getReference("Games" + "/" + "global" + "/" + ROOM_ID + "/" + "r1");

        player1Ref.addValueEventListener(player1Listener);
        idtext.setText(ROOM_ID);
            activeListener = new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                active = dataSnapshot.getValue(Boolean.class);

                // getValue returns null when the active node does not exist, so the null test must
                // come first.
                if (active != null && active) {

                    try {
                        // Set before launching so the onPause that follows finish() leaves the
                        // room in place for the game.
                        deleted = true;
                        // These are separate ifs rather than else-ifs; pole can equal at most one
                        // of the strings, so only one intent is built.
                        if (globalcreatefield.pole.equals("x3")) {
                            launchIntent = new Intent(globalcreate.this, onlinex3.class);
                            launchIntent.putExtra("ID_PLAYER", ID_PLAYER);
                            launchIntent.putExtra("ROOM_ID", ROOM_ID);
                            launchIntent.putExtra("global", "1");
                        } if (globalcreatefield.pole.equals("x4")) {
                            launchIntent = new Intent(globalcreate.this, onlinex4.class);
                            launchIntent.putExtra("ID_PLAYER", ID_PLAYER);
                            launchIntent.putExtra("ROOM_ID", ROOM_ID);
                            launchIntent.putExtra("global", "1");
                            } if (globalcreatefield.pole.equals("x4mod")) {
                            launchIntent = new Intent(globalcreate.this, onlinex4mod.class);
                            launchIntent.putExtra("ID_PLAYER", ID_PLAYER);
                            launchIntent.putExtra("ROOM_ID", ROOM_ID);
                            launchIntent.putExtra("global", "1");
                        } if (globalcreatefield.pole.equals("x5")) {
                            launchIntent = new Intent(globalcreate.this, onlinex5.class);
                            launchIntent.putExtra("ID_PLAYER", ID_PLAYER);
                            launchIntent.putExtra("ROOM_ID", ROOM_ID);
                            launchIntent.putExtra("global", "1");
                        } if (globalcreatefield.pole.equals("x6")) {
                            launchIntent = new Intent(globalcreate.this, onlinex6.class);
                            launchIntent.putExtra("ID_PLAYER", ID_PLAYER);
                            launchIntent.putExtra("ROOM_ID", ROOM_ID);
                            launchIntent.putExtra("global", "1");
                        } if (globalcreatefield.pole.equals("x7")) {
                            launchIntent = new Intent(globalcreate.this, onlinex7.class);
                            launchIntent.putExtra("ID_PLAYER", ID_PLAYER);
                            launchIntent.putExtra("ROOM_ID", ROOM_ID);
                            launchIntent.putExtra("global", "1");

                        }
                        startActivity(launchIntent);
                        overridePendingTransition(R.anim.slidein, R.anim.slideout);
                        finish();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError)
            {

            }
            };

        activeRef.addValueEventListener(activeListener);




        // Leaves without calling delete(); the onPause that follows finish() still removes the
        // unmatched room.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent launchIntent = new Intent(globalcreate.this, global.class);
                    startActivity(launchIntent);
                    overridePendingTransition(R.anim.slidein, R.anim.slideout);
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }

    @Override
    public void onBackPressed() {

        try {
            // Removes the room before returning to the lobby.
            delete();
            Intent launchIntent = new Intent(globalcreate.this, global.class);
            startActivity(launchIntent);
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An unmatched room is removed whenever the screen leaves the foreground, so it does not
        // stay in the lobby list.
        if (!deleted) {
            delete();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();

        // Writes a fresh record under the same ROOM_ID, so the key still shown on screen stays
        // valid.
        final DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Games/global");

        if (globalcreatefield.pole.equals("x3")) {
            game temp = new game("000000000", 1, false, 0, 0, "", "", 3);


            reference.child(ROOM_ID).setValue(temp);
        }
        if (globalcreatefield.pole.equals("x4")) {

            game temp = new game("0000000000000000", 1, false, 0, 0, "", "", 4);

            reference.child(ROOM_ID).setValue(temp);
        }
        if (globalcreatefield.pole.equals("x4mod")) {

            game temp = new game("0000000000000000", 1, false, 0, 0, "", "", 44);

            reference.child(ROOM_ID).setValue(temp);
        }
        if (globalcreatefield.pole.equals("x5")) {

            game temp = new game("0000000000000000000000000", 1, false, 0, 0, "", "", 5);

            reference.child(ROOM_ID).setValue(temp);
        }
        if (globalcreatefield.pole.equals("x6")) {

            game temp = new game("000000000000000000000000000000000000", 1, false, 0, 0, "", "", 6);

            reference.child(ROOM_ID).setValue(temp);
        }
        if (globalcreatefield.pole.equals("x7")) {

            game temp = new game("0000000000000000000000000000000000000000000000000", 1, false, 0, 0, "", "", 7);

            reference.child(ROOM_ID).setValue(temp);
        }
        // delete() stopped both listeners, so they watch the rewritten room again.
        player1Ref.addValueEventListener(player1Listener);
        activeRef.addValueEventListener(activeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed when a game has started: deleted is then true, so onPause skipped delete() and
        // activeListener is still attached.
        player1Ref.removeEventListener(player1Listener);
        activeRef.removeEventListener(activeListener);
    }
    public void delete() {

        final DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Games/global");

        // The listeners are detached before the node is removed, so the removal is not reported to
        // them.
        player1Ref.removeEventListener(player1Listener);
        activeRef.removeEventListener(activeListener);
        reference.child(ROOM_ID).removeValue();
    }
}
