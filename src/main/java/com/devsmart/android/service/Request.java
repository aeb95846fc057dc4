package com.devsmart.android.service;

import java.util.HashMap;
import java.util.Set;

/**
 * This class is responsible to make the request which can handle by the communicate class
 */
public class Request {

    private String url = null;

    /**
     * CommunicationService sends parameters as a body only when this equals "POST", ignoring case.
     */
    private String method = "POST";

    /**
     * A HashMap, so parameter order in the output is unspecified. Setting the same name again
     * replaces its value.
     */
    private HashMap<String, Object> paremeters = new HashMap<String, Object>();

    /**
     * Constructors
     * 
     * @param url url of the Request.
     */
    public Request(String url) {
        this.url = url;
    }

    /**
     * Sets GET or POST method. default is POST
     * 
     * @param arg0 GET/POST.
     */
    public void setMethod(String arg0) {
        method = arg0;
    }

    /**
     * Get Method
     * 
     * @return method GET/POST
     */
    public String getMethod() {
        return method;
    }

    /**
     * Makes Parameters
     * 
     * @return parameters
     */
    public String makeRequestParameters() {
        StringBuilder sb = new StringBuilder();
        for (String name : getParameterNames()) {
            // Any value that is not a String throws ClassCastException. A null value is written as
            // "null". For example, a=1 and b=2 give "a=1&b=2" in either order.
            String value = (String) getParameterValue(name);
            if (sb.length() == 0) {
                sb.append(name + "=" + value);
            } else {
                sb.append("&" + name + "=" + value);
            }
        }
        return sb.toString();
    }

    /**
     * Get URL
     * 
     * @return url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets Request Parameter
     * 
     * @param name name of the parameter
     * @param value value of the parameter
     */
    public void setParameter(String name, Object value) {
        this.paremeters.put(name, value);
    }

    /**
     * Gets Parameter name set.
     * 
     * @return Parameter name set
     */
    public Set<String> getParameterNames() {

        // This is the map's live key view, so removing a name from it removes that parameter.
        return this.paremeters.keySet();
    }

    /**
     * Gets Parameter value
     * 
     * @param name name of the parameter
     * @return Parameter value
     */
    public Object getParameterValue(String name) {

        return this.paremeters.get(name);
    }

}
