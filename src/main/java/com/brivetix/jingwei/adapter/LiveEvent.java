package com.brivetix.jingwei.adapter;

/**
 * Event of the live room's tabs, posted on the default EventBus; the live screens keep the last
 * one they received.
 */
public class LiveEvent {
}
