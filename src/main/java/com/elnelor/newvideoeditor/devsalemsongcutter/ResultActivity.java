/*
 * Shows the trimmed video. onCreate reads the file path from the uriPath extra, sizes the video
 * frame to half the screen height, and starts playback. It also shows the output folder and file
 * name, and loads an interstitial that ResultAdListener displays once loaded. One onClick serves
 * all four buttons by comparing the clicked view. Delete asks for confirmation through
 * DeleteConfirmListener and DialogCancelListener, share and play send the file out as a file Uri,
 * and close finishes the activity.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.Preferencemanager;

import java.io.File;

public class ResultActivity extends Activity implements View.OnClickListener {

    /**
     * Path of the result video, set in onCreate. The delete, share and play branches all read it.
     */
    String videoPath = "";
    TextView filePathText;
    FrameLayout videoFrame;
    TextView fileNameText;
    /**
     * Display size in pixels, captured in onCreate. Only the height is used, to size the video
     * frame.
     */
    int screenHeight, screenWidth;
    VideoView videoView;

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the button fields, which onCreate fills before
        // registering this listener.
        if (v == deleteButton) {
            // The current path is handed to the confirm listener now, so a later change to
            // videoPath does not affect this prompt.
            final String filePath = videoPath;
            AlertDialog.Builder builder = new AlertDialog.Builder(ResultActivity.this);
            // Cancelable, so back dismisses the prompt without deleting anything.
            builder.setCancelable(true);
            builder.setMessage("Do you want to delete?");
            builder.setPositiveButton(
                    R.string.alert_yes_button,
                    new DeleteConfirmListener(ResultActivity.this, filePath)
            );

            builder.setNegativeButton(
                    R.string.alert_no_button,
                    new DialogCancelListener(ResultActivity.this)
            );

            AlertDialog dialog = builder.create();
            dialog.show();

        } else if (v == shareButton) {
            // The path from the trimmer is a bare file path, so it is shared as a file Uri.
            Uri mediaUri = Uri.fromFile(new File(videoPath));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(shareMimeType);
            share.putExtra(Intent.EXTRA_STREAM, mediaUri);
            // The chooser lets the user pick a target app each time instead of using a remembered
            // default.
            startActivity(Intent.createChooser(share, "Share to"));

        } else if (v == closeButton) {
            ResultActivity.this.finish();
        }else if(v==playButton){
            // Hands the file to whatever app handles video/mp4; with none, a toast says so.
            Uri videoUri=Uri.fromFile(new File(videoPath));
            Intent videoIntent=new Intent(Intent.ACTION_VIEW,videoUri);
            // Sets data and type together, because setType alone would clear the Uri given to the
            // constructor.
            videoIntent.setDataAndType(videoUri, "video/mp4");
            try {
                startActivity(videoIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.no_video_player, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private Button shareButton;
    private Button deleteButton;
    private Button closeButton;
    private Button playButton;

    /**
     * Public so that ResultAdListener can show it once it has loaded.
     */
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the framework rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.resultactivity);
        videoView = (VideoView) findViewById(R.id.videoView);
        filePathText = (TextView) findViewById(R.id.filepath);
        fileNameText = (TextView) findViewById(R.id.finalVideoName);
        videoFrame = (FrameLayout) findViewById(R.id.videoFrame);

        shareButton = (Button) findViewById(R.id.btnShare);
        shareButton.setOnClickListener(this);

        deleteButton = (Button) findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(this);

        closeButton = (Button) findViewById(R.id.btnClose);
        closeButton.setOnClickListener(this);

        playButton=(Button)findViewById(R.id.defaultPlay);
        playButton.setOnClickListener(this);



        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) videoFrame.getLayoutParams();
        // The frame gets half the screen height; on a display 1920 pixels tall, it is 960 pixels
        // high.
        fl.height = screenHeight/2;


        boolean containsUrl = false;
        // getExtras() returns null when the intent carries no extras. The resulting exception is
        // caught and leaves containsUrl false.
        try {
            containsUrl = getIntent().getExtras().containsKey("uriPath");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (containsUrl) {
            videoPath = getIntent().getExtras().getString("uriPath");
            Uri mediaUri = Uri.parse(videoPath);
            videoView.setVideoURI(mediaUri);
            videoView.requestFocus();
            videoView.start();
        }
        // Runs in every case, using whatever videoPath holds at this point.
        Uri mediaUri = Uri.parse(videoPath);
        videoView.setVideoURI(mediaUri);
        videoView.requestFocus();
        videoView.start();
        // The file name shown below comes from the Uri's path; for /storage/out/clip.mp4, it is
        // clip.mp4.
        File file = new File(mediaUri.getPath());
        // Shows the folder from Preferencemanager, not the folder taken from videoPath itself.
        filePathText.setText("File Saved at :" + Preferencemanager.getOutputFolderPath());
        fileNameText.setText("File Name :" + file.getName());




        // An interstitial is requested on every creation of this screen. The listener set after
        // loadAd shows it as soon as it loads.
        this.interstitialAd = new InterstitialAd(ResultActivity.this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(interstitialRequest);
        this.interstitialAd.setAdListener(new ResultAdListener(ResultActivity.this));
    }

    /**
     * MIME type placed on share intents, so any app accepting video can be offered.
     */
    private String shareMimeType = "video/*";
}
