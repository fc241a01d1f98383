// Stand-in for OkGo (com.lzy.okgo), which no registry serves.
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for OkGo's HttpParams: the query parameters of a request.
 */
public class HttpParams implements Serializable {
    /**
     * OkGo's HttpParams also carries file params; only the URL params are kept here.
     */
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
}
