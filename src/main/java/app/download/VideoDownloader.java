/*
 * Downloads a video over HTTP as an RxJava stream of DownloadInfo progress updates. download first
 * probes the size with a separate request. resolveFileName then picks a cache file name and any
 * resume offset. DownloadOnSubscribe writes the body either into that cache file (below Android Q,
 * appending after a Range request) or into a new MediaStore video entry (Q and later). activeCalls
 * maps each URL to its running Call and is shared by the duplicate filter, pause, cancel and the
 * cleanup paths, while AppConstant.keywordList records URLs that were requested and not yet
 * finished or cancelled.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ProgressBar;

import com.calbedor.bj.zxs.app.AppConstant;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VideoDownloader {
    /**
     * Holds the single instance; getInstance fills it with compareAndSet so that concurrent first
     * calls still end up sharing one object.
     */
    private static final AtomicReference<VideoDownloader> INSTANCE = new AtomicReference<>();
    /**
     * Replaced on every getInstance call, so the MediaStore branch uses whichever context was
     * passed most recently.
     */
    static Context appContext;
    private OkHttpClient httpClient;
    /**
     * Keyed by URL. An entry exists from the moment the body request is sent until it ends, is
     * paused or is cancelled, and download skips any URL that already has one.
     */
    private HashMap<String, Call> activeCalls;

    private VideoDownloader() {
        this.activeCalls = new HashMap<>();
        this.httpClient = new OkHttpClient.Builder().build();
    }


    private DownloadInfo createDownloadInfo(String url) {
        DownloadInfo downloadInfo = new DownloadInfo(url);
        long contentLength = fetchContentLength(url);
        int index = url.lastIndexOf("/");
        downloadInfo.setContentLength(contentLength);

        downloadInfo.setFileName(url.substring(index));

        return downloadInfo;
    }


    /**
     * Sends a full GET synchronously just to read the body's Content-Length. It returns
     * UNKNOWN_LENGTH when the response is unsuccessful, an IOException occurs, or the server
     * reports no length or zero.
     */
    private long fetchContentLength(String url) {
        long contentLength = DownloadInfo.UNKNOWN_LENGTH;
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = httpClient.newCall(request);
        try {
            Response response = call.execute();
            if (response != null && response.isSuccessful()) {
                contentLength = response.body().contentLength();
                response.close();
            }
            // A size of zero must become unknown: otherwise resolveFileName would treat every
            // candidate file as complete (any length >= 0) and keep generating names forever.
            contentLength = contentLength == 0 ? DownloadInfo.UNKNOWN_LENGTH : contentLength;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }

    /**
     * Lock-free lazy singleton: if another thread wins compareAndSet, the object created here is
     * dropped and the loop returns the winner on its next read.
     */
    public static VideoDownloader getInstance(Context context) {
        appContext = context;
        while (true) {
            VideoDownloader existing = INSTANCE.get();
            if (existing != null) {
                return existing;
            }
            VideoDownloader created = new VideoDownloader();
            if (INSTANCE.compareAndSet(null, created)) {
                return created;
            } else {
                continue;
            }

        }
    }

    /**
     * Chooses the target file and resume offset. With a known size of 1000, an existing "v.mp4" of
     * 400 bytes is reused and resumed from 400. If that file already holds 1000 bytes, the method
     * moves on to "v(1).mp4", and a missing file there stops the loop at offset 0. With an unknown
     * size, any existing file is skipped, so nothing resumes.
     */
    private DownloadInfo resolveFileName(DownloadInfo downloadInfo) {
        String fileName = downloadInfo.getFileName();
        long contentLength = downloadInfo.getContentLength();
        File file = new File(AppConstant.cacheDirectory, fileName);
        Log.e("download", "file path=" + file.getPath().toString());
        long downloadedLength = 0;
        if (file.exists()) {
            Log.e("download", "file.exists()");
            downloadedLength = file.length();
        } else {
            Log.e("download", "!file.exists()");

        }
        int i = 1;
        // 长度未知时只跳过已存在的文件，否则跳过已下载完整的文件
        while (contentLength == DownloadInfo.UNKNOWN_LENGTH ? file.exists() : downloadedLength >= contentLength) {
            // The counter goes before the last dot so the extension is kept: "v.mp4" becomes
            // "v(1).mp4", "v(2).mp4", and a name with no dot such as "v" becomes "v(1)".
            int dotIndex = fileName.lastIndexOf(".");
            String fileNameOther;
            if (dotIndex == -1) {
                fileNameOther = fileName + "(" + i + ")";
            } else {
                fileNameOther = fileName.substring(0, dotIndex)
                        + "(" + i + ")" + fileName.substring(dotIndex);
            }
            file = new File(AppConstant.cacheDirectory, fileNameOther);
            // File.length() returns 0 for a file that does not exist, which ends the loop whenever
            // the size is known and greater than zero.
            downloadedLength = file.length();
            i++;
        }
        downloadInfo.setDownloadedLength(downloadedLength);
        downloadInfo.setFileName(file.getName());
        return downloadInfo;
    }


    //取消下载
    public void cancelDownload(String url) {


        // Works like pauseDownload but also removes the URL from keywordList; neither method
        // touches the partial file.
        Call call = activeCalls.get(url);
        if (call != null) {
            call.cancel();
        }
        activeCalls.remove(url);

        if(AppConstant.keywordList.contains(url)){
            AppConstant.keywordList.remove(url);
        }
    }


    /**
     * createDownloadInfo and resolveFileName both make blocking calls, and subscribeOn moves the
     * whole chain onto the io scheduler, while observeOn delivers progress to the observer on the
     * main thread.
     */
    public void download(String url, final DownloadObserver observer) {
        Observable.just(url)
                .filter(s -> (!activeCalls.containsKey(s)))
                .flatMap(s -> Observable.just(createDownloadInfo(s)))
                .map(downloadInfo -> resolveFileName(downloadInfo))
                .flatMap(downloadInfo -> Observable.create(new DownloadOnSubscribe(downloadInfo)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);

        // Runs as soon as the chain is set up, so the URL is recorded even when the filter drops
        // it as a duplicate.
        if(!AppConstant.keywordList.contains(url)){
            AppConstant.keywordList.add(url);
        }



    }


    //暂停下载
    public void pauseDownload(String url) {
        // Cancelling makes the running execute or read throw, which ends the stream with onError.
        // Below Q the partial file stays in place, and the next download picks it up through
        // resolveFileName and sends a Range request.
        Call call = activeCalls.get(url);
        if (call != null) {
            call.cancel();
        }
        activeCalls.remove(url);
    }

    // Removes url only while it still maps to this call, so a newer download of the url keeps its entry.
    private void releaseCall(String url, Call call) {
        if (activeCalls.get(url) == call) {
            activeCalls.remove(url);
        }
    }


    /**
     * Performs the actual transfer for one DownloadInfo on the io thread, emitting the same
     * mutable DownloadInfo instance after each chunk.
     */
    private class DownloadOnSubscribe implements ObservableOnSubscribe<DownloadInfo> {
        private DownloadInfo downloadInfo;
        private ProgressBar progressBar; //进度条控件

        public DownloadOnSubscribe(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
            String url = downloadInfo.getUrl();
            long downloadedLength = downloadInfo.getDownloadedLength();
            long contentLength = downloadInfo.getContentLength();

            // Emits once before any network work, so the observer first sees the size and the
            // offset chosen by resolveFileName.
            emitter.onNext(downloadInfo);

            Request.Builder requestBuilder = new Request.Builder()
                    .url(url);
            // Only the pre-Q branch appends to the partial file, so only it asks for the remaining bytes.
            if (downloadedLength > 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // For example, 400 bytes already on disk produce "bytes=400-", and the body then
                // holds only the remaining bytes.
                requestBuilder.addHeader("RANGE", "bytes=" + downloadedLength + "-");
            }
            Request request = requestBuilder.build();
            Call call = httpClient.newCall(request);
            // Registering the call here lets pauseDownload and cancelDownload reach it, and makes
            // the duplicate filter skip this URL from now on.
            activeCalls.put(url, call);
            Response response;
            try {
                response = call.execute();
            } catch (IOException e) {
                releaseCall(url, call);
                throw e;
            }
            // Any non-2xx status closes the response and throws; Observable.create passes the
            // exception to the observer's onError.
            if (!response.isSuccessful()) {
                releaseCall(url, call);
                response.close();
                throw new IOException("Unexpected response code " + response.code());
            }
            Log.i("download", "AppConstant.VIDEO_FILE_PATH=" + AppConstant.cacheDirectory);
            Log.i("download", "downloadInfo.getFileName()=" + downloadInfo.getFileName());


            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q){
                File file = new File(AppConstant.cacheDirectory, downloadInfo.getFileName());
                Log.e("download", "contentLength=" + contentLength);
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = response.body().byteStream();
                    // Append mode is needed so that resumed bytes follow the existing partial
                    // content instead of overwriting it.
                    fileOutputStream = new FileOutputStream(file, true);
                    byte[] buffer = new byte[2048];//缓冲数组2kB
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        // The count starts from the resume offset, so the progress value is the
                        // file's total size on disk, not just the bytes in this response.
                        downloadedLength += len;
                        downloadInfo.setDownloadedLength(downloadedLength);
                        Log.e("download", "downloadLength=" + downloadedLength);
                        // One update per read of up to 2048 bytes, all carrying the same
                        // DownloadInfo object.
                        emitter.onNext(downloadInfo);
                        if (progressBar != null) {
                            progressBar.setProgress((int) downloadInfo.getDownloadedLength());
                            progressBar.setMax((int) downloadInfo.getContentLength());
                        }
                    }
                    fileOutputStream.flush();

                    // Reached only after the whole body is read. An exception skips the keywordList
                    // cleanup, and the finally below releases the call.
                    if(AppConstant.keywordList.contains(url)){
                        AppConstant.keywordList.remove(url);
                    }
                    activeCalls.remove(url);
                } finally {
                    releaseCall(url, call);
                    IoUtils.closeQuietly(inputStream, fileOutputStream);
                }
                // Called after the finally block, so onComplete comes only when the whole body was
                // read without an exception.
                emitter.onComplete();

            }else{
                // From Q onward the video goes to shared storage through MediaStore, and since no
                // Range header was sent the whole file is written from the start.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.RELATIVE_PATH,  AppConstant.photoDirectory);
                values.put(MediaStore.Video.Media.TITLE, downloadInfo.getFileName());
                values.put(MediaStore.Video.Media.DISPLAY_NAME, downloadInfo.getFileName());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                // DATE_ADDED is measured in seconds, which is why the milliseconds are divided by
                // 1000.
                values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);

                Uri external = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY); //外部主存储
                Uri insert = appContext.getContentResolver().insert(external, values);
                try {
                    // Opens the new media entry for writing; the FileOutputStream below writes
                    // through this descriptor.
                    ParcelFileDescriptor parcelFileDescriptor= appContext.getContentResolver().openFileDescriptor(insert,"w");
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        inputStream = response.body().byteStream();
                        fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                        byte[] buffer = new byte[2048];//缓冲数组2kB
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, len);
                            downloadedLength += len;
                            downloadInfo.setDownloadedLength(downloadedLength);
                            emitter.onNext(downloadInfo);
                            if (progressBar != null) {
                                progressBar.setProgress((int) downloadInfo.getDownloadedLength());
                                progressBar.setMax((int) downloadInfo.getContentLength());
                            }
                        }
                        fileOutputStream.flush();
                        if(AppConstant.keywordList.contains(url)){
                            AppConstant.keywordList.remove(url);
                        }
                        activeCalls.remove(url);
                    } finally {
                        IoUtils.closeQuietly(inputStream, fileOutputStream);
                    }
                    emitter.onComplete();

                } catch (Exception e) {
                    // Failures here release the call, drop the partial entry and reach the
                    // observer's onError.
                    e.printStackTrace();
                    releaseCall(url, call);
                    if (insert != null) {
                        appContext.getContentResolver().delete(insert, null, null);
                    }
                    throw e;
                }

            }

        }
    }
}
