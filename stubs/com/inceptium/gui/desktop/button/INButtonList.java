// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.button;

public class INButtonList extends com.inceptium.gui.desktop.base.INComponent {
}
