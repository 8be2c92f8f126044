/*
 * Wraps one integer index supplied at construction, readable and writable directly or through
 * accessors.
 */
package com.calbedor.bj.zxs.event;

public class ChangeKBFragment {

    /**
     * The only constructor always overwrites this 0.
     */
    public int fragementIndex =0;

    public ChangeKBFragment(int fragementIndex){
        this.fragementIndex=fragementIndex;
    }

    public int getFragementIndex() {
        return fragementIndex;
    }

    public void setFragementIndex(int fragementIndex) {
        this.fragementIndex = fragementIndex;
    }
}
