// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.classtodb;

public enum SQL_EXECUTE_STATUS {
    SQL_UPDATE_SUCCESS, SQL_RECORD_NOT_FOUND, SQL_ERROR
}
