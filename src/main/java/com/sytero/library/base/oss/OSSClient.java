/*
 * Uploads local files one after another by HTTP PUT to a URL built from oss_base_url, dir, applyId
 * and the file name. It reports progress after each file and the full URL list at the end. Both
 * kinds of result travel through one Observable<Object> and the observer tells them apart by type.
 * A single failed upload ends the whole batch through onError.
 */
package com.sytero.library.base.oss;

import com.sytero.library.base.R;
import com.sytero.library.base.utils.RxUtils;
import com.sytero.library.base.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** 对象存储上传：每个文件 PUT 到 oss_base_url + dir + applyId/文件名，完成后返回它们的地址 */
public class OSSClient {
    private final List<String> localPaths;
    private final String dir;
    /**
     * Defaults to "", so without setApplyId the URL has no id segment, just a "/" after dir.
     */
    private String applyId = "";
    private UploadListener listener;
    private Disposable disposable;

    public OSSClient(List<String> localPaths, String dir) {
        this.localPaths = localPaths;
        this.dir = dir;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void uploadImage() {
        // Built once per call from the current applyId. For dir "img/", applyId "42" and file
        // "/sdcard/a.jpg" the target is oss_base_url + "img/42/a.jpg".
        String base = Utils.getContext().getString(R.string.oss_base_url) + dir + applyId + "/";
        Observable<Object> upload = Observable.create(emitter -> {
            OkHttpClient client = new OkHttpClient();
            List<String> urls = new ArrayList<>();
            for (String path : localPaths) {
                File file = new File(path);
                String url = base + file.getName();
                Request request = new Request.Builder().url(url)
                        .put(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        // Throwing here stops the loop, so files after the failing one are not
                        // uploaded.
                        throw new IOException("HTTP " + response.code());
                    }
                }
                urls.add(url);
                // With three files this emits {1,3}, {2,3}, {3,3}; an empty list emits no progress
                // and then an empty URL list.
                emitter.onNext(new int[]{urls.size(), localPaths.size()});
            }
            emitter.onNext(urls);
            emitter.onComplete();
        });
        upload.compose(RxUtils.schedulersTransformer()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so cancel can dispose; cancel before uploadImage has nothing to dispose.
                disposable = d;
                listener.onStart(d);
            }

            @Override
            public void onNext(Object value) {
                // int[] values are progress pairs; the only other value sent is the final URL
                // list.
                if (value instanceof int[]) {
                    listener.onProgress(((int[]) value)[0], ((int[]) value)[1]);
                } else {
                    listener.onComplete((List<String>) value);
                }
            }

            @Override
            public void onError(Throwable e) {
                listener.onError(e);
            }

            // Empty because the URL list is already delivered through onNext before completion.
            @Override
            public void onComplete() {
            }
        });
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public interface UploadListener {
        void onStart(Disposable disposable);

        void onProgress(int progress, int total);

        void onComplete(List<String> files);

        void onError(Throwable e);
    }
}
