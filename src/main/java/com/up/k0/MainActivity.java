/*
 * Runs the main menu. On launch it makes sure the levels table holds a row with AD set to 1. It
 * then wires six buttons: play and report replace this screen with other activities; share, rate
 * and developer hand an intent to other apps; exit asks for confirmation before closing.
 */
package com.up.k0;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * Set only inside the exit handler, which builds a new dialog on each tap.
     */
    Context context;
    DBlevels dblevels;
    AlertDialog.Builder ad;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Lets the window draw past the screen's normal limits, under the system bars. Every
        // screen shown here sets the same flag right after its layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        dblevels = new DBlevels(this);
        SQLiteDatabase database = dblevels.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        // Reads every row only to learn whether the table is empty. This check is what stops each
        // launch from adding another row: on the first run moveToFirst fails, so one row with AD =
        // 1 is inserted, and later launches find that row and skip the insert.
        Cursor cur = database.query("levels", null, null, null,
                null, null, null);

        if (!cur.moveToFirst()) {
            contentvalues.put("AD", 1);
            database.insert("levels", null, contentvalues);
        }
        // The cursor is closed here, but the writable database handle stays open.
        cur.close();

        Button single = findViewById(R.id.play);
        Button ocen = findViewById(R.id.ocen);
        Button exit = findViewById(R.id.exit);
        Button report = findViewById(R.id.report);
        Button developer = findViewById(R.id.developer);
        Button share = findViewById(R.id.share);

        // finish() takes the menu off the back stack, so pressing back on the next screen does not
        // come back here. overridePendingTransition must follow startActivity to apply the slide
        // animation to that switch.
        single.setOnClickListener(v -> {
            try {
                Intent mainIntent = new Intent(MainActivity.this, playmenu.class);
                startActivity(mainIntent);
                finish();
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        // The same store link goes in both the subject and the body. The chooser makes Android
        // show the app picker every time instead of using a saved default.
        share.setOnClickListener(v -> {
            Intent intentsend = new Intent(Intent.ACTION_SEND);
            intentsend.setType("text/plain");
            intentsend.putExtra(Intent.EXTRA_SUBJECT, "https://play.google.com/store/apps/details?id=com.up.k0");
            intentsend.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.up.k0");
            startActivity(Intent.createChooser(intentsend, "Share using!"));
        });
        // startActivity throws if no app can handle the view intent. The catch prints that error
        // and leaves the menu open.
        ocen.setOnClickListener(v -> {
            try {
                Intent intentsend = new Intent(Intent.ACTION_VIEW);
                intentsend.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.up.k0"));
                startActivity(intentsend);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        report.setOnClickListener(v -> {
            try {
                Intent mainIntent = new Intent(MainActivity.this, report.class);
                startActivity(mainIntent);
                finish();
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        developer.setOnClickListener(v -> {
            try {
                Intent intentsend = new Intent(Intent.ACTION_VIEW);
                intentsend.setData(Uri.parse("https://developer.example/profile"));
                startActivity(intentsend);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        // Yes closes the activity. No, back or a tap outside cancels the dialog, since it is
        // cancelable, and the empty cancel listener adds nothing beyond closing it.
        exit.setOnClickListener(v -> {
            context = MainActivity.this;
            ad = new AlertDialog.Builder(context);
            ad.setMessage("Exit Game?");
            ad.setPositiveButton("Yes", (dialog, which) -> MainActivity.this.finish());
            ad.setNegativeButton("No", (dialog, which) -> dialog.cancel());
            ad.setCancelable(true);
            ad.setOnCancelListener(dialog -> {

            }).show();
        });

    }
}
