// Stand-in for the FAD ad SDK's HTTP method type (com.ij.f.d.http.HttpMethod).
package com.ij.f.d.http;

public enum HttpMethod {
    GET, POST
}
