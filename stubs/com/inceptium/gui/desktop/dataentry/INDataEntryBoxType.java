// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.dataentry;

public enum INDataEntryBoxType { DATE, NUMERIC, TEXT, TEXT_AREA }
