/*
 * Configures a single-list form for person types by attaching a PersonType data source to the
 * inherited list. The list is given an alias and two text columns, one for the type and one for
 * its note.
 */
package com.zendelio.data.registry.person.form;

import com.zendelio.data.registry.person.PersonType;
import com.zendelio.forms.DataFormSingleList;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;

public class FrmPersonType extends DataFormSingleList {

    public FrmPersonType() {
        init();
    }

    private void init(){

        setDimension(600, 600);
        setTitle("Tipologie di Persone");

        
        INDataSource datasouce = new INDataSource(PersonType.class);
        getDblist().setDataSource(datasouce);
        // The alias gives other components a name by which to refer to this list.
        getDblist().setAliasName("dblpersontype");

                
        getDblist().AddDBListColumn("Tipologia Cliente", "personType", INDBListColumnType.TEXT);
        getDblist().AddDBListColumn("Note", "typeNote", INDBListColumnType.TEXT);
        
    }
    
}
