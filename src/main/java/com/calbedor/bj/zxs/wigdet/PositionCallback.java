package com.calbedor.bj.zxs.wigdet;

/**
 * The same callback as IntCallback, under the name some fragments use for a tapped row position.
 */
public interface PositionCallback extends IntCallback {
}
