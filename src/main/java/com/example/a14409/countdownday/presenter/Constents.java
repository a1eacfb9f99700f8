/*
 * Static values shared across screens; ISRESU is plain mutable state that NewCounterActivity and
 * ShowActivity set after writing the table.
 */
package com.example.a14409.countdownday.presenter;

public class Constents {
    /** Set when an entry was saved, so the count-up list reloads on its next onResume. */
    public static boolean ISRESU = false;
    /** The colours an entry can have; white text stays readable on each. */
    public static final String[] BgColor = {"#E53935", "#1E88E5", "#43A047", "#FB8C00", "#8E24AA"};
    public static final String report_square_guide = "report_square_guide";
}
