/*
 * Stand-in for andbase's AbActivity (com.ab.*, served by no registry): a support FragmentActivity
 * whose setAbContentView puts the layout below an AbTitleBar and injects @AbIocView fields.
 */
package com.ab.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ab.view.ioc.AbIocView;
import com.ab.view.titlebar.AbTitleBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class AbActivity extends FragmentActivity {
    private AbTitleBar mAbTitleBar;
    private LinearLayout mAbBaseView;
    private FrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAbBaseView = new LinearLayout(this);
        mAbBaseView.setOrientation(LinearLayout.VERTICAL);
        mAbTitleBar = new AbTitleBar(this);
        contentLayout = new FrameLayout(this);
        mAbBaseView.addView(mAbTitleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAbBaseView.addView(contentLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public AbTitleBar getTitleBar() {
        return mAbTitleBar;
    }

    public void setAbContentView(int layoutResID) {
        contentLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
        setContentView(mAbBaseView);
        initIocView();
    }

    /** Sets each @AbIocView field to its view, and wires its click method if one is named. */
    private void initIocView() {
        for (Class<?> type = getClass(); type != AbActivity.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                AbIocView ioc = field.getAnnotation(AbIocView.class);
                if (ioc == null) continue;
                try {
                    field.setAccessible(true);
                    View view = findViewById(ioc.id());
                    field.set(this, view);
                    if (!ioc.click().isEmpty()) {
                        final Method method = getClass().getMethod(ioc.click(), View.class);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    method.invoke(AbActivity.this, v);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    throw new RuntimeException("cannot inject " + field, e);
                }
            }
        }
    }
}
