// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.util.log;

public enum INSingleLogLevel {
    INFO, ERROR
}
