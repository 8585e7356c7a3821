/*
 * Builds a GET request, reusing the base constructor to assemble the URL and query string.
 */
package app.net.http;

import java.util.Map;

public class GetRequest extends HttpRequest {
    public GetRequest(final String url, final Map<String, String> params) {
        super(url, params);
        this.method = HttpMethod.GET;
    }
}
