package com.main;

import org.json.JSONObject;

/**
 * The library's facade. It holds the device URL, uuid and tokens, adds them to each JSON request
 * and posts it through the transport it is given. Held values start as "".
 */
public class BusCom {
    /**
     * The library's version, equal to the version in pom.xml.
     */
    public static final String VERSION = "1.0.0";

    private final NetworkCommunication network;
    private String url = "";
    private String uuid = "";
    private String cid = "";
    private String userAccessToken = "";

    public BusCom(NetworkCommunication network) {
        this.network = network;
    }

    public String getLibVersion(String request) {
        return new JSONObject().put("version", VERSION).toString();
    }

    /**
     * Sends a request to the local device at the URL given with setUrl.
     */
    public String Command(String request) {
        return send(this.url, request, false);
    }

    /**
     * Sends a request to the cloud service, whose URL is the system property cloudUrl.
     */
    public String CloudCommand(String request) {
        return send(System.getProperty("cloudUrl", "http://localhost:8080"), request, true);
    }

    /**
     * Text that is not a JSON object throws JSONException. A getLibVersion request is answered
     * here; any other goes out with uuid and cid, and to the cloud also the user access token.
     */
    private String send(String target, String request, boolean cloud) {
        JSONObject req = new JSONObject(request);
        if (req.has("getLibVersion")) {
            return getLibVersion(request);
        }
        req.put("uuid", this.uuid);
        req.put("cid", this.cid);
        if (cloud) {
            req.put("access_token", this.userAccessToken);
        }
        return this.network.sendRequestToServer(target, req.toString());
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final String getCid() {
        return this.cid;
    }

    public final void setCid(String cid) {
        this.cid = cid;
    }

    public final String getUserAccessToken() {
        return this.userAccessToken;
    }

    public final void setUserAccessToken(String userAccessToken) {
        this.userAccessToken = userAccessToken;
    }
}
