// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.bridge;

import com.inceptium.bridge.srvrequest.INServerRequest;
import com.inceptium.bridge.srvrequest.INServerRequestType;
import com.inceptium.core.task.INTask;
import com.inceptium.core.websession.INWebSession;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The host's shared registries: sessions, running tasks, server requests. */
public final class INBridge {
    public static final WebSessionController controllerWebSession = new WebSessionController();
    public static final WebTaskContainer containerINWebTask = new WebTaskContainer();
    public static final ServerRequestContainer containerINServerRequest = new ServerRequestContainer();

    private INBridge() {
    }

    public static class WebSessionController {
        private final Map<String, INWebSession> sessions = new ConcurrentHashMap<>();

        public void addSession(INWebSession session) {
            sessions.put(session.getInceptiumID().getInceptiumID(), session);
        }

        public INWebSession getSession(String id) {
            return id == null ? null : sessions.get(id);
        }
    }

    public static class WebTaskContainer {
        private final List<INTask> tasks = new CopyOnWriteArrayList<>();

        public void add(INTask task) {
            tasks.add(task);
        }

        public void remove(INTask task) {
            tasks.remove(task);
        }

        /** A still running task of that name, or null. */
        public INTask getTaskFromName(String name) {
            return tasks.stream().filter(t -> t.getName().equals(name)).findFirst().orElse(null);
        }
    }

    public static class ServerRequestContainer {
        public INServerRequest addNewRequest(INServerRequestType type, String[] args) {
            return new INServerRequest(type, args);
        }
    }
}
