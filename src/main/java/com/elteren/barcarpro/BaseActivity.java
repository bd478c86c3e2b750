/*
 * Fixes the setup order for every screen: super.onCreate runs first, then setContentView with
 * setViewid()'s layout, so that initView can find views, then initData.
 */
package com.elteren.barcarpro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

/**
 * Base of every screen: sets the layout from setViewid(), then calls initView() and initData();
 * destroyResouce() runs on destroy. Screens call requestData() themselves.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setViewid());
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so subclasses release their resources after the framework's
        // own teardown.
        destroyResouce();
    }

    public abstract int setViewid();

    public abstract void initView();

    public abstract void initData();

    public abstract void requestData();

    public abstract void destroyResouce();

    /**
     * Generic so callers skip the cast. The type is inferred from the assignment, and a mismatch
     * throws ClassCastException there.
     */
    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds an explicit Intent from this activity to the given class.
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
