/*
 * Lists the supported HTTP methods, each marking whether a query string and a body are allowed.
 */
package app.net.http;

public enum HttpMethod {
    GET(true, false),
    POST(true, true);

    public boolean queryAllowed;
    public boolean bodyAllowed;

    HttpMethod(final boolean query, final boolean body) {
        this.queryAllowed = query;
        this.bodyAllowed = body;
    }
}
