/*
 * Reads a SQLCreate helper's table into CompileData objects, one per row and in cursor order. The
 * single shared instance holds no state, so getSqlGain is just a common access point.
 */
package com.example.a14409.countdownday.utils;

import android.database.Cursor;

import com.example.a14409.countdownday.entity.ui.CompileData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SqlGain {
    private static final SqlGain sqlGain = new SqlGain();

    public static SqlGain getSqlGain() {
        return sqlGain;
    }

    /**
     * The rows of the helper's table that match selection, sorted by orderBy; "" means no
     * selection or the stored order.
     */
    public List<CompileData> OvertimeSqlGain(SQLCreate sql, String selection, String orderBy) {
        List<CompileData> list = new ArrayList<>();
        // selection is raw SQL with no bound arguments. An empty selection becomes null, which
        // returns every row, and an empty orderBy leaves the order to SQLite.
        Cursor cursor = sql.getReadableDatabase().query(sql.table, null, selection.isEmpty() ? null : selection,
                null, null, null, orderBy.isEmpty() ? null : orderBy);
        while (cursor.moveToNext()) {
            CompileData data = new CompileData();
            // Columns are looked up by name. getColumnIndexOrThrow throws IllegalArgumentException
            // if a column is missing.
            data.compileid = cursor.getString(cursor.getColumnIndexOrThrow("compileid"));
            data.headline = cursor.getString(cursor.getColumnIndexOrThrow("headline"));
            data.date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
            data.remark = cursor.getString(cursor.getColumnIndexOrThrow("remark"));
            data.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
            data.bgcolor = cursor.getString(cursor.getColumnIndexOrThrow("bgcolor"));
            data.bg_path = cursor.getString(cursor.getColumnIndexOrThrow("bg_path"));
            data.stick = cursor.getString(cursor.getColumnIndexOrThrow("stick"));
            int created = cursor.getColumnIndexOrThrow("createDate");
            // getLong on a NULL column would give 0, the epoch, so NULL is checked first and kept
            // as a null Date.
            data.createDate = cursor.isNull(created) ? null : new Date(cursor.getLong(created));
            list.add(data);
        }
        // Closing releases the cursor once every row has been copied into the list.
        cursor.close();
        return list;
    }
}
