/*
 * Field-size menu opened by playmenu's x3 button. It reuses the fieldmenu layout and maps each of
 * its six buttons to its own game activity: x3 to ai3, x4 to x4one, x4mod to x4modone, x5 to
 * x5one, x6 to x6one and x7 to x7one. Every tap starts the target, applies the slide animation and
 * finishes this screen, so the game replaces the menu. The back button and the system back key
 * both go to playmenu. Any exception from starting an activity is printed, and the menu stays.
 */
package com.up.k0;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class singlemenu extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shared with globalcreatefield and twomenu. Unlike those, it leaves the heading text as
        // the layout sets it.
        setContentView(R.layout.fieldmenu);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        Button x3 = findViewById(R.id.x3);
        Button x4 = findViewById(R.id.x4);
        Button x4mod = findViewById(R.id.x4mod);
        Button x5 = findViewById(R.id.x5);
        Button x6 = findViewById(R.id.x6);
        Button x7 = findViewById(R.id.x7);
        Button back = findViewById(R.id.back);

        // The only target here whose class name does not follow the size-plus-one pattern.
        x3.setOnClickListener((v) -> {
            try {
                startActivity(new Intent( this, ai3.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
        x4.setOnClickListener((v) ->{
            try {
                startActivity(new Intent( this, x4one.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
        x4mod.setOnClickListener((v) -> {
            try {
                        startActivity(new Intent( this, x4modone.class));
                        overridePendingTransition(R.anim.slidein,R.anim.slideout);
                        finish();
                    }
             catch (Exception e) {
                e.printStackTrace();
            }
        });
        x5.setOnClickListener((v) -> {
            try {
                        startActivity(new Intent( this, x5one.class));
                        overridePendingTransition(R.anim.slidein,R.anim.slideout);
                        finish();
                    }
             catch (Exception e) {
                e.printStackTrace();
            }
        });
        x6.setOnClickListener((v) ->{
            try {
                        startActivity(new Intent( this, x6one.class));
                        overridePendingTransition(R.anim.slidein,R.anim.slideout);
                        finish();
                    }
             catch (Exception e) {
                e.printStackTrace();
            }
        });
        x7.setOnClickListener((v) ->{
            try {
                startActivity(new Intent( this, x7one.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Same target as onBackPressed. playmenu is the screen whose x3 button opens this one.
        back.setOnClickListener((v) ->{
            try {
                startActivity(new Intent( this, playmenu.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent( this, playmenu.class));
            overridePendingTransition(R.anim.slidein,R.anim.slideout);
            finish();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
