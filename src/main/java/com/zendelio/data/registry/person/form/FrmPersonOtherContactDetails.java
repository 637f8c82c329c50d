/*
 * Maintains the extra contact entries (type, description, value) of the person selected in the
 * main registry list. One PersonOtherContactDetails source is shared by the list and the detail
 * card. New records come from "_getNewContactDetails", and the parent id field
 * id_CustomersAndSuppliers is recovered from the dblPerson alias, which ties every entry to the
 * selected person. The consultation and detail cards get aliases and are cross-referenced both
 * ways. Rows are edited only through the detail card and saved with the Salva button on row 1.
 */
package com.zendelio.data.registry.person.form;

import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.zendelio.data.registry.person.PersonOtherContactDetails;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmPersonOtherContactDetails extends INStandardDataForm {

    public FrmPersonOtherContactDetails() {
        super(false);
        init();
    }

    private void init() {
        setDialogFrame(true);
        setTitle("Altri Contatti");

        setPosition(20, 20);
        setDimension(900,500);

        getCard_consultation().setTitle("Consultazione");
        getCard_detail().setTitle("Scheda");
        getCard_functions().setTitle("Funzioni");

        // These aliases are what the cross-references below and the list's link use to find the
        // cards.
        getCard_consultation().setAliasName("consultazione_altri_contatti");
        getCard_detail().setAliasName("scheda_altri_contatti");


        // The detail card points back to the consultation card, while the list, further down,
        // points forward to the detail card.
        getCard_detail().setRefINPanelAlias(getCard_consultation());

        INDataSource datasource = new INDataSource(PersonOtherContactDetails.class);
        datasource.setNewRecordCommand(CustomersAndSuppliers.class, "_getNewContactDetails", "id_CustomersAndSuppliers=@dblPerson");
        // These two calls tell the source that records depend on a parent:
        // id_CustomersAndSuppliers is filled from the row currently selected in dblPerson.
        datasource.setFieldNameIDDependedClass("id_CustomersAndSuppliers");
        datasource.setRecoversIDFromAlias("dblPerson");
        getCard_detail().setDataSource(datasource);
       
        INDBList lista_indirizzi = new INDBList("dbl_altri_contatti", datasource);
        lista_indirizzi.setRefINDBpanelAlias(getCard_detail());

        // Inline editing is off, so changes go through the detail card and its save button rather
        // than the list cells.
        lista_indirizzi.setInLineEdit(false);
        lista_indirizzi.AddDBListColumn("Tipo Recapito", "contactType", INDBListColumnType.TEXT);
        lista_indirizzi.AddDBListColumn("Descrizione", "contactDescription", INDBListColumnType.TEXT);
        lista_indirizzi.AddDBListColumn("Recapito", "contactDetails", INDBListColumnType.TEXT);
        getCard_consultation().AddComponents(lista_indirizzi);

        //__scheda
        INDataEntryBox contactType = getCard_detail().AddNewDataEntryBox("Tipo Recapito", "contactType", 0, 0);
        // The type combo offers exactly these five strings, and the chosen one is stored in
        // contactType.
        contactType.getComboBoxList().add("CELLULARE");
        contactType.getComboBoxList().add("FISSO");
        contactType.getComboBoxList().add("E-MAIL");
        contactType.getComboBoxList().add("PEC");
        contactType.getComboBoxList().add("OTHER");
        getCard_detail().AddNewDataEntryBox("Descrizione", "contactDescription", 0, 0);
       getCard_detail().AddNewDataEntryBox("Recapito", "contactDetails", 0, 0);
        // Placed on row 1, below the three entry boxes that share row 0. The save writes a
        // PersonOtherContactDetails record and shows the given confirmation text.
        INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 1);
        bt_salva.setText("Salva");
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(PersonOtherContactDetails.class, true, "Salvo i dati della scheda?"));


    }
}
