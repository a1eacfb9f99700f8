/*
 * Shows one entry passed whole in the "CompileData" extra, with its type taken from a separate
 * "type" extra and a count from DateUtil. The colour always paints the frame, and a non-empty
 * bg_path also loads that image into iv_bg. Edit hands the same object to NewCounterActivity in
 * edit mode. Delete asks first, then removes the row by compileid.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SmToast;

/**
 * One entry ("CompileData") large, on its colour or its image, with edit and delete.
 */
public class ShowActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        final CompileData data = (CompileData) getIntent().getSerializableExtra("CompileData");
        ((TextView) findViewById(R.id.tv_type)).setText(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.tv_headline)).setText(data.headline);
        ((TextView) findViewById(R.id.tv_count)).setText(DateUtil.countText(data.date));
        ((TextView) findViewById(R.id.tv_date)).setText(data.date);
        ((TextView) findViewById(R.id.tv_remark)).setText(data.remark);
        // parseColor needs a value like "#1E88E5"; every colour the editor offers comes from
        // Constents.BgColor.
        findViewById(R.id.fl_show).setBackgroundColor(Color.parseColor(data.bgcolor));
        if (data.bg_path != null && !data.bg_path.isEmpty()) {
            ((ImageView) findViewById(R.id.iv_bg)).setImageURI(Uri.parse(data.bg_path));
        }
        findViewById(R.id.bt_edit).setOnClickListener(v -> {
            Intent intent = new Intent(this, NewCounterActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("CompileData", data);
            startActivity(intent);
            // Closing here keeps the entry from staying on screen with its old values after the
            // editor returns.
            finish();
        });
        findViewById(R.id.bt_delete).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("是否删除< " + data.headline + " >这个提醒?")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Removes the row by its compileid column; ISRESU then makes the lists reload
                    // when the user returns.
                    new SQLCreate(this, "Compile").delete("compileid", data);
                    Constents.ISRESU = true;
                    SmToast.toast("删除成功");
                    finish();
                }).setNegativeButton("取消", null).show());
    }
}
