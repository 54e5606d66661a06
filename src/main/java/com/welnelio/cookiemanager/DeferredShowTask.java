package com.welnelio.cookiemanager;

class DeferredShowTask implements Runnable {
    final ResultCallback parent;

    DeferredShowTask(ResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.manager.inDialog.get()) {
            parent.manager.app.onWallRequested(parent.activity);
        }
    }


}
