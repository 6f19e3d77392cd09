// Stands in for xUtils 2 HttpRequest.HttpMethod under a second renamed face.
package com.net.http.request.method;

public enum HttpVerb {
    GET, POST
}
