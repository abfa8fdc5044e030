/*
 * Menu screen with three buttons: one opens playmenu, one only shows a short notice, and one
 * returns to MainActivity. Each navigation starts the target screen, plays the slidein/slideout
 * animation and finishes this activity, so the menu does not stay beneath the new screen. The
 * system back key takes the same route as the back button.
 */
package com.up.k0;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class gamemenu extends AppCompatActivity {

    Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamemenu);
        // Lets the window draw past the screen's normal bounds, under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        Button x3 = findViewById(R.id.x3);
        Button ul = findViewById(R.id.ul);
        Button back = findViewById(R.id.back);

        x3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Intent launchIntent = new Intent(gamemenu.this, playmenu.class);
                    startActivity(launchIntent);
                    // Called right after startActivity so the slide animation applies to this
                    // transition; finish() then takes the menu off the back stack.
                    overridePendingTransition(R.anim.slidein, R.anim.slideout);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast is built and shown only on the first tap; once the field holds it,
                // further taps show nothing.
                if (toast == null) {
                    toast = Toast.makeText(gamemenu.this, R.string.indeveleopment, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent launchIntent = new Intent(gamemenu.this, MainActivity.class);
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

        // Replaces the default close-on-back with an explicit move to MainActivity, using the same
        // slide animation as the back button.
        try {
            Intent launchIntent = new Intent(gamemenu.this, MainActivity.class);
            startActivity(launchIntent);
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
