/*
 * Builds the setCollect request from four string parameters, added exactly as given, and stores it
 * in the request field before returning it.
 */
package app.network.request;

import org.xutils.http.RequestParams;

public class CollectRequests {

    private RequestParams request;

    public RequestParams buildCollectRequest(String user,String id,String classify,String isCollect){

        request = new RequestParams("https://api.demo.example/app/setCollect");

        request.addParameter("user",user);

        request.addParameter("id", id);

        request.addParameter("classify",classify);

        request.addParameter("isCollect",isCollect);

        return request;
    }



}
