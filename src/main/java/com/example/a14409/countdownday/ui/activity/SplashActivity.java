/*
 * Shows the app name across the whole screen, then after 1000 ms, posted on a Handler of the main
 * thread, starts MainActivity.
 */
package com.example.a14409.countdownday.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.example.a14409.countdownday.R;

/**
 * A plain splash with the app's name; after a second it opens MainActivity and closes.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        name.setTextSize(32);
        name.setGravity(Gravity.CENTER);
        setContentView(name);
        new Handler().postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            // Finishing takes the splash off the back stack, so pressing back in MainActivity
            // leaves the app.
            finish();
        }, 1000);
    }
}
