/*
 * When the moved fullscreen video finishes, this tells the WebView that the custom view is hidden,
 * removes the VideoView from the player's container, and clears both stored references.
 */
package com.welnelio.bookreader;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final PlayerWebChromeClient client;

    VideoCompletionListener(PlayerWebChromeClient client) {
        this.client = client;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The WebView is notified before the view is removed and the fields are nulled, because it
        // still needs the stored callback.
        client.player.customViewCallback.onCustomViewHidden();
        client.player.videoContainer.removeView(client.player.videoView);
        client.player.videoView = null;
        client.player.customViewCallback = null;
    }
}
