/*
 * Builds a 1000 by 750 dialog form that lists dependent persons and edits one at a time. The
 * consultation card shows rows from the QListDependedCustomer view, while writes go to
 * ListDependedPerson. The detail card is bound to ListDependedPerson. Picking a person through a
 * CustomersAndSuppliers choice dialog fills the code, description and type boxes, and the Salva
 * button then saves them.
 */
package com.zendelio.data.registry.person.form;

import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.zendelio.data.registry.person.ListDependedPerson;
import com.zendelio.data.registry.person.QListDependedCustomer;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_DataChoice;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmListDependedPerson extends INStandardDataForm{

    @Override
    public void initComponent(INHttpRequestParams param, INWebSession session) {
        setDimension(1000, 750);
        setDialogFrame(true);
        
        // Reads from the query view, whose join adds personFullDescription and personType to each
        // non-deleted ListDependedPerson row. Updates go instead to the table class set on the
        // next line.
        INDataSource dataSource=new INDataSource(QListDependedCustomer.class, "id_ListDependedPerson", "id_CustomersAndSuppliers", "dblPerson");
        dataSource.setDataSourceClassNameForUpdate(ListDependedPerson.class);
        // New records come from CustomersAndSuppliers._getNewPersonDepended with the argument
        // id_CustomersAndSuppliers=@dblPerson, which reuses the two names passed to the data
        // source above.
        dataSource.setNewRecordCommand(CustomersAndSuppliers.class, "_getNewPersonDepended", "id_CustomersAndSuppliers=@dblPerson");
        INDBList db_list = new INDBList("db_ListDependedPerson",dataSource,getCard_detail());
        // These column field names must match the columns the view selects: personCode comes
        // through ldp.*, and the other two come from CustomersAndSuppliers.
        db_list.AddDBListColumn("Cod", "personCode", INDBListColumnType.TEXT);
        db_list.AddDBListColumn("Descrizione", "personFullDescription", INDBListColumnType.TEXT);
        db_list.AddDBListColumn("Tipologia", "personType", INDBListColumnType.TEXT);
        
        getCard_consultation().AddComponents(db_list);
        getCard_detail().setDataSource(new INDataSource(ListDependedPerson.class));
        INDataEntryBox personCode = getCard_detail().AddNewDataEntryBox("Codice Dipendente", "personCode", 0 ,0 );
        INDataEntryBox personDescription = getCard_detail().AddNewDataEntryBox("Descrizione", "personFullDescription", 0 ,0);
        // The user cannot type into the description and type boxes. They are filled by the choice
        // action wired to the code box.
        personDescription.setEditableBox(false);
        INDataEntryBox personType = getCard_detail().AddNewDataEntryBox("Tipologia", "personType", 0 ,0);
        personType.setEditableBox(false);
        
        // Opens a selection over CustomersAndSuppliers and copies the chosen record's personCode,
        // personFullDescription and personType into the three boxes.
        INActionEvt_DataChoice action_dependedperson = new INActionEvt_DataChoice(CustomersAndSuppliers.class, "Selezionare il dipendente");
        action_dependedperson.addNewAliasToPut( personCode , "personCode", INDataEntryBoxType.TEXT);
        action_dependedperson.addNewAliasToPut( personDescription , "personFullDescription", INDataEntryBoxType.TEXT);
        action_dependedperson.addNewAliasToPut( personType , "personType", INDataEntryBoxType.TEXT);
        personCode.setActionEvent( action_dependedperson);
        
        INButton button_Salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0 ,2);
        button_Salva.setText("Salva");
        // Saves the detail card as a ListDependedPerson after a confirmation prompt. The panel
        // holding the button at grid cell 0,2 is then right-aligned.
        button_Salva.setActionEvent( new INActionEvt_UpdateDB(ListDependedPerson.class, true, "Salvo i dati della scheda?") );
        getCard_detail()._getPanelFromPosition(0, 2).setComponentDirection(INComponentDirection.RIGHT);
    }
    
}
