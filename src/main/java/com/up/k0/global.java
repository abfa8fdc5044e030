/*
 * Lobby for the online rooms stored under Games/global in Firebase Realtime Database. A live
 * listener turns every room whose mod is 3, 4, 44, 5, 6 or 7 and whose active flag is false into a
 * numbered list row. Tapping a row recovers the room key from the row text, reads the room's mod,
 * writes this device's random code into the room's r1 node and watches r1 and active. When active
 * turns true and r1 still holds this device's code, the matching onlinex activity opens as player
 * 2. A separate listener on .info/connected keeps the static connect flag, which gates both
 * joining and creating rooms.
 */
package com.up.k0;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class global extends AppCompatActivity {


    /**
     * Running row number for the current list rebuild; it is reset to 0 on each snapshot, so the
     * first open room is numbered 1.
     */
    int count;

    ValueEventListener activeCheckListener;

    HashMap<String, String> map;


    private ListView listView;

    /**
     * Key of the tapped room, rebuilt from the row title on every tap.
     */
    String ROOM_ID="";

    /**
     * Passed to the game screen; this lobby always joins as player 2, while globalcreate passes 1.
     */
    String ID_PLAYER = "2";

    int digitCount;

    Intent launchIntent;
    /**
     * Random value in 0..999998 written into r1 on a tap; a game starts only if r1 still equals it
     * when active turns true.
     */
    int myCode;

    DatabaseReference player1Ref;
    DatabaseReference activeRef;
    DatabaseReference roomRef;

    ValueEventListener player1Listener;
    ValueEventListener activeListener;
    ValueEventListener listener;
    ValueEventListener connectedListener;


    FirebaseDatabase database = FirebaseDatabase.getInstance();
    Boolean active;

    DatabaseReference modRef;

    DatabaseReference connectedRef = FirebaseDatabase.getInstance().getReference(".info/connected");

    /**
     * The tapped room's mod, filled in asynchronously by the one-shot read in onItemClick.
     */
    Integer mode;

    /**
     * Latest value seen at the tapped room's r1 node.
     */
    Integer player1Code;

    /**
     * Runs parallel to listData: the game object behind each row, in the same order.
     */
    private List<game> listTemp;

    ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();

    /**
     * Mirror of .info/connected; being static, it keeps its last value across instances of this
     * screen.
     */
    public static Boolean connect = false;

    Toast toast;

    CountDownTimer timer;

    Random random = new Random();







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.global);

        myCode = random.nextInt(999999);

        // Resumes the client's connection if it had been taken offline with goOffline.
        database.goOnline();

        listView=findViewById(R.id.ListView);
        listData = new ArrayList<HashMap<String, String>>();
        listTemp = new ArrayList<game>();



        // Two-line rows: the Name key fills text1 and Tel fills text2. listData is the adapter's
        // backing list, so the listener clears and refills it in place and then calls
        // notifyDataSetChanged.
        SimpleAdapter adapter = new SimpleAdapter(this, listData, android.R.layout.simple_list_item_2,
                new String[] {"Name", "Tel"},
                new int[] {android.R.id.text1,
                        android.R.id.text2}){
            // Recolours both lines every time a row is bound, recycled rows included.
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text1 = view
                        .findViewById(android.R.id.text1);
                TextView text2 = view
                        .findViewById(android.R.id.text2);

                /*YOUR CHOICE OF COLOR*/
                text1.setTextColor(Color.parseColor("#d6d7d7"));
                text2.setTextColor(Color.parseColor("#9A9A9A"));

                return view;
            }
        };

        listView.setAdapter(adapter);

        final DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Games/global");


        // Fires on every change of the room's active flag: it stores the flag, then asks
        // activeListener for one fresh read, so the start check runs once per change with active
        // already set.
        activeCheckListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                active = dataSnapshot.getValue(Boolean.class);
                activeRef.addListenerForSingleValueEvent(activeListener);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };



        // Tracks who currently holds r1; if another joiner writes its own code there, this
        // device's start check fails.
        player1Listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot){

                player1Code = dataSnapshot.getValue(Integer.class);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        activeListener = new ValueEventListener(){

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // All three conditions must hold: the node exists, the room is active and r1 still
                // carries this device's code. Example: two devices tap the same room with codes
                // 1234 and then 5678; r1 ends as 5678, so only the second device starts the game.
                if (dataSnapshot.getValue() != null && active && player1Code == myCode) {



                    try {
                        // Chooses the game screen by board mode; every branch passes the same
                        // three extras: player id, room key and global set to "1".
                        if (mode == 3) {
                            launchIntent = new Intent(global.this, onlinex3.class);
                            launchIntent.putExtra("ID_PLAYER", ID_PLAYER);
                            launchIntent.putExtra("ROOM_ID", ROOM_ID);
                            launchIntent.putExtra("global", "1");
                        } else {
                            if (mode == 4) {
                                launchIntent = new Intent(global.this, onlinex4.class);
                                launchIntent.putExtra("ID_PLAYER", ID_PLAYER);
                                launchIntent.putExtra("ROOM_ID", ROOM_ID);
                                launchIntent.putExtra("global", "1");
                            } else {
                                if (mode == 44) {
                                    launchIntent = new Intent(global.this, onlinex4mod.class);
                                    launchIntent.putExtra("ID_PLAYER", ID_PLAYER);
                                    launchIntent.putExtra("ROOM_ID", ROOM_ID);
                                    launchIntent.putExtra("global", "1");
                                } else {
                                    if (mode == 5) {
                                        launchIntent = new Intent(global.this, onlinex5.class);
                                        launchIntent.putExtra("ID_PLAYER", ID_PLAYER);
                                        launchIntent.putExtra("ROOM_ID", ROOM_ID);
                                        launchIntent.putExtra("global", "1");
                                    } else {
                                        if (mode == 6) {
                                            launchIntent = new Intent(global.this, onlinex6.class);
                                            launchIntent.putExtra("ID_PLAYER", ID_PLAYER);
                                            launchIntent.putExtra("ROOM_ID", ROOM_ID);
                                            launchIntent.putExtra("global", "1");
                                        } else {
                                            if (mode == 7) {
                                                launchIntent = new Intent(global.this, onlinex7.class);
                                                launchIntent.putExtra("ID_PLAYER", ID_PLAYER);
                                                launchIntent.putExtra("ROOM_ID", ROOM_ID);
                                                launchIntent.putExtra("global", "1");

                                            } else {
                                                if (toast == null) {
                                                    toast = Toast.makeText(global.this, R.string.trn, Toast.LENGTH_SHORT);
                                                    toast.show();
                                                }


                                            }
                                        }
                                    }
                                }
                            }
                        }
                        startActivity(launchIntent);
                        overridePendingTransition(R.anim.slidein, R.anim.slideout);
                        finish();
                        // Detached after launching so later changes to this room's active flag
                        // cannot start another game.
                        activeRef.removeEventListener(activeCheckListener);
                        activeRef.removeEventListener(activeListener);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        listener =new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot){
                // Each snapshot holds every room, so both lists are rebuilt from scratch.
                if(listData.size()>0) {
                    listData.clear();
                }
                if (listTemp.size()>0){
                    listTemp.clear();
                }
                count = 0;
                for (DataSnapshot snap : dataSnapshot.getChildren()) {


                    game temp = snap.getValue(game.class);

                    // Rooms with any other mod, and rooms already active, are left out and do not
                    // advance count.
                    if (temp.mod == 3 || temp.mod == 4 || temp.mod == 44|| temp.mod == 5|| temp.mod == 6 || temp.mod == 7) {
                        if (!temp.active){

                            count++;
                            String name =snap.getKey();
                            String room = getString(R.string.room);
                            String board = getString(R.string.Board);
                            map = new HashMap<String, String>();
                            // Example: key 482913 listed as the third open room gets the room text
                            // followed by "3 - 482913"; onItemClick later pulls the key back out
                            // of this title.
                            map.put("Name", room +count+" - "+name);
                            // The second line names the board size; mod 44 is the 4x4 variant
                            // labelled Mod.
                            if (temp.mod == 3) {
                                map.put("Tel", board + " 3 X 3");
                            } else { if (temp.mod == 4) {
                                map.put("Tel", board + " 4 X 4");
                            } else { if (temp.mod == 5) {
                                map.put("Tel", board + " 5 X 5");
                            } else { if (temp.mod == 6) {
                                map.put("Tel", board + " 6 X 6");
                            } else { if (temp.mod == 7) {
                                map.put("Tel", board + " 7 X 7");
                            } else {
                                if (temp.mod == 44) {
                                    map.put("Tel", board + " 4 X 4(Mod)");
                                }
                            } } } } }

                            listData.add(map);
                            listTemp.add(temp);

                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // Each tap first cancels any pending timer before switching rooms.
                if (timer!=null){
                    timer.cancel();
                }
                // A room tapped before is no longer watched, so its activation starts no game.
                if (activeRef != null) {
                    activeRef.removeEventListener(activeCheckListener);
                    activeRef.removeEventListener(activeListener);
                    player1Ref.removeEventListener(player1Listener);
                }

                String title = ((TextView) view.findViewById(android.R.id.text1)).getText().toString();
                ROOM_ID = "";
                digitCount=0;

                // the room key is made of the digits after the list number and the " - " separator
                int keyStart = title.lastIndexOf(" - ");
                for (int i = 0; i <= title.length()-1; i++) {
                    char c = title.charAt(i);
                    if (c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6' || c == '7' || c == '8' || c == '9') {
                        digitCount++;
                        // Every digit is counted, but only digits after the separator are kept,
                        // and the first digit overall, which belongs to the row number, is never
                        // kept. Example: in a title ending "12 - 482913", the 1 and the 2 come
                        // before the separator and are skipped, while 4, 8, 2, 9, 1 and 3 form
                        // ROOM_ID. Any non-digit character in a key is dropped.
                        if (digitCount > 1 && i > keyStart) {
                            ROOM_ID += c;
                        }
                    }
                }
                    // Joining needs a live connection; without one, only a notice appears, and
                    // only once per screen instance.
                    if (connect){
                        if (timer!=null){
                            timer.cancel();
                        }
                        roomRef = database.getReference("Games" + "/" + "global" + "/" + ROOM_ID);

                        modRef = database.getReference("Games" + "/" + "global" + "/" + ROOM_ID+"/"+"mod");

                        // The mode arrives asynchronously; activeListener reads it later, once
                        // active turns true.
                        modRef.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                mode = dataSnapshot.getValue(Integer.class);
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });

                        activeRef = database.getReference("Games" + "/" + "global" + "/" + ROOM_ID + "/" + "active");
                        player1Ref = database.getReference("Games" + "/" + "global" + "/" + ROOM_ID + "/" + "r1");
                        // Claims the room by writing this device's code into r1; the creator's r1
                        // listener responds by setting active to true.
                        player1Ref.setValue(myCode);
                        player1Ref.addValueEventListener(player1Listener);
                        // Attached after r1 is written; each attachment first delivers the node's
                        // current value, then every later change.
                        activeRef.addValueEventListener(activeCheckListener);
                    } else {
                        if (toast == null) {
                            toast = Toast.makeText(global.this, R.string.Roomz, Toast.LENGTH_SHORT);
                            toast.show();
                        }                    }


                }


        });


        // Starts the room list, which stays attached until onDestroy.
        reference.addValueEventListener(listener);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        Button back = findViewById(R.id.back);
        Button create = findViewById(R.id.create);
        // .info/connected reports the client's connection state; whenever it reports false, a
        // reconnect is requested.
        connectedListener = connectedRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                connect = snapshot.getValue(Boolean.class);
                if (!connect) {
                    database.goOnline();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });



        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creating a room needs the connection; without it, a notice shows and a reconnect
                // is requested.
                if (connect){
                    try {

                        Intent launchIntent = new Intent(global.this, globalcreatefield.class);
                        startActivity(launchIntent);
                        overridePendingTransition(R.anim.slidein, R.anim.slideout);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            } else {
                    if(!connect){
                    if (toast == null) {
                        toast = Toast.makeText(global.this, R.string.error, Toast.LENGTH_SHORT);
                        toast.show();

                    }

                    database.goOnline();}
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent launchIntent = new Intent(global.this, playmenu.class);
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

        // The back key follows the back button and returns to playmenu.
        try {
            Intent launchIntent = new Intent(global.this, playmenu.class);
            startActivity(launchIntent);
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the room list and the connection watcher; per-room listeners are removed on the
        // next tap or when a game launches.
        FirebaseDatabase.getInstance().getReference("Games/global").removeEventListener(listener);
        connectedRef.removeEventListener(connectedListener);
    }
}
