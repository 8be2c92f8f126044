/*
 * Wraps one ZhiboEvent given at construction; getState returns that same reference.
 */
package com.calbedor.bj.zxs.event;

public class StateEvent {

    public ZhiboEvent getState() {
        return state;
    }

    private ZhiboEvent state  ;

    public StateEvent(ZhiboEvent playerState) {
          this.state = playerState ;
    }
}
