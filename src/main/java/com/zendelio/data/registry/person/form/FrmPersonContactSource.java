/*
 * Sets up a single-list form for maintaining contact sources. The constructor calls init, which
 * binds the inherited list to PersonContactSource and shows its source and sourceDescription
 * fields. The main registry's contactSource lookup offers records of this same class.
 */
package com.zendelio.data.registry.person.form;

import com.zendelio.data.registry.person.PersonContactSource;
import com.zendelio.forms.DataFormSingleList;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;

public class FrmPersonContactSource extends DataFormSingleList{

    public FrmPersonContactSource() {
        init();
    }

    private void init() {
          setDimension(600, 600);
        setTitle("Tipologia Fonti Contatti");
        INDataSource datasouce = new INDataSource(PersonContactSource.class);
        getDblist().setDataSource(datasouce);
        // Names the list so the framework can address it; the person form refers to its own list
        // the same way.
        getDblist().setAliasName("dbl_contactSource");
        getDblist().AddDBListColumn("Fonte", "source", INDBListColumnType.TEXT);
        getDblist().AddDBListColumn("Descrizione Fonte", "sourceDescription", INDBListColumnType.TEXT);
    }
   
    
}
