/*
 * Play menu screen. Each button starts one screen, applies the slide-in and slide-out animations
 * and finishes this activity, so the chosen screen replaces this one rather than stacking above
 * it. The layout ids x3 and x4mod are used here as entries to singlemenu and twomenu, not as field
 * sizes. The screen keeps no state between taps. Any exception from starting an activity is
 * printed, and the menu stays open.
 */
package com.up.k0;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Routes to singlemenu, twomenu, createjoin, global and levelsmenu, and back to MainActivity.
 */
public class playmenu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playmenu);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, such as under
        // the status bar. The other menus set the same flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        Button online = findViewById(R.id.online);
        Button global = findViewById(R.id.global);
        Button x3 = findViewById(R.id.x3);
        Button x4mod = findViewById(R.id.x4mod);
        Button levels = findViewById(R.id.levels);
        Button back = findViewById(R.id.back);
        // Despite the id, this button opens the singlemenu field list rather than a 3x3 game.
        x3.setOnClickListener((v) -> {
            try {
                startActivity(new Intent( this, singlemenu.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Despite the id, this button opens the twomenu field list.
        x4mod.setOnClickListener((v) -> {
            try {
                startActivity(new Intent( this, twomenu.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Online and global lead to different screens: createjoin for room codes and global for
        // the global mode.
        online.setOnClickListener((v) -> {try {
            startActivity(new Intent( this, createjoin.class));
            overridePendingTransition(R.anim.slidein,R.anim.slideout);
            finish();
        }
        catch (Exception e) {
            e.printStackTrace();
        }});
        global.setOnClickListener((v) -> {
            try {
                startActivity(new Intent( this, global.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
        levels.setOnClickListener((v) -> {
            try {
                startActivity(new Intent(this, levelsmenu.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Matches onBackPressed, so the on-screen back and the system back key both return to
        // MainActivity.
        back.setOnClickListener((v) ->{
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
