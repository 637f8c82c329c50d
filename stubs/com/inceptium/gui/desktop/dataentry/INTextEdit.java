// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.dataentry;

public class INTextEdit extends INDataEntryBox {
    public INTextEdit() { setBoxType(INDataEntryBoxType.TEXT_AREA); }
}
