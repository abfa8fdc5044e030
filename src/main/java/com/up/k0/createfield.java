/*
 * Lets the host pick a board size for an online room. Each size button stores its key in the
 * static pole and calls creat. creat opens the hosting screen only when createjoin last saw a live
 * database connection; otherwise it shows one error toast. Back, either way, returns to
 * createjoin.
 */
package com.up.k0;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;

public class createfield extends AppCompatActivity {

    /**
     * Holds one of "x3", "x4", "x4mod", "x5", "x6" or "x7". create reads it in onCreate, in
     * onRestart and in its active listener, so it must be set before create starts and stay the
     * same while create runs.
     */
    public static String pole;
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    Toast toast;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fieldmenu);
        // Asks the database to reconnect, in case createjoin's back action took it offline.
        database.goOnline();
        TextView tv = findViewById(R.id.tv);
        tv.setText(R.string.fieldonline);

        Button x3 = findViewById(R.id.x3);
        Button x4 = findViewById(R.id.x4);
        Button x4mod = findViewById(R.id.x4mod);
        Button x5 = findViewById(R.id.x5);
        Button x6 = findViewById(R.id.x6);
        Button x7 = findViewById(R.id.x7);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        Button back = findViewById(R.id.back);

        x3.setOnClickListener(v -> {
            pole = "x3";
            creat();
        });
        x4.setOnClickListener(v -> {
            pole = "x4";
            creat();
        });
        x4mod.setOnClickListener(v -> {
            pole = "x4mod";
            creat();
        });
        x5.setOnClickListener(v -> {
            pole = "x5";
            creat();
        });
        x6.setOnClickListener(v -> {
            pole = "x6";
            creat();
        });
        x7.setOnClickListener(v -> {
            pole = "x7";
            creat();
        });


        back.setOnClickListener(v -> {
            try {
                Intent i = new Intent(createfield.this, createjoin.class);
                startActivity(i);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    public void creat() {
        // No connection listener runs on this screen. The check uses the last value that
        // createjoin's listener stored before that screen finished.
        if (createjoin.connect) {
            try {
                Intent j = new Intent(createfield.this, create.class);
                startActivity(j);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {

            // The toast is made only once for each instance of this screen. Repeated taps while
            // disconnected show it the first time only.
            if (toast == null) {
                toast = Toast.makeText(createfield.this, R.string.error, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            Intent i = new Intent(createfield.this, createjoin.class);
            startActivity(i);
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
