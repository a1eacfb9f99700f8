/*
 * Serializable so a whole entry can travel in an Intent extra between the list, the show screen
 * and the editor.
 */
package com.example.a14409.countdownday.entity.ui;

import java.io.Serializable;
import java.util.Date;

/**
 * One counted day, a row of the "Compile" table. date is "yyyy-MM-dd", stick "1" pins the entry.
 */
public class CompileData implements Serializable {
    public String compileid;
    public String headline;
    public String date;
    public String remark;
    /**
     * Matched against the spinner items of R.array.types; entries whose type is "正计时" are left off
     * the home list.
     */
    public String type;
    public String bgcolor;
    public String bg_path;
    public String stick;
    public Date createDate;

    public String getType() {
        return type;
    }
}
