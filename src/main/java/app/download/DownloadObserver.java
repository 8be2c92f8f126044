/*
 * Base observer for download progress: it keeps the latest DownloadInfo and the subscription,
 * prints errors, and leaves onComplete to subclasses.
 */
package app.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownloadObserver implements Observer<DownloadInfo> {
    protected Disposable disposable;
    protected DownloadInfo downloadInfo;

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }


    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }
}
