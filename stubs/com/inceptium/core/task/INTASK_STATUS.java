// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.task;

public enum INTASK_STATUS {
    TASK_RUNNING, TASK_END
}
