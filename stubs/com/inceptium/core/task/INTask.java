// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.task;

import com.inceptium.bridge.INBridge;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.gui.action.event.INActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** A piece of work run for a session; while it runs, the task container knows it by name. */
public class INTask {
    private static final AtomicLong COUNTER = new AtomicLong(System.currentTimeMillis());
    private final String taskID = Long.toString(COUNTER.incrementAndGet());
    private final String webSessioID;
    private final INHttpRequestParams inhttpparam;
    private String name = "";
    private INTASK_STATUS currentStatus = INTASK_STATUS.TASK_RUNNING;
    private final List<String> messages = new ArrayList<>();
    private final List<INActionEvent> events = new ArrayList<>();
    private String progress = "";
    private String taskResposnse = "";

    public INTask(String webSessioID, INHttpRequestParams inhttpparam) {
        this.webSessioID = webSessioID;
        this.inhttpparam = inhttpparam;
    }

    /** Runs the work to its end; the task is gone from the container afterwards. */
    public INTask run(INTaskInterface work) {
        INBridge.containerINWebTask.add(this);
        try {
            work.Run(this);
        } finally {
            INBridge.containerINWebTask.remove(this);
        }
        return this;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getWebSessioID() {
        return webSessioID;
    }

    public INHttpRequestParams getInhttpparam() {
        return inhttpparam;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public INTASK_STATUS getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(INTASK_STATUS currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setCurrentMessage(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setNewEventFromTask(INActionEvent event) {
        events.add(event);
    }

    public List<INActionEvent> getEvents() {
        return events;
    }

    public void setProgressValue(int value) {
        progress = Integer.toString(value);
    }

    public void setProgressValue(int value, int total) {
        progress = value + "/" + total;
    }

    public String getProgress() {
        return progress;
    }

    public String getTaskResposnse() {
        return taskResposnse;
    }

    public void setTaskResposnse(String taskResposnse) {
        this.taskResposnse = taskResposnse;
    }
}
