/*
 * On a playback error, this performs the same teardown as completion: the WebView is notified, the
 * VideoView is removed, and the callback and view fields are cleared.
 */
package com.welnelio.bookreader;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final PlayerWebChromeClient client;

    VideoErrorListener(PlayerWebChromeClient client) {
        this.client = client;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        client.player.customViewCallback.onCustomViewHidden();
        client.player.videoContainer.removeView(client.player.videoView);
        client.player.customViewCallback = null;
        client.player.videoView = null;
        // Returning false reports the error as not handled, so MediaPlayer's default error
        // handling still applies.
        return false;
    }
}
