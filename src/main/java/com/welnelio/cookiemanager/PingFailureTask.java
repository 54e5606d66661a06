package com.welnelio.cookiemanager;

import android.widget.Toast;

class PingFailureTask implements Runnable {
    final PingReceiver receiver;

    PingFailureTask(PingReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Toast.makeText(receiver.viewer.activity, "加载失败，请确认网络已联通后再试！", Toast.LENGTH_SHORT).show();
    }
}
