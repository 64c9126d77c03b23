/*
 * Downloads one URL to a local file on a background subscription and reports start, progress,
 * error and completion to a listener. download builds the target file, then streams the response
 * body into it chunk by chunk, emitting a progress pair after each chunk. The listener is called
 * without a null check, so setListener must come before download.
 */
package com.sytero.library.base.oss;

import com.sytero.library.base.entity.DownloadTask;
import com.sytero.library.base.utils.FileUtils;
import com.sytero.library.base.utils.RxUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 下载器：后台把地址的内容写入 outputDir/fileName，进度在主线程回调 */
public class DownloadClient {
    private final DownloadTask task;
    private DownloadListener listener;

    public DownloadClient(DownloadTask task) {
        this.task = task;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void download() {
        File file = FileUtils.newFiles(task.getOutputDir(), task.getFileName());
        Observable<long[]> progress = Observable.create(emitter -> {
            // Response is closed by try-with-resources on success and on failure; exceptions
            // thrown inside create are routed to onError.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(task.getUrl()).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length.
                long total = response.body().contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // When the length is unknown, total falls back to the bytes so far. After
                        // two full 8192-byte reads, for example, it emits {16384, 16384}.
                        emitter.onNext(new long[]{done, total > 0 ? total : done});
                    }
                }
                emitter.onComplete();
            }
        });
        progress.compose(RxUtils.schedulersTransformer()).subscribe(new Observer<long[]>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable handed to onStart is the only way to cancel this download.
                listener.onStart(d);
            }

            @Override
            public void onNext(long[] value) {
                listener.onProgress(value[0], value[1]);
            }

            @Override
            public void onError(Throwable e) {
                // errCode is always "-1"; String.valueOf turns a null exception message into
                // "null".
                listener.onError("-1", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                listener.onComplete(file);
            }
        });
    }

    public interface DownloadListener {
        void onStart(Disposable disposable);

        void onProgress(long downloaded, long total);

        void onError(String errCode, String errMsg);

        void onComplete(File file);
    }
}
