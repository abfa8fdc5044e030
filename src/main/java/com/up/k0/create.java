/*
 * Hosts an online room. It reads the board choice that createfield left in pole, writes a fresh
 * game record under Games/classic/<six-digit id> and shows the id. It then watches that room's
 * active flag. When the flag reads true, it opens the online activity for that board, passing the
 * host's player id "1", the room id and global "0". The room is deleted whenever this screen
 * pauses without handing off, written again on onRestart, and its listener is removed on destroy.
 * So pole must be set before this activity starts.
 */
package com.up.k0;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Random;

public class create extends AppCompatActivity {

    /**
     * Static, so any class can read the id of the room created most recently. Each new host screen
     * overwrites it.
     */
    public static String ROOM_ID;
    /**
     * The host always plays as "1". The same value is sent on to the online activity.
     */
    public static String ID_PLAYER = "1";

    public int ran;
    Intent i;
    /**
     * del becomes true only when the room is being handed to the game screen. onPause checks it so
     * that handoff does not delete the room.
     */
    Boolean active, del = false;
    final Random r = new Random();
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference activeRef;
    ValueEventListener activeListener;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create);
        database.goOnline();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        Button bck = findViewById(R.id.bck);
        DatabaseReference myRef;
        game room;
        myRef = database.getReference("Games/classic");
        TextView id = findViewById(R.id.id);
        // nextInt(899999) returns 0 to 899998, so adding 100000 gives 100000 to 999998. The result
        // is always six digits, for example 0 becomes "100000". Nothing checks whether an existing
        // room already uses that id.
        ran = r.nextInt(999999 - 100000) + 100000;
        // Each branch writes a board of n*n '0' characters: 9 for x3, 16 for x4 and x4mod, 25, 36
        // and 49 for x5 to x7. It sets xod to 1, active to false, both r values to 0 and empty
        // player names. mod equals n, except x4mod, which uses 44. setValue replaces whatever was
        // stored under that id.
        if (createfield.pole.equals("x3")) {
            room = new game("000000000", 1, false, 0, 0, "", "", 3);
            ROOM_ID = Integer.toString(ran);
            myRef.child(ROOM_ID).setValue(room);
        }
        if (createfield.pole.equals("x4")) {
            room = new game("0000000000000000", 1, false, 0, 0, "", "", 4);
            ROOM_ID = Integer.toString(ran);
            myRef.child(ROOM_ID).setValue(room);
        }
        if (createfield.pole.equals("x4mod")) {
            room = new game("0000000000000000", 1, false, 0, 0, "", "", 44);
            ROOM_ID = Integer.toString(ran);
            myRef.child(ROOM_ID).setValue(room);
        }
        if (createfield.pole.equals("x5")) {
            room = new game("0000000000000000000000000", 1, false, 0, 0, "", "", 5);
            ROOM_ID = Integer.toString(ran);
            myRef.child(ROOM_ID).setValue(room);
        }
        if (createfield.pole.equals("x6")) {
            room = new game("000000000000000000000000000000000000", 1, false, 0, 0, "", "", 6);
            ROOM_ID = Integer.toString(ran);
            myRef.child(ROOM_ID).setValue(room);
        }
        if (createfield.pole.equals("x7")) {
            room = new game("0000000000000000000000000000000000000000000000000", 1, false, 0, 0, "", "", 7);
            ROOM_ID = Integer.toString(ran);
            myRef.child(ROOM_ID).setValue(room);
        }
        overridePendingTransition(R.anim.slidein, R.anim.slideout);
        // Built after a branch has set ROOM_ID, so it points at this room's active child.
        activeRef = database.getReference("Games/classic/" + ROOM_ID + "/active");
        id.setText(ROOM_ID);
        // The listener fires once right away with the current value, false as just written, and
        // again on every change. A null value, such as after the room is removed, fails the check
        // and does nothing.
        activeListener = activeRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                active = dataSnapshot.getValue(Boolean.class);
                if (active != null && active) {
                    try {
                        // Set before startActivity, because launching the next screen pauses this
                        // one, and onPause must then see del as true and keep the room.
                        del = true;
                        if (createfield.pole.equals("x3")) {
                            i = new Intent(create.this, onlinex3.class);
                            i.putExtra("ID_PLAYER", ID_PLAYER);
                            i.putExtra("ROOM_ID", ROOM_ID);
                            i.putExtra("global", "0");
                        }
                        if (createfield.pole.equals("x4")) {
                            i = new Intent(create.this, onlinex4.class);
                            i.putExtra("ID_PLAYER", ID_PLAYER);
                            i.putExtra("ROOM_ID", ROOM_ID);
                            i.putExtra("global", "0");
                        }
                        if (createfield.pole.equals("x4mod")) {
                            i = new Intent(create.this, onlinex4mod.class);
                            i.putExtra("ID_PLAYER", ID_PLAYER);
                            i.putExtra("ROOM_ID", ROOM_ID);
                            i.putExtra("global", "0");
                        }
                        if (createfield.pole.equals("x5")) {
                            i = new Intent(create.this, onlinex5.class);
                            i.putExtra("ID_PLAYER", ID_PLAYER);
                            i.putExtra("ROOM_ID", ROOM_ID);
                            i.putExtra("global", "0");
                        }
                        if (createfield.pole.equals("x6")) {
                            i = new Intent(create.this, onlinex6.class);
                            i.putExtra("ID_PLAYER", ID_PLAYER);
                            i.putExtra("ROOM_ID", ROOM_ID);
                            i.putExtra("global", "0");
                        }
                        if (createfield.pole.equals("x7")) {
                            i = new Intent(create.this, onlinex7.class);
                            i.putExtra("ID_PLAYER", ID_PLAYER);
                            i.putExtra("ROOM_ID", ROOM_ID);
                            i.putExtra("global", "0");
                        }
                        // i comes from whichever pole branch matched above. All six branches send
                        // the same three extras and differ only in the target class.
                        startActivity(i);
                        overridePendingTransition(R.anim.slidein, R.anim.slideout);
                        finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
        // This button does not call delete() itself. Leaving the screen pauses it while del is
        // still false, so onPause removes the room.
        bck.setOnClickListener(v -> {
            try {
                Intent playIntent = new Intent(create.this, createjoin.class);
                startActivity(playIntent);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Deletes the room directly before leaving. onPause then tries to delete it again, since
        // del is still false.
        try {
            delete();
            Intent playIntent = new Intent(create.this, createjoin.class);
            startActivity(playIntent);
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pausing also happens when the app goes to the background. Because of this, the room stays in
     * the database only while this screen is in front, unless a handoff has set del.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!del) {
            delete();
        }
    }

    /**
     * Runs when the user comes back after onPause deleted the room. It writes the same starting
     * record under the same ROOM_ID, so the id still on screen works again. The active listener is
     * still attached, because the activity was stopped, not destroyed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        DatabaseReference myRef;
        game room;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef = database.getReference("Games/classic");
        if (createfield.pole.equals("x3")) {
            room = new game("000000000", 1, false, 0, 0, "", "", 3);
            myRef.child(ROOM_ID).setValue(room);
        }
        if (createfield.pole.equals("x4")) {
            room = new game("0000000000000000", 1, false, 0, 0, "", "", 4);
            myRef.child(ROOM_ID).setValue(room);
        }
        if (createfield.pole.equals("x4mod")) {
            room = new game("0000000000000000", 1, false, 0, 0, "", "", 44);
            myRef.child(ROOM_ID).setValue(room);
        }
        if (createfield.pole.equals("x5")) {
            room = new game("0000000000000000000000000", 1, false, 0, 0, "", "", 5);
            myRef.child(ROOM_ID).setValue(room);
        }
        if (createfield.pole.equals("x6")) {
            room = new game("000000000000000000000000000000000000", 1, false, 0, 0, "", "", 6);
            myRef.child(ROOM_ID).setValue(room);
        }
        if (createfield.pole.equals("x7")) {
            room = new game("0000000000000000000000000000000000000000000000000", 1, false, 0, 0, "", "", 7);
            myRef.child(ROOM_ID).setValue(room);
        }
    }

    /**
     * Detaches the active listener so a later change in the database cannot start a game screen
     * from this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activeRef.removeEventListener(activeListener);
    }

    /**
     * Removes the whole room node named by the static ROOM_ID, including its board, players and
     * active flag.
     */
    public void delete() {
        DatabaseReference myRef;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef = database.getReference("Games/classic");
        myRef.child(ROOM_ID).removeValue();
    }


}
