// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.label;

import com.inceptium.gui.desktop.base.INHorizontalAlignement;
import com.inceptium.gui.desktop.base.INVerticalAlignement;

public class INLabel extends com.inceptium.gui.desktop.base.INComponent {
    private INHorizontalAlignement horizzontalAlignement;
    private INVerticalAlignement verticalAlignement;

    public INHorizontalAlignement getHorizzontalAlignement() { return horizzontalAlignement; }
    public void setHorizzontalAlignement(INHorizontalAlignement a) { horizzontalAlignement = a; }
    public INVerticalAlignement getVerticalAlignement() { return verticalAlignement; }
    public void setVerticalAlignement(INVerticalAlignement a) { verticalAlignement = a; }
}
