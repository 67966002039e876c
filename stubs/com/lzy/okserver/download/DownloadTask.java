/* Replaces the OkServer library's DownloadTask (not served on Maven Central), written from this app's
 * calls: fileName/save/register (unregister(tag) drops a listener), then start() fetches the request on OkHttp's threads and writes the body
 * to progress.filePath (the caller may set it before start; else the download folder + fileName), telling
 * the listeners onStart, onProgress, then onFinish(file, progress) or onError on the main looper. */
package com.lzy.okserver.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Runs one download and reports it to the registered listeners. Unlike OkServer's task, it has no
 * pause, no remove and no database record, so onRemove is never called.
 */
public class DownloadTask {

    public final Progress progress = new Progress();
    private final String tag;
    private final GetRequest<File> request;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(String tag, GetRequest<File> request) {
        this.tag = tag;
        this.request = request;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Tasks are not kept across runs here; kept for the call chain. */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Drops the listeners made with this tag; the download itself goes on. */
    public void unregister(String tag) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (tag.equals(listeners.get(i).tag)) {
                listeners.remove(i);
            }
        }
    }

    public void start() {
        if (progress.filePath == null) {
            File folder = new File(Environment.getExternalStorageDirectory(), "download");
            progress.filePath = new File(folder, progress.fileName).getPath();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : new ArrayList<>(listeners)) {
                    listener.onStart(progress);
                }
            }
        });
        request.getRawCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                postError();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(progress.filePath);
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + tag);
                    }
                    write(response, file);
                } catch (IOException e) {
                    e.printStackTrace();
                    postError();
                    return;
                } finally {
                    response.close();
                }
                final File done = file;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (DownloadListener listener : new ArrayList<>(listeners)) {
                            listener.onFinish(done, progress);
                        }
                    }
                });
            }
        });
    }

    private void write(Response response, File file) throws IOException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        progress.totalSize = response.body().contentLength();
        // Each start writes from byte zero over any existing file, whereas OkServer resumes a
        // partial download with a Range request from the saved size.
        progress.currentSize = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                progress.currentSize += read;
                if (progress.totalSize > 0) {
                    progress.fraction = progress.currentSize * 1f / progress.totalSize;
                }
                // onProgress is posted on each change of whole percent and once more at the end,
                // whereas OkServer spaces these updates by a refresh interval.
                int percent = Math.round(progress.fraction * 100);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    postProgress();
                }
            }
        }
        progress.fraction = 1f;
        postProgress();
    }

    private void postProgress() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : new ArrayList<>(listeners)) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    private void postError() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : new ArrayList<>(listeners)) {
                    listener.onError(progress);
                }
            }
        });
    }
}
