/*
 * Lets the second player type a room code of up to six digits and join that room under
 * Games/classic in the Firebase database. Pressing join stores the code in the static ROOM_ID and
 * attaches reads to the room, its mod and its active flag. roomListener makes the decision. If the
 * room exists and is not active, it sets active to true and opens the online game class that
 * matches mod, passing ID_PLAYER, ROOM_ID and a global extra of "0". Otherwise it shows a toast.
 * Both ways back return to createjoin.
 */
package com.up.k0;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class join extends AppCompatActivity {
    /**
     * Passed to the game screen as the ID_PLAYER extra. It holds "2" here.
     */
    public static String ID_PLAYER = "2";
    /**
     * Set from the entered code on each join press and sent as the ROOM_ID extra. Being static, it
     * keeps the last code after this activity finishes.
     */
    public static String ROOM_ID;
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    Intent i;
    DatabaseReference modRef;
    /**
     * Room field mode. Both the mod read and roomListener write it, and roomListener sets it from
     * its own snapshot just before using it to pick the game screen.
     */
    Integer pole1;
    Toast toast;
    ValueEventListener roomListener;
    ValueEventListener activeListener;
    DatabaseReference roomRef;
    DatabaseReference activeRef;
    /**
     * Reset to false on every join press, then filled by the active read or by roomListener's room
     * snapshot.
     */
    Boolean taken;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join);

        database.goOnline();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        Button back = findViewById(R.id.bck);
        Button joinButton = findViewById(R.id.x4mod);
        TextView enter = findViewById(R.id.enter);
        Button b1 = findViewById(R.id.b1);
        Button b2 = findViewById(R.id.b2);
        Button b3 = findViewById(R.id.b3);
        Button b4 = findViewById(R.id.b4);
        Button b5 = findViewById(R.id.b5);
        Button b6 = findViewById(R.id.b6);
        Button b7 = findViewById(R.id.b7);
        Button b8 = findViewById(R.id.b8);
        Button b9 = findViewById(R.id.b9);
        Button b0 = findViewById(R.id.b0);
        Button no = findViewById(R.id.no);
        // Reads once whether the room is already taken
        activeListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                taken = dataSnapshot.getValue(Boolean.class);
                // Removing itself after the first value makes this persistent listener act once.
                // The later setValue(true) on the same reference therefore does not run it again.
                activeRef.removeEventListener(activeListener);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        // Joins the room if it exists and is free, opening the game for its field mode
        roomListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Joins only when the room node exists and active is false. A missing room or one
                // already taken goes to the toast branch. mod and active are taken from this
                // snapshot of the room, as the separate reads of them may not have answered yet.
                game room = dataSnapshot.getValue(game.class);
                if (room != null) { pole1 = room.mod; taken = room.active; }
                if (dataSnapshot.getValue() != null && (!taken)) {
                    // Claims the room before leaving, so a later joiner with the same code finds
                    // active true and gets the toast instead.
                    activeRef.setValue(true);
                    try {
                        // pole1 is the room's mod. 3, 4, 5, 6 and 7 select onlinex3
                        // to onlinex7, and 44 selects onlinex4mod.
                        if (pole1 == 3) {
                            i = new Intent(join.this, onlinex3.class);
                            i.putExtra("ID_PLAYER", ID_PLAYER);
                            i.putExtra("ROOM_ID", ROOM_ID);
                            i.putExtra("global", "0");
                        }
                        if (pole1 == 4) {
                            i = new Intent(join.this, onlinex4.class);
                            i.putExtra("ID_PLAYER", ID_PLAYER);
                            i.putExtra("ROOM_ID", ROOM_ID);
                            i.putExtra("global", "0");
                        }
                        if (pole1 == 44) {
                            i = new Intent(join.this, onlinex4mod.class);
                            i.putExtra("ID_PLAYER", ID_PLAYER);
                            i.putExtra("ROOM_ID", ROOM_ID);
                            i.putExtra("global", "0");
                        }
                        if (pole1 == 5) {
                            i = new Intent(join.this, onlinex5.class);
                            i.putExtra("ID_PLAYER", ID_PLAYER);
                            i.putExtra("ROOM_ID", ROOM_ID);
                            i.putExtra("global", "0");
                        }
                        if (pole1 == 6) {
                            i = new Intent(join.this, onlinex6.class);
                            i.putExtra("ID_PLAYER", ID_PLAYER);
                            i.putExtra("ROOM_ID", ROOM_ID);
                            i.putExtra("global", "0");
                        }
                        if (pole1 == 7) {
                            i = new Intent(join.this, onlinex7.class);
                            i.putExtra("ID_PLAYER", ID_PLAYER);
                            i.putExtra("ROOM_ID", ROOM_ID);
                            i.putExtra("global", "0");
                        }
                        startActivity(i);
                        overridePendingTransition(R.anim.slidein, R.anim.slideout);
                        finish();
                        // Detaching stops later changes to the room, including the active flag
                        // written above, from running this join again.
                        roomRef.removeEventListener(roomListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // One toast per activity instance, shared with the other toasts below through
                    // the same field. Repeated failures therefore show at most one message.
                    if (toast == null) {
                        toast = Toast.makeText(join.this, R.string.trn, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    // Detaching on failure means a room that appears or is freed later does not
                    // join on its own; the user must press join again.
                    roomRef.removeEventListener(roomListener);
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {}
        };
        // Clears the whole entered code.
        no.setOnClickListener((view)->{
        enter.setText("");});
        b1.setOnClickListener((view)->{
        // Each digit key appends its digit only while the code is shorter than six characters. For
        // example, at 12345 a tap on 1 gives 123451, and any further digit taps are ignored.
        if (enter.getText().length() < 6) { enter.setText(enter.getText().toString() + "1"); }});
        b2.setOnClickListener((view)->{ if (enter.getText().length() < 6) { enter.setText(enter.getText().toString() + "2");}});
        b3.setOnClickListener((view)->{ if (enter.getText().length() < 6) { enter.setText(enter.getText().toString() + "3"); }});
        b4.setOnClickListener((view)->{ if (enter.getText().length() < 6) { enter.setText(enter.getText().toString() + "4"); }});
        b5.setOnClickListener((view)->{ if (enter.getText().length() < 6) { enter.setText(enter.getText().toString() + "5"); }});
        b6.setOnClickListener((view)->{ if (enter.getText().length() < 6) { enter.setText(enter.getText().toString() + "6");}});
        b7.setOnClickListener((view)->{ if (enter.getText().length() < 6) { enter.setText(enter.getText().toString() + "7");}});
        b8.setOnClickListener((view)->{ if (enter.getText().length() < 6) { enter.setText(enter.getText().toString() + "8"); }});
        b9.setOnClickListener((view)->{ if (enter.getText().length() < 6) { enter.setText(enter.getText().toString() + "9");}});
        b0.setOnClickListener((view)->{ if (enter.getText().length() < 6) { enter.setText(enter.getText().toString() + "0"); }});
        joinButton.setOnClickListener((view)->{
        // Cleared so a flag from an earlier room does not carry over before the new reads answer.
        taken = false;
        // An empty code shows the enterm toast. A non-empty code with createjoin.connect false
        // shows the error toast instead.
        if (!enter.getText().toString().equals("")) {
            if (createjoin.connect) {
                ROOM_ID = enter.getText().toString();
                // All three references sit under the same room path. For example, code 123456 uses
                // Games/classic/123456, Games/classic/123456/mod and Games/classic/123456/active.
                roomRef = database.getReference("Games/classic/" + ROOM_ID);
                modRef = database.getReference("Games/classic/" + ROOM_ID + "/mod");
                modRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        pole1 = dataSnapshot.getValue(Integer.class);
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }});
                activeRef = database.getReference("Games/classic/" + ROOM_ID + "/active");
                // These are persistent registrations, not single reads. The handlers above detach
                // them once they have handled a value.
                activeRef.addValueEventListener(activeListener);
                roomRef.addValueEventListener(roomListener);
            }
            else {
                if (toast == null) { toast = Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT); toast.show(); } } }
            else {
            if (toast == null) { toast = Toast.makeText(this, R.string.enterm, Toast.LENGTH_SHORT); toast.show(); } }});
        // Same target as onBackPressed, so both ways out lead to createjoin and finish this
        // screen.
        back.setOnClickListener((v) ->{try {
            startActivity(new Intent(join.this, createjoin.class));
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish(); }
                catch (Exception e) {
            e.printStackTrace();
        }});
    }
    @Override
    public void onBackPressed() {
      try {
          startActivity(new Intent(this, createjoin.class));
          overridePendingTransition(R.anim.slidein, R.anim.slideout);
          finish();
      }
      catch (Exception e) {
          e.printStackTrace();
      }
    }
}
