/*
 * Lists the device's MP4 videos for trimming or converting, and also lets the user pick any video
 * through the system chooser. onCreate reads the TYPE extra, queries MediaStore for paths whose
 * extension FileUtils reports as mp4 or MP4, and starts VideoLoadTask to build FormatItem rows off
 * the main thread. A tapped row or a chooser result goes to openVideoEditor, which shows an
 * interstitial ad. When the ad is dismissed, it opens ConvertActivity or CutVideoActivity with the
 * path as "videofilename".
 */
package org.obrobex.tooltrim.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.varako.convert.R;

import app.core.callback.AdCallback;
import g.callback.ResultCallback;

import java.io.File;
import java.util.ArrayList;

import jp.ixleria.ui.widget.medium.NativeAdsLayout;

import org.obrobex.tooltrim.adapter.FormatAdapter;
import org.obrobex.tooltrim.ffmpeg.FileUtils;
import org.obrobex.tooltrim.ffmpeg.StoragePaths;
import org.obrobex.tooltrim.ffmpeg.ToastHelper;
import org.obrobex.tooltrim.model.FormatItem;

public class ListVideoActivity extends BaseTitleActivity implements View.OnClickListener {
    RecyclerView videoList;
    FormatAdapter videoAdapter;
    LinearLayoutManager layoutManager;
    TextView emptyText;
    /**
     * Filled on the main thread by loadVideoPaths before the background task reads it.
     */
    ArrayList<String> videoPaths;

    ArrayList<FormatItem> videoItems;
    /**
     * Equal to convertType means convert mode; any other value opens the trim screen.
     */
    int selectedType;
    public static int trimType;
    public static int convertType = 1;
    LinearLayout progressLayout, clickHereLayout;
    /**
     * Scratch value written by buildVideoItems on the background thread.
     */
    String currentPath;
    NativeAdsLayout adsLayout;

    private void setupRecyclerView() {
        videoList = findViewById(R.id.videoslist);
        videoList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        videoList.setLayoutManager(layoutManager);
        videoAdapter = new FormatAdapter(this, new FormatAdapter.OnFormatClickListener() {
            @Override
            public void onFormatSelected(int videoIndex) {
                // Existence is checked again at tap time because the list was built earlier. A
                // missing file is only reported; its row stays in the list.
                File file = new File(videoItems.get(videoIndex).getPath());
                if (file.exists())
                    openVideoEditor(videoItems.get(videoIndex).getPath());
                else {
                    ToastHelper.getInstance(ListVideoActivity.this).showText("File does not exist");
                    videoAdapter.notifyDataSetChanged();
                }
            }
        });
        videoList.setAdapter(videoAdapter);
    }

    private void initViews() {
        setupRecyclerView();
        emptyText = findViewById(R.id.emty);
        progressLayout = findViewById(R.id.progressBar);
        clickHereLayout = findViewById(R.id.clickhere);
        adsLayout = findViewById(R.id.myNativeAdsLayout);
        // The ad area is shown only after a successful load and hidden on failure.
        adsLayout.setOnLoadedResponse(new ResultCallback() {
            @Override
            public void onSuccess() {
                adsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed() {
                adsLayout.setVisibility(View.GONE);
            }
        });
        adsLayout.load();
    }

    private void pickVideoFile() {
        Intent intent = new Intent();
        intent.setTypeAndNormalize("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_video)), 1);
    }

    private void openVideoEditor(String videoFilename) {
        app.showInterstitialAd(new AdCallback() {
            @Override
            public void onDismissed(boolean shown) {
                // The editor opens whatever the value of shown, i.e. whether or not the ad
                // actually appeared.
                if (selectedType == convertType) {
                    Intent intent = new Intent(ListVideoActivity.this, ConvertActivity.class);
                    intent.putExtra("videofilename", videoFilename);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(ListVideoActivity.this, CutVideoActivity.class);
                    intent.putExtra("videofilename", videoFilename);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_video);
        Intent intent = getIntent();
        // Without a TYPE extra the screen opens in convert mode.
        selectedType = intent.getIntExtra("TYPE", convertType);
        if (selectedType == convertType)
            setToolbarTitle("Convert Video");
        else setToolbarTitle("Trim Video");
        initViews();
        videoItems = new ArrayList<>();
        videoPaths = new ArrayList<>();
        // The paths must be loaded before the task starts, since doInBackground iterates them. The
        // thread-pool executor lets the task run alongside other AsyncTasks instead of queueing
        // behind them.
        loadVideoPaths(this);
        new VideoLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        clickHereLayout.setOnClickListener(this);
    }

    public void loadVideoPaths(Context context) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Only the DATA column is requested, so column 0 is the file path.
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // A null cursor leaves videoPaths empty, and the list then shows the empty text.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (FileUtils.getExtension((cursor.getString(0))).equals("mp4") || FileUtils.getExtension((cursor.getString(0))).equals("MP4"))
                    videoPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
    }

    /**
     * onPreExecute shows the progress layout, doInBackground fills videoItems, and onPostExecute
     * runs on the main thread to hand the rows to the adapter and toggle the empty text.
     */
    public class VideoLoadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            buildVideoItems();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressLayout.setVisibility(View.GONE);
            videoAdapter.addFormats(videoItems);
            videoAdapter.notifyDataSetChanged();
            videoList.setAdapter(videoAdapter);
            if (videoItems.size() > 0)
                emptyText.setVisibility(View.GONE);
            else emptyText.setVisibility(View.VISIBLE);

            videoAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    public void buildVideoItems() {
        for (int i = 0; i < videoPaths.size(); i++) {
            currentPath = videoPaths.get(i);
            String videoFilename = FileUtils.getFileName(currentPath);
            File file = new File(currentPath);
            // File.length returns 0 for a missing file, so the check below drops both missing and
            // empty files.
            long length = file.length();
            String fileSize = FileUtils.toMegabytes(length);
            if (file.exists() && length != 0) {
                FormatItem item = new FormatItem(currentPath, videoFilename, fileSize);
                videoItems.add(item);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Uri targetUri = data.getData();
            if (targetUri != null) {
                String filePath = StoragePaths.getPath(this, targetUri);
                if (filePath != null && new File(filePath).exists()) {
                    openVideoEditor(filePath);
                    return;
                }
            }
            // Reached when the result has no URI, or when StoragePaths cannot map it to an
            // existing file.
            ToastHelper.getInstance(this).showResource(R.string.toast_cannot_retrieve_selected_video);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clickhere)
            pickVideoFile();
    }
}
