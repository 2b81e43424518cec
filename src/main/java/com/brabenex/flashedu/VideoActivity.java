/*
 * Reads a video id and title from the launching intent's extras, shows the title, and starts the
 * player view; the id waits in a field until the player reports success, which then cues that
 * video.
 */
package com.brabenex.flashedu;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the video whose id and title the card passes as the extras "vid" and "title".
 */
public class VideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Set in onCreate and read in onInitializationSuccess, which the player view calls back after
     * initialize.
     */
    private String vid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // The intent must carry extras: getExtras gives null otherwise, and the next line would
        // then throw.
        Bundle bundle = getIntent().getExtras();
        vid = bundle.getString("vid");
        ((TextView) findViewById(R.id.video_title)).setText(bundle.getString("title"));
        ((YouTubePlayerView) findViewById(R.id.player)).initialize("YOUR_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.cueVideo(vid);
    }
}
