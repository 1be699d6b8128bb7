// Stand-in for the Facebook SDK's GraphResponse; its callers read only the JSON object that comes with it.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
