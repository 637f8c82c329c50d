// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.base;

public enum INComponentDirection { CENTER, LEFT, RIGHT, TOP }
