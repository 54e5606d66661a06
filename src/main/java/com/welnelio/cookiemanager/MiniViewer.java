package com.welnelio.cookiemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.LinearLayout;

import com.welnelio.base.HostApp;

public class MiniViewer extends CmBasePage {
    Dialog dialog;

    @Override
    public void attach(HostApp host, Activity activity) {
        super.attach(host, activity);
        if (appState == null) {
            this.activity.finish();
            return;
        }
        LinearLayout emptyView = new LinearLayout(this.activity);
        emptyView.setBackgroundColor(0);
        this.activity.setContentView(emptyView);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(appState.dialogTitle);
        builder.setMessage(String.format(appState.messageFormat, appState.pendingOffer.name));
        builder.setPositiveButton("确认", new PositiveClickListener(this));
        if (appState.showCancelButton) {
            builder.setNegativeButton("取消", new NegativeClickListener(this));
        }
        builder.setOnCancelListener(new CancelListener(this));
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }
}
