/*
 * Hides the player's loading dialog. It is posted with a delay by PlayerWebChromeClient once page
 * progress passes 90.
 */
package com.welnelio.bookreader;

class DismissDialogTask implements Runnable {

    final PlayerWebChromeClient client;

    DismissDialogTask(PlayerWebChromeClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.player.loadingDialog.dismiss();
    }
}
