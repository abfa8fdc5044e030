/*
 * Shows a difficulty picker that starts the same x3one activity in each case. Only the string
 * extra "get" differs. Each choice, the back button and the system back key start the next screen,
 * apply the slide animation and then finish this one, so the picker never stays on the back stack
 * behind the screen it opens.
 */
package com.up.k0;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class ai3 extends AppCompatActivity {

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        Button back = findViewById(R.id.back);
        Button easy = findViewById(R.id.easy);
        Button normal = findViewById(R.id.normal);
        Button medium = findViewById(R.id.medium);
        Button hard = findViewById(R.id.hard);
        Button impossible = findViewById(R.id.impossible);

        // The five buttons send "get" as a string, not an int: easy "1", normal "2", medium "3",
        // hard "4", impossible "5". A receiver must read it with getStringExtra and parse it
        // itself.
        easy.setOnClickListener(v -> {
            try {
                Intent mainIntent = new Intent(ai3.this, x3one.class);
                mainIntent.putExtra("get", "1");
                startActivity(mainIntent);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        normal.setOnClickListener(v -> {
            try {
                Intent mainIntent = new Intent(ai3.this, x3one.class);
                mainIntent.putExtra("get", "2");
                startActivity(mainIntent);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        medium.setOnClickListener(v -> {
            try {
                Intent mainIntent = new Intent(ai3.this, x3one.class);
                mainIntent.putExtra("get", "3");
                startActivity(mainIntent);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        hard.setOnClickListener(v -> {
            try {
                Intent mainIntent = new Intent(ai3.this, x3one.class);
                mainIntent.putExtra("get", "4");
                startActivity(mainIntent);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        // Same pattern as the other levels, with the highest value "5".
        impossible.setOnClickListener(v -> {
            try {
                Intent mainIntent = new Intent(ai3.this, x3one.class);
                mainIntent.putExtra("get", "5");
                startActivity(mainIntent);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        // Goes back explicitly to singlemenu instead of relying on the back stack, because the
        // screen that opened this one may have been finished.
        back.setOnClickListener(v -> {
            try {
                Intent mainIntent = new Intent(ai3.this, singlemenu.class);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

    }

    /**
     * super is never called, so the system's default finish is replaced by an explicit move to
     * singlemenu. The back key and the on-screen back button behave the same way.
     */
    @Override
    public void onBackPressed() {
        {
            try {
                Intent mainIntent = new Intent(ai3.this, singlemenu.class);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
