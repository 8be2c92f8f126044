package com.github.barteksc.pdfviewer.i;

public interface e_2 {

    /**
     * Receives a page number together with the Throwable raised for it.
     */
    void h(int page, Throwable t);

}
