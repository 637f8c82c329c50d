// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.base;

public enum INComponentLayout { BORDER_LAYOUT, GRID_LAYOUT, HORIZONTAL_GRID, VERTICAL_GRID }
