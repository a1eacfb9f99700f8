/*
 * Lists entries in a RecyclerView through PositiveAdapter. onCreateView builds the adapter empty.
 * onResume fills it from the "Compile" table each time the fragment comes back, so other screens
 * never have to push changes here. Tapping a card opens ShowActivity with the entry and its type,
 * and the add button opens NewCounterActivity in create mode.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.NewCounterActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.ui.adapter.PositiveAdapter;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;
import com.example.a14409.countdownday.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: every entry that is not "正计时", pinned ones first, then in the order chosen in More.
 */
public class MainFragment extends Fragment {
    private SQLCreate sqlCreate;
    private PositiveAdapter myadapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ViewUtils.setBg(view);
        sqlCreate = new SQLCreate(getActivity(), "Compile");
        myadapter = new PositiveAdapter(getActivity(), new ArrayList<CompileData>());
        // Fires for the item_layout view registered in PositiveAdapter.convert; position indexes
        // the adapter's current list.
        myadapter.setOnItemChildClickListener((adapter, v, position) -> {
            CompileData data = myadapter.getItem(position);
            Intent intent = new Intent(getActivity(), ShowActivity.class);
            intent.putExtra("CompileData", data);
            intent.putExtra("type", data.type);
            startActivity(intent);
        });
        RecyclerView recyclerMain = view.findViewById(R.id.recycler_main);
        recyclerMain.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerMain.setAdapter(myadapter);
        view.findViewById(R.id.iv_add).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), NewCounterActivity.class);
            // "0" is the create mode that NewCounterActivity checks for.
            intent.putExtra("type", "0");
            startActivity(intent);
        });
        return view;
    }

    /** Reloads from the database, so entries saved or deleted elsewhere show on return. */
    @Override
    public void onResume() {
        super.onResume();
        // Either "date" or "createDate", as MoreFragment stores them; zero-padded yyyy-MM-dd
        // strings sort correctly as text.
        String order = (String) SPUtil.get(getActivity(), "order", "date");
        List<CompileData> list = new ArrayList<>();
        // The ordering argument becomes, for example, "stick desc, createDate". Since stick is "1"
        // or "0", descending order puts pinned entries first.
        for (CompileData data : SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "stick desc, " + order)) {
            // Filtering happens here in memory after the query, so count-up entries are read but
            // dropped.
            if (!"正计时".equals(data.type)) {
                list.add(data);
            }
        }
        myadapter.setNewData(list);
    }

    /** Redraws the count texts without reloading. */
    public void refresh() {
        if (myadapter != null) {
            // Guards against a call before onCreateView has built the adapter; rebinding
            // recomputes each count text.
            myadapter.notifyDataSetChanged();
        }
    }
}
