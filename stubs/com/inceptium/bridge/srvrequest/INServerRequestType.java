// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.bridge.srvrequest;

public enum INServerRequestType {
    USER_REQUEST_NUMBER
}
