/*
 * A screen for one finished media file: it shows the file's duration, size, path and thumbnail,
 * and offers buttons that share the file or open it in a viewer. In onCreate, readFileName must
 * run first because showVideoDetails reads filePath, and bindViews must run after setContentView
 * because the other steps use the bound views. fileUri is resolved last, from the extension: "mp3"
 * or "MP3" gives an audio URI and anything else a video URI. Every button sends its click to
 * onClick, which picks the action by view id.
 */
package org.obrobex.tooltrim;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.varako.convert.R;

import java.io.File;
import java.io.IOException;

import org.obrobex.tooltrim.ffmpeg.FileUtils;
import org.obrobex.tooltrim.ffmpeg.StoragePaths;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout instagramButton,youtubeButton;
    LinearLayout skypeButton;
    LinearLayout messengerButton,mailButton;
    LinearLayout moreButton;
    LinearLayout facebookButton;
    LinearLayout twitterButton;
    LinearLayout videoButton;
    ImageView thumbnail;

    TextView titleView;
    ImageView backIcon;
    /**
     * Whole seconds taken from the duration metadata; stays 0 when that metadata is missing or
     * "0".
     */
    int durationSeconds;
    /**
     * The raw duration string from the retriever, in milliseconds; it may be null.
     */
    String durationMetadata;

    String filePath;
    /**
     * The file's media-store URI, which other apps can read; set in onCreate.
     */
    Uri fileUri;

    /**
     * Stays null unless a duration was read, and showVideoDetails checks for that null.
     */
    String formattedDuration;

    TextView detailsView;
    TextView pathView;


    //share  to app
    private void shareFileToPackage(String path, String packageName) {
        // Attaches fileUri as the stream. setPackage limits the chooser to that one app, and the
        // read flag lets the app open the media-store URI.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.setPackage(packageName);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share to"));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since showVideoDetails reads filePath.
        readFileName();

        // The layout must be set before bindViews, because findViewById searches it; the bound
        // fields are then used by showVideoDetails and setClickListeners.
        setContentView(R.layout.activity_share);
        bindViews();
        showVideoDetails();
        setClickListeners();

        // Only these two spellings count as audio here. In showVideoDetails only lowercase "mp3"
        // picks the audio drawable, so an "MP3" file gets its thumbnail from createVideoThumbnail.
        if(FileUtils.getExtension(filePath).equals("mp3")|| FileUtils.getExtension(filePath).equals("MP3")){
            fileUri = StoragePaths.getAudioUri(getApplicationContext(), new File(filePath));

        }
        else{
            fileUri = StoragePaths.getVideoUri(getApplicationContext(), new File(filePath));

        }


    }

    private void readFileName() {
        System.gc();
        // The launching intent must carry a "filename" extra holding the file's path.
        Bundle b = getIntent().getExtras();
        this.filePath = b.getString("filename");

    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so the result is
     * true only if the lookup succeeded.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * Every button shares this activity as its listener, and onClick tells them apart by view id.
     */
    private void setClickListeners() {
        videoButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        messengerButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        skypeButton.setOnClickListener(this);
        mailButton.setOnClickListener(this);
        youtubeButton.setOnClickListener(this);

    }

    /**
     * The duration metadata is in milliseconds, and integer division drops the remainder: "125400"
     * gives 125 seconds. If it is missing or "0", formattedDuration is never assigned and only the
     * size is shown.
     */
    private void showVideoDetails() {

        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        metaRetriever.setDataSource(filePath);
        durationMetadata = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            // Release comes after the duration string has been read, so the retriever is freed
            // before that string is parsed.
            metaRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (durationMetadata != null && !durationMetadata.equals("0")) {
            this.durationSeconds = Integer.parseInt(durationMetadata) / 1000;
            this.formattedDuration = FileUtils.formatTime(durationSeconds);
        }
        // File.length gives the size in bytes, and it is 0 for a file that does not exist.
        String fileSize = FileUtils.toMegabytes(new File(filePath).length());
        // With a duration, the text is the formatted time, a space, the size and "Mb"; without
        // one, it is only the size and "Mb".
        detailsView.setText((formattedDuration != null ? formattedDuration + " " : "") + fileSize + "Mb");
        pathView.setText("path: " + filePath);


        // Only lowercase "mp3", "vob" and "rm" get a fixed drawable. Every other file, "MP3"
        // included, goes to createVideoThumbnail, which returns null when it can make no frame, so
        // the image is then left empty.
        if (FileUtils.getExtension(filePath).equals("mp3")) {
            thumbnail.setImageResource(R.drawable.mp3);

        } else if (FileUtils.getExtension(filePath).equals("vob")) {
            thumbnail.setImageResource(R.drawable.vob);

        } else if (FileUtils.getExtension(filePath).equals("rm")) {
            thumbnail.setImageResource(R.drawable.rm);
        } else {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath,
                    MediaStore.Images.Thumbnails.MICRO_KIND);
            thumbnail.setImageBitmap(bitmap);

        }

        // The title is "Share Video" for audio files too.
        backIcon.setImageResource(R.drawable.ic_keyboard_backspace_white_36dp);
        titleView.setText("Share Video");

    }

    /**
     * path is passed on to shareFileToPackage, and name is used only in the dialog text, e.g.
     * "Skype App not found".
     */
    private void shareToApp(String packageName, String path, String name) {
        boolean isInstalled = isAppInstalled(packageName);
        if (isInstalled) {
            shareFileToPackage(path, packageName);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Warning");
            builder.setMessage(name + " App not found");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();

                }
            });
            builder.show();
        }
    }


    private void shareFile() {
        // No package is set, so the chooser lists every app that accepts ACTION_SEND for any type.
        Intent shareListItemIntent = new Intent(Intent.ACTION_SEND);
        shareListItemIntent.setType("*/*");
        shareListItemIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareListItemIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        this.startActivity(Intent.createChooser(shareListItemIntent, "Share Video!"));
    }


    /**
     * detailsView is bound to R.id.name and shows duration and size; pathView is bound to
     * R.id.size and shows the path.
     */
    public void bindViews() {
        thumbnail = findViewById(R.id.img);
        videoButton = findViewById(R.id.video);
        detailsView = findViewById(R.id.name);
        pathView = findViewById(R.id.size);

        messengerButton = findViewById(R.id.facebook_messenger);
        facebookButton = findViewById(R.id.facebook);
        instagramButton = findViewById(R.id.instagram);
        skypeButton = findViewById(R.id.skype);
        youtubeButton = findViewById(R.id.youtube);
        mailButton = findViewById(R.id.mail);
        twitterButton = findViewById(R.id.twitter);
        moreButton = findViewById(R.id.more);
        backIcon = findViewById(R.id.iconTitle);
        titleView = findViewById(R.id.title);
    }


    public void openVideo() {
        if (FileUtils.getExtension(filePath).equals("mp3") || FileUtils.getExtension(filePath).equals("MP3")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(filePath);
            intent.setDataAndType(StoragePaths.getAudioUri(getApplicationContext(), file), "audio/*");
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(filePath);
            intent.setDataAndType(StoragePaths.getVideoUri(getApplicationContext(), file), "video/*");
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View view) {
        // Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.facebook:
                // Each case passes the app's package name, which shareToApp checks for
                // installation, and a display name used in the not-found dialog.
                shareToApp("com.facebook.katana", filePath, "Facebook");
                break;
            case R.id.twitter:
                shareToApp("com.twitter.android", filePath, "Twitter");
                break;
            case R.id.youtube:
                shareToApp("com.google.android.youtube", filePath, "YouTube");
                break;
            case R.id.facebook_messenger:
                shareToApp("com.facebook.orca", filePath, "Facebook Messenger");
                break;
            case R.id.instagram:
                shareToApp("com.instagram.android", filePath, "Instagram");
                break;
            case R.id.skype:
                shareToApp("com.skype.raider", filePath, "Skype");
                break;
            case R.id.mail:
                shareToApp("com.google.android.gm", filePath, "Gmail");
                break;
            case R.id.more:
                shareFile();
                break;
            case R.id.video:
                openVideo();
                break;
            case R.id.iconTitle:
                onBackPressed();
                // This runs after onBackPressed, so it sets the transition for the screen that is
                // closing.
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }


    }
}
