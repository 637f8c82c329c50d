/*
 * Lays out a fixed 1000 by 800 form with a border layout. A centered prompt label asking for a
 * year sits on the top edge. A button list holding "OK" and "Rimuovi Contatto" sits on the right
 * edge. No action is attached to either button here.
 */
package com.zendelio.data.registry.person.form;

import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.base.INComponentLayout;
import com.inceptium.gui.desktop.base.INHorizontalAlignement;
import com.inceptium.gui.desktop.base.INVerticalAlignement;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.button.INButtonList;
import com.inceptium.gui.desktop.form.INForm;
import com.inceptium.gui.desktop.label.INLabel;

public class FrmRichiesta extends INForm {

   
    public FrmRichiesta() {
        initForm();
    }
    
    
    private void initForm(){
        setHeight(800);
        setWidth(1000);
        // Under the border layout, the TOP and RIGHT component directions set below decide which
        // edge the label and the button list occupy.
        setComponentLayout(INComponentLayout.BORDER_LAYOUT);
        
        INLabel label = new INLabel();
        label.setComponentDirection(INComponentDirection.TOP);
        label.setText("Inserire anno");
        label.setHorizzontalAlignement(INHorizontalAlignement.CENTER);
        label.setVerticalAlignement(INVerticalAlignement.CENTER);
        
        
        // The buttons are added straight into the list's component collection, so their order here
        // is the order in which they appear.
        INButtonList btlist = new INButtonList();
        btlist.getComponents().add(new INButton("OK"));
        btlist.getComponents().add(new INButton("Rimuovi Contatto"));
        btlist.setComponentDirection(INComponentDirection.RIGHT);
        
        this.getComponents().add(label);
        this.getComponents().add(btlist);
        
        
    }
    
}
