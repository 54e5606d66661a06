package com.welnelio.cookiemanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.welnelio.base.HostApp;
import com.welnelio.base.KeyValueStore;
import com.welnelio.base.PageController;
import com.welnelio.base.Storage;
import com.welnelio.base.WkPage;
import com.welnelio.cookiemanager.app.CookieManagerApp;

import java.util.HashMap;

public abstract class CmBasePage implements WkPage, KeyValueStore {

    protected CookieManagerApp appState;

    protected HashMap extras = new HashMap();

    protected Storage storage;

    protected HostApp host;

    protected Activity activity;

    @Override
    public void put(String key, Object val) {
        extras.put(key, val);
    }

    @Override
    public Object get2(String key) {
        return extras.get(key);
    }

    @Override
    public void attach(HostApp host, Activity activity) {
        this.host = host;
        storage = (Storage) host;
        this.activity = activity;

        PageController controller = this.host.getPage();
        if (controller != null) {
            CookieManager cm = (CookieManager) controller;
            this.appState = cm.getAppState();
        }
    }

    @Override
    public void onTitleChanged2(CharSequence cs, int color) {
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }


    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        onBackPressed();
        return true;
    }


    public void onPostCreate(Bundle savedInstanceState) {
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }


    @Override
    public void onTitleChanged(Activity activity, CharSequence title) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    public boolean dispatchTrackballEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
    }

    public boolean onNavigateUp() {
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public void onIntentChanged(Intent intent) {
    }

    @Override
    public View createView(String name, Context context, AttributeSet attrs) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public Dialog createDialog(int id) {
        return null;
    }


    public CharSequence onCreateDescription() {
        return null;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return false;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
    }

    @Override
    public boolean onCreateMenu(Menu menu) {
        return false;
    }

    public void onContextMenuClosed(Menu menu) {
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onPreparePanel(int featureId, Menu menu) {
        return false;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return false;
    }

    public void onContentChanged() {
    }

    @Override
    public void applyTheme(Resources.Theme target, int resid, boolean first) {
    }

    @Override
    public boolean drawBackground(Bitmap bm, Canvas canvas) {
        return false;
    }

    public View onCreatePanelView(int featureId) {
        return null;
    }


    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return false;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void onNewIntent(Intent newIntent) {
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
    }

    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    public void onDetachedFromWindow() {
    }


    @Override
    public void onLowMemory() {
    }

    public void onUserInteraction() {
    }

    @Override
    public Object onRetainState() {
        return null;
    }

    public void onBackPressed() {

    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Override
    public void onUserLeave() {
    }

    @Override
    public void onSaveState(Bundle state) {
    }

    @Override
    public void onEnterAnimation() {
    }

    @Override
    public void onExitAnimation() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu) {
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public View findView(int id) {
        return null;
    }

    @Override
    public boolean onGenericMotion(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean isFinishing() {
        return false;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public boolean onPanelOpened(int featureId, View view, Menu menu) {
        return false;
    }

    @Override
    public void releaseResources() {
    }


}
