package com.welnelio.cookiemanager;

class PingSuccessTask implements Runnable {
    final PingReceiver receiver;

    PingSuccessTask(PingReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (receiver.viewer.appState != null) {
            receiver.viewer.appState.showNotificationDialog(receiver.viewer.activity, receiver.viewer.pushMessage);
        }
    }
}
