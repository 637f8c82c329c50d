/*
 * Builds the cart form. The consultation card lists UserCart records with their totals, and the
 * detail card edits one cart. On the detail card the payment code box opens a chooser over
 * UserCartPaymentType that fills both the code and the description. All totals are read-only.
 * Buttons open the cart line form, run Action_CreateOrder and save the cart.
 */
package com.zendelio.data.cart.form;

import com.zendelio.data.cart.UserCart;
import com.zendelio.data.cart.UserCartPaymentType;
import com.zendelio.data.cart.action.Action_CreateOrder;
import com.inceptium.gui.action.event.INActionEvt_DataChoice;
import com.inceptium.gui.action.event.INActionEvt_ExecuteCommand;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmUserCart extends INStandardDataForm {

    public FrmUserCart() {
        init();
    }

    private void init() {
        setTitle("Carrello");

        getCard_consultation().setText("Carrello");
        getCard_detail().setText("Articoli");

        setDimension(1000, 750);

        // The list and the detail card each get their own UserCart data source.
        INDataSource datasource = new INDataSource(UserCart.class);
        // FrmUserCartList refers to this list name as @dbl_cart_person to find the selected cart,
        // so the two names must stay in step.
        INDBList list = new INDBList("dbl_cart_person", datasource, getCard_detail());
        // Carts can neither be added nor deleted from this list, only browsed and edited.
        list.setAddRecord(false);
        list.setDeleteRecord(false);

        list.AddDBListColumn("Carrello di", "cartDescription", INDBListColumnType.TEXT);

        list.AddDBListColumn("Totale", "cartTotalPrice", INDBListColumnType.CURRENCY);
        list.AddDBListColumn("I.V.A.", "cartTotalVAT", INDBListColumnType.CURRENCY);
        list.AddDBListColumn("Totale + I.V.A.", "cartTotalPriceVAT", INDBListColumnType.CURRENCY);

        getCard_consultation().AddComponents(list);

        INDataSource datascheda = new INDataSource(UserCart.class);
        getCard_detail().setDataSource(datascheda);

        INDataEntryBox cartdescription = getCard_detail().AddNewDataEntryBox("Carrello di", "cartDescription", 0, 0);
        // The cart description is only displayed and cannot be typed over.
        cartdescription.setEditableBox(false);

        INDataEntryBox codpayment = getCard_detail().AddNewDataEntryBox("Codice pagamento", "codPaymentType", 0, 0);
        INDataEntryBox paymentdescription = getCard_detail().AddNewDataEntryBox("Metodo di pagamento", "paymentTypedescription", 0, 0);
        // The description is read-only, so it changes only through the payment chooser set up
        // below.
        paymentdescription.setEditableBox(false);

        INActionEvt_DataChoice data_choice = new INActionEvt_DataChoice(UserCartPaymentType.class, "Selleziona il metodo di pagamento");

        // Each alias copies the chooser column with that name into the given box, so one pick
        // fills both code and description.
        data_choice.addNewAliasToPut(codpayment, "codPaymentType", INDataEntryBoxType.TEXT);
        data_choice.addNewAliasToPut(paymentdescription, "paymentTypedescription", INDataEntryBoxType.TEXT);

        // The chooser opens from the code box, which makes that box the one way to choose a
        // payment type.
        codpayment.setActionEvent(data_choice);

        INDataEntryBox tot = getCard_detail().AddNewDataEntryBox("Totale", "cartTotalPrice", 0, 1);
        // The totals are shown read-only with a euro suffix, so they cannot be edited here.
        tot.setEditableBox(false);
        tot.setSuffix("€");
        INDataEntryBox iva = getCard_detail().AddNewDataEntryBox("I.V.A.", "cartTotalVAT", 0, 1);
        iva.setEditableBox(false);
        iva.setSuffix("€");
        INDataEntryBox totiva = getCard_detail().AddNewDataEntryBox("Totale + I.V.A.", "cartTotalPriceVAT", 0, 1);
        totiva.setEditableBox(false);
        totiva.setSuffix("€");

        //bottoni
        INButton articoliMovimento = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_articoli_mov", 0, 2);
        articoliMovimento.setText("Articoli del Movimento");
        articoliMovimento.setBackgroundColor("#85c997");
        // Opens FrmUserCartList, which shows the lines of the cart selected in dbl_cart_person.
        articoliMovimento.setActionEvent(new INActionEvt_ShowComponent(FrmUserCartList.class));

        INButton generaordine = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_genera_ordine", 0, 2);
        generaordine.setText("Genera Ordine");
        generaordine.setBackgroundColor("#85c997");

        INActionEvt_ExecuteCommand comm = new INActionEvt_ExecuteCommand(Action_CreateOrder.class);
        // The command waits for the order task to end, and that task closes by raising a message
        // box with its result.
        comm.setWaitForEnd(true);

        generaordine.setActionEvent(comm);

        INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 3);
        bt_salva.setText("Salva");
        // Saves the current detail record through UserCart.
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(UserCart.class));

        // Aligns the panel at grid position (0, 3), which holds the save button, to the right.
        getCard_detail()._getPanelFromPosition(0, 3).setComponentDirection(INComponentDirection.RIGHT);

    }

}
