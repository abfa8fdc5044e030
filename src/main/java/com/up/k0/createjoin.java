/*
 * Acts as the entry point for online play. It subscribes to the database's connection state,
 * copies it into the static connect and calls goOnline again whenever the connection is reported
 * lost. The host and join buttons move on only while connect is true; otherwise they show an error
 * toast once and retry the connection. Back takes the database offline and returns to playmenu.
 */
package com.up.k0;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class createjoin extends AppCompatActivity {
    /**
     * Static so createfield can still read it after this screen finishes. It stays false until the
     * first connection callback.
     */
    public static Boolean connect = false;
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * ".info/connected" is a built-in Firebase Realtime Database path. Its value is true while
     * this client is connected to the server and false otherwise.
     */
    DatabaseReference connectedRef = FirebaseDatabase.getInstance().getReference(".info/connected");
    ValueEventListener connectedListener;
    Toast toast;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createjoin);
        database.goOnline();
        Button back = findViewById(R.id.back);
        // The layout ids x3 and x4mod are reused here: hostButton opens hosting, joinButton opens
        // joining.
        Button hostButton = findViewById(R.id.x3);
        Button joinButton = findViewById(R.id.x4mod);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        connectedListener = connectedRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each report overwrites the shared flag. A false value starts another connection
                // attempt, so the flag can turn true later without any action from the user.
                connect = snapshot.getValue(Boolean.class);
                if (!connect) {
                    database.goOnline();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        hostButton.setOnClickListener(v -> {
            if (connect) {
                try {
                    Intent playIntent = new Intent(createjoin.this, createfield.class);
                    startActivity(playIntent);
                    overridePendingTransition(R.anim.slidein, R.anim.slideout);
                    finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (!connect) {
                if (toast == null) {
                    toast = Toast.makeText(createjoin.this, R.string.error, Toast.LENGTH_SHORT);
                    toast.show();
                }
                database.goOnline();
            }
        });
        joinButton.setOnClickListener(v -> {
            if (connect) {
                try {
                    Intent playIntent = new Intent(createjoin.this, join.class);
                    startActivity(playIntent);
                    overridePendingTransition(R.anim.slidein, R.anim.slideout);
                    finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (!connect) {
                // This shares the toast field with the host button, so at most one error toast
                // appears for each instance of this screen.
                if (toast == null) {
                    toast = Toast.makeText(createjoin.this, R.string.error, Toast.LENGTH_SHORT);
                    toast.show();
                }
                database.goOnline();
            }
        });
        back.setOnClickListener(v -> {
            // Going offline before leaving to playmenu closes the connection. createfield and
            // create call goOnline again if the user returns to online play.
            database.goOffline();
            try {
                Intent playIntent = new Intent(createjoin.this, playmenu.class);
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
        {
            // Mirrors the back button: it goes offline, then opens playmenu instead of falling
            // back through the back stack.
            database.goOffline();
            try {
                Intent playIntent = new Intent(createjoin.this, playmenu.class);
                startActivity(playIntent);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After removal, connect keeps the last value it received. createfield relies on that
        // value once this screen is gone.
        connectedRef.removeEventListener(connectedListener);
    }
}
