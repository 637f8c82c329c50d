/*
 * Maintains the payment types that FrmUserCart's chooser reads, each a code and a description. The
 * list shows both fields, the detail card lets only the description be edited, and the save button
 * writes the record through UserCartPaymentType.
 */
package com.zendelio.data.cart.form;

import com.zendelio.data.cart.UserCartPaymentType;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmUserCartPaymentType extends INStandardDataForm {

    public FrmUserCartPaymentType() {
        init();
    }

    private void init() {
        setTitle("Metodi di pagamento");

        setDimension(500, 550);

        INDataSource datasource = new INDataSource(UserCartPaymentType.class);
        // The list is built with the detail card as its target and placed on the consultation
        // card.
        INDBList list = new INDBList("db_cart_pay", datasource, getCard_detail());

        list.AddDBListColumn("Codice", "codPaymentType", INDBListColumnType.TEXT);

        list.AddDBListColumn("Descrizione", "paymentTypedescription", INDBListColumnType.TEXT);

        getCard_consultation().AddComponents(list);

        INDataSource datascheda = new INDataSource(UserCartPaymentType.class);
        getCard_detail().setDataSource(datascheda);

        INDataEntryBox cod = getCard_detail().AddNewDataEntryBox("Codice", "codPaymentType", 0, 1);
        // The code cannot be edited on this form, only the description.
        cod.setEditableBox(false);
        getCard_detail().AddNewDataEntryBox("Descrizione", "paymentTypedescription", 0, 0);

        INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 2);
        bt_salva.setText("Salva");
        // Saves the current detail record through UserCartPaymentType.
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(UserCartPaymentType.class));

        // Aligns the panel at (0, 2), which holds the save button, to the right.
        getCard_detail()._getPanelFromPosition(0, 2).setComponentDirection(INComponentDirection.RIGHT);

    }

}
