/*
 * Builds the dialog's views in onCreateView, which also starts loadVersionInfo; that callback
 * fills mVersion and refills mChanges, the list the adapter shows. A tap on the update button runs
 * startDownload, which blocks repeat taps with mDownloading, streams the file on a worker thread
 * in download and posts progress and the result back through mMainHandler. On success install
 * hands the file to the system and the dialog closes; onDismiss then passes mVersion to the
 * listener whatever closed the dialog.
 */
package com.garmenex.project.helper.versionUpdata;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmenex.project.R;
import com.garmenex.project.adapter.VersitionUpdataRvAdapter;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.model.MVersitionUpdata;
import com.garmenex.project.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update dialog: asks the server for the new version and its changes and shows them; "立即更新"
 * downloads the APK into the app's external files dir, showing the progress, and hands it to
 * Android's installer. The dismiss listener gets the version shown ("" if none came).
 */
public class DownloadFramment extends DialogFragment {

    /**
     * Called from onDismiss with mVersion, whether the dialog closed through "later", a finished
     * download or the system.
     */
    public interface OnDialogDismissListener {
        void onDialogDismiss(String version);
    }

    /**
     * The name never changes, so each download overwrites the previous file in the same directory.
     */
    private static final String APK_NAME = "garmenex-update.apk";

    private OnDialogDismissListener mDismissListener;
    /**
     * Starts as "" so the listener receives an empty string rather than null when no version data
     * arrived.
     */
    private String mVersion = "";
    /**
     * The same list instance is handed to the adapter; loadVersionInfo clears and refills it in
     * place, so replacing this reference would leave the adapter showing a stale list.
     */
    private List<String> mChanges = new ArrayList<>();
    private VersitionUpdataRvAdapter mAdapter;
    private TextView tvNewVersion;
    private ProgressBar pbDownload;
    private TextView tvUpdateNow;
    /**
     * Set by startDownload and cleared on the main thread when the worker ends, so a second tap
     * can't start a parallel download into the same file.
     */
    private boolean mDownloading = false;
    /**
     * Every view update coming from the download thread is posted through this handler.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Use this instead of show(); the dialog is added as a fragment without a container view.
     */
    public void showDialog(FragmentActivity activity) {
        // Allows state loss: the version answer may arrive while the screen is being saved.
        activity.getSupportFragmentManager().beginTransaction().add(this, "DownloadFramment").commitAllowingStateLoss();
    }

    /**
     * Set before the dialog can close, or that dismissal is not reported.
     */
    public void setDialogdiamislistion(OnDialogDismissListener listener) {
        this.mDismissListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only drops the title area.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_version_update, container, false);
        tvNewVersion = view.findViewById(R.id.tv_new_version);
        pbDownload = view.findViewById(R.id.pb_download);
        tvUpdateNow = view.findViewById(R.id.tv_update_now);
        RecyclerView rvChanges = view.findViewById(R.id.rv_updata_content);
        rvChanges.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new VersitionUpdataRvAdapter(R.layout.rv_item_updata_content, mChanges);
        rvChanges.setAdapter(mAdapter);
        view.findViewById(R.id.tv_update_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        tvUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        // Must run after the views above are found, since the callback writes into tvNewVersion
        // and mAdapter.
        loadVersionInfo();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog; the transparent window
        // background leaves only the inflated layout visible.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * data: {"appVersionsNum": "1.1", "updateContent": ["…", …]} (the change list may be missing).
     */
    private void loadVersionInfo() {
        MVersitionUpdata.getIfHaveNewVersition(getContext(), new MVersitionUpdata.RequestDataI() {
            @Override
            public void requestResult(int resultCode, JSONObject dataJson) {
                // The answer can arrive after the dialog has closed; then, or with no data,
                // nothing changes and mVersion stays "".
                if (dataJson == null || !isAdded()) {
                    return;
                }
                // optString gives "" for a missing key, so mVersion never becomes null here.
                mVersion = dataJson.optString("appVersionsNum");
                tvNewVersion.setText("发现新版本 V" + mVersion);
                JSONArray changes = dataJson.optJSONArray("updateContent");
                mChanges.clear();
                // The null check sits in the loop condition, so a missing change list simply
                // leaves the list empty.
                for (int i = 0; changes != null && i < changes.length(); i++) {
                    mChanges.add(changes.optString(i));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void startDownload() {
        if (mDownloading) {
            return;
        }
        // The application context outlives this fragment, which may already be detached when
        // install runs after the download.
        final Context context = getContext().getApplicationContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is not available.
        if (dir == null) {
            ToastUtils.show("存储不可用，无法下载");
            return;
        }
        final File apk = new File(dir, APK_NAME);
        mDownloading = true;
        tvUpdateNow.setText("下载中...");
        pbDownload.setProgress(0);
        pbDownload.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(Urlconfig.getApkDownloadUrl(), apk);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before looking at the result, so after a failure the restored
                        // button can start a new download.
                        mDownloading = false;
                        if (ok) {
                            install(context, apk);
                            // install has already run with the application context; the dialog is
                            // dismissed only if still attached.
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                        } else {
                            ToastUtils.show("下载失败，请稍后重试");
                            if (isAdded()) {
                                tvUpdateNow.setText("立即更新");
                                pbDownload.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on a background thread. Writes the file whole or deletes it.
     */
    private boolean download(String url, File target) {
        try {
            // A blocking call, which is why download runs only on the worker thread started in
            // startDownload.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // Closing releases the connection when there is no usable body.
                response.close();
                return false;
            }
            // contentLength is -1 when the server sends no length; then no progress is posted but
            // the file is still written.
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Multiplying before dividing keeps precision and the long avoids
                        // overflow: 3,000,000 of 12,000,000 bytes gives 25.
                        final int percent = (int) (done * 100 / total);
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    pbDownload.setProgress(percent);
                                }
                            }
                        });
                    }
                }
            }
            // Reached only after both streams are closed by the try-with-resources, so the file is
            // complete.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file so no truncated APK is left for a later install.
            target.delete();
            return false;
        }
    }

    private void install(Context context, File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                // Lets the installer read the content URI it receives.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Needed because the activity is started from the application context rather than an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("无法打开安装程序");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDialogDismiss(mVersion);
        }
    }
}
