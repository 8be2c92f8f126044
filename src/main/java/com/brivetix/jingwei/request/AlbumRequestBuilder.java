package com.brivetix.jingwei.request;

import org.xutils.http.RequestParams;

/**
 * Request of a column ("专栏") page: its header, recommendations and one page of its articles.
 */
public class AlbumRequestBuilder {
	static final String ALBUM_URL = "http://api.example/apiv2/getAlbumDetail";

	public RequestParams build(String albumId, String page) {
		RequestParams params = new RequestParams(ALBUM_URL);
		params.addBodyParameter("albumid", albumId);
		params.addBodyParameter("page", page);
		return params;
	}
}
