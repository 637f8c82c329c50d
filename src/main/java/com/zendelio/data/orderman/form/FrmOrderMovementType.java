/*
 * Builds a desktop data form for order movement type records, with a consultation card holding a
 * list, a detail card for editing and a functions card. A single INDataSource keyed on
 * id_OrderMovementType is handed to the list and set on the detail card, so both work on the same
 * record set. The save button on the detail card fires a database update action typed on
 * OrderMovementType.
 */
package com.zendelio.data.orderman.form;

import com.zendelio.data.orderman.OrderMovementType;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INCheckBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmOrderMovementType extends INStandardDataForm {

    public FrmOrderMovementType() {
        super();
        // Runs after super(), so the cards inherited from the base form already exist when init
        // sets their titles and fills them.
        init();
    }

    private void init() {
        this.setTitle("Definisci tipo di Ordine");
        this.setDimension(800, 600);
        this.getCard_consultation().setTitle("Consultazione");

        this.getCard_detail().setTitle("Scheda");
        this.getCard_functions().setTitle("Funzioni");

        // The second argument names the key column that identifies each record; this same instance
        // is bound to the detail card below.
        INDataSource datasource = new INDataSource(OrderMovementType.class, "id_OrderMovementType");
        INDBList lista = new INDBList("dbl_order_mov_type", datasource, this.getCard_detail());
        lista.AddDBListColumn("Codice", "codMovement", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Tipo Operazione", "operationType", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Descrizione", "orderDescription", INDBListColumnType.TEXT);

        lista.setHeight(400);
        this.getCard_consultation().AddComponents(lista);

        this.getCard_detail().setDataSource(datasource);

        INDataEntryBox codMov = this.getCard_detail().AddNewDataEntryBox("Codice", "codMovement", 0, 0);
        // The code is shown but cannot be edited from this form.
        codMov.setEditableBox(false);
        INDataEntryBox operationType = this.getCard_detail().AddNewDataEntryBox("Tipo di operazione", "operationType", 0, 0);
        // IN and OUT are the only choices placed in the operation type combo list.
        operationType.getComboBoxList().add("IN");
        operationType.getComboBoxList().add("OUT");

        this.getCard_detail().AddNewDataEntryBox("Descrizione", "orderDescription", 0, 1);
        INCheckBox mostranotifiche = this.getCard_detail().AddNewDataBox(INCheckBox.class, "Mostra Notifiche", "showAutoNotification", 0, 1);

        INButton bt_salva = this.getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 2);
        bt_salva.setComponentDirection(INComponentDirection.CENTER);
        // Clicking Salva fires an update action typed on OrderMovementType.
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(OrderMovementType.class));
        bt_salva.setText("Salva");
    }
}
