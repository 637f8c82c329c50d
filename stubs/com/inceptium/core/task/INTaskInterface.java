// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.task;

public interface INTaskInterface {
    void Run(INTask task);

    int getMaxTimeToRunInSecond();
}
