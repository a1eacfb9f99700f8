/*
 * Binds each CompileData to the item_positive layout in a quick-adapter list. The count text is
 * computed at bind time, so redrawing an item brings it up to date.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.utils.DateUtil;
import com.example.a14409.countdownday.utils.SPUtil;

import java.util.List;

/**
 * One card an entry: headline in the chosen font size, date and count text on the entry's colour.
 * The whole card is the child-click view.
 */
public class PositiveAdapter extends BaseQuickAdapter<CompileData, BaseViewHolder> {
    private Context context;

    public PositiveAdapter(Context context, List<CompileData> data) {
        super(R.layout.item_positive, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompileData item) {
        helper.setText(R.id.item_headline, item.headline)
                .setText(R.id.item_date, item.date)
                .setText(R.id.item_count, DateUtil.countText(item.date))
                .addOnClickListener(R.id.item_layout);
        helper.getView(R.id.item_layout).setBackgroundColor(Color.parseColor(item.bgcolor));
        ((TextView) helper.getView(R.id.item_headline)).setTextSize((Integer) SPUtil.get(context, "font_size", 16));
    }
}
