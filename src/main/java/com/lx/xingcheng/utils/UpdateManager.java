/*
 * Drives an in-app update: showUpdateDialog asks the user, and UpdateConfirmListener calls
 * showProgressDialog. That method builds the progress bar and then starts DownloadTask on a new
 * thread. The task and UpdateHandler share this object's package-private fields: downloadUrl,
 * progress, cancelled, handler, progressBar and progressDialog. When the download ends, the
 * handler calls installApk, which hands the file to the package installer only if hasSameSigner
 * accepts it.
 */
package com.lx.xingcheng.utils;

import com.lx.xingcheng.http.HttpUtil;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.lx.xingcheng.R;

import java.io.File;
import java.util.Arrays;

public class UpdateManager {
    static final String downloadDir = Environment.getExternalStorageDirectory() + "/xingcheng/down/";
    static final String apkPath = downloadDir + "XingCheng.apk";
    private Context context;
    private Dialog updateDialog;
    private String updateMessage = "发现最新版本，亲快下载吧~";
    String downloadUrl = HttpUtil.SERVER + "/download/app.apk";
    ProgressBar progressBar;
    Dialog progressDialog;
    int progress;
    boolean cancelled = false;
    /**
     * Created along with the manager, so messages are handled on the thread that constructs
     * UpdateManager.
     */
    Handler handler = new UpdateHandler(this);
    private Thread downloadThread;
    private Runnable downloadTask = new DownloadTask(this);

    public UpdateManager(Context context) {
        this.context = context;
    }

    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");
        builder.setMessage(updateMessage);
        builder.setPositiveButton("更新", new UpdateConfirmListener(this));
        builder.setNegativeButton("以后再说", new UpdateDismissListener(this));
        updateDialog = builder.create();
        updateDialog.show();
    }

    final void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.app_update_progress, null);
        progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        builder.setView(view);
        builder.setNegativeButton("取消", new UpdateCancelListener(this));
        progressDialog = builder.create();
        progressDialog.show();
        // progressBar is assigned before the download starts, so the first DOWNLOADING message
        // finds it set.
        startDownload();
    }

    private void startDownload() {
        // Each call wraps the same DownloadTask in a new Thread.
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    final void installApk() {
        File file = new File(apkPath);
        if (file.exists() && hasSameSigner(file)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + file.toString()),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Accepts the archive only when it parses, carries signatures and names the same package as
     * this app. Its signature array must also equal the installed one element by element, in
     * order. A failed lookup of the installed package returns false.
     */
    private boolean hasSameSigner(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
