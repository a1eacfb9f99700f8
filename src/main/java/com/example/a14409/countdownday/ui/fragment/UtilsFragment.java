/*
 * Reads two dates typed as text and shows the day count that DateUtil.days gives for them. Both
 * fields are read fresh on every tap. A ParseException from days becomes a toast asking for the
 * yyyy-MM-dd form instead of a crash.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.SmToast;

import java.text.ParseException;

/**
 * 工具: the days between two dates.
 */
public class UtilsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_utils, container, false);
        view.findViewById(R.id.bt_count).setOnClickListener(v -> {
            // Trimmed so stray spaces around a typed date never reach the parser.
            String start = ((EditText) view.findViewById(R.id.et_start)).getText().toString().trim();
            String end = ((EditText) view.findViewById(R.id.et_end)).getText().toString().trim();
            try {
                ((TextView) view.findViewById(R.id.tv_result)).setText("相差" + DateUtil.days(start, end) + "天");
            } catch (ParseException e) {
                SmToast.toast("请按 yyyy-MM-dd 输入日期");
            }
        });
        return view;
    }
}
