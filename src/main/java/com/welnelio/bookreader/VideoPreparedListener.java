/*
 * Starts playback as soon as the moved VideoView's media is prepared.
 */
package com.welnelio.bookreader;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final PlayerWebChromeClient client;

    VideoPreparedListener(PlayerWebChromeClient client) {
        this.client = client;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
    }
}
