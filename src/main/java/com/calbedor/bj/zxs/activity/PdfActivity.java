/*
 * Displays a PDF named by the "pdfUrl" extra and caches it in the app cache directory under the
 * last path segment of the URL. When a file with that name already exists, it is shown at once.
 * Otherwise OkHttp downloads it on a background thread, saveResponseToFile writes it, and a
 * Handler message runs showPdf on the main thread. The share button offers the cached file through
 * a FileProvider URI with the PDF MIME type. The viewer callbacks only log the document metadata
 * and page errors.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import app.base.BaseActivity;

import com.brivetix.jingwei.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.scwang.smart.drawable.ProgressDrawable;
import com.shockwave.pdfium.PdfDocument;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class PdfActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    private static final String TAG = PdfActivity.class.getSimpleName();
    PDFView pdfView;
    Intent intent;
    TextView titleView;
    /**
     * First page shown by showPdf; nothing in this class changes it from 0.
     */
    Integer pageNumber = 0;
    String pdfUrl = "";
    /**
     * Cache file name taken from the URL; the read, write and share paths are all built from it,
     * so two URLs ending in the same segment share one cache file.
     */
    String fileName;
    ImageView backButton;
    ImageView shareButton;
    LinearLayout loadingLayout;
    ImageView loadingView;
    ProgressDrawable loadingDrawable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        loadingView = (ImageView) findViewById(R.id.loadingView);
        loadingLayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadingDrawable = new ProgressDrawable();
        loadingView.setImageDrawable(loadingDrawable);
        // The spinner runs until showPdf hides loadingLayout.
        loadingDrawable.start();

        pdfView = (PDFView) findViewById(R.id.pdfView);
        titleView = (TextView) findViewById(R.id.title);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares only when the activity was started with extras.
                if (getIntent().getExtras() != null) {
                    Intent intent = createShareIntent(getCacheDir().getAbsolutePath() + "/" + fileName);
                    startActivity(Intent.createChooser(intent, "分享到"));
                }
            }
        });
        backButton = (ImageView) findViewById(R.id.onback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        intent = getIntent();
        pdfUrl = intent.getStringExtra("pdfUrl");
        fileName = extractFileName(pdfUrl);
        titleView.setText(intent.getStringExtra("title"));
        // Any existing file of that name counts as cached; saveResponseToFile deletes a partly
        // written file on error, so such a file does not count next time.
        if (isFileCached()) {
            loadingLayout.setVisibility(View.GONE);
            showPdf();
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            Request request = new Request.Builder()
                    .url(pdfUrl)
                    .build();
            // The callbacks run on an OkHttp worker thread, so no views are touched here. On
            // failure only a log line is written, and a response outside 200-299 is ignored; in
            // both cases the loading layout stays visible.
            IdeaApi.okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("myTag", "下载失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        saveResponseToFile(response);
                    }
                }
            });
        }

    }

    /**
     * Created during construction on the main thread, so handleMessage runs there; any message,
     * whatever its what value, shows the PDF.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            showPdf();
        }
    };
    /**
     * Loads from the same cache path the download writes to, starting at pageNumber with 10
     * spacing between pages and with this activity as the page-change, load and page-error
     * listener.
     */
    private void showPdf() {
        loadingLayout.setVisibility(View.GONE);
        pdfView.setVisibility(View.VISIBLE);
        pdfView.fromFile(new File(getCacheDir().getAbsolutePath() + "/" + fileName))
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(this)
                .load();
    }

    private boolean isFileCached() {
        String path = getCacheDir().getAbsolutePath();
        File file = new File(path,fileName);
        if(file.exists()){
            return  true;
        }else {
            return false;
        }
    }

    /**
     * Streams the body into the cache file in 1024-byte chunks on the calling OkHttp thread, and
     * posts the show message only after every byte is written and flushed.
     */
    private void saveResponseToFile(Response response) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        //储存下载文件的目录
        String savePath = getCacheDir().getAbsolutePath();
        is = response.body().byteStream();
        File file = new File(savePath,fileName);
        Log.i("test","file path=="+file.getAbsolutePath());
        try {
            fos = new FileOutputStream(file);
            response.body().contentLength();
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            Log.i("myTag", "下载成功");
            fos.flush();
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partial file so isFileCached will not treat it as complete; no message
            // is sent, so the loading layout stays visible.
            file.delete();
        } finally {
            // Each stream closes in its own try, so a failure closing one still lets the other
            // close.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {
        // Runs once the document has loaded and only logs its metadata fields.
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e(TAG, "title = " + meta.getTitle());
        Log.e(TAG, "author = " + meta.getAuthor());
        Log.e(TAG, "subject = " + meta.getSubject());
        Log.e(TAG, "keywords = " + meta.getKeywords());
        Log.e(TAG, "producer = " + meta.getProducer());
        Log.e(TAG, "creationDate = " + meta.getCreationDate());
        Log.e(TAG, "modDate = " + meta.getModDate());
    }

    @Override
    public void onPageError(int page, Throwable t) {
        Log.e(TAG, "Cannot load page " + page);
    }
    /**
     * Returns everything after the last "/": a URL ending in /docs/a.pdf gives "a.pdf", and a URL
     * with no "/" gives null.
     */
    public String extractFileName(String url) {
        int pos = url.lastIndexOf("/");
        String fileName = null;

        if (pos != -1) {
            fileName = url.substring(pos + 1, url.length());
        }
        return fileName;
    }
    /**
     * Builds the stream URI from the cache directory and fileName through FileProvider, whose
     * authority string must match a provider declared in the app manifest, and marks the content
     * as application/pdf.
     */
    public Intent createShareIntent(String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, "com.brivetix.jingwei.fileprovider", new File(getCacheDir().getAbsolutePath() + "/" + fileName)));
        shareIntent.setType("application/pdf");
        return shareIntent;
    }
}
