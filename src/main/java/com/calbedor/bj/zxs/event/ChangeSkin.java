/*
 * Carries one integer skin type set by the constructor; the field is package-private, so other
 * packages must use the accessors.
 */
package com.calbedor.bj.zxs.event;

public class ChangeSkin {
    int skinType;
    public ChangeSkin(int skinType) {
        this.skinType=skinType;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }
}
