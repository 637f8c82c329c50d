/*
 * Maintains the DocumentMovmentType records that the document form's movement picker reads. One
 * source serves both the list and the detail card, with no separate update class. The card offers
 * a read-only code, an operation type chosen from three fixed values, and a description. A save
 * button updates DocumentMovmentType.
 */
package com.zendelio.data.docmanag.form;

import com.zendelio.data.docmanag.DocumentMovmentType;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmDocumentMovementType extends INStandardDataForm {

    public FrmDocumentMovementType() {
        init();
    }

    private void init() {
        this.setTitle("Definisci tipo di Movimento");
        this.setDimension(800, 600);
        this.getCard_consultation().setTitle("Consultazione");
        this.getCard_detail().setTitle("Scheda");
        this.getCard_functions().setTitle("Funzioni");

        // Keyed on id_DocumentMovmentType. Reads and writes both use DocumentMovmentType.
        INDataSource datasource = new INDataSource(DocumentMovmentType.class, "id_DocumentMovmentType");

        INDBList lista = new INDBList("dbl_docman_type", datasource, this.getCard_detail());
        lista.AddDBListColumn("Codice", "codMovement", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Tipo Operazione", "operationType", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Descrizione", "movementDescription", INDBListColumnType.TEXT);

        this.getCard_consultation().AddComponents(lista);

        this.getCard_detail().setDataSource(datasource);

        INDataEntryBox codMov = this.getCard_detail().AddNewDataEntryBox("Codice", "codMovement", 0, 0);
        // The code box is read-only on this card. The document form's picker copies codMovement
        // from these rows.
        codMov.setEditableBox(false);

        INDataEntryBox operationType = this.getCard_detail().AddNewDataEntryBox("Tipo di operazione", "operationType", 0, 0);
        // The operation type offers LOADING, UNLOADING and INVENTORY. The document form copies the
        // chosen value into its own read-only operationType box.
        operationType.getComboBoxList().add("LOADING");
        operationType.getComboBoxList().add("UNLOADING");
        operationType.getComboBoxList().add("INVENTORY");

        this.getCard_detail().AddNewDataEntryBox("Descrizione", "movementDescription", 0, 1);

        INButton bt_salva = this.getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 2);
        // Centres the save button, while the main document form right-aligns its button row
        // instead.
        bt_salva.setComponentDirection(INComponentDirection.CENTER);
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(DocumentMovmentType.class));
        bt_salva.setText("Salva");
    }
}
