/*
 * Type with an explicit no-argument constructor and no state at all.
 */
package com.calbedor.bj.zxs.event;

public class RecommmendRefesh {

    public RecommmendRefesh() {
    }

}
