/*
 * Feedback screen. It hands the subject and message fields to a mail app through a mailto
 * ACTION_VIEW intent addressed to R.string.alex. An empty message shows the op toast and sends
 * nothing, while an empty subject is allowed. Back, by button or system key, opens MainActivity
 * and finishes this screen.
 */
package com.up.k0;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class report extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        Button back = findViewById(R.id.back);
        Button sent = findViewById(R.id.sent);
        EditText subject = findViewById(R.id.subject);
        EditText message = findViewById(R.id.message);
        back.setOnClickListener((v) -> {
            try {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        sent.setOnClickListener((v)->{
            if (message.getText().toString().equals("")) Toast.makeText(this, R.string.op, Toast.LENGTH_SHORT).show();
            else {
                // The address goes both into the mailto URI and into EXTRA_EMAIL. The subject and
                // body travel only as extras.
                Intent send = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" +
                        getString(R.string.alex)));
                send.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.alex)});
                send.putExtra(Intent.EXTRA_SUBJECT, subject.getText().toString());
                send.putExtra(Intent.EXTRA_TEXT, message.getText().toString());
                try {
                    // Started without finish(), so this screen stays open behind the mail app. If
                    // no app can handle the intent, the exception is printed and nothing else
                    // happens.
                    startActivity(send);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) ;
    }
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent( this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.slidein,R.anim.slideout);
        }
        catch (Exception e) {
            e.printStackTrace();
        }}}
