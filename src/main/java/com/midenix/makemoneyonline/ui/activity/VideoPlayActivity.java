/*
 * Starts playback of the video whose address arrives in the "url" extra and titles the screen from
 * the shared post list at the "posi" index.
 */
package com.midenix.makemoneyonline.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.midenix.makemoneyonline.R;
import com.midenix.makemoneyonline.util.Constant;

/**
 * Plays the video of the "url" extra and shows the title of Constant.list at "posi".
 */
public class VideoPlayActivity extends AppCompatActivity {

    VideoView videoView;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        videoView = findViewById(R.id.videoView);
        title = findViewById(R.id.title);

        // A missing "posi" extra reads as 0.
        int posi = getIntent().getIntExtra("posi", 0);
        // Constant.list must already hold the post at posi, filled by the screen that started this
        // one before it did so.
        title.setText(Constant.list.get(posi).getTitle());

        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
