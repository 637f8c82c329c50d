// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.util.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class INFactoryInternalLog {
    private static final Logger LOG = Logger.getLogger(INFactoryInternalLog.class.getName());

    public void log(String message) {
        LOG.info(message);
    }

    public void log(INSingleLogLevel level, String title, String message) {
        LOG.log(level == INSingleLogLevel.ERROR ? Level.SEVERE : Level.INFO, title + ": " + message);
    }
}
