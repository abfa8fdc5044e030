/*
 * Field-size menu for a global online game. Each of six buttons stores its size name in the static
 * pole and then calls creat. creat opens globalcreate only when global.connect is true, and
 * otherwise shows one error toast. The back button and the system back key both return to global.
 * Every move starts the next screen, sets the slide animation and finishes this one, so these
 * menus do not pile up on the back stack.
 */
package com.up.k0;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;

public class globalcreatefield extends AppCompatActivity {
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    Toast toast;
    /**
     * Public and static, so the chosen name (x3, x4, x4mod, x5, x6 or x7) stays set after this
     * activity finishes. Each button assigns it before calling creat.
     */
    public static String pole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fieldmenu);

        database.goOnline();
        TextView tv = findViewById(R.id.tv);
        tv.setText(R.string.fieldonline);
        Button x3 = findViewById(R.id.x3);
        Button x4 = findViewById(R.id.x4);
        Button x4mod = findViewById(R.id.x4mod);
        Button x5 = findViewById(R.id.x5);
        Button x6 = findViewById(R.id.x6);
        Button x7 = findViewById(R.id.x7);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        Button back = findViewById(R.id.back);
        x3.setOnClickListener((v) -> {
            pole = "x3";
            creat();
        });
        x4.setOnClickListener((v) ->{
            pole = "x4";
            creat();
        });
        x4mod.setOnClickListener((v) -> {
            pole = "x4mod";
            creat();
        });
        x5.setOnClickListener((v) -> {
            pole = "x5";
            creat();
        });
        x6.setOnClickListener((v) ->{
            pole = "x6";
            creat();
        });
        x7.setOnClickListener((v) ->{
            pole = "x7";
            creat();
        });
        back.setOnClickListener((v) ->{
            try {
                startActivity(new Intent( this, global.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    /**
     * Relies on pole having been set by the button that called it. Any exception from starting
     * globalcreate is printed, and the user stays on this screen.
     */
    public void creat(){
        if (global.connect) {
            try {
                startActivity(new Intent( this, globalcreate.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The toast is built once and kept in the field, so later failed taps on this screen
            // show no further message.
            if (toast == null) { toast = Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT); toast.show(); }
        }
    }
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent( this, global.class));
            overridePendingTransition(R.anim.slidein,R.anim.slideout);
            finish();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }}
