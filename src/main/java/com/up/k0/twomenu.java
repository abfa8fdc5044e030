/*
 * Field-size menu opened by playmenu's x4mod button. It reuses the fieldmenu layout, replaces its
 * heading with R.string.fieldsize2, and maps x3, x4, x4mod, x5, x6 and x7 to x3two, x4two, x4mod,
 * x5two, x6two and x7two. Every tap starts the target, applies the slide animation and finishes
 * this screen. The back button and the system back key both return to playmenu. Any exception from
 * starting an activity is printed, and the menu stays open.
 */
package com.up.k0;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class twomenu extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fieldmenu);

        TextView tv = findViewById(R.id.tv);

        // Overwrites the heading from the shared fieldmenu layout, so this menu reads differently
        // from singlemenu, which keeps the layout's text.
        tv.setText(R.string.fieldsize2);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        Button x3 = findViewById(R.id.x3);
        Button x4 = findViewById(R.id.x4);
        Button x4mod = findViewById(R.id.x4mod);
        Button x5 = findViewById(R.id.x5);
        Button x6 = findViewById(R.id.x6);
        Button x7 = findViewById(R.id.x7);
        Button back = findViewById(R.id.back);

        // Same target as onBackPressed, so both ways out lead to playmenu.
        back.setOnClickListener((v) -> {
            try {
                startActivity(new Intent( this, playmenu.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        x3.setOnClickListener((v) -> {
            try {
                startActivity(new Intent( this, x3two.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
                }
        });
        x4.setOnClickListener((v) -> {
                        try {
                            startActivity(new Intent( this, x4two.class));
                            overridePendingTransition(R.anim.slidein,R.anim.slideout);
                            finish();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
        );
        x4mod.setOnClickListener((v) ->{
            try {
                // In a class literal the name is always resolved as a type. x4mod.class therefore
                // names the activity class x4mod, not the local Button of the same name. It is the
                // only target here without the two suffix.
                startActivity(new Intent( this, x4mod.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
        x5.setOnClickListener((v) -> {
            try {
                startActivity(new Intent( this, x5two.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
        x6.setOnClickListener((v) -> {
            try {
                startActivity(new Intent( this, x6two.class));
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                finish();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
        x7.setOnClickListener((v) -> {
            try {
                startActivity(new Intent( this, x7two.class));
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
