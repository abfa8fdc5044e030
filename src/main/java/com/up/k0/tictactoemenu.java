/*
 * Small menu screen. Its x3 and x4mod buttons both open playmenu, and its back button and the
 * system back key both open MainActivity. Each move starts the target with the slide animation and
 * finishes this screen.
 */
package com.up.k0;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class tictactoemenu extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tictactoemenu);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        Button x3 = findViewById(R.id.x3);
        Button x4mod = findViewById(R.id.x4mod);
        Button back = findViewById(R.id.back);
        x3.setOnClickListener((v) ->{
        try {
            // x3 and x4mod lead to the same playmenu screen and pass no extras, so which one was
            // tapped is not carried forward.
            startActivity(new Intent( this, playmenu.class));
            finish();
            overridePendingTransition(R.anim.slidein,R.anim.slideout);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    });
        x4mod.setOnClickListener((v) -> {
            try {
                startActivity(new Intent( this, playmenu.class));
                finish();
                overridePendingTransition(R.anim.slidein,R.anim.slideout);

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Same target as onBackPressed, so either way back reaches MainActivity.
        back.setOnClickListener((v) -> {
            try {
                startActivity(new Intent( this, MainActivity.class));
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
            startActivity(new Intent( this, MainActivity.class));
            overridePendingTransition(R.anim.slidein,R.anim.slideout);
            finish();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }}
