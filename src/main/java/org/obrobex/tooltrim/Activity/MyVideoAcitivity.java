/*
 * Lists the media files under the app's root folder, newest first with ad placeholder rows mixed
 * in, and lets the user play, delete, convert or trim them. onCreate sets up the list and starts
 * LoadVideosTask. In the background, that task walks the folder tree with findMediaFiles and turns
 * each file into a MediaItem through loadVideos. Back on the UI thread, the result replaces
 * videos, and sortByDate orders it, inserts placeholders and passes it to the adapter. Clicks and
 * menu choices get adapter positions that are used directly as indexes into videos, so the two
 * lists have to stay in the same order.
 */
package org.obrobex.tooltrim.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.varako.convert.R;

import app.config.AdSelector;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.obrobex.tooltrim.adapter.ConvertedListAdapter;
import org.obrobex.tooltrim.ffmpeg.FileUtils;
import org.obrobex.tooltrim.ffmpeg.StoragePaths;
import org.obrobex.tooltrim.ffmpeg.ToastHelper;
import org.obrobex.tooltrim.model.MediaItem;

public class MyVideoAcitivity extends BaseTitleActivity {
    ConvertedListAdapter adapter;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    TextView emptyView;
    LinearLayout progressLayout;
    /**
     * Filled on the UI thread in onPostExecute and indexed by adapter position in every click and
     * menu handler.
     */
    ArrayList<MediaItem> videos;
    /**
     * Working values written per file while loadVideos runs in the background; only loadVideos
     * uses them.
     */
    int durationSeconds;
    String currentPath;
    String rawDuration;

    String durationText;

    PopupMenu popupMenu;

    /**
     * On Yes, it deletes the file, then removes the entry at the same position from both videos
     * and the adapter's own list so they stay aligned. setCancelable(false) means the dialog only
     * closes through Yes or No.
     */
    private void confirmDelete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Delete");
        builder.setMessage("Do you want delete this file?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(videos.get(position).getPath());
                file.delete();
                videos.remove(position);
                adapter.getItems().remove(position);
                adapter.notifyDataSetChanged();
                // Ad placeholder rows do not count as files.
                boolean hasFiles = false;
                // The empty view comes back once only placeholder rows are left. For example, one
                // file and one placeholder before the delete leave just the placeholder, so the
                // empty view shows.
                for (MediaItem item : videos) {
                    if (!item.isAdPlaceholder()) hasFiles = true;
                }
                if (hasFiles) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * A long press and the more button act the same way. The menu depends on a suffix test of the
     * file name: "clip.mp4" gets the full menu with convert and trim, while "song.mp3" gets only
     * delete and play.
     */
    private void setupRecyclerView() {

        recyclerView = findViewById(R.id.listconverted);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(this.layoutManager);
        adapter = new ConvertedListAdapter(this, new ConvertedListAdapter.ItemActionListener() {

            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onItemClick(int position) {
                playVideo(position);
            }

            public void onItemLongClick(View view, int position) {
                if (videos.get(position).getFileName().endsWith("mp4")) {
                    showMp4Menu(view, position);
                } else {
                    showOtherMenu(view, position);
                }
            }

            public void onMoreClick(View view, int position) {
                if (videos.get(position).getFileName().endsWith("mp4")) {
                    showMp4Menu(view, position);
                } else {
                    showOtherMenu(view, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The popup is centred on the tapped row. Convert and trim both pass the file path as
     * "videofilename" and finish this screen. Any other id still returns true, consuming the
     * click.
     */
    private void showMp4Menu(View view, final int position) {
        popupMenu = new PopupMenu(this, view, Gravity.CENTER);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.convert:
                        Intent i2 = new Intent(MyVideoAcitivity.this, ConvertActivity.class);
                        i2.putExtra("videofilename", videos.get(position).getPath());
                        startActivity(i2);
                        finish();
                        return true;
                    case R.id.delete:
                        confirmDelete(position);
                        return true;
                    case R.id.play:
                        playVideo(position);
                        return true;
                    case R.id.trim:
                        Intent i = new Intent(MyVideoAcitivity.this, CutVideoActivity.class);
                        i.putExtra("videofilename", videos.get(position).getPath());
                        startActivity(i);
                        finish();
                        return true;
                    default:
                        return true;
                }


            }
        });
    }

    /**
     * Same pattern as showMp4Menu, but the menu offers only delete and play.
     */
    private void showOtherMenu(View view, final int position) {
        popupMenu = new PopupMenu(this, view, Gravity.CENTER);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_other, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete:
                    confirmDelete(position) ;
                    return true;
                    case R.id.play:
                    playVideo(position);
                    return true;
                    default:
                        return true;
                }
            }
        });

    }

    /**
     * Insertion sort by getModifiedStamp parsed as a long, which throws on a non-numeric value. A
     * fixed-width yyyyMMddHHmmss stamp compares numerically in time order. Strict > keeps equal
     * stamps in their original order.
     */
    private void sortByDate() {
        // newest first, by modification date
        ArrayList<MediaItem> sortList = new ArrayList<>();
        // Each item goes before the first already placed item with an older stamp, or at the end.
        // For example, stamps 5, 9 and 7 give [5], then [9,5], then [9,7,5].
        for (int i = 0; i < videos.size(); i++) {
            boolean add = false;
            long time = Long.parseLong(videos.get(i).getModifiedStamp());
            if (!sortList.isEmpty()) {
                int j = 0;
                while (true) {
                    if (j >= sortList.size()) {
                        break;
                    } else if (time > Long.parseLong(sortList.get(j).getModifiedStamp())) {
                        sortList.add(j, videos.get(i));
                        add = true;
                        break;
                    } else {
                        j++;
                    }
                }
                if (!add) {
                    sortList.add(videos.get(i));
                }
            } else {
                sortList.add(videos.get(i));
            }
        }
        videos.clear();
        videos.addAll(sortList);
        // insert an ad placeholder every 8 items, starting at a random offset
        int pos = AdSelector.randomInt(0, 2);
        // A pos beyond the list size falls back to 0, which puts the first placeholder at the top.
        if (pos > videos.size()) {
            pos = 0;
        }
        // Placeholders land at pos, pos+8, pos+16 and so on in the final list, with seven real
        // items between two of them. Each insert grows the list, so the loop also reaches the
        // extended end. For example, pos 1 with 10 items inserts at 1 (size 11) and at 9 (size
        // 12); index 17 is past the end, so there are two placeholders.
        for (int i = 0; i < videos.size(); i++) {
            // For i below pos, i - pos is negative and Java's % keeps the sign. For example, -2 %
            // 8 is -2, so no placeholder goes in before pos.
            if ((i - pos) % 8 == 0) {
                videos.add(i, new MediaItem(true));
            }
        }
        // The adapter receives the full list, placeholders included.
        adapter.addItems(videos);

    }

    /**
     * Walks the tree depth first and skips hidden directories. A null from listFiles, for an
     * unreadable folder or a non-directory, gives an empty result. A file is kept when its path
     * passes a case-sensitive suffix test against ten media extensions.
     */
    public ArrayList<File> findMediaFiles(File directory) {
        File[] list = directory.listFiles();
        ArrayList<File> systemFiles = new ArrayList<>();
        if (list != null) {
            for (File file : list) {
                if (file.isDirectory() && !file.isHidden()) {
                    systemFiles.addAll(findMediaFiles(file));
                } else if (file.getPath().endsWith("mp4") || file.getPath().endsWith("mp3") || file.getPath().endsWith("avi") || file.getPath().endsWith("asf") || file.getPath().endsWith("divx") || file.getPath().endsWith("rm") || file.getPath().endsWith("vob") || file.getPath().endsWith("mkv") || file.getPath().endsWith("wmv") || file.getPath().endsWith("mov")) {
                    systemFiles.add(file);
                }
            }
        }
        return systemFiles;
    }

    /**
     * Builds one MediaItem per file found: path, name, a description text, and a yyyyMMddHHmmss
     * modification stamp that sortByDate later parses as a number. The description joins duration
     * and size. When the duration is missing or "0", only the size is shown. When reading the
     * metadata throws, "unknow" takes the place of the duration.
     */
    public List<MediaItem> loadVideos() {
        File directory = new File(StoragePaths.ROOT_PATH);
        List<MediaItem> mList = new ArrayList<>();
        ArrayList<File> systemFiles = findMediaFiles(directory);
        for (int i = 0; i < systemFiles.size(); i++) {
            currentPath = systemFiles.get(i).getPath();
            String name = systemFiles.get(i).getName();
            String size = FileUtils.toMegabytes(new File(systemFiles.get(i).getPath()).length());
            String modify_date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date(systemFiles.get(i).lastModified()));
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            try {
                metaRetriever.setDataSource(currentPath);
                // Given in milliseconds as a string.
                rawDuration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if(rawDuration==null){
                    mList.add(new MediaItem(currentPath, name, size + "Mb", modify_date));
                }else if(rawDuration.equals("0")) {
                    mList.add(new MediaItem(currentPath,name, size + "Mb", modify_date));
                }
                else {
                    // Integer division drops the remainder; for example, "125400" ms becomes 125
                    // seconds.
                    durationSeconds = Integer.parseInt(rawDuration) / 1000;
                    durationText = FileUtils.formatTime(durationSeconds);
                    mList.add(new MediaItem(currentPath, name, durationText + "   " + size + "Mb", modify_date));
                }

            } catch (Exception ec) {
                mList.add(new MediaItem(currentPath, name, "unknow" + "   " + size + "Mb", modify_date));
            } finally {
                // The retriever is released in every case. The catch is required because release
                // declares IOException.
                try {
                    metaRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return mList;
    }


    public void playVideo(int position) {
        // mp3 files open through an audio URI. Everything else is tried as video. Either way a
        // failed start shows a toast instead of crashing.
        if (FileUtils.getExtension(videos.get(position).getPath()).equals("mp3")) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.setDataAndType(StoragePaths.getAudioUri(this, new File(videos.get(position).getPath())), "audio/*");
            try {
                startActivity(i);
            } catch (Exception e) {
                ToastHelper.getInstance(this).showText("Can not opnen file");
            }
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(StoragePaths.getVideoUri(this, new File(videos.get(position).getPath())), "video/*");
            startActivity(intent);
        } catch (Exception e) {
            ToastHelper.getInstance(this).showText("Can not opnen file");
        }
    }

    /**
     * Loads the list off the UI thread. onPreExecute shows the spinner, doInBackground runs
     * loadVideos, and onPostExecute hides the spinner, replaces videos, and then either sorts or
     * shows the empty view.
     */
    public class LoadVideosTask extends AsyncTask<String, String, List<MediaItem>> {

        protected List<MediaItem> doInBackground(String... strings) {
            return loadVideos();
        }

        protected void onPostExecute(List<MediaItem> list) {
            super.onPostExecute(list);
            progressLayout.setVisibility(View.GONE);
            videos.clear();
            if (list != null && list.size() > 0) {
                videos.addAll(list);
            }
            // sortByDate runs only when there is at least one item, since it also inserts
            // placeholders.
            if (videos.size() > 0) {
                emptyView.setVisibility(View.GONE);
                sortByDate();
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }

        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Goes back to the home screen. FLAG_ACTIVITY_CLEAR_TOP removes the activities above an
     * existing MainActivity in the task, and this screen finishes.
     */
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_converted);
        setToolbarTitle(getString(R.string.title_my_video));
        this.emptyView = findViewById(R.id.emty);
        this.progressLayout = findViewById(R.id.progressBar);
        this.videos = new ArrayList<>();
        setupRecyclerView();
        // videos and the adapter have to be ready before this line, since onPostExecute uses both.
        // THREAD_POOL_EXECUTOR lets the scan run alongside other AsyncTasks instead of waiting on
        // the default serial executor.
        new LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
