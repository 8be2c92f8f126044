package com.github.barteksc.pdfviewer.k;

import android.content.Context;
import android.net.Uri;

import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

public class f implements DocumentSource {

    private Uri a;

    public f(Uri uri) {
        this.a = uri;
    }

    @Override
    public PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException {
        // Opens the Uri read-only through the ContentResolver and hands the descriptor and
        // password to PdfiumCore.
        return core.newDocument(context.getContentResolver()
                .openFileDescriptor(a, "r"), password);
    }
}
