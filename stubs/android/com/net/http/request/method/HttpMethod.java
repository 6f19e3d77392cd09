// Stands in for xUtils 2 HttpRequest.HttpMethod under a renamed face.
package com.net.http.request.method;

public enum HttpMethod {
    GET, POST
}
