/*
 * Class with no fields or methods, so only its type carries meaning.
 */
package com.calbedor.bj.zxs.event;

public class LoginEvent {

}
