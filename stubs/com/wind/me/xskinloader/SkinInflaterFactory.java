// Stand-in for XSkinLoader's SkinInflaterFactory: delegates view creation to AppCompat.
package com.wind.me.xskinloader;

import android.content.Context;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class SkinInflaterFactory {
    public static void setFactory(final AppCompatActivity activity) {
        // Only forwards to the AppCompat delegate, whereas XSkinLoader also records skinnable view
        // attributes.
        LayoutInflaterCompat.setFactory2(activity.getLayoutInflater(), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return activity.getDelegate().createView(parent, name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }
}
