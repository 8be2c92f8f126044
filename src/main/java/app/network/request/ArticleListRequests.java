/*
 * Builds xUtils RequestParams for an article detail endpoint and two article list endpoints,
 * setting page size, page and an id or type. Each builder replaces the shared request field with a
 * new object, logs it and returns it. The detail call asks for 20 items per page and the list
 * calls ask for 10.
 */
package app.network.request;

import android.util.Log;

import org.xutils.http.RequestParams;

public class ArticleListRequests {

    private RequestParams request;



    /**
     *
     * @param detailId 资讯具体的id
     * @param currentPage 获取列表当前的评论页数
     *
     */

    public RequestParams getArticleDetail(String detailId, String currentPage){

        request = new RequestParams("https://api.demo.example/app/getZjkdetail");

        request.addParameter("pagesize","20");

        // currentPage is already a String, so String.valueOf passes it through unchanged and turns
        // null into "null".
        request.addParameter("page",String.valueOf(currentPage));

        request.addParameter("id", detailId);

        Log.e("vtalk","url="+request.toString());

        return request;
    }

    public RequestParams getArticleList(int currentPage,int type){

        request = new RequestParams("https://api.demo.example/app/getVylist");

        request.addParameter("pagesize","10");
        request.addParameter("page",String.valueOf(currentPage));
        // type is sent under the "type" key.
        request.addParameter("type",String.valueOf(type));

        Log.e("vtalk","url="+request.toString());

        return request;
    }


    public RequestParams getArticleListMore(int currentPage,String type){

        request = new RequestParams("https://api.demo.example/app/getVylistMore");

        request.addParameter("pagesize","10");
        // Passes the int page itself rather than a converted String, unlike getArticleList.
        request.addParameter("page",currentPage);
        request.addParameter("type",type);

        Log.e("vtalk","url="+request.toString());

        return request;
    }

}
