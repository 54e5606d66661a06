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

    protected Storage hostCallback;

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
    public void onAttach(HostApp host, Activity activity) {
        this.host = host;
        hostCallback = (Storage) host;
        this.activity = activity;

        PageController controller = this.host.getPage();
        if (controller != null) {
            CookieManager cm = (CookieManager) controller;
            this.appState = cm.getAppState();
        }
    }

    @Override
    public void onTitleChanged(CharSequence cs, int color) {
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
        return false;
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }


    @Override
    public void onChildTitleChanged(Activity activity, CharSequence title) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public boolean onNavigateUp() {
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public void onSetIntent(Intent intent) {
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public Dialog onCreateDialog(int id) {
        return null;
    }


    @Override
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
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return false;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return false;
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public void onApplyThemeResource(Resources.Theme target, int resid, boolean first) {
    }

    @Override
    public boolean onCreateThumbnail(Bitmap bm, Canvas canvas) {
        return false;
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return null;
    }


    @Override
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

    @Override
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

    @Override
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

    @Override
    public void onDetachedFromWindow() {
    }


    @Override
    public void onLowMemory() {
    }

    @Override
    public void onUserInteraction() {
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return null;
    }

    @Override
    public void onBackPressed() {

    }


}
