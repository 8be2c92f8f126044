/*
 * Class with no state; only its type tells it apart.
 */
package com.calbedor.bj.zxs.event;

public class SearchEvent {

}
