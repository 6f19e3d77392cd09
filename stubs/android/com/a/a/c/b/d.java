// Stands in for xUtils 2 HttpRequest.HttpMethod under its obfuscated name.
package com.a.a.c.b;

public enum d {
    GET, POST
}
