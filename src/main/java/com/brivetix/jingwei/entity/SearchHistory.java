/*
 * The word is set only by the constructor and has no setter, so it cannot change afterwards.
 */
package com.brivetix.jingwei.entity;

import java.io.Serializable;

/**
 * A saved search word.
 */
public class SearchHistory implements Serializable {
	private String word;

	public SearchHistory(String word) {
		this.word = word;
	}

	public String getWord() {
		return word;
	}
}
