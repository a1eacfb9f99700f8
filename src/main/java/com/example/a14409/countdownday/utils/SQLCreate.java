/*
 * Wraps SQLiteOpenHelper around one table and maps CompileData fields to that table's columns for
 * insert, update and delete. The table is created on the first open at schema version 1. Every
 * write goes through the helper's writable database, which the helper opens on first use.
 */
package com.example.a14409.countdownday.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.a14409.countdownday.entity.ui.CompileData;

/**
 * A database whose one table has the database's name; rows are CompileData, keyed by compileid.
 */
public class SQLCreate extends SQLiteOpenHelper {
    /**
     * Table name, identical to the database name. SqlGain reads this field directly to query the
     * same table.
     */
    final String table;

    public SQLCreate(Context context, String name) {
        super(context, name, null, 1);
        table = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // createDate is an integer column holding epoch milliseconds; every other field is text,
        // stick included.
        db.execSQL("create table " + table + " (compileid integer primary key autoincrement, headline text,"
                + " date text, remark text, type text, bgcolor text, bg_path text, stick text, createDate integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void Insert(CompileData data) {
        // insert returns the new row id, or -1 when the insert fails. The id is written back as a
        // string so the same object can later be updated or deleted by it.
        data.compileid = String.valueOf(getWritableDatabase().insert(table, null, values(data)));
    }

    public void update(CompileData data) {
        // compileid is not among the written values, so the row keeps its id and only the other
        // columns change.
        getWritableDatabase().update(table, values(data), "compileid=?", new String[]{data.compileid});
    }

    public void delete(String column, CompileData data) {
        // The given column name is placed into the where clause, while the bound argument is
        // always data.compileid.
        getWritableDatabase().delete(table, column + "=?", new String[]{data.compileid});
    }

    private ContentValues values(CompileData data) {
        ContentValues values = new ContentValues();
        values.put("headline", data.headline);
        values.put("date", data.date);
        values.put("remark", data.remark);
        values.put("type", data.type);
        values.put("bgcolor", data.bgcolor);
        values.put("bg_path", data.bg_path);
        values.put("stick", data.stick);
        // A null createDate is stored as SQL NULL, which SqlGain reads back as null.
        values.put("createDate", data.createDate == null ? null : data.createDate.getTime());
        return values;
    }
}
