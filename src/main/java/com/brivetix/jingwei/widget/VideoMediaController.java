package com.brivetix.jingwei.widget;

/**
 * Control states of the video player: the page it is shown in (inline or full screen).
 */
public class VideoMediaController {

	public enum PageType {
		EXPAND, SHRINK
	}
}
