package com.github.barteksc.pdfviewer.i;

public interface d_2 {

    /**
     * Receives the current page and the total page count.
     */
    void l(int page, int pageCount);

}
