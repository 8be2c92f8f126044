/*
 * Mutable record of one download (source URL, target file name, total size and bytes written so
 * far), filled in step by step by VideoDownloader and emitted to observers.
 */
package app.download;

public class DownloadInfo {

    /**
     * Marks a size the server did not report; VideoDownloader also turns a reported size of zero
     * into this value.
     */
    public static final long UNKNOWN_LENGTH = -1;
    private String url;
    private long downloadedLength;
    private long contentLength;
    private String fileName;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }
}
