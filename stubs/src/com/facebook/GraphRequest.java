// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core): no request reaches the
// Graph API here, so a request answers with an error and no JSON.
package com.facebook;

public class GraphRequest {
    private final String graphPath;

    public GraphRequest(String graphPath) {
        this.graphPath = graphPath;
    }

    public GraphResponse executeAndWait() {
        return new GraphResponse(null, "Graph API is not available: " + graphPath);
    }
}
