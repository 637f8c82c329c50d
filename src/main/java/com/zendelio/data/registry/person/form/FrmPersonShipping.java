/*
 * Builds a dialog form for editing a person's shipping addresses, with a list on the consultation
 * card and an entry grid on the detail card. Both cards share one data source over
 * PersonShippingAddress. The list is linked to the detail card. New records are created through a
 * command on CustomersAndSuppliers, filled from the "dblPerson" alias. A save button on the detail
 * card writes the record after a confirmation prompt.
 */
package com.zendelio.data.registry.person.form;

import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.zendelio.data.registry.person.PersonShippingAddress;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmPersonShipping extends INStandardDataForm {

   
    public FrmPersonShipping() {
        initForm();
    }
    
    
    private void initForm(){
        setDimension(1000, 600);
        setTitle("Indirizzi di Destinazione");
        setDialogFrame(true);

        INDataSource datasource = new INDataSource(PersonShippingAddress.class);
        // The parameter string binds id_CustomersAndSuppliers to the value behind the "dblPerson"
        // alias, so a new address starts out tied to the person held there.
        datasource.setNewRecordCommand(CustomersAndSuppliers.class, "_getNewPersonShipping", "id_CustomersAndSuppliers=@dblPerson");
        datasource.setFieldNameIDDependedClass("id_CustomersAndSuppliers");
        datasource.setRecoversIDFromAlias("dblPerson");
        
        
        
        INDBList lista_indirizzi = new INDBList("dblIndirizzi", datasource);
        // Linking the list to the detail card is what lets the grid below edit the rows this list
        // shows, since both use the same datasource.
        lista_indirizzi.setRefINDBpanelAlias(this.getCard_detail());
        
        // Each column pairs a visible header with a PersonShippingAddress field name, and the
        // detail boxes below reuse the same six field names.
        lista_indirizzi.AddDBListColumn("Via", "shippingStreet",INDBListColumnType.TEXT);
        lista_indirizzi.AddDBListColumn("CAP", "shippingPostalCode",INDBListColumnType.TEXT);
        lista_indirizzi.AddDBListColumn("Città", "shippingCity",INDBListColumnType.TEXT);
        lista_indirizzi.AddDBListColumn("Provincia", "shippingProvince",INDBListColumnType.TEXT);        
        lista_indirizzi.AddDBListColumn("Nazione", "shippingNation",INDBListColumnType.TEXT);
        lista_indirizzi.AddDBListColumn("Note", "shippingNote",INDBListColumnType.TEXT);

        
        this.getCard_consultation().AddComponents(lista_indirizzi);
        
        
        INComponentGroup dbpanel = this.getCard_detail();
        dbpanel.setDataSource(datasource);
       
        // The trailing pair groups the boxes: 0,0 holds street and postal code, 0,1 holds city,
        // province and nation, 0,2 holds the note, and 0,3 holds the save button.
        dbpanel.AddNewDataEntryBox("Via", "shippingStreet",0,0);
        dbpanel.AddNewDataEntryBox("CAP", "shippingPostalCode",0,0);
        
        dbpanel.AddNewDataEntryBox("Città", "shippingCity",0,1);
        dbpanel.AddNewDataEntryBox("Provincia", "shippingProvince",0,1);        
        dbpanel.AddNewDataEntryBox("Nazione", "shippingNation",0,1);
        INDataEntryBox note = dbpanel.AddNewDataEntryBox("Note", "shippingNote",0,2);
        note.setBoxType(INDataEntryBoxType.TEXT_AREA);        
        
        INButton bt_salva = dbpanel.AddNewComponentInGrid(INButton.class, "bt_salva", 0, 3);
        bt_salva.setText("Salva");
        
        // The string is the confirmation question shown before the update ("Save the form?"), and
        // the event is bound to the same record class as the datasource.
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(PersonShippingAddress.class,true,"Salvo la Scheda?"));
        
    }
    
    
}
